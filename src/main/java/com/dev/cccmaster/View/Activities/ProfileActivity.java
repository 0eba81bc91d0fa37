/*
 * Hosts a bottom navigation bar over fragment_container and starts on a ProfileFragment. onCreate
 * sets the layout, gets the ProfileViewModel, styles the bar, registers this activity as its
 * listener, and reads the session token from the TOKEN_SESSION preferences.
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
import androidx.lifecycle.ViewModelProviders;

import app.premium.ui.ProfileFragment;
import app.premium.ui.SearchFragment;
import app.premium.ui.HomeFeedFragment;
import app.premium.ui.MusicFragment;
import app.viewmodel.ProfileViewModel;

import com.dev.cccmaster.R;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Screen with a bottom navigation bar. onNavigationItemSelected(MenuItem) puts a new HomeFeedFragment, MusicFragment or
 * SearchFragment into fragment_container for its matching item.
 */
public class ProfileActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener{

    BottomNavigationView bottomNavigation;
  ProfileViewModel profileViewModel;
  public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
  private String token;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        setupBottomNavigation();
        // replace swaps whatever is in fragment_container; this runs on every onCreate, so a
        // recreated activity also starts on a new ProfileFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ProfileFragment()).commit();
      SharedPreferences sharedPreferences = getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
      // "No token defined" is returned when no "Token" was saved.
      token = sharedPreferences.getString("Token", "No token defined");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returning true marks the tapped item as selected; ids outside the three cases leave the
     * container unchanged but still return true.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFeedFragment()).commit();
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

    /**
     * Must run after setContentView, so that profile_navigation can be found.
     */
    public void setupBottomNavigation(){
        bottomNavigation = findViewById(R.id.profile_navigation);
        bottomNavigation.setBackground(new ColorDrawable(getResources().getColor(R.color.colorDarkBlack)));
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Treats the bar's first child as its menu view, which relies on BottomNavigationView's
        // internal layout, and then resizes each item's icon child.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        // Shrinks every menu icon to 16dp
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
            final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();

            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // applyDimension converts 16dp to pixels for this screen, for example 32 at density
            // 2.0 or 48 at 3.0; the cast drops any fraction.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }
    }
}
