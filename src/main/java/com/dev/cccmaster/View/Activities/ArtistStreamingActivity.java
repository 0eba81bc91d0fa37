/*
 * Hosts the streaming section's fragments under a bottom navigation bar. onCreate sets up the bar
 * and then always shows SubscriptionFragment, whatever tab is marked. initBottomNavigation marks
 * the tab saved under "ActiveTab" in the "MY_NAVIGATION" preferences, then attaches the listener
 * and shrinks each icon to 16dp. Because the listener is attached afterwards, marking the saved
 * tab does not swap fragments. Selecting a tab clears the saved value and replaces the fragment in
 * the container.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.premium.ui.SearchFragment;
import app.premium.ui.SubscriptionFragment;
import app.premium.ui.HomeFeedFragment;
import app.premium.ui.MusicFragment;
import com.dev.cccmaster.R;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ArtistStreamingActivity extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    public BottomNavigationView bottomNavigation;
    public String selectedTab;
    public static final String SESSION_PREFS_NAME = "TOKEN_SESSION";
    public static final String NAVIGATION_PREFS_NAME = "MY_NAVIGATION";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_streaming);
        initBottomNavigation();
        getSupportFragmentManager().beginTransaction().replace(R.id.streaming_fragment_container, new SubscriptionFragment()).commit();
    }

    public void initBottomNavigation() {
        bottomNavigation = findViewById(R.id.artist_streaming_navigation);
        bottomNavigation.setBackground(new ColorDrawable(getResources().getColor(R.color.colorDarkBlack)));
        SharedPreferences navigationPrefs = getSharedPreferences(NAVIGATION_PREFS_NAME, Context.MODE_PRIVATE);
        // 1 is home, 2 is search and 3 is music; a missing key counts as 1, and any other value
        // leaves the bar's default selection.
        int tab = navigationPrefs.getInt("ActiveTab", 1);
        switch (tab) {
            case 1:
                bottomNavigation.setSelectedItemId(R.id.navigation_home);
                break;
            case 2:
                bottomNavigation.setSelectedItemId(R.id.search);
                break;
            case 3:
                bottomNavigation.setSelectedItemId(R.id.music);
                break;
        }
        // Attached only after the saved tab is marked, so that marking it does not replace the
        // SubscriptionFragment set in onCreate.
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Depends on the bar's first child being its menu view, which holds one child per item.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View icon = menuView.getChildAt(i).findViewById(R.id.icon);
            final ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Converts 16dp to pixels for the current density, e.g. at density 2.0 this gives 32
            // px; the cast drops any fraction.
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
            int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
            layoutParams.height = heightPx;
            layoutParams.width = widthPx;
            icon.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        SharedPreferences preferences = getSharedPreferences(NAVIGATION_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // With the key removed, the next initBottomNavigation falls back to tab 1 (home).
        editor.remove("ActiveTab");
        editor.apply();
        switch (item.getItemId()) {
            case R.id.navigation_home:
                // Only the home transaction goes on the back stack, so Back can return from home
                // to the earlier fragment; search and music replace it without a back stack entry.
                getSupportFragmentManager().beginTransaction().replace(R.id.streaming_fragment_container, new HomeFeedFragment()).addToBackStack("").commit();
                break;
            case R.id.search:
                getSupportFragmentManager().beginTransaction().replace(R.id.streaming_fragment_container, new SearchFragment()).commit();
                break;
            case R.id.music:
                getSupportFragmentManager().beginTransaction().replace(R.id.streaming_fragment_container, new MusicFragment()).commit();
                break;
        }
        // Returning true lets the bar show the tapped item as selected.
        return true;
    }
}
