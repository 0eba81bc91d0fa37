/*
 * Lists videos, each row a thumbnail loaded with Glide, a play icon and a title. Tapping the
 * thumbnail opens VideoActivity with the video file URL in the "video_URI" extra. The rest of the
 * row does not react to taps.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import app.model.Video;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.VideoActivity;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private Context context;
    private List<Video> videos;

    public VideoAdapter(Context context, List<Video> videos){

        this.context = context;
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

        // Set again on every bind, so each row shows the same play icon whatever the recycled view
        // held before.
        holder.playIcon.setImageResource(R.mipmap.group);

        final    Video  video = this.videos.get(position);
        // Loading into a recycled view makes Glide cancel that view's previous load, so a late
        // thumbnail does not land in the wrong row.
        Glide.with(context).load(video.getThumbnailFileUrl())
                .into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(context, VideoActivity.class);
                intent.putExtra("video_URI", video.getVideoFileUrl());

                context.startActivity(intent);
            }
        });
        holder.titleText.setText(video.getTitle());
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_row,parent,false);

        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (videos != null) ? videos.size() :0;
    }

    public  class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playIcon;

        public TextView titleText;

        public VideoViewHolder(View itemView) {
            super(itemView);

            thumbnail  = itemView.findViewById(R.id.video_imageView);
            // Clips the drawn image to the view's outline, so a rounded background shape also
            // rounds the thumbnail's corners.
            thumbnail.setClipToOutline(true);

            playIcon = itemView.findViewById(R.id.play_imageView);
            this.titleText = itemView.findViewById(R.id.video_title_textView);
        }
    }
}
