/*
 * Exercises Home and the other activities that host the same bottom-navigation tabs. Each test
 * starts from a fresh login through home(), which returns only after the feed shows the artist of
 * the day. Helpers switch tabs through the BottomNavigationView and read the fragment in
 * fragment_container after flushing pending transactions. list lays the decor view out repeatedly
 * until a RecyclerView has rows. Tests read app state from SharedPreferences and Paper storage,
 * and they inspect launched intents through the activity's shadow.
 */
package com.dev.cccmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.player.MediaPlayerSingleton;
import app.premium.ui.HomeFragment;
import app.premium.ui.HomeFeedFragment;
import app.premium.ui.MusicFragment;
import app.premium.ui.PreferenceFragment;
import app.premium.ui.ProfileFragment;
import app.premium.ui.SearchFragment;
import com.dev.cccmaster.View.Activities.ArtistActivity;
import com.dev.cccmaster.View.Activities.ArtistStreamingActivity;
import com.dev.cccmaster.View.Activities.HistoryShoppedProductActivity;
import com.dev.cccmaster.View.Activities.ProfileActivity;
import com.dev.cccmaster.View.Activities.PublicationActivity;
import com.dev.cccmaster.View.Activities.VideoActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import app.artist.repository.HomeRepository;
import app.player.ApiClient;
import com.dev.cccmaster.Service.APIService;
import com.google.gson.JsonParser;
import io.paperdb.Paper;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home, the bottom navigation, the rating prompt, the preferences, the music tabs and search, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Logs in and waits for the home feed's artist of the day. */
    static AppCompatActivity home() throws Exception {
        AppCompatActivity home = AppHost.logIn();
        TextView name = home.findViewById(R.id.artist_name_textView);
        AppHost.waitFor(() -> name.getText().length() > 0);
        return home;
    }

    static Fragment shown(AppCompatActivity a) {
        // Pending fragment transactions run first, so a tab switch just committed is visible;
        // without this, the previous fragment would be returned.
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static Fragment tab(AppCompatActivity a, int navigation, int item) {
        ((BottomNavigationView) a.findViewById(navigation)).setSelectedItemId(item);
        return shown(a);
    }

    /** Lays the screen out as a device would before drawing it (pages and rows exist only then). */
    static void layout(AppCompatActivity a) {
        View root = a.getWindow().getDecorView();
        // Both measure specs are EXACTLY, so the decor view gets a fixed 1080 by 4000 size, and
        // lists can attach many rows in one pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    static RecyclerView list(AppCompatActivity a, int id) throws Exception {
        // Layout runs again on every poll because data may arrive after the previous pass; the
        // list must exist, have an adapter and hold at least one item.
        AppHost.waitFor(() -> {
            layout(a);
            RecyclerView list = a.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // A final pass after the wait attaches rows for the items just counted, so getChildAt can
        // reach them.
        layout(a);
        return a.findViewById(id);
    }

    static String text(RecyclerView list, int row, int id) {
        // row indexes attached child views, not adapter positions, so it only reaches rows that
        // are currently laid out.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeFeedShowsTodaysArtistAndOpensTheVideoTheArticleAndAnArtist() throws Exception {
        AppCompatActivity home = home();
        assertEquals("Maya Solen", ((TextView) home.findViewById(R.id.artist_name_textView)).getText().toString());
        assertEquals("Glass River (live)", ((TextView) home.findViewById(R.id.title_video_textView)).getText().toString());
        // The seeded fan has unread artist messages, so the message icon turns active.
        AppHost.waitFor(() -> shadowOf(home.findViewById(R.id.msg_imageButton).getBackground()).getCreatedFromResId() == R.mipmap.messageiconactive);

        home.findViewById(R.id.recom_videoView).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // Only the suffix of the video extra is checked, because the rest comes from the server's
        // base URL.
        assertTrue(video.getStringExtra("video_URI").endsWith("/media/video-2.mp4"));

        home.findViewById(R.id.forum_imageView).performClick();
        assertEquals(PublicationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences artist = home.getSharedPreferences("MY_ARTIST", 0);
        // The forum click stores publication id 3 in MY_ARTIST before starting the publication
        // screen.
        assertEquals(3, artist.getInt("Pub_ID", 0));

        LinearLayout collections = home.findViewById(R.id.collection_layout);
        // There are three collection cards. Clicking the second card's first child stores artist
        // 2's name, id and photo count, sets ActiveTab to 1 and starts ArtistActivity showing
        // HomeFragment.
        assertEquals(3, collections.getChildCount());
        ((LinearLayout) collections.getChildAt(1)).getChildAt(0).performClick();
        assertEquals("The Night Ferns", artist.getString("artist_name", null));
        assertEquals(2, artist.getInt("artist_id", 0));
        assertEquals(2, artist.getInt("nbPhoto", 0));
        assertEquals(1, home.getSharedPreferences("MY_NAVIGATION", 0).getInt("ActiveTab", 0));
        ArtistActivity page = AppHost.startNext(home);
        assertTrue(shown(page) instanceof HomeFragment);
    }

    @Test
    public void theBottomNavigationSwitchesTabsAndBackPopsTheStackInEveryShell() throws Exception {
        AppCompatActivity home = home();
        assertTrue(tab(home, R.id.home_navigation, R.id.music) instanceof MusicFragment);
        assertTrue(tab(home, R.id.home_navigation, R.id.search) instanceof SearchFragment);
        assertTrue(tab(home, R.id.home_navigation, R.id.navigation_home) instanceof HomeFeedFragment);
        TextView name = home.findViewById(R.id.artist_name_textView);
        AppHost.waitFor(() -> name.getText().length() > 0);
        home.findViewById(R.id.profile_imageButton).performClick();
        assertTrue(shown(home) instanceof PreferenceFragment);
        // Back from the preferences pops the stack and returns to the feed.
        home.onBackPressed();
        assertTrue(shown(home) instanceof HomeFeedFragment);
        // The feed rebuilds its three collection cards after the back navigation, so the test
        // waits before clicking one.
        AppHost.waitFor(() -> ((LinearLayout) home.findViewById(R.id.collection_layout)).getChildCount() == 3);

        ((LinearLayout) ((LinearLayout) home.findViewById(R.id.collection_layout)).getChildAt(0)).getChildAt(0).performClick();
        ArtistActivity page = AppHost.startNext(home);
        // ArtistActivity uses its own navigation view id but hosts the same fragments.
        assertTrue(tab(page, R.id.artist_navigation, R.id.search) instanceof SearchFragment);
        assertTrue(tab(page, R.id.artist_navigation, R.id.navigation_home) instanceof HomeFeedFragment);
        TextView pageName = page.findViewById(R.id.artist_name_textView);
        AppHost.waitFor(() -> pageName.getText().length() > 0);
        assertEquals("Maya Solen", pageName.getText().toString());
    }

    /** ProfileActivity and ArtistStreamingActivity, which no screen opens, host the same tabs and Home's feed. */
    @Test
    public void theShellsThatNothingOpensHostTheTabsAndHomesFeed() throws Exception {
        // Logging in first stores a session token for these directly built activities to load
        // with.
        home();
        AppCompatActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertTrue(shown(profile) instanceof ProfileFragment);
        assertTrue(tab(profile, R.id.profile_navigation, R.id.music) instanceof MusicFragment);
        assertTrue(tab(profile, R.id.profile_navigation, R.id.navigation_home) instanceof HomeFeedFragment);
        TextView name = profile.findViewById(R.id.artist_name_textView);
        AppHost.waitFor(() -> name.getText().length() > 0);

        AppCompatActivity streaming = Robolectric.buildActivity(ArtistStreamingActivity.class).setup().get();
        ((BottomNavigationView) streaming.findViewById(R.id.artist_streaming_navigation)).setSelectedItemId(R.id.navigation_home);
        streaming.getSupportFragmentManager().executePendingTransactions();
        assertTrue(streaming.getSupportFragmentManager().findFragmentById(R.id.streaming_fragment_container) instanceof HomeFeedFragment);
        TextView streamingName = streaming.findViewById(R.id.artist_name_textView);
        AppHost.waitFor(() -> streamingName.getText().length() > 0);
        // Back here leaves the feed: afterwards the container no longer holds a HomeFeedFragment.
        streaming.onBackPressed();
        streaming.getSupportFragmentManager().executePendingTransactions();
        assertFalse(streaming.getSupportFragmentManager().findFragmentById(R.id.streaming_fragment_container) instanceof HomeFeedFragment);
    }

    @Test
    public void theRatingPromptComesEveryThirdVisitAndItsStarsOpenTheStore() throws Exception {
        AppCompatActivity home = home();
        // With IS_RATED false and NUMBER_VISIT at 2, the next feed visit raises the count to 3
        // with no prompt; the visit after that shows the prompt and resets the count to 1.
        Paper.book().write("IS_RATED", false);
        Paper.book().write("NUMBER_VISIT", 2);
        ShadowAlertDialog.reset();
        tab(home, R.id.home_navigation, R.id.navigation_home);
        AppHost.waitFor(() -> (int) Paper.book().read("NUMBER_VISIT") == 3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tab(home, R.id.home_navigation, R.id.navigation_home);
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(1, (int) Paper.book().read("NUMBER_VISIT"));

        // The count is set back to 2 so the later button's effect shows: it closes the dialog and
        // resets the count to 1.
        Paper.book().write("NUMBER_VISIT", 2);
        prompt.findViewById(R.id.later_textView).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(1, (int) Paper.book().read("NUMBER_VISIT"));

        long now = SystemClock.uptimeMillis();
        // An ACTION_UP touch on the rating bar counts as rating: it opens the store page for the
        // app's package and sets IS_RATED true, even though the dialog was already closed.
        prompt.findViewById(R.id.ratingBar).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dev.cccmaster", store.getDataString());
        assertTrue(Paper.book().read("IS_RATED"));
    }

    @Test
    public void eachPreferenceRowDoesItsThing() throws Exception {
        AppCompatActivity home = home();
        home.findViewById(R.id.profile_imageButton).performClick();
        // shown() flushes the transaction, so the preference rows exist before they are clicked.
        shown(home);
        home.findViewById(R.id.condition).performClick();
        // The conditions and privacy rows start intents whose data is the page URL.
        assertEquals("https://app.example/condition-generales", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.politique).performClick();
        assertEquals("https://app.example/privacy", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.commands).performClick();
        assertEquals(HistoryShoppedProductActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.problem).performClick();
        // The problem row starts an ACTION_SEND intent whose first recipient is the support
        // address.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        home.findViewById(R.id.account).performClick();
        // The account row swaps ProfileFragment into the container in place rather than starting
        // an activity.
        assertTrue(shown(home) instanceof ProfileFragment);
    }

    @Test
    public void theMusicTabGroupsLikedSongsByAlbumAndOpensAFollowedArtist() throws Exception {
        AppCompatActivity home = home();
        tab(home, R.id.home_navigation, R.id.music);
        RecyclerView albums = list(home, R.id.title_recyclerView);
        // The seeded liked songs fall into one album, whose header and nested one-song list are
        // checked.
        assertEquals(1, albums.getAdapter().getItemCount());
        assertEquals("First Light", text(albums, 0, R.id.header_textView));
        assertEquals(1, ((RecyclerView) albums.getChildAt(0).findViewById(R.id.item_recyclerView)).getAdapter().getItemCount());

        RecyclerView artists = list(home, R.id.artist_recyclerView);
        assertEquals(1, artists.getAdapter().getItemCount());
        // Tapping the followed artist opens HomeFragment in place, stores artist id 1 and sets
        // ActiveTab to 3.
        artists.getChildAt(0).performClick();
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals(1, home.getSharedPreferences("MY_ARTIST", 0).getInt("artist_id", 0));
        assertEquals(3, home.getSharedPreferences("MY_NAVIGATION", 0).getInt("ActiveTab", 0));
    }

    @Test
    public void typingSearchesEachQueryShowsItsOwnHitsAndClearingBringsBackTheTrends() throws Exception {
        AppCompatActivity home = home();
        SearchFragment search = (SearchFragment) tab(home, R.id.home_navigation, R.id.search);
        RecyclerView hits = list(home, R.id.search_recyclerView);
        // Before any query, the list shows 8 trending entries.
        assertEquals(8, hits.getAdapter().getItemCount());
        // Typed in the field, with no tap on the search view first.
        EditText field = search.searchView.findViewById(home.getResources().getIdentifier("android:id/search_src_text", null, null));
        // Each setText starts a search with no submit; the waits watch the item count because
        // results arrive asynchronously.
        field.setText("fern");
        AppHost.waitFor(() -> hits.getAdapter().getItemCount() == 2);
        // Layout runs again so the new results become child views before their text is read.
        layout(home);
        assertEquals("The Night Ferns", text(hits, 0, R.id.search_textView));
        assertEquals("Fern Hollow", text(hits, 1, R.id.search_textView));
        field.setText("road");
        AppHost.waitFor(() -> hits.getAdapter().getItemCount() == 1);
        layout(home);
        assertEquals("Long Road Home", text(hits, 0, R.id.search_textView));
        hits.getChildAt(0).performClick();
        // Tapping a song hit makes it the player's current track.
        assertEquals("Long Road Home", MediaPlayerSingleton.currentTrack.getName());
        field.setText("zqx");
        // A query with no matches shows the no-results text.
        AppHost.waitFor(() -> search.noDataText.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.aucunres), search.noDataText.getText().toString());
        // Clearing the field brings the 8 trends back without a wait. Tapping the first trend
        // opens HomeFragment and sets ActiveTab to 2.
        field.setText("");
        layout(home);
        assertEquals(View.VISIBLE, hits.getVisibility());
        assertEquals(8, hits.getAdapter().getItemCount());
        hits.getChildAt(0).performClick();
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals(2, home.getSharedPreferences("MY_NAVIGATION", 0).getInt("ActiveTab", 0));
    }

    /** A POST to the backend stand-in, as another client of the server would send it. */
    static String post(String path, String token) throws Exception {
        // Unlike ChatTest.call, only the success stream is read, so a status of 400 or above
        // throws instead of returning a body.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.start() + path).openConnection();
        c.setRequestMethod("POST");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void aFavouriteCardOpensItsArtistOnceThreeAreFollowed() throws Exception {
        AppCompatActivity home = home();
        // A new email registers a fresh user. The token from the response is used to follow
        // artists 1 to 3, then stored under TOKEN_SESSION as the app's session.
        String token = JsonParser.parseString(post("api/register?email=fav" + System.nanoTime() + "@example.com&password=secret1", null))
                .getAsJsonObject().get("token").getAsString();
        for (int artist = 1; artist <= 3; artist++) {
            post("api/follow_artist/" + artist, token);
        }
        // The session is replaced after Home has loaded, and reselecting the feed tab makes the
        // feed reload with this user's three favourites.
        home.getSharedPreferences("TOKEN_SESSION", 0).edit().putString("Token", token).apply();
        tab(home, R.id.home_navigation, R.id.navigation_home);
        LinearLayout favourites = home.findViewById(R.id.favoris_scrollView);
        AppHost.waitFor(() -> favourites.getChildCount() == 3);
        ((LinearLayout) favourites.getChildAt(2)).getChildAt(0).performClick();
        SharedPreferences artist = home.getSharedPreferences("MY_ARTIST", 0);
        assertEquals("Idris Kane", artist.getString("Artist_Name", null));
        assertEquals(3, artist.getInt("artist_id", 0));
        assertTrue(artist.getBoolean("isFollowed", false));
        assertEquals(ArtistActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFeedShowsItsErrorLayoutWhileTheServerIsDownRetriesAndAsksToLogInAgainWithAnExpiredSession() throws Exception {
        AppCompatActivity home = home();
        HomeRepository repository = HomeRepository.getInstance();
        APIService server = repository.api;
        // The repository singleton's api is pointed at port 1 on localhost, where connections
        // fail, so the feed load errors. The finally block restores the working client even if the
        // wait times out, so later requests reach the server.
        repository.api = ApiClient.apiClient.newBuilder().baseUrl("http://127.0.0.1:1/").build().create(APIService.class);
        try {
            tab(home, R.id.home_navigation, R.id.navigation_home);
            AppHost.waitFor(() -> home.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        } finally {
            repository.api = server;
        }
        // Retry, run after the restore, must hide the error layout and reload the artist of the
        // day.
        home.findViewById(R.id.try_button).performClick();
        AppHost.waitFor(() -> home.findViewById(R.id.error_layout).getVisibility() == View.GONE
                && ((TextView) home.findViewById(R.id.artist_name_textView)).getText().length() > 0);

        ShadowAlertDialog.reset();
        // With the token value expired, the next feed load ends in an alert with the
        // one_session_txt message.
        home.getSharedPreferences("TOKEN_SESSION", 0).edit().putString("Token", "expired").apply();
        tab(home, R.id.home_navigation, R.id.navigation_home);
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(home.getString(R.string.one_session_txt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
