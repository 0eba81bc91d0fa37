/*
 * Handles the play/pause, next and previous buttons of the media notification by driving the
 * shared MediaPlayerSingleton and redrawing the notification. Each command fetches the builder
 * held by the PlayerNotification singleton and posts the matching work to the main thread. That
 * work changes playback, writes the edited builder back, and re-posts the notification once Glide
 * has loaded the current track's cover. handleIntent runs the same steps as onStartCommand without
 * a return value, and removing the app's task cancels the notification and stops the service.
 */
package com.dev.cccmaster.Service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.model.Song;
import app.player.MediaPlayerSingleton;
import app.player.PlayerNotification;

import com.dev.cccmaster.R;

import java.util.List;

public class NotificationIntentService extends Service {
    /**
     * Builder of the player notification, taken from PlayerNotification again on every command.
     * The posted runnables read this field when they run, not when they were posted, and store it
     * back with setBuilder after editing it.
     */
    public NotificationCompat.Builder builder;
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("NotificationService", "Service Destroyed");
    }


    /**
     * Runs when the app's task is removed from recents: the player notification is cancelled
     * first, then the service stops itself, so neither outlives the task.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("NotificationService", "END");
        PlayerNotification.getInstance(this).cancelNotification();
        stopSelf();
    }

    /**
     * Returning null means no client can bind; the service is driven only through start commands.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Entry point for each notification button press. The action string picks the branch, and any
     * action other than the three handled here is ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final PlayerNotification playerNotification = PlayerNotification.getInstance(this);
        // Fetched fresh so the edits start from the notification's current actions, title and
        // icon.
        builder = playerNotification.getBuilder();
        final String TAG = "intent service";

        // A sticky restart by the system can deliver a null intent, which this check skips.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "pauseplay":
                    // The work is posted to the main looper because Glide's into() must be called
                    // on the main thread; posting also lets onStartCommand return before playback
                    // changes.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        // Needed because mActions is a library-internal field of
                        // NotificationCompat.Builder.
                        @SuppressLint("RestrictedApi")
                        @Override
                        public void run() {
                            Log.e(TAG, "playpause");
                            // As in next and prev, nothing is done while no track is set.
                            if (MediaPlayerSingleton.currentTrack == null) {
                                return;
                            }
                            // Action 1 is the play/pause button
                            if (builder.mActions.get(1)!= null) {
                                // The title records the current state. "Pause" means audio is
                                // playing, so the button becomes "play" and playback pauses. Any
                                // other title, including the lower-case "play" set here, resumes
                                // playback and restores "Pause". The builder must hold at least
                                // two actions, or get(1) throws.
                                if (builder.mActions.get(1).title.equals("Pause")) {
                                    // The old actionIntent is reused so the button keeps sending
                                    // the same pauseplay command after its label changes.
                                    builder.mActions.set(1, new NotificationCompat.Action(R.drawable.hplib_ic_play_download, "play", builder.mActions.get(1).actionIntent));
                                    MediaPlayerSingleton.getInstance(getBaseContext()).pause();
                                } else {
                                    builder.mActions.set(1, new NotificationCompat.Action(R.drawable.hplib_ic_pause, "Pause", builder.mActions.get(1).actionIntent));
                                    MediaPlayerSingleton.getInstance(getBaseContext()).play();
                                }
                            }
                            // Stores the edited builder back so later commands start from the new
                            // button state.
                            playerNotification.setBuilder(builder);

                            // The notification is re-posted only here, after the cover loads. If
                            // loading fails, this callback never runs and the shown notification
                            // keeps its previous button and icon.
                            Glide.with(getBaseContext())
                                    .asBitmap()
                                    .load(MediaPlayerSingleton.currentTrack.getImage())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            builder.setLargeIcon(resource);
                                            // Using ID 1 makes notify replace the existing player
                                            // notification instead of adding a second one.
                                            PlayerNotification.getInstance(getBaseContext()).getNotificationManager().notify(1, builder.build());
                                        }
                                    });
                        }
                    });
                    break;
                case "next":
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            int index = MediaPlayerSingleton.currentIndex;
                            List<Song> songList = MediaPlayerSingleton.getInstance(getBaseContext()).getPlaylist();

                            // Steps forward with wrap-around. With 5 songs, index 4 becomes 0 and
                            // index 2 becomes 3; an index of -1 (no track yet) becomes 0.
                            if (index == songList.size() - 1) {
                                index = 0;
                            } else {
                                index += 1;
                            }
                            MediaPlayerSingleton.getInstance(getBaseContext()).playTrack(songList, index);
                            // currentTrack is read after playTrack, so the title and artist shown
                            // belong to the newly started song. If no track is set, the
                            // notification is left unchanged.
                            if (MediaPlayerSingleton.currentTrack != null) {
                                builder.setContentTitle(MediaPlayerSingleton.currentTrack.getTitle());
                                builder.setContentText(MediaPlayerSingleton.currentTrack.getArtist());
                                playerNotification.setBuilder(builder);
                                // As in the pause branch, the updated text appears only when the
                                // cover bitmap arrives and the notification is re-posted under ID
                                // 1.
                                Glide.with(NotificationIntentService.this.getBaseContext())
                                        .asBitmap()
                                        .load(MediaPlayerSingleton.currentTrack.getImage())
                                        .into(new SimpleTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                builder.setLargeIcon(resource);
                                                PlayerNotification.getInstance(NotificationIntentService.this.getBaseContext()).getNotificationManager().notify(1, builder.build());
                                            }

                                        });

                            }
                        }
                    });
                    break;
                case "prev":
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            int index = MediaPlayerSingleton.currentIndex;
                            List<Song> songList = MediaPlayerSingleton.getInstance(getBaseContext()).getPlaylist();

                            // Wrap around to the last track, also from -1 (no track chosen yet)
                            if (index <= 0) {
                                index = songList.size();
                            }
                            // Worked example with 5 songs: index 3 becomes 2, index 0 becomes 5
                            // and then 4, and -1 also ends at 4.
                            index = index - 1;

                            MediaPlayerSingleton.getInstance(getBaseContext()).playTrack(songList, index);
                            // Only a track that playTrack actually set updates the title, artist
                            // and cover.
                            if (MediaPlayerSingleton.currentTrack != null) {
                                builder.setContentTitle(MediaPlayerSingleton.currentTrack.getTitle());
                                builder.setContentText(MediaPlayerSingleton.currentTrack.getArtist());
                                playerNotification.setBuilder(builder);
                                Glide.with(NotificationIntentService.this.getBaseContext())
                                        .asBitmap()
                                        .load(MediaPlayerSingleton.currentTrack.getImage())
                                        .into(new SimpleTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                builder.setLargeIcon(resource);
                                                PlayerNotification.getInstance(NotificationIntentService.this.getBaseContext()).getNotificationManager().notify(1, builder.build());
                                            }

                                        });
                            }
                        }
                    });
                    break;
            }

        }

        // START_STICKY asks the system to recreate the service after it is killed, which is why a
        // null intent must be handled above.
        return START_STICKY;
    }

    /**
     * Performs the same three actions with the same steps as onStartCommand for an intent passed
     * in directly. A null intent or one without an action does nothing.
     */
    public void handleIntent(@Nullable Intent intent) {
        final PlayerNotification playerNotification = PlayerNotification.getInstance(this);
        builder = playerNotification.getBuilder();
        final String TAG = "intent service";

        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "pauseplay":
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @SuppressLint("RestrictedApi")
                        @Override
                        public void run() {
                            Log.e(TAG, "playpause");
                            // As in next and prev, nothing is done while no track is set.
                            if (MediaPlayerSingleton.currentTrack == null) {
                                return;
                            }
                            // Action 1 is the play/pause button
                            if (builder.mActions.get(1)!= null) {
                                // Same toggle rule as in onStartCommand: a "Pause" title pauses
                                // playback and any other title resumes it.
                                if (builder.mActions.get(1).title.equals("Pause")) {
                                    builder.mActions.set(1, new NotificationCompat.Action(R.drawable.hplib_ic_play_download, "play", builder.mActions.get(1).actionIntent));
                                    MediaPlayerSingleton.getInstance(getBaseContext()).pause();
                                } else {
                                    builder.mActions.set(1, new NotificationCompat.Action(R.drawable.hplib_ic_pause, "Pause", builder.mActions.get(1).actionIntent));
                                    MediaPlayerSingleton.getInstance(getBaseContext()).play();
                                }
                            }
                            playerNotification.setBuilder(builder);

                            Glide.with(getBaseContext())
                                    .asBitmap()
                                    .load(MediaPlayerSingleton.currentTrack.getImage())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            builder.setLargeIcon(resource);
                                            // Re-posted under ID 1 only after the cover loads, so
                                            // a failed load leaves the old notification in place.
                                            PlayerNotification.getInstance(getBaseContext()).getNotificationManager().notify(1, builder.build());
                                        }
                                    });
                        }
                    });
                    break;
                case "next":
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            int index = MediaPlayerSingleton.currentIndex;
                            List<Song> songList = MediaPlayerSingleton.getInstance(getBaseContext()).getPlaylist();

                            // Same wrap-around as in onStartCommand: the last index goes back to
                            // 0, and any other index, including -1, moves up by one.
                            if (index == songList.size() - 1) {
                                index = 0;
                            } else {
                                index += 1;
                            }
                            MediaPlayerSingleton.getInstance(getBaseContext()).playTrack(songList, index);
                            if (MediaPlayerSingleton.currentTrack != null) {
                                builder.setContentTitle(MediaPlayerSingleton.currentTrack.getTitle());
                                builder.setContentText(MediaPlayerSingleton.currentTrack.getArtist());
                                playerNotification.setBuilder(builder);
                                Glide.with(NotificationIntentService.this.getBaseContext())
                                        .asBitmap()
                                        .load(MediaPlayerSingleton.currentTrack.getImage())
                                        .into(new SimpleTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                builder.setLargeIcon(resource);
                                                PlayerNotification.getInstance(NotificationIntentService.this.getBaseContext()).getNotificationManager().notify(1, builder.build());
                                            }

                                        });

                            }
                        }
                    });
                    break;
                case "prev":
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            int index = MediaPlayerSingleton.currentIndex;
                            List<Song> songList = MediaPlayerSingleton.getInstance(getBaseContext()).getPlaylist();

                            // Wrap around to the last track, also from -1 (no track chosen yet)
                            if (index <= 0) {
                                index = songList.size();
                            }
                            // Index 0 or -1 was raised to the list size above, so subtracting one
                            // lands on the last song.
                            index = index - 1;

                            MediaPlayerSingleton.getInstance(getBaseContext()).playTrack(songList, index);
                            if (MediaPlayerSingleton.currentTrack != null) {
                                builder.setContentTitle(MediaPlayerSingleton.currentTrack.getTitle());
                                builder.setContentText(MediaPlayerSingleton.currentTrack.getArtist());
                                playerNotification.setBuilder(builder);
                                Glide.with(NotificationIntentService.this.getBaseContext())
                                        .asBitmap()
                                        .load(MediaPlayerSingleton.currentTrack.getImage())
                                        .into(new SimpleTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                builder.setLargeIcon(resource);
                                                PlayerNotification.getInstance(NotificationIntentService.this.getBaseContext()).getNotificationManager().notify(1, builder.build());
                                            }

                                        });
                            }
                        }
                    });
                    break;
            }

        }

    }


}
