package com.dev.cccmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.premium.ui.HomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The artist's page and its content, from the app's start: Home's artist cards, the page, each kind of content. */
@RunWith(RobolectricTestRunner.class)
public class ArtistTest {

    /** The first view under v (v included) that has a click listener. */
    static View tappable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tappable(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps row n of the list once it is shown. */
    static void tapRow(RecyclerView list, int n) throws Exception {
        AppHost.waitFor(() -> list.getChildCount() > n);
        tappable(list.getChildAt(n)).performClick();
        AppHost.waitFor(() -> true);
    }

    static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) throws Exception {
        AppHost.waitFor(() -> type.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return type.cast(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    /** Logs in and taps Home's card n of all artists (0: Maya Solen, followed; 2: Idris Kane): the artist page. */
    static FragmentActivity openArtist(int card) throws Exception {
        Activity home = AppHost.logIn();
        ViewGroup cards = home.findViewById(R.id.collection_layout);
        AppHost.waitFor(() -> cards.getChildCount() > card);
        tappable(cards.getChildAt(card)).performClick();
        return AppHost.startNext(home);
    }

    @Test
    public void homeCardOpensTheArtistPageWithAlbumsStoreAndContentButtons() throws Exception {
        FragmentActivity artist = openArtist(0);
        HomeFragment page = shown(artist, HomeFragment.class);
        assertEquals("Maya Solen", ((TextView) page.getView().findViewById(R.id.artist_name_textView)).getText().toString());
        for (int id : new int[] {R.id.photo_button, R.id.video_button, R.id.forum_button, R.id.publication_button, R.id.live_button}) {
            assertEquals(View.VISIBLE, page.getView().findViewById(id).getVisibility());
        }
        tapRow(page.storeRecyclerView, 0);
        Intent product = shadowOf(artist).getNextStartedActivity();
        assertEquals("ProductDescriptionActivity", product.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(artist.getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).getString("Product", "").contains("Tour T-shirt"));
        tapRow(page.albumRecyclerView, 0);
        shown(artist, app.premium.ui.AlbumSongFragment.class);
        assertEquals("First Light", artist.getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).getString("Album_title", ""));
    }
}
