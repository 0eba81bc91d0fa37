/*
 * Shows artists in a RecyclerView, one row each with display name, last-message time and a
 * rounded, center-cropped avatar loaded by Glide. Row taps go to an optional OnItemClickListener
 * with the row's adapter position, and do nothing while no listener is set.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.dev.cccmaster.R;

import app.model.Artist;
import app.ui.widgets.OnItemClickListener;

import java.util.List;

public class ArtistChatAdapter extends RecyclerView.Adapter<ArtistChatAdapter.ArtistChatViewHolder> {
    public Context context;
    /**
     * Read on every bind; a null list gives zero rows, so onBindViewHolder is then never asked to
     * read it.
     */
    public List<Artist> artists;
    /**
     * Set through setOnItemClickListener and may stay null; each holder checks for null at click
     * time.
     */
    public OnItemClickListener listener;

    public ArtistChatAdapter(Context context, List<Artist> artists) {
        this.context = context;
        this.artists = artists;
    }

    @NonNull
    @Override
    public ArtistChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_chat_list_item_row, parent, false);
        return new ArtistChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistChatViewHolder holder, int position) {
        Artist artist = artists.get(position);
        holder.nameText.setText(artist.getDisplayName());
        holder.dateText.setText(artist.getLastMessageAt());

        RequestOptions requestOption = new RequestOptions();

        // Converts 30 dp to pixels for the corner radius: a density of 2.0 gives 60 px, and 1.5
        // gives 45 px.
        int roundPixelSize =  (int) (30 * context.getResources().getDisplayMetrics().density);

         // CenterCrop runs first so the image fills the view, then RoundedCorners rounds that
         // cropped result.
         requestOption = requestOption.transform(
                        new Transformation[]{new CenterCrop(), new RoundedCorners(roundPixelSize)});

        // Glide loads asynchronously and replaces any earlier request into the same ImageView, so
        // a recycled row does not keep the previous artist's avatar.
        Glide.with(context)
                .load(artist.getThumbImageUrl())
                .apply(requestOption)
                .into(holder.avatarImage);
    }

    @Override
    public int getItemCount() {
        return artists != null ? artists.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ArtistChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView avatarImage;
        public TextView nameText;
        public TextView dateText;

        public ArtistChatViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.artistName_textView);
            dateText = view.findViewById(R.id.dateChat_textView);
            avatarImage = view.findViewById(R.id.avatarArtist_imageView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read at click time, so it reflects moves since binding; it is
                // NO_POSITION (-1) while a layout update is pending.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
