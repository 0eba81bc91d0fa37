/*
 * Checks that tapping the first followed artist on the Music tab's second page shows the artist
 * page fragment for the seeded artist. It reuses ArtistTest's helpers for tapping a row and
 * finding the shown fragment.
 */
package com.dev.cccmaster;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.premium.ui.HomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The artist page from the Music tab's followed artists. */
@RunWith(RobolectricTestRunner.class)
public class FollowedArtistTest {
    @Test
    public void aFollowedArtistOpensTheArtistPage() throws Exception {
        FragmentActivity home = AppHost.logIn();
        home.findViewById(R.id.music).performClick();
        // The pager exists only after the tab switch takes effect, and the followed-artist list on
        // page 1 also appears later, so each step waits for its view.
        AppHost.waitFor(() -> home.findViewById(R.id.music_viewPager) != null);
        ((ViewPager) home.findViewById(R.id.music_viewPager)).setCurrentItem(1);
        AppHost.waitFor(() -> home.findViewById(R.id.artist_recyclerView) != null);
        ArtistTest.tapRow(home.findViewById(R.id.artist_recyclerView), 0);
        HomeFragment page = ArtistTest.shown(home, HomeFragment.class);
        assertEquals("Maya Solen", ((TextView) page.getView().findViewById(R.id.artist_name_textView)).getText().toString());
    }
}
