package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.a.j0;

import c.b.a.c_2;
import c.b.a.q.l_2;
import c.b.a.q.p.c.j_2;
import c.b.a.q.p.c.w;
import c.b.a.u.g_2;

import app.model.Artist;

import com.dev.cccmaster.R;

import java.util.List;

/**
 * Followed artists, each shown with name, follow start date and a thumbnail.
 */
public class FollowedArtistAdapter extends RecyclerView.Adapter<FollowedArtistAdapter.FollowedArtistViewHolder> {

    private List<Artist> artists;
    private Context context;

    public FollowedArtistAdapter(Context context, List<Artist> artists) {
        this.context = context;
        this.artists = artists;
    }

    @Override
    public void onBindViewHolder(@j0 FollowedArtistViewHolder holder, int position) {

        final Artist artist = artists.get(position);
        holder.artistName.setText(artist.getDisplayName());
        // The follow start date is shown exactly as getFollowBeginsAt returns it.
        holder.dateText.setText(artist.getFollowBeginsAt());

        // 30dp converted to pixels
        g_2 artistOpt = new g_2()
                                     .a(new l_2[]{new j_2(),
                new w((int)(30 * context.getResources().getDisplayMetrics().density))});
        // The value passed to w is truncated by the int cast. Density 2.0 gives 60, while 2.625
        // gives 78.75, cut to 78.
        c_2.f(context)
                .a(artist.getThumbImageUrl())
                .a(artistOpt)
                .a(holder.avatar);
    }

    /**
     * Returns the artist id for the given position. The position must be in range.
     */
    public int getItemType(int position){
        return  artists.get(position).getId();
    }

    /**
     * Removes from the list given to the constructor, so it must be mutable and the position
     * valid.
     */
    public void removeItem(int position){
        artists.remove(position);
        // Runs after removal, so the count reflects the new size. Removing index 2 of 5 passes 2,
        // then 2 and 4.
        e(position);
        b(position, artists.size());
    }


    @j0
    @Override
    public FollowedArtistViewHolder onCreateViewHolder(@j0 ViewGroup parent, int viewType) {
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

            this.artistName = (TextView)itemView.findViewById(R.id.artistName_textView);
            this.dateText = (TextView)itemView.findViewById(R.id.dateChat_textView);
            this.avatar = (ImageView)itemView.findViewById(R.id.avatarArtist_imageView);
        }
    }
}
