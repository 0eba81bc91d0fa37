/*
 * Shows a forum's comments and lets the user page in more and post new ones. onCreate reads the
 * token, forum id and first comment list from the launching Intent's extras, then shows either an
 * empty-state message or the list through a CommentAdapter. Reaching the end of a full list calls
 * loadMoreComments, which appends the next page from the view model to the same list and advances
 * currentPage. The isLoading and isLastPage flags stop further requests. Sending hides the input
 * area and, once the server reports success, puts a local Comment at the top of that list.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.dev.cccmaster.R;
import app.model.Comment;
import app.model.CommentPage;
import app.ui.adapters.CommentAdapter;
import app.viewmodel.ForumViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ForumCommentActivity extends AppCompatActivity {
    public static final String TOKEN_SESSION_PREF= "TOKEN_SESSION";
    public View rootView;
    public Toolbar toolbar;
    /**
     * Set on the RecyclerView in initViews; onScrolled reads its child and item counts for the
     * end-of-list test.
     */
    public RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    public RecyclerView commentRecyclerView;
    public TextView addCommentTextView;
    public String token;
    public int forumId;
    public ForumViewModel viewModel;
    public ConstraintLayout commentTextArea;
    public EditText commentEditText;
    public ImageButton sendCommentButton;
    public CommentAdapter adapter;
    public InputMethodManager inputMethodManager;
    public static final String MY_ARTIST_PREF = "MY_ARTIST";
    /**
     * Replaced in onCreate by the list from the extras, then changed in place by loadMoreComments
     * and sendComment, so the adapter holding it sees each change after notifyDataSetChanged.
     */
    public List<Comment> comments = new ArrayList<>();
    public TextView noCommentTextView;
    /**
     * Paging starts only once the list holds at least this many items, so a first list shorter
     * than 15 never triggers a load.
     */
    public static final int PAGE_SIZE = 15;
    /**
     * Read from preferences with -1 when "NB_COMMENT" is absent; here it is only logged.
     */
    public int nbComment;
    /**
     * Becomes true when currentPage equals the server's last page, which stops onScrolled from
     * requesting more.
     */
    public boolean isLastPage = false;
    /**
     * The last page held in the list; 1 stands for the list passed in the extras, so the first
     * request asks for page 2.
     */
    public int currentPage = 1;
    /**
     * True from the start of a page request until its page arrives or the view model reports
     * loading has ended.
     */
    public boolean isLoading = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forum_comment_fragment);
        // Must run before the lines below, which set up views that initViews looks up.
        initViews();

        viewModel = ViewModelProviders.of(this).get(ForumViewModel.class);

        SharedPreferences sharedPreferences = this.getSharedPreferences(TOKEN_SESSION_PREF, Context.MODE_PRIVATE);


        Log.e("token", ""+token);
        SharedPreferences artistPrefs = this.getSharedPreferences(MY_ARTIST_PREF, MODE_PRIVATE);
        nbComment = artistPrefs.getInt("NB_COMMENT", -1);


        Log.e("nb", "******" + nbComment);

        Bundle bundle = getIntent().getExtras();
        token = bundle.getString("TOKEN");
        forumId = bundle.getInt("ID_FORUM");
        comments = (List<Comment>) bundle.getSerializable("Comment_list");

        // With an empty list the adapter stays null; sendComment creates it when the first comment
        // is stored.
        if (comments.size() == 0) {
            noCommentTextView.setVisibility(View.VISIBLE);
            noCommentTextView.setText("Aucun commentaire");
        } else {
            commentRecyclerView.setVisibility(View.VISIBLE);

            adapter = new CommentAdapter(ForumCommentActivity.this, comments);
            commentRecyclerView.setAdapter(adapter);

            DividerItemDecoration itemDecoration = new DividerItemDecoration(ForumCommentActivity.this, LinearLayoutManager.VERTICAL);
            commentRecyclerView.addItemDecoration(itemDecoration);
        }

        commentRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // This is -1 when no item is shown, which the >= 0 test below rules out.
                int firstVisibleItemPosition = (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                // Load the next page once the end of the list is reached
                if (!isLoading && !isLastPage) {
                    // Example: 15 items, 5 visible, first visible at 10 gives 5 + 10 >= 15 and 15
                    // >= PAGE_SIZE, so a page is loaded; with 12 items nothing is loaded.
                    if ((visibleItemCount + firstVisibleItemPosition)
                            >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= PAGE_SIZE) {
                        loadMoreComments();
                    }
                }
            }
        });

        addCommentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentTextArea.setVisibility(View.VISIBLE);
                commentEditText.requestFocus();
                commentEditText.setEnabled(true);
                // Kept in the field so the send handler can hide the keyboard with it.
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(commentEditText, InputMethodManager.SHOW_FORCED);

            }
        });

        sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentTextArea.setVisibility(View.GONE);
                Intent intent = getIntent();
                Bundle bundle = intent.getExtras();
                // Becomes the first name of the local comment added after a successful send.
                String pseudo = bundle.getString("pseudo");
                // The text is read when the button is pressed, and the token and forum id come
                // from the extras read in onCreate.
                sendComment(pseudo, token, forumId, commentEditText.getText().toString());
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // After leaving the screen, the keyboard is toggled only if it is still taking
                // input.
                onBackPressed();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED, 0);
                }

            }
        });
    }

    private void loadMoreComments() {
        // Set before the request so onScrolled cannot start another one, until the page has come
        // or the request has ended without it.
        this.isLoading = true;
        // currentPage itself is advanced only when the page arrives, so a failed request leaves it
        // unchanged.
        LiveData<CommentPage> page = viewModel.loadForumComments(token, forumId, currentPage + 1);
        // Observed once the request has set the flag, so only its end clears isLoading.
        viewModel.observeCommentLoading().observe(this, loading -> {
            if (!loading) {
                isLoading = false;
            }
        });
        page.observe(this, response -> {
            // Appending to the list the adapter holds is what makes the new rows appear.
            comments.addAll(response.getData());
            adapter.notifyDataSetChanged();
            isLoading = false;
            // Example: currentPage 1 and last page 3 gives currentPage 2 and isLastPage false; the
            // next load gives 3 and isLastPage true.
            if ((currentPage + 1) <= response.getLastPage()) {
                currentPage += 1;
            }

            // If the server reports last page 1, currentPage stays 1 and this is true, so no more
            // loads follow.
            isLastPage = (currentPage == response.getLastPage());
        });

    }

    public void initViews() {
        toolbar = findViewById(R.id.comment_toolbar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.forum_txt));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        commentRecyclerView = findViewById(R.id.comment_recyclerView);
        addCommentTextView = findViewById(R.id.add_comment_textView);
        // Item changes do not resize the RecyclerView itself, so it skips a relayout on each
        // update.
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(layoutManager);
        commentTextArea = findViewById(R.id.comment_textarea);
        commentEditText = findViewById(R.id.comment_editText);
        sendCommentButton = findViewById(R.id.send_comment_imageButton);
        noCommentTextView = findViewById(R.id.no_comment_textView);

    }

    /**
     * Once the server has stored the comment, a local Comment with the text sent goes to the top
     * of the list.
     */
    public void sendComment(String pseudo, String token, int forumId, String comment) {
        // The request resets the flag before the observer below sees it; the observer of an
        // earlier send is removed.
        LiveData<Boolean> added = viewModel.addComment(token, forumId, comment);
        added.removeObservers(this);
        added.observe(this, stored -> {
            // A false result means the comment was not stored, so the list is left unchanged.
            if (!stored) {
                return;
            }
            noCommentTextView.setVisibility(View.GONE);
            commentRecyclerView.setVisibility(View.VISIBLE);
            // Only first name, text and updated date are set, since the comment is built locally
            // from what was sent.
            Comment newComment = new Comment();
            newComment.setFirstName(pseudo);
            newComment.setText(comment);
            // Formats with the device's default time zone and locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            newComment.setUpdatedAt(dateFormat.format(date));
            // Index 0 puts the newest comment at the top of the list.
            comments.add(0, newComment);
            // The adapter is null when the screen opened with no comments.
            if (adapter == null) {
                adapter = new CommentAdapter(ForumCommentActivity.this, comments);
                commentRecyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();

        });

    }
}
