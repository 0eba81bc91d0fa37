/*
 * Lists tracks as publication rows in a RecyclerView with a cover image, title and plain-text
 * description. A row tap stores the track id in shared preferences and then starts
 * PublicationActivity.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.dev.cccmaster.R;

import app.model.Track;

import com.dev.cccmaster.View.Activities.PublicationActivity;

import java.util.List;

public class PublicationAdapter extends RecyclerView.Adapter<PublicationAdapter.PublicationViewHolder> {
    public Context context;
    public List<Track> publications;
    /**
     * Name of the preferences file the click handler writes the selected id into.
     */
    public static final String ARTIST_PREFS = "MY_ARTIST";

    public PublicationAdapter(Context context, List<Track> publications) {
        this.context = context;
        this.publications = publications;
    }

    @NonNull
    @Override
    public PublicationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publication_item_row, parent, false);
        return new PublicationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PublicationViewHolder holder, int position) {
        // final so the anonymous click listener below can capture it.
        final Track track = publications.get(position);
        Glide.with(context).load(track.getMediumImageUrl()).into(holder.coverImage);
        holder.titleText.setText(track.getTitle());
        Spanned description = Html.fromHtml(track.getDescription());
        // toString drops the spans fromHtml created, so the text shows with tags removed but
        // without bold or link styling.
        String display = description.toString();
        holder.contentText.setTextSize(10);
        holder.contentText.setText(display);
        // Set on the whole row and replaced on every bind, so a recycled row opens the track it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed through the "MY_ARTIST" preferences file (MODE_PRIVATE)
                // under "Pub_ID", not as an intent extra.
                SharedPreferences settings = context.getSharedPreferences(ARTIST_PREFS, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Overwrites any earlier "Pub_ID" value, so only the latest tap is kept.
                editor.putInt("Pub_ID", track.getId());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the activity started next in this process reads the new id.
                editor.apply();
                Intent intent = new Intent(context, PublicationActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return publications != null ? publications.size() : 0;
    }

    public class PublicationViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleText;
        public TextView contentText;

        public PublicationViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.pub_imageView);
            titleText = view.findViewById(R.id.pub_title_textView);
            contentText = view.findViewById(R.id.pub_content_textView);
        }
    }
}
