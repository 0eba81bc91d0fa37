/*
 * Hosts a bottom navigation bar that swaps three fragments into one container, opening on
 * HomeFragment. setupBottomNavigation picks the starting tab from the stored ActiveTab value
 * before it attaches this activity as listener, then sets every icon to 16dp.
 * onNavigationItemSelected clears ActiveTab on each tap and replaces the container's fragment, and
 * back navigation runs the default handling and then opens HomeActivity.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.content.Intent;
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

import app.premium.ui.HomeFragment;
import app.premium.ui.HomeFeedFragment;
import app.premium.ui.MusicFragment;
import app.premium.ui.SearchFragment;

import com.dev.cccmaster.R;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ArtistActivity extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    public BottomNavigationView bottomNavigation;
    public static final String TOKEN_PREFS = "TOKEN_SESSION";
    public static final String NAVIGATION_PREFS = "MY_NAVIGATION";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);
        //init Layout

        setupBottomNavigation();
        // Replaces the container with one HomeFragment and attaches a second, separate
        // HomeFragment instance in the same transaction.
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.fragment_container, new HomeFragment()).
                attach(new HomeFragment()).
                commit();

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        SharedPreferences navigationPreferences = getSharedPreferences(NAVIGATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = navigationPreferences.edit();
        // ActiveTab is removed on every tap, so the next setupBottomNavigation falls back to the
        // default of 1 and selects home.
        editor.remove("ActiveTab");
        editor.apply();

        switch (item.getItemId()) {
            case R.id.navigation_home:
                // Only the home tab adds a back-stack entry; music and search replace the fragment
                // without one.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFeedFragment()).addToBackStack("").commit();
                break;

            case R.id.music:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MusicFragment()).commit();
                break;

            case R.id.search:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SearchFragment()).commit();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, and HomeActivity is started after it either way.
        super.onBackPressed();
        startActivity(new Intent(this, HomeActivity.class));
    }

    public void setupBottomNavigation() {
        bottomNavigation = findViewById(R.id.artist_navigation);
        bottomNavigation.setBackground(new ColorDrawable(
                getResources().getColor(R.color.colorDarkBlack)));
        SharedPreferences navigationPreferences = getSharedPreferences(NAVIGATION_PREFS, Context.MODE_PRIVATE);
        // 1 selects home, 2 search and 3 music; any other stored value leaves the bar's default
        // selection.
        int activeTab = navigationPreferences.getInt("ActiveTab", 1);

        switch (activeTab) {
            case 1:
                // The listener is attached only further down, so this starting selection does not
                // replace the fragment.
                bottomNavigation.setSelectedItemId(R.id.navigation_home);
                break;
            case 2:
                bottomNavigation.setSelectedItemId(R.id.search);
                break;
            case 3:
                bottomNavigation.setSelectedItemId(R.id.music);
                break;
        }

        bottomNavigation.setOnNavigationItemSelectedListener(this);

        // The menu view is taken as the bar's first child and cast to BottomNavigationMenuView.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);

        // Setting every item dimension
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Converts 16dp to pixels for the screen density; at density 2.0 that gives 32px, and
            // the cast drops any fraction.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }

    }

}
