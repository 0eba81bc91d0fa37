/*
 * Lists the songs of one section on the liked-songs screen; LinearSectionAdapter creates one
 * instance per section row. A row is highlighted when its song id equals the player's current
 * track id, and the heart flips the liked flag and sends a like or dislike through the
 * AlbumViewModel. A tap asks LikedSongsFragment to refresh the previously selected section and
 * records this section and row in LinearSectionAdapter's static fields. It then copies the
 * section's songs into a playlist, posts the notification for the tapped song and starts looping
 * playback on a new thread. Unlike the section fields, selectedPosition belongs to each adapter
 * instance.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Song;
import app.model.SongInfo;
import app.player.MediaPlayerSingleton;
import app.player.PlayerNotification;
import app.premium.ui.LikedSongsFragment;
import app.ui.notifiers.TrackListener;
import app.ui.observers.PlaybackObserver;
import app.ui.observers.PlaybackRegistry;
import app.viewmodel.AlbumViewModel;

import com.dev.cccmaster.AppNotification;
import com.dev.cccmaster.R;

import java.util.ArrayList;
import java.util.List;

public class LikedSongRowAdapter extends RecyclerView.Adapter<LikedSongRowAdapter.LikedSongRowViewHolder> implements PlaybackObserver,TrackListener {
    /**
     * Stays at -1 until a bind finds the playing track or a row is tapped. Every new instance from
     * LinearSectionAdapter starts at -1 again.
     */
    public int selectedPosition = -1;
    public Context context;
    public List<SongInfo> songs;
    /**
     * Activity-scoped view model that sends the like and dislike requests.
     */
    public AlbumViewModel likeService;
    /**
     * The section's medium image URL. It is copied into each playlist Song as image and source
     * title, and it becomes the notification art.
     */
    public String imageUrl;
    public static final String SESSION_PREFS = "TOKEN_SESSION";
    public static final String ARTIST_KEY = "MY_ARTIST";
    // Index of the section this adapter belongs to
    public int sectionIndex;

    public MediaPlayerSingleton player;
    /**
     * Read again from shared preferences on every bind and used later by the heart listeners.
     */
    public String token;
    public SongInfo currentSong;
    public Song lastTrack;


    public LikedSongRowAdapter(Context context, List<SongInfo> songs, String imageUrl) {
        this.context = context;
        this.songs = songs;
        this.imageUrl = imageUrl;
        // The context must be a FragmentActivity, or this cast throws.
        likeService = ViewModelProviders.of((FragmentActivity) context).get(AlbumViewModel.class);
    }

    @NonNull
    @Override
    public LikedSongRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liked_title_item_row, parent, false);
        return new LikedSongRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LikedSongRowViewHolder holder, int position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE);
        token = sharedPreferences.getString("Token", "No token defined");
        currentSong = songs.get(position);
        // Holders are reused, so the text color is set on every bind.
        holder.nameView.setTextColor(holder.itemView.getResources().getColor(R.color.white));

        // Highlight the row of the track that is currently playing
        if (currentSong.getSongId() == MediaPlayerSingleton.currentTrackId) {
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.xx));

            // While no row is recorded, the first bound row whose song is playing becomes the
            // selection.
            if (selectedPosition < 0) {
                selectedPosition = position;
            }
        } else {
            // Holders are recycled, so a row that was highlighted earlier gets its background reset.
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(android.R.color.transparent));
        }
        if (currentSong.getSongId() == MediaPlayerSingleton.currentTrackId) {
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.xx));

        }
        // Keeps favorite equal to liked and picks the heart icon from that same flag.
        if(songs.get(position).getLiked()){
            holder.likeButton.setBackgroundResource(R.mipmap.icon_like_mini);
            currentSong.setFavorite(true);
        }else {
            holder.likeButton.setBackgroundResource(R.mipmap.heartunselected_icon);
            currentSong.setFavorite(false);

        }
        holder.nameView.setText(currentSong.getName());
        holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
        holder.artistView.setText(currentSong.getArtistName());
        holder.durationView.setText(currentSong.getMusicDuration());

        // Replaced on every bind. The listener uses the position captured at this bind.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The song's liked flag flips with the icon, so a rebind redraws the state set here.
                if (songs.get(position).getLiked()) {
                    holder.likeButton.setBackgroundResource(R.mipmap.heartunselected_icon);
                    songs.get(position).setLiked(false);
                    // Uses the token read on the most recent bind, sent as a Bearer authorization
                    // value.
                    likeService.dislikeSong("Bearer " + token, songs.get(position).getSongId());


                }
                else {
                    holder.likeButton.setBackgroundResource(R.mipmap.icon_like_mini);
                    songs.get(position).setLiked(true);

                    likeService.likeSong("Bearer " + token, songs.get(position).getSongId());

                }
            }
        });
    }


    @Override
    public void onPlaybackChanged(Song song) {
        // Example: selectedPosition 1 and currentIndex 4 rebind rows 1 and 4, and selectedPosition
        // becomes 4. currentIndex indexes the player's playlist, which a tap fills in this
        // adapter's order.
        notifyItemChanged(selectedPosition);
        notifyItemChanged(MediaPlayerSingleton.currentIndex);
        selectedPosition =MediaPlayerSingleton.currentIndex ;

        //notify you entry changed since the selected position change
    }

    @Override
    public void onTrackChanged(Song song) {

    }

    @Override
    public int getItemCount() {
        // A null song list shows no rows.
        return (songs != null) ? songs.size() : 0;
    }


    /**
     * The holder handles taps on the song area, is the Runnable that starts playback, and manages
     * the observer list kept on the application object.
     */
    public class LikedSongRowViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, Runnable, PlaybackRegistry {
        public TextView durationView, nameView, artistView;
        public ConstraintLayout songLayout,likeLayout;
        public ImageButton likeButton;
        public Handler handler =new Handler();


        public LikedSongRowViewHolder(View itemView) {
            super(itemView);
            durationView = itemView.findViewById(R.id.duration_textView);
            likeButton=itemView.findViewById(R.id.like_imageButton);
            nameView = itemView.findViewById(R.id.name_textView);
            artistView = itemView.findViewById(R.id.artist_textView);
            songLayout = itemView.findViewById(R.id.song_constraintLayout);
            likeLayout = itemView.findViewById(R.id.like_constraintLayout);
            // Only the song area starts playback; the heart area gets its own listener in
            // onBindViewHolder.
            songLayout.setOnClickListener(this);

        }

        @Override
        public void addObserver(PlaybackObserver observer) {
            // The application object must be an AppNotification. The contains check prevents
            // duplicate observers.
            AppNotification notifier = (AppNotification) context.getApplicationContext();
            if (!notifier.playbackObservers.contains(observer)) {
                notifier.playbackObservers.add(observer);
            }

        }

        @Override
        public void removeObserver(PlaybackObserver observer) {
            AppNotification notifier = (AppNotification) context.getApplicationContext();
            // Does nothing for an observer that was never added.
            if (notifier.playbackObservers.contains(observer)) {
                notifier.playbackObservers.remove(observer);
            }

        }

        @Override
        public void onClick(View v) {
            Log.e("here iem",LinearSectionAdapter.selectedSection+"");
            Log.e("here hhh",sectionIndex+"");

            // selectedSection still holds the previous click's section here; it becomes
            // sectionIndex further down. So refreshSongAdapter gets the earlier value, or -1 on the
            // first click.
            int section = LinearSectionAdapter.selectedSection;
            // Both branches pass the same section value.
            if (section == sectionIndex) {
                LikedSongsFragment.refreshSongAdapter(section);
            } else {
                LikedSongsFragment.refreshSongAdapter(section);
            }
            // Rebinds the previously highlighted row so the song-id check can clear its
            // background.
            if (selectedPosition >= 0) {
                LikedSongRowAdapter.this.notifyItemChanged(selectedPosition);
            }

            lastTrack =new Song();

            // Built before selectedPosition is updated. All three fields read the same getAdapterPosition() row.
            lastTrack.setArtistName(songs.get(getAdapterPosition()).getArtistName());
            lastTrack.setName(songs.get(getAdapterPosition()).getName());
            lastTrack.setMusicDuration(songs.get(getAdapterPosition()).getMusicDuration());
            // From here on, selectedPosition points at the tapped row, and both the playlist loop
            // and run read it.
            selectedPosition = getAdapterPosition();
            // Publishes the tapped section and row so that LinearSectionAdapter sees them on its
            // next bind.
            LinearSectionAdapter.selectedSection = sectionIndex;
            LinearSectionAdapter.selectedItem = selectedPosition;
            // The player is fetched on each tap rather than when the holder is created.
            player = MediaPlayerSingleton.getInstance(context);
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.xx));


            final Handler handler = new Handler(Looper.getMainLooper());
            final PlayerNotification notification = PlayerNotification.getInstance(context);
            // The builder exists before the notification work is posted to the main looper.
            notification.createBuilder();
            List<Song> playlist=new ArrayList<>();
            // Each section song becomes a liked Song carrying the section image URL. The order is
            // kept, so the tapped song's playlist index equals selectedPosition.
            for (SongInfo song : songs){
                final Song item=new Song();

                item.setArtistName(song.getArtistName());
                item.setName(song.getName());
                item.setMusicUrl(song.getMusicUrl());
                item.setSongId(song.getSongId());
                item.setSourceTitle(imageUrl);
                item.setImageUrl(imageUrl);
                item.setLiked(true);
                item.setMusicDuration(song.getMusicDuration());
                playlist.add(item);
                // Only the tapped song posts its artist, name and art to the notification.
                if (songs.indexOf(song)==selectedPosition){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notification.buildNotification(item.getArtistName(), item.getName());

                            notification.showNotificationWithArt( item.getSourceTitle(), context);

                        }
                    });
                }

            }
            // Each tap replaces the player's playlist; run then starts playback on a separate
            // thread.
            player.setPlaylist(playlist);
            new Thread(this).start();


        }

        @Override
        public void run() {
            // Turns looping on before starting the track. selectedPosition is read when this
            // thread runs, not when the tap happened.
            player.setLooping(true);
            player.playTrack(player.getPlaylist(), selectedPosition);
        }


        @Override
        public void notifyObservers() {
            AppNotification notifier = (AppNotification) context.getApplicationContext();
            // Every registered observer gets the same lastTrack; with none registered the method
            // only logs.
            if (notifier.playbackObservers.size() != 0) {
                for (PlaybackObserver observer : notifier.playbackObservers) {
                    observer.onPlaybackChanged(lastTrack);
                }


            } else {
                Log.e("MyMediaPlayerSingleton", "observer is null cant notify!");
            }
        }


    }

}
