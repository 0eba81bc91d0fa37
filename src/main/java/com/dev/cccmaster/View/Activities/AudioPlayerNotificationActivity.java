/*
 * Shows and controls the track held by MediaPlayerSingleton on the activity_audio_player layout.
 * onCreate binds the views into static fields, takes the shared player, registers for playback and
 * track-change callbacks, then draws the current state with refreshSongInfo. User actions go
 * straight to the player, and the views are redrawn from onPlaybackChanged and onTrackChanged. A
 * polling thread built on this class's run method advances the seek bar about once a second. The
 * hide button closes the screen with finish().
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.cccmaster.R;
import app.model.Song;
import app.model.SongInfo;
import app.player.MediaPlayerSingleton;
import app.player.PlayerNotification;
import app.ui.notifiers.TrackListener;
import app.ui.observers.PlaybackObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own Runnable, so every progress thread runs this instance's run method.
 */
public class AudioPlayerNotificationActivity extends AppCompatActivity implements Runnable, PlaybackObserver, TrackListener {
    public static Context appContext;
    /**
     * Shared by the static updateUi and the listeners. It is assigned only in onCreate.
     */
    public static MediaPlayerSingleton player;
    public int currentIndex;
    public List<Song> playlist;
    public PlayerNotification playerNotification;
    public SharedPreferences sharedPreferences;
    public Boolean isReady = true;
    public List<SongInfo> queue = new ArrayList<SongInfo>();
    public Handler handler = new Handler();
    public List<SongInfo> songs;
    public ImageView hideButton;
    /**
     * Each class keeps its own static views. The last onCreate decides which layout they point at.
     */
    public static ImageButton playButton;
    public static ImageButton nextButton;
    public static ImageButton previousButton;
    public static SeekBar songSeekBar;
    public static TextView artistNameTextView;
    public static TextView songNameTextView;
    public static TextView durationTextView;
    public static ImageView albumImageView;
    public static final String SONG_PREFS_NAME = "MY_SONG";
    public static TextView timerTextView;
    public Boolean isPlaying;
    /**
     * Only updateUi posts to this handler.
     */
    public static Handler mainHandler = new Handler();

    public Handler uiHandler;
    public Runnable progressRunnable;


    private void parseTimeMillis(String time) {
        int hrs = Integer.parseInt(time.substring(0, 2));
        int min = Integer.parseInt(time.substring(3, 5));
        int sec = Integer.parseInt(time.substring(7));
        hrs = hrs * 360000;
        min = min * 60000;
        sec = sec * 1000;
        Log.e("getTimeInt", "" + hrs + min + sec);
        Log.e("getTimeInt", "" + hrs + min + sec);
    }

    /**
     * Alias of formatDuration, used for the elapsed-time label.
     */
    public static String formatTime(int millis) {
        return formatDuration(millis);
    }

    /**
     * Turns milliseconds into "HH:MM:SS" by whole division; remainders below one second are lost.
     * For example, 61,500 ms gives 0 hours, 1 minute and 1 second, so the result is "00:01:01".
     */
    public static String formatDuration(int duration) {
        StringBuffer buf = new StringBuffer();
        int hours = duration / (1000 * 60 * 60);
        int minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        buf.append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }

    /**
     * Needs player set and the views bound; it reads the titles from
     * MediaPlayerSingleton.currentTrack.
     */
    public static void updateUi() {

        artistNameTextView.setText(MediaPlayerSingleton.currentTrack.getArtistName());
        songNameTextView.setText(MediaPlayerSingleton.currentTrack.getSongName());
        songSeekBar.setMax(player.getDuration());
        songSeekBar.setProgress(player.getCurrentPosition());
        durationTextView.setText(formatDuration(player.getDuration()));
        Thread.currentThread().interrupt();
        // Runs again a second later while the song plays, and ends when it stops.
        if (player.isPlaying()) mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUi();
            }
        }, 1000);

    }


    @Override
    public void onTrackChanged(Song song) {

        // Moves the label update onto the UI thread, whatever thread calls in.
        runOnUiThread(new Runnable() {
            public void run() {
                songNameTextView.setText(song.getSongName());
                artistNameTextView.setText(song.getArtistName());
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        // The progress thread asks for the player with this context, also after a log-out released it.
        appContext = getApplicationContext();
        sharedPreferences = getSharedPreferences(SONG_PREFS_NAME, Context.MODE_PRIVATE);
        // Must come before refreshSongInfo and the listeners, which use the bound views.
        bindViews();
        // Set before refreshSongInfo, which reads the player's duration, position and playlist.
        player = MediaPlayerSingleton.getInstance(this);
        playlist = player.getPlaylist();

        playerNotification = PlayerNotification.getInstance(this);


        // Registers under both interfaces. Both registrations are removed in onDestroy.
        MediaPlayerSingleton.getInstance(this).addObserver((PlaybackObserver) this);
        MediaPlayerSingleton.getInstance(this).addObserver((TrackListener) this);


        // Also launches the first progress thread.
        refreshSongInfo();


        uiHandler = new Handler(Looper.getMainLooper());

        MediaPlayerSingleton.currentActivity = this;


        // Decides only the starting icon; later changes come from onPlaybackChanged.
        isPlaying = player.isPlaying();

        if (isPlaying) {
            playButton.setBackgroundResource(R.mipmap.pause_player);
        } else
            playButton.setBackgroundResource(R.mipmap.play);


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends play or pause; the icon is not changed here.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
            }
        });

        songSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Shows the player's position, not the thumb's, so the label shows the playback
                // time until the drag ends.
                timerTextView.setText(formatTime(player.getCurrentPosition()));
                seekBar.setProgress(progress);


                // A text comparison that holds when the position and the duration format to the
                // same second.
                if (timerTextView.getText().equals(durationTextView.getText())) {
                    MediaPlayerSingleton.getInstance(getParent());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("touch", "touch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag takes effect only when it ends, with the progress in milliseconds,
                // matching the maximum taken from getDuration. Playback resumes if it was running,
                // and otherwise the position moves while paused.
                if (player.isPlaying())
                    player.seekAndPlay(seekBar.getProgress());
                else
                    player.seekTo(seekBar.getProgress());
            }
        });

        currentIndex = MediaPlayerSingleton.currentIndex;

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Thread.currentThread().interrupt();
                player.next();
                // Labels come from currentTrack after next(); the duration uses the track's stored
                // string.
                artistNameTextView.setText(MediaPlayerSingleton.currentTrack.getArtistName());
                songNameTextView.setText(MediaPlayerSingleton.currentTrack.getSongName());
                durationTextView.setText(MediaPlayerSingleton.currentTrack.getMusicDuration());
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Thread.currentThread().interrupt();

                // Takes the labels from currentTrack once previous() has run.
                player.previous();
                artistNameTextView.setText(MediaPlayerSingleton.currentTrack.getArtistName());
                songNameTextView.setText(MediaPlayerSingleton.currentTrack.getSongName());

                durationTextView.setText(MediaPlayerSingleton.currentTrack.getMusicDuration());
            }
        });
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this activity and then applies slide_down as both the enter and the exit
                // animation.
                finish();
                overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
            }
        });

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // The screen itself was registered in onCreate, so it is the one removed here.
        MediaPlayerSingleton.getInstance(this).removeObserver((PlaybackObserver) this);
        MediaPlayerSingleton.getInstance(this).removeObserver((TrackListener) this);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Removes nothing: a stopped screen keeps its updates until onDestroy, so it is current when shown again.
        MediaPlayerSingleton.getInstance(this).removeObserver((PlaybackObserver) (song) -> onPlaybackChanged(song));

    }

    /**
     * Starts a new poller on every call; nothing here stops one that is already running.
     */
    public void startProgressThread() {

        Thread thread = new Thread(this);
        thread.start();
    }

    // Moves the seek bar along with playback once a second while the track is playing.
    @Override
    public void run() {
        // Captured once, so a track change does not move the end point of this thread.
        int total = MediaPlayerSingleton.getInstance(appContext).getDuration();

        Log.e("audioplayer act", "set max : " + MediaPlayerSingleton.currentTrack.getCreatedAt());
        int currentTime = 0;


        // Runs only while the player exists, plays and is prepared, and the last polled position
        // is below the duration taken at start. For example, a 200,000 ms track ends the loop when
        // a poll returns 200,000.
        while (MediaPlayerSingleton.getInstance(appContext) != null && MediaPlayerSingleton.getInstance(appContext).isPlaying() && currentTime < total && MediaPlayerSingleton.prepared) {
            try {

                Thread.sleep(1000);
                currentTime = MediaPlayerSingleton.getInstance(appContext).getCurrentPosition();
            } catch (Exception e) {
                // An interrupt or any other exception during the sleep or the poll ends the
                // thread.
                return;
            }
            Log.e("audioplaeract", "" + currentTime);

            songSeekBar.setProgress(currentTime);
        }

    }

    /**
     * Binds every control of activity_audio_player into the fields used above.
     */
    public void bindViews() {
        durationTextView = findViewById(R.id.duration_textView);
        timerTextView = findViewById(R.id.timer_textView);

        songNameTextView = findViewById(R.id.songName_textView);
        artistNameTextView = findViewById(R.id.artistName_textView);
        songSeekBar = findViewById(R.id.song_seekBar);

        nextButton = findViewById(R.id.next_imageButton);
        previousButton = findViewById(R.id.previous_imageButton);
        playButton = findViewById(R.id.play_imageButton);

        hideButton = findViewById(R.id.hide_button);
        albumImageView = findViewById(R.id.albumimageView);
    }

    public void refreshSongInfo() {

        songSeekBar.setMax(player.getDuration());
        songSeekBar.setProgress(player.getCurrentPosition());
        durationTextView.setText(formatDuration(player.getDuration()));
        timerTextView.setText(formatDuration(player.getCurrentPosition()));

        // Art needs a non-null playlist whose entry at MediaPlayerSingleton.currentIndex exists. A
        // missing URL shows song_placeholder; otherwise Glide loads the URL.
        if (player.getPlaylist() != null) {
            if (player.getPlaylist().get(MediaPlayerSingleton.currentIndex).getImageUrl() == null)
                albumImageView.setImageResource(R.mipmap.song_placeholder);
            else
                Glide.with(getApplicationContext()).load(player.getPlaylist().get(MediaPlayerSingleton.currentIndex).getImageUrl()).into(albumImageView);

        }


        // Requires currentTrack to be set whether or not a playlist exists.
        artistNameTextView.setText(MediaPlayerSingleton.currentTrack.getArtistName());
        songNameTextView.setText(MediaPlayerSingleton.currentTrack.getSongName());


        // Starts a poller that ends at once when nothing is playing.
        Thread thread = new Thread(this);
        thread.start();
    }


    @Override
    public void onPlaybackChanged(Song song) {
        Thread.currentThread().interrupt();

        if (MediaPlayerSingleton.getInstance(appContext).isPlaying()) {
            songSeekBar.setMax(MediaPlayerSingleton.getInstance(appContext).getDuration());
            songSeekBar.setProgress(MediaPlayerSingleton.getInstance(appContext).getCurrentPosition());
        }

        durationTextView.setText(formatDuration(MediaPlayerSingleton.getInstance(appContext).getDuration()));
        Glide.with(getApplicationContext()).load(song.getImageUrl()).into(albumImageView);

        if (MediaPlayerSingleton.getInstance(this).isPlaying()) {
            playButton.setBackgroundResource(R.mipmap.pause_player);
            // Each notification received while playing adds another polling thread.
            startProgressThread();


        } else {
            playButton.setBackgroundResource(R.mipmap.play);
        }


    }


}
