/*
 * Keeps one shared Android MediaPlayer and a playlist of Song objects, and offers play, pause,
 * seek, next and previous controls over them. Static fields (currentIndex, currentTrack, prepared)
 * hold the playback position for all code in the process. playTrack loads a song's URL, prepares
 * it asynchronously and starts it when ready, then moves on to the following song when it
 * completes. PlaybackObserver and TrackListener subscribers are stored in lists on the
 * AppNotification application object: seek, play, pause and preparation notify playback observers,
 * and playTrack notifies track listeners, each with the current Song.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import app.model.Song;
import app.ui.notifiers.TrackListener;
import app.ui.notifiers.TrackNotifier;
import app.ui.observers.PlaybackObserver;
import app.ui.observers.PlaybackRegistry;

import com.dev.cccmaster.AppNotification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayerSingleton  implements PlaybackRegistry, TrackNotifier {

    /**
     * Set by getInstance and cleared by release. Instance methods read and write through this
     * field rather than this, so they act on the current shared instance.
     */
    public static MediaPlayerSingleton singleton = null;
    public MediaPlayer mediaPlayer;
    public List<Song> playlist;
    public Boolean looping;
    public Context context;
    public static int currentTrackId;

    /**
     * -1 means no track has been chosen yet; next and previous both accept it as a starting point.
     */
    public static int currentIndex = -1;
    public static Song currentTrack;
    public static Song pendingTrack;
    /**
     * False from the moment playTrack sets a new data source until onPrepared has started
     * playback.
     */
    public static boolean prepared;
    public static Context appContext;
    public static Activity currentActivity;

    public MediaPlayerSingleton(Context appContext) {context = appContext; }

    /**
     * Creation is double-checked: the context passed on the first call is kept, and later
     * arguments are ignored until release clears singleton.
     */
    public static MediaPlayerSingleton getInstance(Context appContext)
    {
        if(singleton == null)
        {
            synchronized (MediaPlayerSingleton.class)
            {
                if(singleton == null)
                    singleton = new MediaPlayerSingleton(appContext);

            }
        }
        return singleton;
    }

    public static MediaPlayerSingleton peekInstance()
    {
        return singleton;
    }

    public synchronized void seekTo(int msec) {
        if (singleton.mediaPlayer == null)
            singleton.mediaPlayer = new MediaPlayer();
        singleton.mediaPlayer.seekTo(msec);
        Log.e("in seek", "seek"+msec);

        notifyObservers();

    }

    /**
     * Releases the native player and clears singleton so the next getInstance builds a fresh
     * object; when no player was ever created, singleton is kept.
     */
    public void release() {
        if(singleton.mediaPlayer != null) {
            singleton.mediaPlayer.release();
            singleton = null;
        }
    }
    /**
     * Returns the cached currentTrack. Only when none is cached does it read the playlist at
     * currentIndex, which must then be a valid position.
     */
    public Song getCurrentTrack() {
        if (currentTrack == null) {
            currentTrack = playlist.get(currentIndex);
        }
        return currentTrack;
    }

    public  MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    public synchronized Boolean getLooping() {
        if (singleton.looping == null)
            singleton.looping = false;
        return singleton.looping;
    }

    public synchronized List<Song> getPlaylist() {
        if (singleton.playlist == null)
            singleton.playlist = new ArrayList<Song>();
        return singleton.playlist;
    }

    /**
     * Like the other control methods, creates a player on demand, so the field is never null when
     * this method reaches it.
     */
    public synchronized int getCurrentPosition() {
        if (singleton.mediaPlayer == null)
            singleton.mediaPlayer = new MediaPlayer();
        return singleton.mediaPlayer.getCurrentPosition();
    }

    public synchronized Boolean isPlaying() {
        if (singleton.mediaPlayer == null) singleton.mediaPlayer = new MediaPlayer();
        return singleton.mediaPlayer.isPlaying();
    }

    /**
     * Advances with wrap-around: with 3 songs, index 2 goes to 0 and -1 goes to 0. The new track
     * then starts through playTrack.
     */
    public synchronized int next() {
        if (currentIndex == playlist.size() - 1)
            currentIndex = 0;
        else
            currentIndex += 1;

        currentTrack = playlist.get(currentIndex);
        playTrack(playlist, currentIndex);

        return currentIndex;
    }
    public synchronized void pause()
    {

        if ((singleton.mediaPlayer == null)) singleton.mediaPlayer = new MediaPlayer();
        Log.e("media player is playing",""+singleton.mediaPlayer.isPlaying());

        singleton.mediaPlayer.pause();

        notifyObservers();


    }

    public synchronized int previous() {
        // Wraps to the end. With 3 songs, index 0 becomes 2, and so does -1 (no track chosen yet).
        if (currentIndex <= 0)
            currentIndex = playlist.size() - 1;
        else
            currentIndex -= 1;

        currentTrack = playlist.get(currentIndex);
        playTrack(playlist, currentIndex);

        return currentIndex;
    }

    public synchronized int getDuration() {
        if ((singleton.mediaPlayer == null)) singleton.mediaPlayer = new MediaPlayer();
        return singleton.mediaPlayer.getDuration();
    }

    public synchronized void play() {
        if ((singleton.mediaPlayer == null)) singleton.mediaPlayer = new MediaPlayer();
        singleton.mediaPlayer.start();
        notifyObservers();


    }

    /**
     * An existing player is reset before stop and reset again after it. Any exception from these
     * calls is only logged, so the caller sees no failure.
     */
    public synchronized void stop() {
        if (singleton.mediaPlayer == null) singleton.mediaPlayer = new MediaPlayer();
        else singleton.mediaPlayer.reset();
        try {
            singleton.mediaPlayer.stop();
            singleton.mediaPlayer.reset();
        }
        catch(Exception e)
        {
            Log.e("error stop", e + "");
        }


    }


    /**
     * currentIndex is set before the empty check, so an empty list changes only the index. For a
     * non-empty list, index must be a valid position in songs.
     */
    public synchronized   void  playTrack(final List<Song> songs, final int index) {
        currentIndex = index;
        if(songs.size() > 0) {
            currentTrack = songs.get(index);
            currentTrackId = songs.get(index).getSongId();

            if (singleton.mediaPlayer == null) {
                singleton.mediaPlayer = new MediaPlayer();
            } else {
                // Reset returns a reused player to the idle state, the only state in which
                // MediaPlayer accepts setDataSource.
                singleton.mediaPlayer.reset();
            }

            try {
                prepared = false;
                singleton.mediaPlayer.setDataSource(songs.get(index).getMusicUrl());
                singleton.mediaPlayer.prepareAsync();
                singleton.mediaPlayer.setLooping(false);

                singleton.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mp) {
                        // Starts whatever player the shared instance holds at that moment and
                        // informs observers; prepared turns true only after both.
                        peekInstance().mediaPlayer.start();
                        notifyObservers();
                        prepared = true;
                    }
                });

                // When a track ends, play the next one, wrapping to the first after the last
                singleton.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        MediaPlayer player = peekInstance().mediaPlayer;
                        if (player != null) {
                            try {
                                // The check compares the shared currentIndex with the last
                                // position, but the advance uses the index captured for this call.
                                // For example, with 3 songs, index 1 plays 2 and index 2 plays 0.
                                // Any exception here is swallowed.
                                if (currentIndex < (songs.size() - 1)) {
                                    mediaPlayer.stop();
                                    mediaPlayer.reset();
                                    currentIndex = index + 1;
                                    playTrack(songs, currentIndex);
                                } else {
                                    mediaPlayer.stop();
                                    mediaPlayer.reset();
                                    currentIndex = 0;
                                    playTrack(songs, currentIndex);
                                }
                            } catch (Exception ex) {
                            }
                        }
                    }
                });

            } catch (IOException e) {
                // A bad URL is only logged; the track fields are already updated, so listeners
                // below are still told of it.
                Log.e("error media", e + "");
            }


            // TrackListeners get the new track at once, before preparation finishes.
            notifyListeners();
        }
    }

    /**
     * Seeks and starts in one call, then notifies observers; seekTo instead leaves the play state
     * as it was.
     */
    public synchronized void seekAndPlay(int seekMsec)
    {

        if ((singleton.mediaPlayer == null)) singleton.mediaPlayer = new MediaPlayer();


        singleton.mediaPlayer.seekTo(seekMsec);
        singleton.mediaPlayer.start();
        Log.e("in seek", "seek" + seekMsec);

        notifyObservers();

    }
    public synchronized void addToPlaylist(Song song) {
        if (singleton.playlist == null)
            singleton.playlist = new ArrayList<Song>();

        // contains relies on Song.equals, so a song equal to one already present is skipped.
        if (!singleton.playlist.contains(song)) {
            singleton.playlist.add(song);
            Log.e("here","here");
        }
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it appear in the
     * playlist.
     */
    public synchronized void setPlaylist(List<Song> songs) {
        if (singleton.playlist == null)
            singleton.playlist = new ArrayList<Song>();
        singleton.playlist = songs;
    }

    /**
     * Only records the flag; playTrack sets the player's own looping to false whatever this holds.
     */
    public synchronized void setLooping(Boolean loop) {
        if (singleton.looping == null)
            singleton.looping = false;
        singleton.looping = loop;
    }




    @Override
    public void removeObserver(PlaybackObserver observer) {
        // Observer lists live on the application object, which must be an AppNotification or this
        // cast throws.
        AppNotification appNotification = (AppNotification)context.getApplicationContext();

        if (appNotification.playbackObservers.contains(observer)) {
            appNotification.playbackObservers.remove(observer);
        }
    }

    @Override
    public void removeObserver(TrackListener observer) {
        AppNotification appNotification = (AppNotification)context.getApplicationContext();

        if (appNotification.getTrackListeners().contains(observer)) {
            appNotification.getTrackListeners().remove(observer);
        }

    }

    @Override
    public void notifyObservers() {
        Log.e("MyMediaPlayerSingleton","Notifying an observer");

        AppNotification appNotification = (AppNotification)context.getApplicationContext();
        // Each observer receives getCurrentTrack(), so this needs a cached track or a valid
        // currentIndex. With an empty list it only logs.
        if (appNotification.playbackObservers.size() != 0) {
            for (PlaybackObserver observer : appNotification.playbackObservers) {
                observer.onPlaybackChanged(getCurrentTrack());
            }
        } else {
            Log.e("MyMediaPlayerSingleton","observer is null cant notify!");
        }
    }

    @Override
    public void addObserver(PlaybackObserver observer) {
        Log.e("MyMediaPlayerSingleton","Adding an observer");
        AppNotification appNotification = (AppNotification)context.getApplicationContext();

        // The membership check keeps each observer in the list at most once.
        if (!appNotification.playbackObservers.contains(observer)) {
            appNotification.playbackObservers.add(observer);
        }
    }

    @Override
    public void addObserver(TrackListener observer) {
        Log.e("MyMediaPlayerSingleton","Adding a UI observer");
        AppNotification appNotification = (AppNotification)context.getApplicationContext();

        if (!appNotification.getTrackListeners().contains(observer)) {
            appNotification.getTrackListeners().add(observer);
        }
    }

    @Override
    public void notifyListeners() {
        Log.e("MyMediaPlayerSingleton","Notifying an observer");

        AppNotification appNotification = (AppNotification)context.getApplicationContext();
        // Works like notifyObservers, but calls onTrackChanged on each TrackListener subscriber.
        if (appNotification.getTrackListeners().size() != 0) {
            for (TrackListener observer : appNotification.getTrackListeners()) {
                observer.onTrackChanged(getCurrentTrack());
            }
        } else {
            Log.e("MyMediaPlayerSingleton","observer is null cant notify!");
        }
    }
}
