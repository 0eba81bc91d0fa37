/*
 * Binds artists to rows that show a display name and an image loaded with Glide, center-cropped
 * and with rounded corners. Each view holder catches its own clicks and forwards them, with the
 * row's current adapter position, to an optional OnItemClickListener set through setListener. When
 * no listener is set, taps do nothing.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.Log;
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

import app.model.Artist;
import app.ui.widgets.OnItemClickListener;

import com.dev.cccmaster.R;

import java.util.List;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {
    /**
     * This field is read at click time, not at bind time, so setListener may be called before or
     * after rows are shown.
     */
    private OnItemClickListener listener;
   private List<Artist> artists;
   private Context context;


    public ArtistAdapter(Context context, List<Artist> artists) {
        this.context =context;
        this.artists = artists;

    }

    @Override
    public void onBindViewHolder(@NonNull ArtistViewHolder holder, int position) {

        Log.e("here" , "hhh*****");
        Artist artist = this.artists.get(position);

        RequestOptions imageOptions = new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(16)});
        Glide.with(context).load(artist.getMediumImageUrl()).apply(imageOptions).into(holder.avatar);
        // The background drawable sits behind the image, so it shows wherever the loaded bitmap is
        // transparent or has not loaded yet.
        holder.avatar.setBackgroundResource(R.drawable.custom_image);

        holder.nameText.setText(artist.getDisplayName());

    }

    @NonNull
    @Override
    public ArtistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
          View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item_row,parent,false);
        return new ArtistViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (artists != null) ? artists.size() : 0;
    }

    public class ArtistViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

       ImageView avatar;
       TextView nameText;
        TextView nameUnused;

        public ArtistViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.artist_imageButton);
            nameText = itemView.findViewById(R.id.song_title_textView);

            // The holder itself is the click listener, registered once for each created view
            // rather than on every bind.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                // getAdapterPosition gives the row's position in the current data, which can
                // differ from the bind position after inserts or removals. While a layout update
                // is pending it returns RecyclerView.NO_POSITION (-1).
                listener.onItemClick(v,getAdapterPosition());
            }

        }
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
