/*
 * Lists the user's past orders. onCreate reads the session token from preferences, finds the
 * views, then observeViewModel ties three StoreViewModel streams to the screen. A loading flag
 * shows or hides the progress layout and an error flag the error layout. The order list from
 * loadHistoryOrders either shows the empty layout with a message or binds an OrderAdapter to the
 * recycler. The screen inflates the activity_artist_chat_list layout, so the view ids come from
 * that layout.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;

import com.dev.cccmaster.R;
import app.player.MediaPlayerSingleton;
import app.model.UserInfo;
import app.ui.adapters.OrderAdapter;
import app.viewmodel.StoreViewModel;

import java.util.ArrayList;

public class HistoryShoppedProductActivity extends AppCompatActivity {

    public static final String TOKEN_SESSION_PREF= "TOKEN_SESSION";
    public static final String MY_ARTIST_PREF = "MY_ARTIST";

    public static final String USER_INFO_PREF = "USER_INFO";
    public static final String LOG_TAG = "HistoryShoppedActivity";

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public StoreViewModel viewModel;
    public String token;

    public View audioPlayer;

    public ConstraintLayout readerLayout;
    public ConstraintLayout playLayout;
    public ImageView playButton;
    public MediaPlayerSingleton player;
    public TextView songTextView;
    public TextView artistTextView;
    public ConstraintLayout errorLayout;
    public ConstraintLayout progressLayout;
    public ProgressBar seekBar;
    public ConstraintLayout emptyLayout;
    public Button retryButton;
    public TextView noSongTextView;

    /**
     * Finds the views whose text is the current title; with one match it is used, with several the
     * one whose direct parent is a Toolbar is chosen. That view is widened to the parent's width
     * and its text centered. Each match is cast to AppCompatTextView.
     */
    private void makeTitleFullWidth() {

        ArrayList<View> textViews = new ArrayList<>();

        getWindow().getDecorView().findViewsWithText(textViews, getTitle(),
                TextView.FIND_VIEWS_WITH_TEXT);

        // No match leaves the layout as it is.
        if (textViews.size() > 0) {
            AppCompatTextView tv = null;
            if (textViews.size() == 1) {
                tv = (AppCompatTextView) textViews.get(0);
            } else {
                for (View v : textViews) {
                    if (v.getParent() instanceof Toolbar) {
                        tv = (AppCompatTextView) v;
                        break;
                    }
                }
            }

            // Null when several views share the title but none sits directly in a Toolbar.
            if (tv != null) {
                ViewGroup.LayoutParams lp = tv.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                tv.setLayoutParams(lp);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
    }

    private void initViews() {

        toolbar = findViewById(R.id.artistChatList_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(getResources().getString(R.string.commands));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.chatList_recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        errorLayout = findViewById(R.id.list_contact_error_layout);
        progressLayout = findViewById(R.id.list_contact_progress_layout);
        emptyLayout = findViewById(R.id.noChat_layout);
        retryButton = findViewById(R.id.try_btn);
        readerLayout = findViewById(R.id.reader_linearLayout);
        // The play widgets and song labels are looked up inside the reader layout, not the whole
        // window.
        playLayout = readerLayout.findViewById(R.id.play_constraintLayout);
        playButton = readerLayout.findViewById(R.id.play_button);
        audioPlayer = findViewById(R.id.audio_player);
        songTextView = readerLayout.findViewById(R.id.song2_textView);
        artistTextView = readerLayout.findViewById(R.id.artist_textView);
        seekBar = findViewById(R.id.seek_bar_audio);
        Drawable progressDrawableAudio;
        // mutate gives this bar its own drawable, so the white tint does not reach other views
        // that load the same resource.
        progressDrawableAudio = seekBar.getProgressDrawable().mutate();
        // SRC_IN paints the drawable's shape solid white.
        progressDrawableAudio.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekBar.setProgressDrawable(progressDrawableAudio);
        noSongTextView = findViewById(R.id.nosong_textView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_chat_list);
        SharedPreferences sharedPreferences = this.getSharedPreferences(TOKEN_SESSION_PREF, Context.MODE_PRIVATE);
        SharedPreferences userInfoPrefs = this.getSharedPreferences(USER_INFO_PREF, MODE_PRIVATE);
        // Without a stored token the string "No token defined" is used and sent as the token.
        token = sharedPreferences.getString("Token", "No token defined");
        viewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        Gson gson = new Gson();
        // Gson returns null for the empty default, so userInfo is null when nothing is stored.
        UserInfo userInfo = gson.fromJson(userInfoPrefs.getString("User_Info", ""), UserInfo.class);
        // Views must be found before observeViewModel, whose observers change their visibility.
        initViews();
        observeViewModel();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every observer is tied to this activity's lifecycle, so updates stop when it is destroyed.
     */
    public void observeViewModel() {
        viewModel.observeProductsLoading().observe(this, loading -> {
            if (loading) {
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
        });

        viewModel.observeProductsError().observe(this, failed -> {
            if (failed) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
        });

        // The orders request starts here with the token read in onCreate.
        viewModel.loadHistoryOrders(token).observe(this, orders -> {
            // The progress and error layouts are left to the flag observers in this case.
            if (orders.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                noSongTextView.setText(Html.fromHtml("<b>Vous n'avez aucun article dans votre panier </b><br /> <br/><small>Aucun produit ne correspond à votre recherche. </small>"));

            } else {
                // Both layouts are hidden here as well, so a list can show even if a flag update
                // comes late.
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                recyclerView.setVisibility(View.VISIBLE);

                // A new adapter is built for each emitted list.
                OrderAdapter adapter = new OrderAdapter(HistoryShoppedProductActivity.this, orders);
                recyclerView.setAdapter(adapter);
            }
        });
    }
}
