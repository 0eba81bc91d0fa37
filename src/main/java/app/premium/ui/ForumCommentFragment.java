/*
 * Shows the comments of one forum thread and lets the user post a new one. The comment list
 * arrives as a serializable extra on the host activity's intent, the forum id comes from the
 * MY_ARTIST preferences and the token from TOKEN_SESSION. onViewCreated binds the views through
 * initViews before onActivityCreated fills the list and wires the two buttons. Tapping
 * addCommentTextView opens the input area and keyboard and stores inputMethodManager, which the
 * send button later uses to hide the keyboard. Each addComment emission prepends a locally built
 * Comment to the comments list that the adapter displays.
 */
package app.premium.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.dev.cccmaster.R;

import app.model.Comment;
import app.ui.adapters.CommentAdapter;
import app.viewmodel.ForumViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static android.content.Context.MODE_PRIVATE;

public class ForumCommentFragment extends Fragment  {
    public String token;
    public ForumViewModel viewModel;
    public RecyclerView commentRecyclerView;
    public Toolbar toolbar;
    public ConstraintLayout commentArea;
    public EditText commentEditText;
    public ImageButton sendCommentButton;
    public List<Comment> comments = new ArrayList<>();
    public TextView addCommentTextView;
    public CommentAdapter commentAdapter;
    public int forumId;
    public View rootView;
    public InputMethodManager inputMethodManager;
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    public static final String MY_ARTIST_KEY = "MY_ARTIST";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout parameters of the XML root are not resolved
        // against a container.
        rootView=inflater.inflate(R.layout.forum_comment_fragment,null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Binds toolbar before its navigation listener is set just below.
        initViews();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    public void initViews() {

        toolbar=rootView.findViewById(R.id.comment_toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).setTitle(getResources().getString(R.string.forum_txt));
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        commentRecyclerView   = rootView.findViewById(R.id.comment_recyclerView);
        addCommentTextView    = rootView.findViewById(R.id.add_comment_textView);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        commentArea = rootView.findViewById(R.id.comment_textarea);
        commentEditText   = rootView.findViewById(R.id.comment_editText);
        sendCommentButton = rootView.findViewById(R.id.send_comment_imageButton);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(ForumViewModel.class);
        SharedPreferences tokenPreferences = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, MODE_PRIVATE);
        token = tokenPreferences.getString("Token", "No token defined");

        //Forum Id from my Artist preference
        SharedPreferences artistPreferences = getActivity().getSharedPreferences(MY_ARTIST_KEY, MODE_PRIVATE);
        // Falls back to 0 when no Forum_ID has been stored.
        forumId = artistPreferences.getInt("Forum_ID", 0);
        // This fragment-scoped ForumViewModel replaces the activity-scoped one fetched above, so
        // addComment runs on the fragment's own instance.
        viewModel = ViewModelProviders.of(this).get(ForumViewModel.class);

        //Get comment list
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        // The extra is cast to a list of Comment. The same list object goes to the adapter, so
        // later insertions into comments show once the adapter is notified.
        comments= (List<Comment>) extras.getSerializable("Comment_list");

        commentAdapter = new CommentAdapter(getActivity(), comments);
        commentRecyclerView.setAdapter(commentAdapter);
        //add divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Adds a vertical divider between comment rows.
        commentRecyclerView.addItemDecoration(dividerItemDecoration);

        addCommentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentArea.setVisibility(View.VISIBLE);
                commentEditText.requestFocus();
                commentEditText.setEnabled(true);
                // Stored in the field because the send button's listener reuses it to hide the
                // keyboard.
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(commentEditText,InputMethodManager.SHOW_FORCED);

            }
        });
        sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // The input area is hidden as soon as send is tapped, before the server answers.
            commentArea.setVisibility(View.GONE);
                // The pseudo is read from the host activity's intent extras and used as the new
                // comment's first name.
                String pseudo=getActivity().getIntent().getExtras().getString("pseudo");
                // The observer is bound to the view lifecycle. The emitted value is not read, and
                // each emission adds one local comment.
                viewModel.addComment("Bearer " + token, forumId, commentEditText.getText().toString()).observe(getViewLifecycleOwner(), stored -> {

                    Comment comment = new Comment();
                    comment.setFirstName(pseudo);
                    // The text is read again when the result arrives, so the comment holds
                    // whatever the field contains at that moment.
                    comment.setText(commentEditText.getText().toString());
                                // The timestamp uses the device's default locale and time zone, as
                                // year-month-day and 24-hour hour:minute:second.
                                comment.setUpdatedAt( new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

                    // Inserting at index 0 puts the new comment at the top, and
                    // notifyDataSetChanged redraws the whole list.
                    comments.add(0,comment);
                    commentAdapter.notifyDataSetChanged();
                });
                // The keyboard is hidden right after the request is sent, without waiting for the
                // answer.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
