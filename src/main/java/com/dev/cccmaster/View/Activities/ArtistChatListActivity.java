/*
 * Shows the signed-in user's list of artist conversations and opens one when it is tapped.
 * onCreate reads the session token, asks ChatViewModel for the contacts with it as a Bearer
 * header, and wires the toolbar back arrow and the retry button. loadChats observes the view
 * model's error, loading and contact streams and switches between the error, progress, empty and
 * list layouts. A tap saves the chosen contact's id, room name and display name to the "MY_ARTIST"
 * preferences, which ArtistMessagingActivity reads when it starts, and then opens that screen.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.ui.widgets.OnItemClickListener;
import app.model.Artist;
import app.ui.adapters.ArtistChatAdapter;
import app.viewmodel.ChatViewModel;
import com.dev.cccmaster.R;

import java.util.ArrayList;
import java.util.List;

public class ArtistChatListActivity extends AppCompatActivity implements OnItemClickListener {
    public Toolbar toolbar;
    public RecyclerView chatListView;
    public ConstraintLayout errorLayout;
    public ConstraintLayout progressLayout;
    public ConstraintLayout emptyLayout;
    public TextView emptyTextView;
    public ChatViewModel chatListViewModel;
    public List<Artist> contacts;
    public Button retryButton;
    /**
     * Both preference file names match the constants in ArtistMessagingActivity, which is how the
     * two screens share the token and the chosen contact.
     */
    public static final String SESSION_PREFS_NAME = "TOKEN_SESSION";
    public static final String MY_ARTIST_PREFS_NAME = "MY_ARTIST";
    public String token;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_chat_list);
        SharedPreferences prefs = getSharedPreferences(SESSION_PREFS_NAME, Context.MODE_PRIVATE);
        // With no stored token, the header becomes "Bearer No token defined" rather than failing
        // here.
        token = prefs.getString("Token", "No token defined");
        chatListViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        // loadChats runs before initViews. This works because LiveData delivers to an observer
        // only once this activity is started, and by then initViews has set the view fields.
        loadChats("Bearer "+token);
        initViews();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChats("Bearer "+token);
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    private void initViews(){
        toolbar = findViewById(R.id.artistChatList_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(getResources().getString(R.string.msg_txt));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        chatListView = findViewById(R.id.chatList_recyclerView);
        chatListView.setHasFixedSize(true);
        chatListView.setLayoutManager(new LinearLayoutManager(this));
        errorLayout = findViewById(R.id.list_contact_error_layout);
        progressLayout = findViewById(R.id.list_contact_progress_layout);
        emptyLayout = findViewById(R.id.noChat_layout);
        retryButton = findViewById(R.id.try_btn);
        emptyTextView = findViewById(R.id.nosong_textView);
    }
    // Stretches the toolbar title view and centres its text
    private void alignTitleView() {
        final ArrayList<View> views = new ArrayList<View>();
        final Window window = getWindow();
        window.getDecorView().findViewsWithText(views, getTitle(),
                View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the title. A single match is
        // taken as the title view; with several matches, the first whose parent is a Toolbar is
        // used.
        if (views.size() > 0) {
            TextView tv = null;
            if (views.size() == 1) {
                tv = (AppCompatTextView) views.get(0);
            } else {
                for (View v : views) {
                    if (v.getParent() instanceof Toolbar) {
                        tv = (AppCompatTextView) v;
                        break;
                    }
                }
            }
            // If several views matched and none sits in a Toolbar, tv stays null and nothing is
            // changed.
            if (tv != null) {
                final ViewGroup.LayoutParams lp = tv.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                tv.setLayoutParams(lp);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
    }
    /**
     * The token argument must already carry the "Bearer " prefix; callers build it from the stored
     * token.
     */
    public void loadChats(String token){
        chatListViewModel.observeError().observe(this, isError -> {
            if (isError){
                errorLayout.setVisibility(View.VISIBLE);
            }else {
                errorLayout.setVisibility(View.GONE);
            }
        });

        chatListViewModel.observeLoading().observe(this, loading -> {
            if (loading){
                progressLayout.setVisibility(View.VISIBLE);
            }else {
                progressLayout.setVisibility(View.GONE);
            }
        });

        chatListViewModel.loadContactArtists(token).observe(this, data -> {
            // A null or empty list shows the empty message and hides the list, error and progress
            // layouts, so only one state is visible.
            if (data == null || data.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTextView.setText(Html.fromHtml("<b>Aucune discussion n'est en cours. </b>"));
                chatListView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
            }else {
                // contacts is the same list that is handed to the adapter, so an adapter position
                // in onItemClick indexes the row that was tapped.
                contacts = data;
                chatListView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                // A fresh adapter is built for each emission; the click listener is set on that
                // adapter, so it has to be attached again each time.
                ArtistChatAdapter adapter = new ArtistChatAdapter(this,  data);
                chatListView.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position comes from ArtistChatAdapter and is assumed to be within contacts, which holds
        // the last non-empty list loaded.
        Artist contact = contacts.get(position);
        SharedPreferences preferences = getSharedPreferences(MY_ARTIST_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Contact_ID", contact.getId());
        editor.putString("Room_ID", contact.getChatroomName());
        editor.putString("Artist_Name", contact.getDisplayName());
        Log.e("room id",""+contact.getChatroomName());
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the messaging screen started next already reads these values.
        editor.apply();
        Intent intent = new Intent(ArtistChatListActivity.this, ArtistMessagingActivity.class);
        startActivity(intent);
    }
}
