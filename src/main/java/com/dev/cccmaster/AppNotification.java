/*
 * Sets up process-wide state at app start and routes taps on push notifications to screens.
 * onCreate stores the application context in a static field, starts OneSignal with
 * NotificationOpenHandler as its tap callback, registers a silent notification channel on Android
 * 8.0 and later, creates the presenter view list and initializes Paper storage. The observer,
 * listener and presenter lists live on this one Application object, and their getters hand out the
 * live lists, so every caller shares and mutates the same instances. The tap handler passes ids to
 * the target screen mostly through the MY_ARTIST shared preferences file rather than intent
 * extras.
 */
package com.dev.cccmaster;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.ui.observers.PlaybackObserver;
import app.ui.mvp.PresenterView;
import app.ui.notifiers.TrackListener;
import com.onesignal.OneSignal;
import com.onesignal.OSNotificationOpenResult;

import com.dev.cccmaster.View.Activities.ArtistMessagingActivity;
import com.dev.cccmaster.View.Activities.ForumActivity;
import com.dev.cccmaster.View.Activities.HomeActivity;
import com.dev.cccmaster.View.Activities.ImageActivity;
import com.dev.cccmaster.View.Activities.PublicationActivity;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppNotification extends Application {


    /**
     * Id of the channel built in createNotificationChannel; notifications posted to that channel
     * must use this exact string.
     */
    public String channelId="mediaplayer";
    /**
     * Shared preferences file that the tap handler writes ids into (Contact_ID, Pub_ID, Forum_ID,
     * Album_id, artist_id); a screen must read this same file name to pick them up.
     */
    public static  final String MY_ARTIST_PREFS_NAME="MY_ARTIST";
    /**
     * Created with the object, so unlike presenterViews these lists are never null; the getters
     * return these exact instances, not copies.
     */
    public List<PlaybackObserver> playbackObservers=new ArrayList<>();
    public List<TrackListener> trackListeners=new ArrayList<>();
    /**
     * Static so code without a Context can reach it through getAppContext; it is null until
     * onCreate assigns it.
     */
    public static Context appContext;
    public List<PresenterView> presenterViews;







    private void createNotificationChannel() {
        // NotificationChannel exists only from API 26 (O); on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "notification channel name";
            String description = "notification channel description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name,importance);
            channel.setDescription(description);
            // Null sound and attributes keep this channel silent while notifications still show at
            // default importance.
            channel.setSound(null, null);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Runs on every launch with the same id; the system updates the existing channel
            // rather than adding a second one.
            notificationManager.createNotificationChannel(channel);
        }


    }

    public static Context getAppContext() {
        return appContext;
    }

    public List<PlaybackObserver> getPlaybackObservers(){
        return  playbackObservers;
    }

    public List<TrackListener> getTrackListeners(){
        return  trackListeners;
    }

    public List<PresenterView> getPresenterViews(){
        return presenterViews;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Notification in-focus display shows pushes in the tray even while the app is in the
        // foreground, and the push subscription is dropped when the user turns notifications off.
        // The open handler is attached before init.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(new NotificationOpenHandler()).init();

        createNotificationChannel();

        // presenterViews stays null until this line, so getPresenterViews called before onCreate
        // returns null.
        presenterViews=new ArrayList<PresenterView>();

        // Paper reads and writes need this init to have run first.
        Paper.init(this);
        Log.e("notif","notif");


    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so this log does not appear on
        // real devices.
        Log.e("application","terminated");
        super.onTerminate();
    }


    // Opens the screen that matches the "type" of a tapped push notification
    public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult openResult) {

            // additionalData is null when a push carries no custom data; then no screen is
            // started.
            JSONObject data = openResult.notification.payload.additionalData;
            if (data != null){
                Log.e("ddddd**********pushhh",""+data);
                try {
                    // All three keys must be present even though each branch uses at most one id:
                    // a missing key makes getInt or getString throw JSONException, the catch logs
                    // it and no screen opens. For example a "forum" push without "artist" never
                    // reaches ForumActivity.
                    int  artistId = data.getInt("artist");
                    int objectId = data.getInt("idObject");
                    String type = data.getString("type");
                    if (data != null) {
                        // Matches are exact and case-sensitive; any type other than these seven
                        // values falls through every branch and the tap starts nothing.
                        if(type.equals("message")){

                            Intent intent = new Intent(AppNotification.this, ArtistMessagingActivity.class);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the activity started below already sees
                            // Contact_ID.
                            SharedPreferences.Editor editor = getSharedPreferences(MY_ARTIST_PREFS_NAME, MODE_PRIVATE).edit();
                            editor.putInt("Contact_ID",artistId);
                            editor.apply();
                            // The Application context requires FLAG_ACTIVITY_NEW_TASK to start an
                            // activity; CLEAR_TASK on the next line empties any existing task so
                            // the target becomes its root, and NO_HISTORY keeps it out of the back
                            // stack once the user leaves. Every branch uses this same flag set.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_CLEAR_TASK);


                            startActivity(intent);

                        }
                        else if(type.equals("publication")){
                            Intent intent = new Intent(AppNotification.this, PublicationActivity.class);
                            SharedPreferences.Editor editor = getSharedPreferences(MY_ARTIST_PREFS_NAME, MODE_PRIVATE).edit();
                            editor.putInt("Pub_ID",objectId);
                            editor.apply();
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_CLEAR_TASK);


                            startActivity(intent);

                        }
                        else if(type.equals("forum")){
                            Intent intent = new Intent(AppNotification.this, ForumActivity.class);
                            SharedPreferences.Editor editor = getSharedPreferences(MY_ARTIST_PREFS_NAME, MODE_PRIVATE).edit();
                            editor.putInt("Forum_ID",objectId);
                            editor.apply();
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_CLEAR_TASK);


                            startActivity(intent);

                        }
                        else if(type.equals("photo")){
                            Intent intent = new Intent(AppNotification.this, ImageActivity.class);
                            // Only this branch passes objectId as an int intent extra instead of
                            // writing shared preferences.
                            intent.putExtra("Image_URI",objectId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_CLEAR_TASK);


                            startActivity(intent);

                        }
                        else if(type.equals("song")){
                            // Song, video and live all open HomeActivity and pick the screen
                            // through the "fragment" extra; only song adds FromNotif and stores
                            // the album id rather than the artist id.
                            Intent intent = new Intent(AppNotification.this, HomeActivity.class);
                            intent.putExtra("fragment","song");
                            intent.putExtra("FromNotif",true);
                            SharedPreferences.Editor editor = getSharedPreferences(MY_ARTIST_PREFS_NAME, MODE_PRIVATE).edit();
                            editor.putInt("Album_id",objectId);
                            editor.apply();
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_CLEAR_TASK);


                            startActivity(intent);

                        }
                        else if(type.equals("video")){
                            Intent intent = new Intent(AppNotification.this, HomeActivity.class);
                            intent.putExtra("fragment","video");
                            SharedPreferences.Editor editor = getSharedPreferences(MY_ARTIST_PREFS_NAME, MODE_PRIVATE).edit();
                            // Video and live both write under the same artist_id key, so the
                            // latest such tap overwrites the earlier value.
                            editor.putInt("artist_id",artistId);
                            editor.apply();
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_CLEAR_TASK);


                            startActivity(intent);

                        }
                        else if(type.equals("live")){
                            Intent intent = new Intent(AppNotification.this, HomeActivity.class);
                            intent.putExtra("fragment","live");
                            SharedPreferences.Editor editor = getSharedPreferences(MY_ARTIST_PREFS_NAME, MODE_PRIVATE).edit();
                            editor.putInt("artist_id",artistId);
                            editor.apply();
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_CLEAR_TASK);


                            startActivity(intent);

                        }




                    }
                } catch (JSONException e) {
                    Log.e("",""+e);
                }
            }

        }
    }



}
