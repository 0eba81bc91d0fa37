/*
 * Shows albums in a RecyclerView, each row a cover image and a name. Covers are loaded with Glide,
 * center-cropped and given 16-pixel rounded corners. Tapping a row writes that album's id, image
 * URL and title to the "MY_ARTIST" shared preferences. It then swaps the activity's fragment
 * container to a new AlbumSongFragment and adds that change to the back stack, so Back returns
 * here. The preferences are written before the fragment is created, so the same order must hold if
 * this hand-off changes.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.premium.ui.AlbumSongFragment;

import app.model.Album;
import app.ui.widgets.OnItemTextClickListener;

import com.dev.cccmaster.R;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> implements OnItemTextClickListener{

   /**
    * The caller's list is kept by reference, so changes the caller makes show only after a notify
    * call.
    */
   private List<Album> albums;
    Context context;
    public static final String ARTIST_PREFS = "MY_ARTIST";
    public static final String  ALBUM_PREFS = "MY_ALBUM";
    LikedSongAdapter likedSongAdapter;
    private static int selectedIndex = -1;


    public AlbumAdapter(Context context, List<Album> albums) {

        this.context = context;
        this.albums = albums;

    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, final  int position) {
        holder.nameText.setText(albums.get(position).getName());
        

        // CenterCrop runs before RoundedCorners, so the corners are rounded on the image after it
        // has been cropped to the view's size.
        RequestOptions imageOptions = new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(16)});
        Glide.with(context).load(albums.get(position).getImageUrl())
                .apply(imageOptions)
                .into(holder.coverImage);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Remember the chosen album, then open its song list
                SharedPreferences.Editor editor = context.getSharedPreferences(ARTIST_PREFS, Context.MODE_PRIVATE).edit();
                // A reader of these preferences must use these exact keys: "Album_id", "Album_img"
                // and "Album_title". The id is stored with putInt.
                editor.putInt("Album_id", albums.get(position).getAlbumId());
                editor.putString("Album_img", albums.get(position).getImageUrl());
                editor.putString("Album_title", albums.get(position).getName());

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the fragment created next can already read the values.
                editor.apply();

                // The context must be an instance of AppCompatActivity. Any other context throws
                // ClassCastException on tap.
                FragmentTransaction transaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container,new AlbumSongFragment());
                // "HomeFragment" only labels this back-stack entry; pressing Back pops the album
                // songs and restores the previous fragment.
                transaction.addToBackStack("HomeFragment");
                transaction.commit();
            }
        });
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item_row,parent,false);

        return   new AlbumViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return (albums != null) ? albums.size() : 0;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
                ImageView coverImage ;
                TextView nameText;
                int albumIndex;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.album_name_textView);
            coverImage = itemView.findViewById(R.id.album_imageView);


        }
    }

    @Override
    public void onItemTextClick(View view, String songTitle, int position) {

    }

}
