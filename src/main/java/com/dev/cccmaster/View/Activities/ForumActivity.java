/*
 * Shows one forum post whose id comes from the MY_ARTIST preferences ("Forum_ID", default 0),
 * using the stored session token with a "Bearer " prefix. loadForum reads the user's pseudo, binds
 * the ForumViewModel error and loading flags to errorLayout and progressLayout, loads page 1 of
 * comments and, once that page arrives, loads the forum itself for its title, HTML description and
 * thumbnail. The page's comments are kept in comments and, with the pseudo, token and forum id,
 * passed to ForumCommentActivity when the user asks to see them. Retry runs loadForum again with
 * the same arguments.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.dev.cccmaster.R;
import app.model.Comment;
import app.model.CommentPage;
import app.model.ForumTopic;
import app.model.UserInfo;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.ForumViewModel;
import com.google.gson.Gson;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays a forum post
 */
public class ForumActivity extends AppCompatActivity {

    /** Forum toolbar view */
    public Toolbar toolbar;

    /** Bottom navigation view */
    public BottomNavigationView bottomNavigation;

    /** Handles data to be added into views */
    public ForumViewModel forumViewModel;
    public ProfileViewModel commentViewModel;

    /** Views */
    public TextView titleTextView;
    public TextView contentTextView;
    public TextView dateTextView;
    public TextView seeCommentTextView;
    public ImageView forumImageView;
    public Button retryButton;

    /** Variables */
    public String token;
    public String userPseudo;
    public int forumId;
    public Boolean isPremium;
    public SharedPreferences userPrefs;
    public SharedPreferences artistPrefs;
    /**
     * Starts empty, so opening the comments before page 1 arrives passes an empty list; it is
     * replaced by the page data.
     */
    public List<Comment> comments = new ArrayList<>();

    /** Layouts */
    public ConstraintLayout forumLayout;
    public ConstraintLayout errorLayout;
    public ConstraintLayout progressLayout;
    public View emptyView;

    /** Shared preferences names */
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    public static final String USER_INFO_KEY= "USER_INFO";
    public static final String MY_ARTIST_KEY = "MY_ARTIST";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_fragment);

        initViews();

        SharedPreferences sharedPreferencesToken = getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
        token = sharedPreferencesToken.getString("Token", "No token defined");

        SharedPreferences sharedPreferencesForum = getSharedPreferences(MY_ARTIST_KEY, Context.MODE_PRIVATE);
        // When no forum id is stored, id 0 is still requested.
        forumId = sharedPreferencesForum.getInt("Forum_ID", 0);
        userPrefs = getSharedPreferences(USER_INFO_KEY, Context.MODE_PRIVATE);
        artistPrefs = getSharedPreferences(MY_ARTIST_KEY, Context.MODE_PRIVATE);
        isPremium = artistPrefs.getBoolean("isPremium", false);
        commentViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);


        forumViewModel = ViewModelProviders.of(this).get(ForumViewModel.class);
        // Called only after userPrefs and forumViewModel are set, since loadForum uses both.
        loadForum("Bearer " + token, forumId);

        //Handling see comment textview
        seeCommentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent commentIntent = new Intent(ForumActivity.this, ForumCommentActivity.class);
                Bundle bundle = new Bundle();
                // Bundle needs a Serializable, so the list is cast; this holds for the initial
                // ArrayList and for page data only if that list is Serializable.
                bundle.putSerializable("Comment_list", (Serializable) comments);
                bundle.putString("pseudo", userPseudo);
                // The token is passed already prefixed with "Bearer ".
                bundle.putString("TOKEN", "Bearer " + token);
                bundle.putInt("ID_FORUM", forumId);
                commentIntent.putExtras(bundle);
                startActivity(commentIntent);
            }
        });

        //Handling retry button
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole load, flags and comments included, with the same token
                // and id.
                loadForum("Bearer " + token, forumId);
            }
        });

        //Handling navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Init the layout views */
    public void initViews()
    {
        toolbar = findViewById(R.id.forum_toolbar);
        setSupportActionBar(toolbar);
        this.setTitle(getResources().getString(R.string.forum_txt));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleTextView = findViewById(R.id.title_textView);
        contentTextView = findViewById(R.id.content_textView);
        dateTextView = findViewById(R.id.date_textView);
        forumImageView = findViewById(R.id.forum_imageView);
        seeCommentTextView = findViewById(R.id.seeComment_textView);
        forumLayout = findViewById(R.id.forum_fragment_layout);
        progressLayout = findViewById(R.id.progress_layout);
        errorLayout = findViewById(R.id.error_layout);
        retryButton = findViewById(R.id.try_button);
    }


    /**
     * Reads the user's pseudo from stored user info on every call. The callback loads the
     * forum itself by its id.
     */
    public void loadForum(String token, int forumId)
    {
        Gson gson = new Gson();
        UserInfo userInfo = gson.fromJson(userPrefs.getString("User_Info", ""), UserInfo.class);
        // Refreshes userPseudo, which the comment screen receives; stored User_Info must exist for
        // this call.
        userPseudo = userInfo.getPsudo();
        // The error and comment error flags both toggle errorLayout, so whichever reports last decides
        // its visibility.
        forumViewModel.observeError().observe(this, isError ->
        {
            if (isError)
            {
                errorLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                errorLayout.setVisibility(View.GONE);
            }
        });

        // The photos error and comment loading flags both toggle progressLayout in the same way.
        forumViewModel.observePhotosError().observe(this, isError ->
        {
            if (isError)
            {
                progressLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                progressLayout.setVisibility(View.GONE);
            }
        });

        forumViewModel.observeCommentError().observe(this, isCommentError ->
        {
            if (isCommentError)
            {
                errorLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                errorLayout.setVisibility(View.GONE);
            }
        });

        forumViewModel.observeCommentLoading().observe(this, isCommentLoading ->
        {
            if (isCommentLoading)
            {
                progressLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                progressLayout.setVisibility(View.GONE);
            }
        });

       // Only page 1 of comments is requested, so comments holds that page alone.
       forumViewModel.loadForumComments(token, forumId, 1).observe(this, value -> {
           if (value != null) {
               CommentPage commentsPage = value;
               if (commentsPage != null) {
                   // A received page shows the forum and hides the error and progress layouts,
                   // overriding what the flag observers set before.
                   forumLayout.setVisibility(View.VISIBLE);
                   errorLayout.setVisibility(View.GONE);
                   progressLayout.setVisibility(View.GONE);
                   // Title, description and thumbnail come from the forum loaded by its id, not from
                   // the loaded page.
                   forumViewModel.loadForumWithComments(token, forumId).observe(this, forum -> { if (forum != null) {
                   titleTextView.setText(forum.getTitle());
                  String htmlContent = forum.getDescription();
                   // The description is HTML and is rendered into styled spans for the text view.
                   Spanned spanned = Html.fromHtml(htmlContent);
                   contentTextView.setText(spanned);

                   // The date view is hidden whenever the forum arrives.
                   dateTextView.setVisibility(View.GONE);
                   Glide.with(this).load(forum.getThumbnailUrl()).into(forumImageView);
                   } });
                   // Assigned right after the nested forum request is registered, before the forum
                   // itself arrives.
                   comments = commentsPage.getData();
               } else {
                   Intent homeIntent = new Intent(ForumActivity.this, HomeActivity.class);
                   homeIntent.putExtra("premium_alert", true);
                   startActivity(homeIntent);
               }
           }
       });
    }
}
