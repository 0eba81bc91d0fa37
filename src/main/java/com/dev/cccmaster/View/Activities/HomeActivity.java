/*
 * Runs the main screen: a bottom navigation bar swaps HomeFeedFragment, SearchFragment and
 * MusicFragment into one container, and a mini player strip mirrors the shared
 * MediaPlayerSingleton. onCreate binds the views first. It then registers this activity with the
 * player in both observer roles and, if a track is playing or looping, restores the strip's icon,
 * text and progress from the player's state. Later changes arrive through onTrackChanged and
 * onPlaybackChanged, which refresh the strip and start a progress thread while playback runs. A
 * rating prompt keeps a visit count in Paper storage.
 */
package com.dev.cccmaster.View.Activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dev.cccmaster.R;
import app.model.Song;
import app.player.MediaPlayerSingleton;
import app.premium.ui.HomeFeedFragment;
import app.premium.ui.MusicFragment;
import app.premium.ui.SearchFragment;
import app.ui.notifiers.TrackListener;
import app.ui.observers.PlaybackObserver;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.paperdb.Paper;

import java.util.List;

/**
 * Hosts the bottom-navigation fragments and a mini player bar. It listens to MediaPlayerSingleton
 * through PlaybackObserver and TrackListener, and its run() updates the seek bar from a worker
 * thread.
 */
public class HomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, Runnable, PlaybackObserver, TrackListener {

    public BottomNavigationView bottomNavigation;
    public static TextView songTitleTextView;
    public  static     TextView artistTextView;
    public ConstraintLayout readerLayout;
    public ConstraintLayout playLayout;
    public  static  View audioPlayer;

    /**
     * Set in onCreate from MediaPlayerSingleton.getInstance; the click handlers, run() and the
     * observer callbacks all read playback state from it.
     */
    public MediaPlayerSingleton musicPlayer;
    public ImageView playButton ;
    /**
     * A ProgressBar used as a seek bar: its max is the track duration and its progress the current
     * position, both as the player returns them.
     */
    public ProgressBar seekBar;

    /**
     * Replaces whatever is in fragment_container and commits without addToBackStack, so switching
     * tabs adds no back-stack entry. A null fragment does nothing and returns false, and
     * onNavigationItemSelected passes that on for menu ids it does not know.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            return true;
        }
        return false;
    }

    private void openPlayStore() {
        // Tries the Play Store app through a market: URI first; if no activity handles it, the
        // ActivityNotFoundException branch sends the same package id to the store's web page
        // instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Open the store page in its own task without keeping it in history
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes this activity. When getBackStackEntryCount()
        // returns zero, the press is ignored.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isAcceptingText())
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Views must be bound before anything below touches playButton, seekBar, audioPlayer or
        // the text views.
        initViews();
        loadFragment(new HomeFeedFragment());

           musicPlayer = MediaPlayerSingleton.getInstance(this);

        // Registering both interfaces lets the player call back into onPlaybackChanged and
        // onTrackChanged.
        MediaPlayerSingleton.getInstance(HomeActivity.this).addObserver((PlaybackObserver) HomeActivity.this);
        MediaPlayerSingleton.getInstance(HomeActivity.this).addObserver((TrackListener) HomeActivity.this);



        List<Song> listOfSongs = musicPlayer.getPlaylist();


        // A track already playing when this screen opens shows the strip and turns on looping
        // before the getLooping check below reads it.
        if(musicPlayer.isPlaying()){
            Log.e("HOME_ACTIVITY","PLAYER_OK");
            audioPlayer.setVisibility(View.VISIBLE);
            musicPlayer.setLooping(true);
        }

        // Restores the strip from the player: a playing track gets the pause icon and a progress
        // thread, and a paused one gets the play icon and a fixed position. Title and artist come
        // from the playlist entry at currentIndex.
        if(musicPlayer.getLooping() ){
            audioPlayer.setVisibility(View.VISIBLE);

            if(musicPlayer.isPlaying()){
                playButton.setBackgroundResource(R.mipmap.pause_player);
                seekBar.setProgress(musicPlayer.getCurrentPosition());

                seekBar.setMax(musicPlayer.getDuration());
                new Thread(this).start();
            }else{

                playButton.setBackgroundResource(R.mipmap.play_circle);
                seekBar.setMax(musicPlayer.getDuration());
                seekBar.setProgress(musicPlayer.getCurrentPosition());

            }
            artistTextView.setText(   listOfSongs.get(musicPlayer.currentIndex).getArtist() );
            songTitleTextView.setText(   listOfSongs.get(musicPlayer.currentIndex).getTitle() );

            // length() counts the characters of the displayed title; titles longer than 30
            // characters get the scrolling animation.
            if(songTitleTextView.length() > 30)
                songTitleTextView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scroll_text_view));
        }

        readerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Tapping the strip opens the full player, with slide_up used for both the
                // entering and the leaving animation.
                startActivity(new Intent(HomeActivity.this , AudioPlayerActivity.class));
                overridePendingTransition(R.anim.slide_up,R.anim.slide_up);

            }
        });

        playLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Taps do nothing until the player reports prepared. After that, a playing track
                // is paused, and a paused one resumes from getCurrentPosition through seekAndPlay;
                // the icon is switched before the player call.
                if (musicPlayer.prepared) {
                    if (musicPlayer.isPlaying()) {
                        Log.e("here", "syop");
                        playButton.setBackgroundResource(R.mipmap.play_circle);
                        musicPlayer.pause();
                    } else {

                        playButton.setBackgroundResource(R.mipmap.pause_player);

                        musicPlayer.seekAndPlay(musicPlayer.getCurrentPosition());

                    }
                }
            }


        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("on detrot" ,"on des");
            // The screen itself was registered, so it is the one removed.
            musicPlayer.removeObserver((PlaybackObserver) HomeActivity.this);
            musicPlayer.removeObserver((TrackListener) HomeActivity.this);

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("HOME_ACTIVITY","onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
    }




    public void showRatingDialog() {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.info_email_dialog, null, false);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Visit counter kept in Paper: a call with either key missing stores IS_RATED false and
        // NUMBER_VISIT 1. After that, each unrated call adds one until the count reaches 3, and
        // then the dialog shows and the count drops back to 1. For example, calls 2, 3 and 4 read
        // 1, 2 and 3, and call 4 shows the dialog. Once IS_RATED is true nothing changes.
        boolean isRatedStored = Paper.book().contains("IS_RATED");

        if (isRatedStored && Paper.book().contains("NUMBER_VISIT")) {

            Log.e("IS_RATED", "" + Paper.book().read("IS_RATED"));

            if (!(boolean) Paper.book().read("IS_RATED")) {
                if ((int) Paper.book().read("NUMBER_VISIT") >= 3) {
                    dialog.show();
                    Paper.book().write("NUMBER_VISIT", 1);
                } else {
                    Paper.book().write("NUMBER_VISIT", (int) Paper.book().read("NUMBER_VISIT") + 1);
                    Log.e("NUMBER_VISIT", "" + (int) Paper.book().read("NUMBER_VISIT"));
                }
            }

        } else {

            Paper.book().write("IS_RATED", false);
            Paper.book().write("NUMBER_VISIT", 1);

        }


        // LATER
        dialogView.findViewById(R.id.later_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting the count at 1 means the prompt returns on the third unrated call
                // after this one.
                dialog.hide();
                Paper.book().write("NUMBER_VISIT", 1);
            }
        });

        // SUBMIT
        RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);
        // Returning true consumes every touch, so the stars themselves never change. Lifting the
        // finger anywhere on the bar opens the store and records IS_RATED true, which stops later
        // prompts.
        ratingBar.setOnTouchListener((view, event) -> {


            if (event.getAction() == MotionEvent.ACTION_UP) {
                openPlayStore();
                dialog.hide();
                Paper.book().write("IS_RATED", true);
            }
            return true;

        });


    }




    @Override
    public void run() {
         // Duration is read once at the start. The loop polls the position once per second and
         // stops when playback stops, when the position reaches that duration, or when the sleep
         // throws, for example on interrupt.
         int currentPlayTime = musicPlayer.getCurrentPosition();

         int  currentDuration =  musicPlayer.getDuration();

        while (musicPlayer != null   &&    musicPlayer.isPlaying() && currentPlayTime < currentDuration) {
            try {

                Thread.sleep(1000);
                currentPlayTime = musicPlayer.getCurrentPosition();

            } catch (Exception e) {
                break;
            }
            if( seekBar != null){

                seekBar.setProgress(currentPlayTime);

            }
        }
    }

    public void initViews() {

        bottomNavigation = findViewById(R.id.home_navigation);

        bottomNavigation.setBackground(
                new ColorDrawable(getResources().getColor(R.color.colortrr)));


        bottomNavigation.setOnNavigationItemSelectedListener(this);



        // Child 0 of BottomNavigationView is its menu view. Each item's R.id.icon view is resized
        // to 16 by 16 dp, converted to pixels with the screen density, so at density 2.0 each side
        // is 32 px.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);

        for (int i = 0; i < menuView.getChildCount(); i++) {
            View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // set your height here
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
            // set your width here
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }




        readerLayout=    findViewById(R.id.reader_linearLayout);
        playLayout=   readerLayout.findViewById(R.id.play_constraintLayout);

        readerLayout.setBackground(
                new ColorDrawable(getResources().getColor(R.color.colortrr)));
        playButton    = readerLayout.findViewById(R.id.play_button);


        audioPlayer  =   findViewById(R.id.audio_player);

        songTitleTextView  = readerLayout.findViewById(R.id.song2_textView);
        artistTextView  = readerLayout.findViewById(R.id.artist_textView);

        seekBar = findViewById(R.id.seek_bar_audio);

        // mutate() gives this bar its own drawable state, so the white SRC_IN filter does not tint
        // other views that share the same drawable.
        Drawable progressDrawable = seekBar.getProgressDrawable().mutate();

        progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekBar.setProgressDrawable(progressDrawable);



    }


    /**
     * Scales only the alpha channel and keeps red, green and blue; for alpha 255 and ratio 0.5,
     * Math.round(127.5) gives 128.
     */
    public static int withAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }



    @Override
    public void onTrackChanged(Song song) {

        // The view updates are posted with runOnUiThread, so the callback may arrive on any
        // thread. A track change always shows the strip with the pause icon.
        runOnUiThread(new Runnable() {
            public void run() {



                audioPlayer.setVisibility(View.VISIBLE);

                playButton.setBackgroundResource(R.mipmap.pause_player);
                Log.e("song", "**********" + song.getTitle());

                songTitleTextView.setText(song.getTitle());
                artistTextView.setText(song.getArtist());



            }
        });

    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment = null;
        // Menu ids other than these three leave fragment null, so loadFragment returns false and
        // the item is not shown as selected.
        switch (item.getItemId()) {
            case R.id.search:

                fragment = new SearchFragment();
                break;

            case R.id.music:

                fragment = new MusicFragment();
                break;
            case R.id.navigation_home:

                fragment = new HomeFeedFragment();
                break;

        }
        return loadFragment(fragment);
    }

    @Override
    public void onPlaybackChanged(Song track) {

        // While playing, this sets the pause icon and the duration as max and starts a new
        // progress thread for run(); otherwise only the icon changes.
        if (musicPlayer.isPlaying()) {

            if (seekBar != null){

                playButton.setBackgroundResource(R.mipmap.pause_player);
                seekBar.setMax(musicPlayer.getDuration());
            }

         if(songTitleTextView.length() > 30)
             songTitleTextView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scroll_text_view));
            new Thread(this).start();

        } else {
            playButton.setBackgroundResource(R.mipmap.play_circle);
        }
    }



}
