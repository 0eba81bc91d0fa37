/*
 * Shows a single stream row; tapping its image opens StreamActivity with the stream's playback URL
 * in the "Stream_URI" extra. The row count is fixed at one, so the adapter always shows exactly
 * one row for the Stream passed to the constructor.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.model.Stream;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.StreamActivity;

public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.StreamViewHolder> {
    private Context context;
    Stream stream;

    public StreamAdapter(Context context, Stream stream){

        this.context = context;
        this.stream = stream;
    }

    @Override
    public void onBindViewHolder(@NonNull StreamViewHolder holder, int position) {

        // The listener is set on the image, not on the whole row, so only taps on the image start
        // playback.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StreamActivity.class);
                // The URL is read at tap time, so any change made to the same Stream object after
                // binding is used.
                intent.putExtra("Stream_URI", stream.getPlaybackUrl());

                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public StreamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.streaming_item_row,parent,false);
        return new StreamViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public  class  StreamViewHolder extends RecyclerView.ViewHolder{
        Button streamButton;
        ImageView imageView;
        public StreamViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.stream_imageView);
            streamButton = itemView.findViewById(R.id.stream_button);
        }
    }
}
