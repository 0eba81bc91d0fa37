/*
 * Shows one publication whose id is stored as "Pub_ID" in the MY_ARTIST preferences, with 0 as the
 * default. onCreate binds the views, reads the session token and calls loadPublication.
 * loadPublication watches PublicationViewModel's error and loading flags to toggle the error and
 * progress layouts, and fills the title, HTML content, date and image once data arrives. A null
 * publication sends the user to HomeActivity with a "premium_alert" flag, and the retry button
 * repeats the same load. adjustToolbarTitle widens and centers the toolbar title after it has been
 * set.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.viewmodel.PublicationViewModel;

import com.bumptech.glide.Glide;
import com.dev.cccmaster.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class PublicationActivity extends AppCompatActivity {


    private androidx.appcompat.widget.Toolbar forumToolbar;
    private ImageView forumImageView;
    private TextView titleTextView, contentTextView, dateTextView, seeCommentTextView;
    private ConstraintLayout forumFragmentLayout, progressLayout, errorLayout;
    private BottomNavigationView bottomNavigation;
    private View view;
    private Toolbar toolbar;
    private Button tryButton;
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";

    public static final String MY_ARTIST_KEY = "MY_ARTIST";
    private String token;
    private PublicationViewModel publicationViewModel;
    private int pubId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_fragment);
        initViews();
        SharedPreferences sharedPreferences = getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
        token = sharedPreferences.getString("Token", "No token defined");
        SharedPreferences forumPrefs = getSharedPreferences(MY_ARTIST_KEY, Context.MODE_PRIVATE);
        pubId = forumPrefs.getInt("Pub_ID", 0);
        publicationViewModel = ViewModelProviders.of(this).get(PublicationViewModel.class);
        loadPublication("Bearer " + token, pubId);
        // Retry repeats the load with the same token and id; each call registers another set of
        // observers on this activity.
        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPublication("Bearer " + token, pubId);
            }
        });
        forumToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void initViews() {
        forumToolbar = findViewById(R.id.forum_toolbar);
        setSupportActionBar(forumToolbar);
        // The title must be set before adjustToolbarTitle runs, because that method finds the
        // title view by searching for this text.
        setTitle(getResources().getString(R.string.publication_txt));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adjustToolbarTitle();
        titleTextView = findViewById(R.id.title_textView);
        contentTextView = findViewById(R.id.content_textView);
        dateTextView = findViewById(R.id.date_textView);
        forumImageView = findViewById(R.id.forum_imageView);
        seeCommentTextView = findViewById(R.id.seeComment_textView);
        // The comments link stays hidden on this screen.
        seeCommentTextView.setVisibility(View.GONE);
        forumFragmentLayout = findViewById(R.id.forum_fragment_layout);
        progressLayout = findViewById(R.id.progress_layout);
        errorLayout = findViewById(R.id.error_layout);
        tryButton = findViewById(R.id.try_button);
    }

    /**
     * Each LiveData is observed with this activity as owner, so updates arrive only while it is
     * started and stop when it is destroyed.
     */
    public void loadPublication(String token, int pubId) {
        // An error value of true shows the error layout; false hides it.
        publicationViewModel.observeError().observe(this, isError -> {
            if (isError) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
        });
        publicationViewModel.observeLoading().observe(this, isLoading -> {
            if (isLoading) {
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
        });
        publicationViewModel.loadPublication(token, pubId).observe(this, pub -> {
            if (pub != null) {
                titleTextView.setText(pub.getTitle());
                // Unlike a plain string, the Spanned keeps the HTML formatting, such as bold or
                // italics, in the content view.
                Spanned spanned = Html.fromHtml(pub.getDescription());
                contentTextView.setText(spanned);
                dateTextView.setText(pub.getPublishedAt());
                // A loaded publication shows the content and hides both the progress and error
                // layouts, whatever the flags last reported.
                forumFragmentLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                // Glide loads the image from the URL asynchronously and ties the request to this
                // activity's lifecycle.
                Glide.with(this).load(pub.getImageUrl()).into(forumImageView);
            } else {
                // A null publication opens HomeActivity with premium_alert set to true; this
                // activity is not finished, so it stays on the back stack.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("premium_alert", true);
                startActivity(intent);
            }
        });
    }


    // Stretches the toolbar title view and centers its text
    private void adjustToolbarTitle() {
        AppCompatTextView titleTextView = null;
        ArrayList<View> outViews = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the title,
        // ignoring case, so other views may match too.
        getWindow().getDecorView().findViewsWithText(outViews, getTitle(), View.FIND_VIEWS_WITH_TEXT);
        if (outViews.size() > 0) {
            // A single match is taken as the title; with several, the first whose parent is an
            // AppCompat Toolbar is used, and if none qualifies titleTextView stays null and
            // nothing changes.
            if (outViews.size() == 1) {
                // The cast expects the single match to be an AppCompatTextView; any other view
                // type throws ClassCastException.
                titleTextView = (AppCompatTextView) outViews.get(0);
            } else {
                for (View v : outViews) {
                    if (v.getParent() instanceof androidx.appcompat.widget.Toolbar) {
                        titleTextView = (AppCompatTextView) v;
                        break;
                    }
                }
            }
            if (titleTextView != null) {
                ViewGroup.LayoutParams params = titleTextView.getLayoutParams();
                // Widening the view to MATCH_PARENT makes center alignment center the text across
                // the toolbar rather than within the text's own width.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                titleTextView.setLayoutParams(params);
                titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
    }
}
