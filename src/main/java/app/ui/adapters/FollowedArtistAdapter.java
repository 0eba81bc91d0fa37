/*
 * Lists followed artists, each row showing the name, the follow start text and a thumbnail loaded
 * with Glide, center-cropped and rounded by 30dp. Callers can read an artist's id by row position
 * and remove a row with removeItem. removeItem updates the backing list and animates the change
 * instead of redrawing the whole list.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.model.Artist;

import com.dev.cccmaster.R;

import java.util.List;

public class FollowedArtistAdapter extends RecyclerView.Adapter<FollowedArtistAdapter.FollowedArtistViewHolder> {

    /**
     * This is the same list object that was passed in, so removeItem changes the caller's list
     * too. It must support remove; an unmodifiable list throws UnsupportedOperationException.
     */
    private List<Artist> artists;
    private Context context;

    public FollowedArtistAdapter(Context context, List<Artist> artists) {
        this.context = context;
        this.artists = artists;
    }

    @Override
    public void onBindViewHolder(@NonNull FollowedArtistViewHolder holder, int position) {

        final Artist artist = artists.get(position);
        holder.artistName.setText(artist.getDisplayName());
        // The follow start value is shown as received, without any date formatting.
        holder.dateText.setText(artist.getFollowBeginsAt());

        // 30dp converted to pixels
        RequestOptions imageOptions = new RequestOptions()
                                     .transform(new Transformation[]{new CenterCrop(),
                new RoundedCorners((int)(30 * context.getResources().getDisplayMetrics().density))});
        // The value passed to RoundedCorners is truncated by the int cast. Density 2.0 gives 60, while 2.625
        // gives 78.75, cut to 78.
        Glide.with(context)
                .load(artist.getThumbImageUrl())
                .apply(imageOptions)
                .into(holder.avatar);
    }

    /**
     * The position indexes the current list, so read the id before calling removeItem for the same
     * position. Removal shifts later rows down by one: after removing index 1, the artist that was
     * at 2 is at 1.
     */
    public int getArtistId(int position){
        return  artists.get(position).getId();
    }

    public void removeItem(int position){
        // An out-of-range position throws IndexOutOfBoundsException before any notify call runs.
        artists.remove(position);
        // Runs after removal, so the count reflects the new size. Removing index 2 of 5 passes 2,
        // then 2 and 2: the rows that moved up.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, artists.size() - position);
    }


    @NonNull
    @Override
    public FollowedArtistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.followed_artist_item_row,parent,false);

        return new FollowedArtistViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (artists != null) ? artists.size() : 0;
    }

    public class FollowedArtistViewHolder extends RecyclerView.ViewHolder{

        ImageView avatar;
        TextView artistName;
        TextView dateText;
        TextView extraText;
        RelativeLayout container;


        public FollowedArtistViewHolder(View itemView) {
            super(itemView);

            this.artistName = itemView.findViewById(R.id.artistName_textView);
            this.dateText = itemView.findViewById(R.id.dateChat_textView);
            this.avatar = itemView.findViewById(R.id.avatarArtist_imageView);
        }
    }
}
