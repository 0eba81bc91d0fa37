/*
 * Shows the player's state as an ongoing media-style notification with previous, play or pause,
 * and next buttons. The instance registers itself as a PlaybackObserver of MediaPlayerSingleton.
 * Each onPlaybackChanged fills the shared builder with the song's artist and name, swaps the
 * middle button to match the play state, and posts it under id 1. showNotificationWithArt later
 * loads cover art with Glide and posts the same builder again, and cancelNotification removes the
 * notification, unregisters and clears the static instance.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import app.model.Song;
import app.ui.observers.PlaybackObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.dev.cccmaster.R;
import com.dev.cccmaster.Service.NotificationIntentService;
import com.dev.cccmaster.View.Activities.AudioPlayerNotificationActivity;

import java.util.ArrayList;

public class PlayerNotification implements PlaybackObserver {

    public static PlayerNotification instance;
    public NotificationManagerCompat notificationManager;
    public String channelId = "mediaplayer";
    public Context context;
    public NotificationCompat.Builder notificationBuilder;
    /** One media session for every build of this notification, released with it. */
    public MediaSessionCompat mediaSession;

    public String titleText = "";
    public String subtitle = "";

    public PlayerNotification(Context context) {
        this.context = context;
        this.notificationManager = NotificationManagerCompat.from(this.context);

        // The instance itself observes, so cancelNotification can remove it again.
        MediaPlayerSingleton.getInstance(context).addObserver(this);
    }

    public NotificationManagerCompat getNotificationManager() {
        return notificationManager;
    }

    /**
     * Locks on MediaPlayerSingleton.class, the same monitor the player's getInstance uses; the
     * first context passed is kept.
     */
    public static PlayerNotification getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaPlayerSingleton.class) {
                if (instance == null) {
                    instance = new PlayerNotification(context);
                }
            }
        }
        return instance;
    }

    /**
     * Replaces only the manager; the builder and media session keep the context given at
     * construction.
     */
    public void refreshNotificationManager(Context context) {
        this.notificationManager = NotificationManagerCompat.from(context);
    }

    public NotificationCompat.Builder getBuilder() {
        if (notificationBuilder == null) {
            createBuilder();
        }
        return notificationBuilder;
    }



    public void setBuilder(NotificationCompat.Builder builder) {
        this.notificationBuilder = builder;
    }

    /**
     * A fresh builder has no actions, so the next buildNotification adds all three again.
     */
    public void createBuilder() {
        this.notificationBuilder = new NotificationCompat.Builder(this.context, channelId);
    }

    /**
     * Needs notificationBuilder to be set beforehand, as onPlaybackChanged does through
     * createBuilder. Each call overwrites the title, text, style and tap intent on the same
     * builder.
     */
    @SuppressLint("RestrictedApi")
    public void buildNotification(String title, String subTitle) {
        if (mediaSession == null) {
            mediaSession = new MediaSessionCompat(this.context, "msc");
        }
        Intent notificationIntent = new Intent(this.context, NotificationIntentService.class);
        Intent resultIntent = new Intent(this.context.getApplicationContext(), AudioPlayerNotificationActivity.class);
        PendingIntent pendingIntent;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.context.getApplicationContext());
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        // Tapping the notification opens AudioPlayerNotificationActivity on top of its declared
        // parent stack; FLAG_UPDATE_CURRENT updates the extras of an existing matching
        // PendingIntent.
        pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        this.notificationBuilder.setSmallIcon(R.mipmap.ic_notif_foreground)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setOngoing(true)
                .setStyle(new MediaStyle()
                        .setShowActionsInCompactView(new int[]{0,1,2})
                        .setMediaSession(mediaSession.getSessionToken()))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent);

        // Add the prev / pause-play / next actions only once
        if(notificationBuilder.mActions.size() == 0) {
            // One Intent object gets a new action before each getService call. Each PendingIntent
            // keeps its own copy, and PendingIntents that differ by action are distinct, so all
            // three can share request code 0. The order 0, 1, 2 matches
            // setShowActionsInCompactView.
            notificationIntent.setAction("prev");
            notificationBuilder.addAction(R.drawable.hplib_ic_previous, "Prev", getServicePendingIntent(notificationIntent));
            notificationIntent.setAction("pauseplay");
            notificationBuilder.addAction(R.drawable.hplib_ic_pause, "Pause", getServicePendingIntent(notificationIntent));
            notificationIntent.setAction("next");
            notificationBuilder.addAction(R.drawable.hplib_ic_next, "Next", getServicePendingIntent(notificationIntent));
        }
    }

    public void cancelNotification()
    {
        // Clearing instance makes the next getInstance build and register a new object; this one
        // stops observing the player and releases its media session.
        if(instance != null) {
            // cancelAll removes every notification this app has posted, not only id 1.
            notificationManager.cancelAll();
            MediaPlayerSingleton.getInstance(context).removeObserver(this);
            if (mediaSession != null) {
                mediaSession.release();
            }
            instance = null;
        }
    }

    /**
     * Uses the notificationBuilder that onPlaybackChanged already filled. The bitmap arrives
     * asynchronously and is set as the large icon before the notification is posted again.
     */
    public void showNotificationWithArt(String imageArtUrl, Context context)
    {
        this.notificationManager = NotificationManagerCompat.from(context);

    Glide.with(context)
                .asBitmap()
                .load(imageArtUrl)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        notificationBuilder.setLargeIcon(resource);
                        // Id 1 is also used in onPlaybackChanged, so this replaces that notification
                        // rather than adding a second.
                        notificationManager.notify(1, notificationBuilder.build());
                    }
                });
    }

    /**
     * Wraps an intent for NotificationIntentService, which the prev, pauseplay and next button
     * actions are sent to.
     */
    private PendingIntent getServicePendingIntent(Intent serviceIntent) {
        return PendingIntent.getService(this.context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onPlaybackChanged(Song song) {

        // The builder is created lazily so that buildNotification and the mActions edits below
        // have an object to work on.
        if(notificationBuilder == null) {
            createBuilder();
        }
        Log.e("PLAYER_SERVICE", "onChange: ");


        // The artist name becomes the title and the song name the text.
        buildNotification(song.getArtistName(), song.getName());

        // Swap the middle action between pause and play to match the player state
        if(MediaPlayerSingleton.getInstance(context).isPlaying()) {
            // Slot 1 gets a new Action that keeps the old PendingIntent, so only the icon and
            // label change.
            notificationBuilder.mActions.set(1, new NotificationCompat.Action(R.drawable.hplib_ic_pause, "Pause", notificationBuilder.mActions.get(1).actionIntent));
        } else {
            notificationBuilder.mActions.set(1, new NotificationCompat.Action(R.drawable.hplib_ic_play_download, "play", notificationBuilder.mActions.get(1).actionIntent));
        }

        notificationManager.notify(1, notificationBuilder.build());
    }
}
