package app.player;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import b.j.d.c0;
import b.j.d.r;
import b.j.d.w;
import b.w.n.a_2;

import app.model.Song;
import app.ui.observers.ProfileObserver;

import c.b.a.u.k.l_2;
import c.b.a.u.l.f_2;

import com.dev.cccmaster.R;
import com.dev.cccmaster.Service.NotificationIntentService;
import com.dev.cccmaster.View.Activities.AudioPlayerNotificationActivity;

import java.util.ArrayList;

/**
 * Shared instance that registers with the player when built, so each player notification rebuilds
 * this notification for the current song.
 */
public class PlayerNotification implements ProfileObserver {

    public static PlayerNotification instance;
    public w notificationManager;
    public String channelId = "mediaplayer";
    public Context context;
    public r.g_2 notificationBuilder;

    public String titleText = "";
    public String subtitle = "";

    public PlayerNotification(Context context) {
        this.context = context;
        this.notificationManager = w.a(this.context);

        // A method reference is a new object each time, so every new PlayerNotification adds one
        // more observer. The contains check cannot match it.
        MediaPlayerSingleton.getInstance(context).addObserver((ProfileObserver) this::onProfileLoaded);
    }

    public w getNotificationManager() {
        return notificationManager;
    }

    public static PlayerNotification getInstance(Context context) {
        if (instance == null) {
            // Locks the same monitor as MediaPlayerSingleton.getInstance.
            synchronized (MediaPlayerSingleton.class) {
                if (instance == null) {
                    instance = new PlayerNotification(context);
                }
            }
        }
        return instance;
    }

    public void refreshNotificationManager(Context context) {
        this.notificationManager = w.a(context);
    }

    public r.g_2 getBuilder() {
        if (notificationBuilder == null) {
            createBuilder();
        }
        return notificationBuilder;
    }



    public void setBuilder(r.g_2 builder) {
        this.notificationBuilder = builder;
    }

    public void createBuilder() {
        this.notificationBuilder = new r.g_2(this.context, channelId);
    }

    @SuppressLint("RestrictedApi")
    public void buildNotification(String title, String subTitle) {
        MediaSessionCompat mediaSession = new MediaSessionCompat(this.context, "msc");
        Intent notificationIntent = new Intent(this.context, NotificationIntentService.class);
        Intent resultIntent = new Intent(this.context.getApplicationContext(), AudioPlayerNotificationActivity.class);
        PendingIntent pendingIntent;
        c0 stackBuilder = c0.a(this.context.getApplicationContext());
        stackBuilder.b(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT: an existing matching pending intent gets its
        // extras replaced.
        pendingIntent = stackBuilder.a(0, PendingIntent.FLAG_UPDATE_CURRENT);

        this.notificationBuilder.g(R.mipmap.ic_notif_foreground)
                .c(title)
                .b(subTitle)
                .g(true)
                .a(new a_2.b_2()
                        .a(new int[]{0,1,2})
                        .a(mediaSession.f()))
                .h(1)
                .f(2)
                .a(pendingIntent);

        // Add the prev / pause-play / next actions only once
        if(notificationBuilder.b_4.size() == 0) {
            // The three actions differ, so their pending intents stay distinct even though all use
            // request code 0.
            notificationIntent.setAction("prev");
            notificationBuilder.a(R.drawable.hplib_ic_previous, "Prev", getServicePendingIntent(notificationIntent));
            notificationIntent.setAction("pauseplay");
            notificationBuilder.a(R.drawable.hplib_ic_pause, "Pause", getServicePendingIntent(notificationIntent));
            notificationIntent.setAction("next");
            notificationBuilder.a(R.drawable.hplib_ic_next, "Next", getServicePendingIntent(notificationIntent));
        }
    }

    public void cancelNotification()
    {
        // Clearing instance makes the next getInstance build and register a new object.
        if(instance != null) {
            notificationManager.b();
            instance = null;
        }
    }

    public void showNotificationWithArt(String imageArtUrl, Context context)
    {
        this.notificationManager = w.a(context);

    c.b.a.c_2.f(context)
                .b()
                .a(imageArtUrl)
                .b(new l_2<Bitmap>() {

                    @Override
                    public void a(Bitmap resource, f_2<? super Bitmap> transition) {
                        // Runs only after the image loads. The builder must already exist by then.
                        notificationBuilder.a(resource);
                        // Id 1 is also used in onProfileLoaded, so this replaces that notification
                        // rather than adding a second.
                        notificationManager.a(1, notificationBuilder.a());
                    }
                });
    }

    private PendingIntent getServicePendingIntent(Intent intentFull) {
        return PendingIntent.getService(this.context, 0, intentFull, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onProfileLoaded(Song song) {

        if(notificationBuilder == null) {
            createBuilder();
        }
        Log.e("PLAYER_SERVICE", "onChange: ");


        buildNotification(song.b(), song.f());

        // Swap the middle action between pause and play to match the player state
        if(MediaPlayerSingleton.getInstance(context).isPlaying()) {
            // Index 1 is the middle of the three actions added in buildNotification, so all three
            // must already be present.
            notificationBuilder.b_4.set(1, new r.b_2(R.drawable.hplib_ic_pause, "Pause", notificationBuilder.b_4.get(1).k));
        } else {
            notificationBuilder.b_4.set(1, new r.b_2(R.drawable.hplib_ic_play_download, "play", notificationBuilder.b_4.get(1).k));
        }

        notificationManager.a(1, notificationBuilder.a());
    }
}
