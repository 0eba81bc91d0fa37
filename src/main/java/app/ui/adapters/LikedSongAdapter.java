/*
 * Lists liked songs with name, artist, duration and a heart button, and highlights the row whose
 * song id matches the player's current track id. The heart flips the song's liked flag and sends a
 * like or dislike through the AlbumViewModel with the stored token. Tapping a row copies the whole
 * list into a Song playlist and hands it to MediaPlayerSingleton. It then posts the notification
 * for the tapped song to the main thread and starts playTrack on a new thread. The static
 * selectedPosition links binds, taps, onPlaybackChanged and that thread, so it must be set before
 * the thread starts.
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
import android.widget.ImageView;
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
import app.ui.notifiers.TrackListener;
import app.ui.observers.PlaybackObserver;
import app.ui.observers.PlaybackRegistry;
import app.viewmodel.AlbumViewModel;

import com.dev.cccmaster.AppNotification;
import com.dev.cccmaster.R;

import java.util.ArrayList;
import java.util.List;

public class LikedSongAdapter extends RecyclerView.Adapter<LikedSongAdapter.LikedSongViewHolder> implements PlaybackObserver,TrackListener {
    // Position of the highlighted row, shared by all instances
    public static int selectedPosition = -1;
    public Context context;
    public List<SongInfo> songs;
    /**
     * Activity-scoped view model that sends the like and dislike requests; each heart click calls
     * it directly.
     */
    public AlbumViewModel likeService;
    /**
     * One image URL for the whole list. It becomes the image and source title of every playlist
     * Song and the art of the notification.
     */
    public String imageUrl;
    public static final String SESSION_PREFS = "TOKEN_SESSION";
    public static final String ARTIST_KEY = "MY_ARTIST";
    public static final String SONG_KEY = "MY_SONG";
    public MediaPlayerSingleton player;
    /**
     * Read again from shared preferences on every bind and used later by the heart click
     * listeners.
     */
    public String token;
    public Boolean isFavorite;
    /**
     * Holds the song of the last bound row, not the song that is playing.
     */
    public SongInfo currentSong;
    /**
     * Built on each row tap; notifyObservers hands this object to every registered observer.
     */
    public Song lastTrack;

    public LikedSongAdapter(Context context, List<SongInfo> songs, String imageUrl) {
        this.context = context;
        this.songs = songs;
        this.imageUrl = imageUrl;
        // The context must be a FragmentActivity, or this cast throws. Adapters created in the
        // same activity share one AlbumViewModel.
        likeService = ViewModelProviders.of((FragmentActivity) context).get(AlbumViewModel.class);

    }

    @NonNull
    @Override
    public LikedSongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liked_title_item_row, parent, false);
        MediaPlayerSingleton.getInstance(context).removeObserver((PlaybackObserver) this::onPlaybackChanged);
        MediaPlayerSingleton.getInstance(context).removeObserver((TrackListener) this::onTrackChanged);
        return new LikedSongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LikedSongViewHolder holder, int position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE);
        // The fallback text is what gets sent after "Bearer " when no token is stored.
        token = sharedPreferences.getString("Token", "No token defined");
        currentSong = songs.get(position);
        // Holders are reused, so the text color is set on every bind rather than once.
        holder.nameView.setTextColor(holder.itemView.getResources().getColor(R.color.white));

        // Highlight the row of the track that is currently playing
        if (currentSong.getSongId() == MediaPlayerSingleton.currentTrackId) {
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.xx));

            // selectedPosition is static and shared by every instance. Only the first matching
            // bind records it; it keeps that value until a click or onPlaybackChanged replaces it.
            if (selectedPosition < 0) {
                selectedPosition = position;
            }
        } else {

            // Clears any highlight a reused holder still carries from another row.
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(android.R.color.transparent));
        }
        if (currentSong.getSongId() == MediaPlayerSingleton.currentTrackId) {
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.xx));

        }
        // Keeps favorite equal to liked for the bound song, and picks the heart icon from the same
        // flag.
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

        // The listener is replaced on each bind and captures this bind's position, so it acts on
        // whichever song sat at that index when the row was bound.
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

                } else {
                    holder.likeButton.setBackgroundResource(R.mipmap.icon_like_mini);
                    songs.get(position).setLiked(true);

                    likeService.likeSong("Bearer " + token, songs.get(position).getSongId());

                }
            }
        });


    }


    @Override
    public void onPlaybackChanged(Song song) {
        Log.e("Item adapter",selectedPosition+"");
        // Rebinds the old highlighted row and the player's current index, then moves the selection
        // there. Example: selectedPosition 2 and currentIndex 5 rebind rows 2 and 5, and
        // selectedPosition becomes 5. The rebinds color rows by song id, not by these indices.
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
        return (songs != null) ? songs.size() : 0;
    }


    /**
     * The holder handles the row tap, is the Runnable that starts playback on a worker thread, and
     * manages the observer list kept on the application object.
     */
    public class LikedSongViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, Runnable, PlaybackRegistry {
        public TextView durationView, nameView, artistView;
        public ConstraintLayout songLayout,likeLayout;
        public ImageButton likeButton;
        public Handler handler =new Handler();
        public ImageView albumArt;


        public LikedSongViewHolder(View itemView) {
            super(itemView);
            durationView = itemView.findViewById(R.id.duration_textView);
            likeButton=itemView.findViewById(R.id.like_imageButton);
            nameView = itemView.findViewById(R.id.name_textView);
            artistView = itemView.findViewById(R.id.artist_textView);
            songLayout = itemView.findViewById(R.id.song_constraintLayout);
            likeLayout = itemView.findViewById(R.id.like_constraintLayout);
            songLayout.setOnClickListener(this);

            // Assigns the adapter-level player field, which onClick and run use.
            player = MediaPlayerSingleton.getInstance(context);

        }

        @Override
        public void addObserver(PlaybackObserver observer) {
            // The application object must be an AppNotification. The contains check stops one
            // observer from being added twice.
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
            // Rebinds the previously highlighted row before the selection moves. A value of -1
            // means no row is selected yet.
            if (selectedPosition != -1) {
                LikedSongAdapter.this.notifyItemChanged(selectedPosition);
            }

            // Both the playlist loop and the playback thread below read this value, so it must be
            // set first.
            selectedPosition = getAdapterPosition();
            lastTrack =new Song();
            // lastTrack copies only artist, name and duration. This is what notifyObservers passes
            // on.
            lastTrack.setArtistName(songs.get(getAdapterPosition()).getArtistName());
            lastTrack.setName(songs.get(getAdapterPosition()).getName());
            lastTrack.setMusicDuration(songs.get(getAdapterPosition()).getMusicDuration());
            // Highlights the tapped row immediately instead of waiting for a rebind.
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.xx));


            final Handler handler = new Handler(Looper.getMainLooper());
            // The builder is created on the tapping thread before the notification work is posted
            // to the main looper.
            final PlayerNotification notification = PlayerNotification.getInstance(context);
            notification.createBuilder();
            List<Song> playlist=new ArrayList<>();
            // Every song is copied with liked=true and this adapter's imageUrl. Order is kept,
            // so playlist index equals adapter position.
            for (SongInfo song : songs){
                // Each entry is a fresh Song, so the playlist does not share objects with the
                // adapter's list.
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
                // Only the tapped song's entry posts the notification. It uses that song's artist
                // and name, with the shared image URL as art.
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
            // Each tap replaces the player's playlist; run then starts playback away from the main
            // thread.
            player.setPlaylist(playlist);
            new Thread(this).start();

        }

        @Override
        public void run() {
            // Reads selectedPosition when the thread runs. Because the copy kept the adapter
            // order, that position is also the playlist index.
            player.playTrack(player.getPlaylist(), selectedPosition);
        }


        @Override
        public void notifyObservers() {
            AppNotification notifier = (AppNotification) context.getApplicationContext();
            // Every registered observer gets the same lastTrack; with no observers the method only
            // logs.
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
