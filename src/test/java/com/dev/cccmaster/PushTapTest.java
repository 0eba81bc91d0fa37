/*
 * Drives the app's push-notification open handler directly and checks which screen each payload
 * opens. The tap helper clears activities started earlier, wraps a JSON payload in an
 * opened-notification result, reads through reflection the handler the app registered on the
 * library's init builder, and calls that handler. The open helper then checks the intent the
 * handler produced and builds that screen from it. Most tests log in, open one payload type and
 * wait for the screen's content before asserting. One test goes through the library's own open
 * entry point as for a closed app, and the last checks that malformed payloads start nothing.
 */
package com.dev.cccmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.premium.ui.AlbumSongFragment;
import app.premium.ui.PremiumVideoFragment;
import app.premium.ui.SubscriptionFragment;
import com.dev.cccmaster.View.Activities.ArtistMessagingActivity;
import com.dev.cccmaster.View.Activities.ForumActivity;
import com.dev.cccmaster.View.Activities.HomeActivity;
import com.dev.cccmaster.View.Activities.ImageActivity;
import com.dev.cccmaster.View.Activities.PublicationActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on a push notification: the library hands the app's open handler the opened notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {

    /** Hands the handler the app registered at start an opened notification with this additional data; returns the intent it started. */
    private static Intent tap(String data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Drains every activity already recorded as started so that the intent read at the end can
        // only come from this tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        // A null argument leaves additionalData null, which is the first case the
        // malformed-payload test checks. Any other string must parse as JSON or the constructor
        // throws.
        result.notification.payload.additionalData = data == null ? null : new JSONObject(data);
        // The handler is held in a private builder field, so it is read reflectively. If the field
        // is renamed, getDeclaredField throws NoSuchFieldException and every test using tap fails.
        Field handler = OneSignal.Builder.class.getDeclaredField("mNotificationOpenedHandler");
        handler.setAccessible(true);
        ((OneSignal.NotificationOpenedHandler) handler.get(OneSignal.getCurrentOrNewInitBuilder())).notificationOpened(result);
        // Null here means the handler started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps, checks the screen started as a new task, and shows it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(String data, Class<T> screen) throws Exception {
        Intent next = tap(data);
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The platform requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
        // non-activity context such as the application, so the handler must set it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Builds the screen from the very intent the handler produced, so the screen sees the same
        // extras the tap sent.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. The tests read from this file the ids the handler stores for
     * the screens it opens.
     */
    private static SharedPreferences artistPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppNotification.MY_ARTIST_PREFS_NAME, 0);
    }

    @Test
    public void messageOpensThatArtistsConversation() throws Exception {
        AppHost.logIn();
        // org.json accepts unquoted keys and single-quoted strings, so these compact payloads
        // parse. Here idObject 0 is unused, and the conversation is picked by the artist id.
        ArtistMessagingActivity chat = open("{artist:1, idObject:0, type:'message'}", ArtistMessagingActivity.class);
        // The default of 0 makes the assertion fail if the handler never stored the artist's id as
        // the contact.
        assertEquals(1, artistPrefs().getInt("Contact_ID", 0));
        RecyclerView list = chat.findViewById(R.id.msg_RecyclerView);
        AppHost.waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getItemCount() >= 3);
    }

    @Test
    public void publicationOpensThatPublication() throws Exception {
        AppHost.logIn();
        // For a publication, idObject is the id that ends up stored as Pub_ID; here it is 2.
        PublicationActivity pub = open("{artist:1, idObject:2, type:'publication'}", PublicationActivity.class);
        assertEquals(2, artistPrefs().getInt("Pub_ID", 0));
        TextView title = pub.findViewById(R.id.title_textView);
        AppHost.waitFor(() -> title.getText().length() > 0);
        assertEquals("Tour dates announced", title.getText().toString());
    }

    @Test
    public void aTapOnTheClosedAppOpensOnlyThatPublication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the library hands a tap on: the notification's bundle, its "custom" holding the id and the additional data.
        JSONObject custom = new JSONObject().put("i", "tap-1").put("a", new JSONObject("{artist:1, idObject:2, type:'publication'}"));
        // Builds the payload as the library receives it: a one-element array whose custom entry is
        // a JSON string holding the notification id and, under a, the additional data.
        OneSignal.handleNotificationOpen(app, new JSONArray().put(new JSONObject().put("custom", custom.toString())), false, "tap-1");
        // Runs work the library posted to the main looper, so any activity it starts is recorded
        // before the list is drained.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        // Collects every started activity, not just the first, so that the assertion below can
        // prove nothing else, such as a launcher or home screen, was opened alongside.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        assertEquals(Collections.singletonList(PublicationActivity.class.getName()), started);
        assertEquals(2, artistPrefs().getInt("Pub_ID", 0));
    }

    @Test
    public void forumOpensThatForumFromItsId() throws Exception {
        AppHost.logIn();
        // The forum is found from idObject 1 alone; no stored id is checked here.
        ForumActivity forum = open("{artist:1, idObject:1, type:'forum'}", ForumActivity.class);
        TextView title = forum.findViewById(R.id.title_textView);
        AppHost.waitFor(() -> title.getText().length() > 0);
        assertEquals("Favourite song from First Light?", title.getText().toString());
        // Waits for the forum's comments to load. The test's only check on them is that the list
        // ends up non-empty.
        AppHost.waitFor(() -> !forum.comments.isEmpty());
    }

    @Test
    public void photoOpensThatAlbumsPhotos() throws Exception {
        AppHost.logIn();
        ImageActivity photos = open("{artist:1, idObject:3, type:'photo'}", ImageActivity.class);
        ViewPager pager = photos.findViewById(R.id.view_pager);
        AppHost.waitFor(() -> pager.getAdapter() != null);
        // Photo album 3 is expected to hold three images in the pager.
        assertEquals(3, pager.getAdapter().getCount());
    }

    /** The fragment HomeActivity shows once the tap's "fragment" extra is handled. */
    private static Fragment homeOpens(String data) throws Exception {
        HomeActivity home = open(data, HomeActivity.class);
        // HomeActivity starts on its feed fragment, so waiting until the container holds anything
        // else shows that the tap's extra has been applied.
        AppHost.waitFor(() -> !(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof app.premium.ui.HomeFeedFragment));
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void songOpensThatAlbumsSongs() throws Exception {
        AppHost.logIn();
        Fragment songs = homeOpens("{artist:1, idObject:1, type:'song'}");
        assertTrue(songs instanceof AlbumSongFragment);
        TextView name = songs.getView().findViewById(R.id.album_textView);
        RecyclerView list = songs.getView().findViewById(R.id.song_recycler_view);
        AppHost.waitFor(() -> list.getAdapter() != null);
        assertEquals("First Light", name.getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void videoAndLiveOpenTheArtistsVideosAndLive() throws Exception {
        AppHost.logIn();
        // Song, video and live open inside HomeActivity rather than as separate screens, so the
        // fragment is cast to the type each payload should select.
        PremiumVideoFragment videos = (PremiumVideoFragment) homeOpens("{artist:1, idObject:0, type:'video'}");
        assertEquals(1, artistPrefs().getInt("artist_id", 0));
        AppHost.waitFor(() -> videos.recyclerView.getAdapter() != null);
        assertTrue(videos.recyclerView.getAdapter().getItemCount() > 0);
        // A second tap builds another HomeActivity. tap drains the intents left by the first, so
        // the two cases do not mix.
        SubscriptionFragment live = (SubscriptionFragment) homeOpens("{artist:1, idObject:0, type:'live'}");
        AppHost.waitFor(() -> live.recyclerView.getAdapter() != null);
        assertEquals(1, live.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aPayloadWithoutTheKeysANonNumberOrAnUnknownTypeOpensNothing() throws Exception {
        // Seeds Pub_ID with 7 so that the final assertion proves none of the rejected payloads
        // overwrote it.
        artistPrefs().edit().putInt("Pub_ID", 7).commit();
        assertNull(tap(null));
        assertNull(tap("{}"));
        // The payloads in turn cover: no data, empty data, missing idObject, non-numeric idObject,
        // non-numeric artist, a type differing only in case, and an unknown type. Each must start
        // no activity.
        assertNull(tap("{artist:1, type:'message'}"));
        assertNull(tap("{artist:1, idObject:'two', type:'publication'}"));
        assertNull(tap("{artist:'one', idObject:2, type:'publication'}"));
        assertNull(tap("{artist:1, idObject:2, type:'Publication'}"));
        assertNull(tap("{artist:1, idObject:2, type:'news'}"));
        assertEquals(7, artistPrefs().getInt("Pub_ID", 0));
    }
}
