/*
 * Robolectric tests that drive the music player the way a user would: log in through AppHost, walk
 * Home to an album, then play and steer songs from the mini-player, the full player, the liked and
 * search tabs, and the media notification. Static helpers do the navigation, layout, waiting and
 * notification taps, and the tests chain them. The player singleton, its notification and two
 * adapter statics live for the whole process, so they are reset before and after each test. Many
 * checks wait on background work with AppHost.waitFor and then run the main looper, because
 * loading and preparing happen off the test thread.
 */
package com.dev.cccmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.model.Song;
import app.player.MediaPlayerSingleton;
import app.player.PlayerNotification;
import app.premium.ui.AlbumSongFragment;
import app.premium.ui.HomeFeedFragment;
import app.premium.ui.LikedSongsFragment;
import app.ui.adapters.LikedSongAdapter;
import com.dev.cccmaster.Service.NotificationIntentService;
import com.dev.cccmaster.View.Activities.AudioPlayerActivity;
import com.dev.cccmaster.View.Activities.AudioPlayerNotificationActivity;
import com.dev.cccmaster.View.Activities.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.paperdb.Paper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The music player, from the app's start: album, liked and search lists, the mini-player, the full player, the media notification. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /** The full player's progress threads ask for the player (getInstance) until playback stops: they end before the player goes. */
    @After
    public void noPlayerLeft() throws Exception {
        // Only a test that made a player has progress threads to outlast.
        if (MediaPlayerSingleton.singleton != null) {
            MediaPlayerSingleton.prepared = false;
            // Clears any interrupt a player screen left on this thread; otherwise the sleep below
            // would throw InterruptedException at once.
            Thread.interrupted();
            // 1.5 s is longer than the progress thread's one-second wake-up, so it has seen the
            // stop before freshPlayer drops the singleton.
            Thread.sleep(1500);
        }
        // Reuses the @Before reset, so each test ends with the same empty statics it started with.
        freshPlayer();
    }

    @Before
    public void freshPlayer() {
        // The player and its notification are process-wide: each test starts and leaves with none.
        MediaPlayerSingleton.singleton = null;
        // -1 means no track chosen; the no-track test's previous() counts from it.
        MediaPlayerSingleton.currentIndex = -1;
        MediaPlayerSingleton.currentTrack = null;
        MediaPlayerSingleton.prepared = false;
        PlayerNotification.instance = null;
        // Static row highlight and album adapter outlive the fragments that set them; left alone,
        // a later test would see an earlier test's rows.
        LikedSongAdapter.selectedPosition = -1;
        AlbumSongFragment.songAdapter = null;
    }

    /** Runs the main looper; the player screens interrupt the main thread (Thread.currentThread().interrupt()), which only a sleep would notice. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the interrupt flag so the next Thread.sleep in a test doesn't throw straight
        // away.
        Thread.interrupted();
    }

    static void untilPrepared() throws Exception {
        // The flag is cleared before the wait as well, since a screen may have interrupted the
        // thread since the last idle.
        Thread.interrupted();
        AppHost.waitFor(() -> MediaPlayerSingleton.prepared);
        // Idles afterwards, so whatever the prepare posted to the main looper has run before the
        // test checks the screens.
        idle();
    }

    static Fragment shown(AppCompatActivity a) {
        // Null when the container holds nothing yet, which is why the wait conditions test with
        // instanceof rather than casting first.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns row i. */
    static View row(RecyclerView list, int i) {
        // An explicit 1080x4000 px pass binds the rows. findViewHolderForAdapterPosition returns
        // null for a position with no bound holder, and itemView would then throw. 4000 px is tall
        // enough for every row of these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Home -> the artist's page -> its first album, "First Light" (Morning Tide, Paper Boats, Glass River). */
    static RecyclerView albumSongs(AppCompatActivity home) throws Exception {
        // The artist card carries the feed's values: tap it once the feed has come.
        AppHost.waitFor(() -> shown(home) instanceof HomeFeedFragment && ((HomeFeedFragment) shown(home)).songCount != null);
        // The feed fragment must have come first, since the card is read from its values.
        shown(home).getView().findViewById(R.id.artist_imageView).performClick();
        idle();
        RecyclerView albums = shown(home).getView().findViewById(R.id.album_recyclerView);
        // The artist's albums arrive asynchronously; row 0 below is the first album.
        AppHost.waitFor(() -> albums.getAdapter() != null && albums.getAdapter().getItemCount() > 0);
        row(albums, 0).performClick();
        idle();
        assertTrue(shown(home) instanceof AlbumSongFragment);
        RecyclerView songs = shown(home).getView().findViewById(R.id.song_recycler_view);
        // Only waits for the adapter; callers check the row count themselves.
        AppHost.waitFor(() -> songs.getAdapter() != null);
        return songs;
    }

    /** Logged in, "Paper Boats" (row 1 of "First Light") tapped and playing. */
    static AppCompatActivity playing() throws Exception {
        AppCompatActivity home = AppHost.logIn();
        // The click goes to the row's inner constraint layout, which holds the listener, not to
        // the row view itself.
        row(albumSongs(home), 1).findViewById(R.id.song_constraintLayout).performClick();
        untilPrepared();
        return home;
    }

    static Notification mediaNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the id the player's notification is posted under; getNotification gives null
        // when nothing is posted there, which the cancel check relies on.
        return shadowOf(nm).getNotification(1);
    }

    /** What the system does with a notification action: start NotificationIntentService with its intent. */
    static void tap(Notification n, int action, String name) {
        // The PendingIntent's saved intent is what the system would deliver to the service.
        Intent intent = shadowOf(n.actions[action].actionIntent).getSavedIntent();
        // Robolectric keeps the one Intent the notification re-used for all three actions, so its action is named again here.
        Robolectric.buildService(NotificationIntentService.class, new Intent(intent).setAction(name)).create().startCommand(0, 1);
        idle();
    }

    /** The titles in the liked-songs tab, one list per album. */
    static List<String> likedTitles(AppCompatActivity home) throws Exception {
        BottomNavigationView nav = home.findViewById(R.id.home_navigation);
        // Selecting Home first makes the music tab a fresh selection even if it was already
        // chosen, so its list is built and loaded again.
        nav.setSelectedItemId(R.id.navigation_home);
        nav.setSelectedItemId(R.id.music);
        idle();
        RecyclerView albums = home.findViewById(R.id.title_recyclerView);
        AppHost.waitFor(() -> albums.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        // Titles come album by album, then row by row; indexOf on the result therefore only
        // matches song positions inside the first album.
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            RecyclerView songs = row(albums, i).findViewById(R.id.item_recyclerView);
            for (int j = 0; j < songs.getAdapter().getItemCount(); j++) {
                titles.add(text(row(songs, j), R.id.name_textView));
            }
        }
        return titles;
    }

    @Test
    public void anAlbumSongPlaysIsMarkedShowsInTheMiniPlayerAndGoesOnToTheNext() throws Exception {
        AppCompatActivity home = AppHost.logIn();
        RecyclerView songs = albumSongs(home);
        // "First Light" holds three songs: index 0 Morning Tide, 1 Paper Boats, 2 Glass River.
        assertEquals(3, songs.getAdapter().getItemCount());
        row(songs, 1).findViewById(R.id.song_constraintLayout).performClick();
        untilPrepared();
        assertTrue(MediaPlayerSingleton.singleton.isPlaying());
        // The playing row's background turns to color xx.
        assertEquals(home.getColor(R.color.xx), ((ColorDrawable) row(songs, 1).getBackground()).getColor());
        assertEquals(View.VISIBLE, home.findViewById(R.id.audio_player).getVisibility());
        assertEquals("Paper Boats", text(home.findViewById(R.id.reader_linearLayout), R.id.song2_textView));
        assertEquals("Maya Solen", text(home.findViewById(R.id.reader_linearLayout), R.id.artist_textView));
        // The mini-player's play area toggles: the first click pauses, the second resumes.
        home.findViewById(R.id.play_constraintLayout).performClick();
        assertFalse(MediaPlayerSingleton.singleton.isPlaying());
        home.findViewById(R.id.play_constraintLayout).performClick();
        // Moves the main looper's clock 3.1 s, past the 3-second length the full player reports,
        // so completion starts index 2, Glass River.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        untilPrepared();
        assertEquals("Glass River", text(home.findViewById(R.id.reader_linearLayout), R.id.song2_textView));
        assertTrue(MediaPlayerSingleton.singleton.isPlaying());
    }

    @Test
    public void theFullPlayerShowsAndSteersTheSong() throws Exception {
        AppCompatActivity home = playing();
        home.findViewById(R.id.reader_linearLayout).performClick();
        // The mini-player click only requests the full player; startNext launches that activity.
        Activity player = AppHost.startNext(home);
        idle();
        View screen = player.getWindow().getDecorView();
        assertEquals("Paper Boats", text(screen, R.id.songName_textView));
        assertEquals("Maya Solen", text(screen, R.id.artistName_textView));
        // The full player formats the prepared length as HH:MM:SS, while the song's stored length
        // below is MM:SS.
        assertEquals("00:00:03", text(screen, R.id.duration_textView));
        assertEquals("00:00:00", text(screen, R.id.timer_textView));
        ImageView art = player.findViewById(R.id.albumimageView);
        // Cleared before waiting, because the art loads asynchronously while the screen may have
        // interrupted this thread.
        Thread.interrupted();
        // Done once the image is something other than the placeholder mipmap.
        AppHost.waitFor(() -> art.getDrawable() != null && shadowOf(art.getDrawable()).getCreatedFromResId() != R.mipmap.song_placeholder);
        player.findViewById(R.id.play_imageButton).performClick();
        assertFalse(MediaPlayerSingleton.singleton.isPlaying());
        player.findViewById(R.id.play_imageButton).performClick();
        assertTrue(MediaPlayerSingleton.singleton.isPlaying());
        // Next from index 1 gives 2 (Glass River), then wraps from the last to 0 (Morning Tide).
        String[] expected = {"Glass River", "Morning Tide"};
        for (String title : expected) {
            player.findViewById(R.id.next_imageButton).performClick();
            // The song's own length shows until the player has it.
            assertEquals("00:02", text(screen, R.id.duration_textView));
            untilPrepared();
            assertEquals(title, text(screen, R.id.songName_textView));
        }
        // Previous from index 0 wraps back to 2, Glass River.
        player.findViewById(R.id.previous_imageButton).performClick();
        untilPrepared();
        assertEquals("Glass River", text(screen, R.id.songName_textView));
        SeekBar bar = player.findViewById(R.id.song_seekBar);
        // setProgress alone doesn't seek; calling onStopTrackingTouch by hand runs the screen's
        // seek to 2000 ms.
        bar.setProgress(2000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertEquals(2000, MediaPlayerSingleton.singleton.getCurrentPosition());
        player.findViewById(R.id.hide_button).performClick();
        // Hide finishes the full player rather than pausing the song.
        assertTrue(player.isFinishing());
    }

    @Test
    public void aLogOutWhileTheFullPlayersProgressRunsLeavesAPlayerTheNextLogInCanUse() throws Exception {
        AppCompatActivity home = playing();
        home.findViewById(R.id.reader_linearLayout).performClick();
        Activity player = AppHost.startNext(home);
        // The full player is hidden while its progress thread is still running.
        player.findViewById(R.id.hide_button).performClick();
        ((BottomNavigationView) home.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.navigation_home);
        idle();
        AccountTest.openProfile(home);
        home.findViewById(R.id.logout_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The progress thread wakes once a second and asks for the player that the log-out released.
        Thread.sleep(1500);
        // The log-out started the login screen; launching it and logging in again must reach Home
        // with the released player.
        assertTrue(AppHost.logInFrom(AppHost.startNext(home)) instanceof HomeActivity);
    }

    @Test
    public void theMediaNotificationShowsTheSongAndItsActionsWork() throws Exception {
        playing();
        Notification n = mediaNotification();
        assertEquals("mediaplayer", n.getChannelId());
        assertEquals("Maya Solen", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Paper Boats", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Three actions, in tap order: index 0 previous, 1 play/pause, 2 next.
        assertEquals(3, n.actions.length);
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        // The content intent carries a stack of intents; the last is the screen opened. The regex
        // strips the package to compare the bare class name.
        assertEquals("AudioPlayerNotificationActivity", opens[opens.length - 1].getComponent().getShortClassName().replaceAll(".*\\.", ""));
        tap(n, 1, "pauseplay");
        assertFalse(MediaPlayerSingleton.singleton.isPlaying());
        // After a pause the middle action reads "play"; while playing it reads "Pause".
        assertEquals("play", mediaNotification().actions[1].title.toString());
        tap(mediaNotification(), 2, "next");
        untilPrepared();
        assertEquals("Glass River", mediaNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Pause", mediaNotification().actions[1].title.toString());
        tap(mediaNotification(), 0, "prev");
        untilPrepared();
        assertEquals("Paper Boats", mediaNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Every rebuild keeps the one media session.
        assertEquals(n.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION), mediaNotification().extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));
        // Once cancelled (a log-out, the task removed), the notification stays away when the player changes.
        PlayerNotification.instance.cancelNotification();
        // The pause is a player change that would otherwise rebuild the notification.
        MediaPlayerSingleton.singleton.pause();
        idle();
        assertEquals(null, mediaNotification());
    }

    /** Taps row i's heart, lets the server's answer come, and redraws the row: the heart that the rebind shows. */
    static int tapHeart(RecyclerView list, int i) throws Exception {
        row(list, i).findViewById(R.id.like_constraintLayout).performClick();
        // The like call returns off the main thread; 500 ms lets its answer arrive before idle
        // runs the posted update.
        Thread.sleep(500);
        idle();
        // Rebinding reads the like state again, so the returned icon reflects what the adapter now
        // holds.
        list.getAdapter().notifyItemChanged(i);
        return shadowOf(row(list, i).findViewById(R.id.like_imageButton).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theHeartLikesAndDislikesASongForTheLikedTab() throws Exception {
        AppCompatActivity home = AppHost.logIn();
        RecyclerView album = albumSongs(home);
        // Row 2, Glass River, goes from unliked to liked.
        assertEquals(R.mipmap.icon_like_mini, tapHeart(album, 2));
        // A second tap on the album's list un-likes it on the server, and the rebind shows it.
        assertEquals(R.mipmap.heartunselected_icon, tapHeart(album, 2));
        // Asks the server directly, with the logged-in token, that the un-like was stored.
        assertFalse(ChatTest.call("GET", "api/liked_songs", ChatTest.token(home)).toString().contains("Glass River"));
        assertEquals(R.mipmap.icon_like_mini, tapHeart(album, 2));
        List<String> liked = likedTitles(home);
        // The list itself is the failure message, so a miss shows what the tab held.
        assertTrue(liked.toString(), liked.contains("Glass River"));
        // A liked song plays from the liked tab too.
        RecyclerView albums = home.findViewById(R.id.title_recyclerView);
        // Only the liked tab's first album is searched, which matches the indexes likedTitles gave
        // for Glass River.
        RecyclerView songs = row(albums, 0).findViewById(R.id.item_recyclerView);
        int at = liked.indexOf("Glass River");
        row(songs, at).findViewById(R.id.song_constraintLayout).performClick();
        untilPrepared();
        assertEquals("Glass River", text(home.findViewById(R.id.reader_linearLayout), R.id.song2_textView));
        // The playing row, recycled for a song that isn't playing, loses its highlight.
        RecyclerView.ViewHolder playingRow = songs.findViewHolderForAdapterPosition(at);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) songs.getAdapter()).onBindViewHolder(playingRow, at == 0 ? 1 : 0);
        assertNotEquals(home.getColor(R.color.xx), ((ColorDrawable) playingRow.itemView.getBackground()).getColor());
        // Restores the row's real binding before its heart is tapped.
        songs.getAdapter().notifyItemChanged(at);
        assertEquals(R.mipmap.heartunselected_icon, tapHeart(songs, at));
        assertFalse(likedTitles(home).contains("Glass River"));
    }

    @Test
    public void aSearchHitPlays() throws Exception {
        AppCompatActivity home = AppHost.logIn();
        ((BottomNavigationView) home.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.search);
        idle();
        RecyclerView results = home.findViewById(R.id.search_recyclerView);
        AppHost.waitFor(() -> results.getAdapter() != null);
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            View hit = row(results, i);
            // Hits typed "Titre" are songs; other types open other screens, so only the first song
            // hit is played.
            if (text(hit, R.id.type_textView).equals("Titre")) {
                String title = text(hit, R.id.search_textView);
                hit.performClick();
                untilPrepared();
                assertEquals(title, MediaPlayerSingleton.currentTrack.getTitle());
                assertTrue(MediaPlayerSingleton.singleton.isPlaying());
                return;
            }
        }
        // Reached only when no hit of that type was in the results.
        throw new AssertionError("no song among the hits");
    }

    @Test
    public void theSongExtraOpensTheStoredAlbumAndALockedOneSendsHomeThePremiumAlert() throws Exception {
        // logIn's screen is Home; its class is reused below to open Home with the song extra.
        Activity login = AppHost.logIn();
        // Rated already: the rating prompt, which comes every third visit to Home, stays out of the way of the premium alert.
        Paper.book().write("IS_RATED", true);
        // A visit count of 1 keeps the next visit off the third, where the rating prompt comes.
        Paper.book().write("NUMBER_VISIT", 1);
        // Album 1 opens with its three songs; album 2 is locked.
        for (int album : new int[] {1, 2}) {
            // commit, not apply, writes at once, so the new activity reads this album id.
            login.getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).edit().putInt("Album_id", album).commit();
            AppCompatActivity home = Robolectric.buildActivity(login.getClass().asSubclass(AppCompatActivity.class),
                    new Intent(login, login.getClass()).putExtra("fragment", "song")).setup().get();
            idle();
            assertTrue(shown(home) instanceof AlbumSongFragment);
            RecyclerView songs = shown(home).getView().findViewById(R.id.song_recycler_view);
            if (album == 1) {
                AppHost.waitFor(() -> songs.getAdapter() != null);
                assertEquals(3, songs.getAdapter().getItemCount());
            } else {
                // The locked album makes the screen start another activity, and that activity
                // shows the alert.
                AppHost.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
                AppHost.startNext(home);
                assertEquals(home.getString(R.string.no_stream_txt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            }
        }
    }

    /** Songs of these names on the backend stand-in. */
    static List<Song> songs(String... names) throws Exception {
        List<Song> list = new ArrayList<>();
        for (String name : names) {
            Song s = new Song();
            s.setName(name);
            // Ids run 1, 2, 3 in the order given.
            s.setId(list.size() + 1);
            // Each song streams a .wav of its own name from the server AppHost.start() returns.
            s.setMusicUrl(AppHost.start() + "media/" + name + ".wav");
            list.add(s);
        }
        return list;
    }

    @Test
    public void withNoTrackChosenPauseAndTheNotificationsPlayPauseDoNothingAndPreviousGoesToTheLastSong() throws Exception {
        // A fresh singleton, with no playlist and currentIndex -1.
        MediaPlayerSingleton player = MediaPlayerSingleton.getInstance(RuntimeEnvironment.getApplication());
        List<Song> list = songs("one", "two", "three");
        // Pause with nothing chosen leaves the player stopped without failing.
        player.pause();
        assertFalse(player.isPlaying());
        // The notification's play/pause reaching a service started again, with no track set.
        Robolectric.buildService(NotificationIntentService.class, new Intent("pauseplay")).create().startCommand(0, 1);
        Robolectric.buildService(NotificationIntentService.class).create().get().handleIntent(new Intent("pauseplay"));
        idle();
        player.setPlaylist(list);
        // From no track, previous goes to the last index: three songs give 2, "three".
        assertEquals(2, player.previous());
        untilPrepared();
        assertEquals("three", MediaPlayerSingleton.currentTrack.getTitle());
    }

    @Test
    public void theScreensThatFollowThePlayerLeaveItWhenDestroyed() throws Exception {
        playing();
        AppNotification app = (AppNotification) RuntimeEnvironment.getApplication();
        // Observer and listener counts while a song plays, the baseline each destroyed screen must
        // return to.
        int observers = app.getPlaybackObservers().size();
        int listeners = app.getTrackListeners().size();
        for (Class<? extends Activity> screen : Arrays.asList(AudioPlayerActivity.class, AudioPlayerNotificationActivity.class)) {
            // Each full-player screen registers while alive and must unregister when destroyed.
            ActivityController<? extends Activity> full = Robolectric.buildActivity(screen).setup();
            full.pause().stop().destroy();
            // Clears the interrupt the destroyed screen may have left before the next one starts.
            Thread.interrupted();
        }
        assertEquals(observers, app.getPlaybackObservers().size());
        assertEquals(listeners, app.getTrackListeners().size());
        // An album's songs opened while a song plays from elsewhere: a change before its list has come redraws nothing.
        app.getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).edit().putInt("Album_id", 1).commit();
        ActivityController<HomeActivity> album = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("fragment", "song")).setup();
        AlbumSongFragment songs = (AlbumSongFragment) shown(album.get());
        // A null adapter stands for an album whose songs haven't loaded yet.
        AlbumSongFragment.songAdapter = null;
        // The pause reaches the fragment's observer while it has no list to redraw.
        MediaPlayerSingleton.singleton.pause();
        idle();
        // The liked tab's list, then the screen goes.
        BottomNavigationView nav = album.get().findViewById(R.id.home_navigation);
        nav.setSelectedItemId(R.id.music);
        // The liked tab sets its static adapter once its list has come.
        AppHost.waitFor(() -> LikedSongsFragment.songAdapter != null);
        album.pause().stop().destroy();
        assertFalse(app.getPlaybackObservers().contains(songs));
        assertEquals(observers, app.getPlaybackObservers().size());
        assertEquals(listeners, app.getTrackListeners().size());
        // Destroying the screen clears the liked tab's static adapter.
        assertEquals(null, LikedSongsFragment.songAdapter);
    }

    @Test
    public void theLastSongEndsOnTheFirstAndTheNotificationWrapsBothWays() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Song> list = songs("one", "two");
        MediaPlayerSingleton player = MediaPlayerSingleton.getInstance(app);
        player.setPlaylist(list);
        // Starts index 1, "two", the last song of two.
        player.playTrack(list, 1);
        untilPrepared();
        // Running past the track's end, completion wraps from the last index to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        untilPrepared();
        assertEquals(0, MediaPlayerSingleton.currentIndex);
        PlayerNotification.getInstance(app).createBuilder();
        // Built by hand with empty texts; only the actions' intents are used.
        PlayerNotification.getInstance(app).buildNotification("", "");
        Notification n = PlayerNotification.getInstance(app).getBuilder().build();
        // Previous from index 0 wraps to 1, "two"; next from 1 then wraps to 0, "one".
        tap(n, 0, "prev");
        untilPrepared();
        assertEquals("two", MediaPlayerSingleton.currentTrack.getTitle());
        tap(n, 2, "next");
        untilPrepared();
        assertEquals("one", MediaPlayerSingleton.currentTrack.getTitle());
        // The track changes left a notification posted under id 1.
        assertNotEquals(null, mediaNotification());
    }
}
