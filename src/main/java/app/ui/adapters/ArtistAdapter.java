package app.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.a.j0;

import c.b.a.c_2;
import c.b.a.q.l_2;
import c.b.a.q.p.c.j_2;
import c.b.a.q.p.c.w;
import c.b.a.u.g_2;

import app.model.Artist;
import app.ui.widgets.OnItemClickListener;

import com.dev.cccmaster.R;

import java.util.List;

/**
 * Binds artists to rows showing an image and display name. Row taps go to the listener given to
 * setListener.
 */
public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {
    private OnItemClickListener listener;
   private List<Artist> artists;
   private Context context;


    public ArtistAdapter(Context context, List<Artist> artists) {
        this.context =context;
        this.artists = artists;

    }

    @Override
    public void onBindViewHolder(@j0 ArtistViewHolder holder, int position) {

        Log.e("here" , "hhh*****");
        Artist artist = this.artists.get(position);

        g_2 f = new g_2().a(new l_2[]{new j_2(), new w(16)});
        c_2.f(context).a(artist.getMediumImageUrl()).a(f).a(holder.avatar);
        holder.avatar.setBackgroundResource(R.drawable.custom_image);

        holder.nameText.setText(artist.getDisplayName());

    }

    @j0
    @Override
    public ArtistViewHolder onCreateViewHolder(@j0 ViewGroup parent, int viewType) {
          View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_item_row,parent,false);
        return new ArtistViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a crash.
        return (artists != null) ? artists.size() : 0;
    }

    public class ArtistViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

       ImageView avatar;
       TextView nameText;
        TextView nameUnused;

        public ArtistViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.artist_imageButton);
            nameText = (TextView) itemView.findViewById(R.id.song_title_textView);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until setListener supplies a listener, and again if it is set back
            // to null.
            if (listener != null){
                listener.onItemClick(v,g());
            }

        }
    }

    /**
     * The holder reads this field at click time, so rows already on screen use the new listener at
     * once.
     */
    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
