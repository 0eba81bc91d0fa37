/*
 * Shows one forum entry fetched through ForumViewModel: its title, HTML description and thumbnail,
 * with separate loading and error panels and a retry button. The lifecycle sets the order:
 * onCreateView inflates rootView, onViewCreated runs initViews to bind the views and toolbar, and
 * only then onActivityCreated reads the token, forum id and stored user JSON from
 * SharedPreferences and calls loadForum. loadForum observes three LiveData streams. The forum
 * stream fills the views and replaces comments, which the see-comments click later puts, together
 * with pseudo, into the Intent for ForumCommentActivity.
 */
package app.premium.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.model.ForumComment;
import app.model.UserInfo;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.ForumViewModel;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.ForumCommentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumFragment extends Fragment {
    /**
     * Names of SharedPreferences files, not keys; the keys read inside them are "Token",
     * "Forum_ID" and "User_Info".
     */
    public static final String TOKEN_SESSION_PREF_NAME = "TOKEN_SESSION";
    public static final String MY_ARTIST_PREF_NAME = "MY_ARTIST";
    public static final String USER_INFO_PREF_NAME = "USER_INFO";
    public SharedPreferences userInfoPrefs;
    public String token;
    public ConstraintLayout errorLayout,progressLayout,forumLayout;
    public Button tryButton;
    public ProfileViewModel sharedViewModel;
    public ForumViewModel forumViewModel;
    public TextView titleTextView,dateTextView,contentTextView,seeCommentTextView;
    /**
     * Starts empty, so a see-comments click before the forum arrives sends an empty list; the
     * forum observer in loadForum replaces it.
     */
    public List<ForumComment> comments = new ArrayList<>();
    public String pseudo;
    public ImageView forumImageView;
    /**
     * 0 when "Forum_ID" is missing from the MY_ARTIST file.
     */
    public int forumId;
    public Toolbar toolbar;
    public View rootView;

    /**
     * Needs rootView from onCreateView and a host that is an AppCompatActivity, or the casts throw
     * ClassCastException. It runs from onViewCreated, so every view is bound before
     * onActivityCreated attaches listeners.
     */
    public void initViews() {

        /**Toolbar**/

        toolbar =  rootView.findViewById(R.id.forum_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).setTitle(getResources().getString(R.string.forum_txt));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        /**TextView**/

        titleTextView =  rootView.findViewById(R.id.title_textView);
        contentTextView =  rootView.findViewById(R.id.content_textView);
        dateTextView =  rootView.findViewById(R.id.date_textView);
        forumImageView =  rootView.findViewById(R.id.forum_imageView);
        seeCommentTextView =  rootView.findViewById(R.id.seeComment_textView);

        /**ConstraintLayout**/

        forumLayout = rootView.findViewById(R.id.forum_fragment_layout);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        errorLayout = rootView.findViewById(R.id.error_layout);

        /**Button**/

        tryButton = rootView.findViewById(R.id.try_button);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing token becomes the placeholder text, which is still sent as "Bearer No token
        // defined" instead of skipping the request.
        token = getActivity().getSharedPreferences(TOKEN_SESSION_PREF_NAME,Context.MODE_PRIVATE).getString("Token","No token defined");
        forumId = getActivity().getSharedPreferences(MY_ARTIST_PREF_NAME,Context.MODE_PRIVATE).getInt("Forum_ID",0);
        userInfoPrefs = getActivity().getSharedPreferences(USER_INFO_PREF_NAME,Context.MODE_PRIVATE);
        // ProfileViewModel is scoped to the activity, so other fragments of the same activity
        // share it; ForumViewModel is scoped to this fragment and survives configuration changes
        // with it.
        sharedViewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
        forumViewModel = ViewModelProviders.of(this).get(ForumViewModel.class);
        // Must come after userInfoPrefs and forumViewModel are assigned, because loadForum reads
        // both.
        loadForum("Bearer "+ token,forumId);

        seeCommentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ForumCommentActivity.class);
                Bundle bundle = new Bundle();
                // The cast throws ClassCastException if the list from getComments does not
                // implement Serializable; the list sent is whatever comments holds at click time.
                bundle.putSerializable("Comment_list",(Serializable)comments);
                bundle.putString("pseudo",pseudo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the same request with the header and id read in onActivityCreated.
                loadForum("Bearer "+ token,forumId);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.forum_fragment, null);
        return rootView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

    }

    public void loadForum(final String header, final int id){
        Gson gson = new Gson();
        // The user is stored as JSON under "User_Info" and parsed again on every load; without it
        // there is no pseudo.
        final UserInfo user = gson.fromJson(userInfoPrefs.getString("User_Info", ""), UserInfo.class);
        // pseudo stays null when no user could be parsed, and that null is what the see-comments
        // click passes on.
        pseudo = user == null ? null : user.getPsudo();

        // An error flag of true shows the error panel; false hides it.
        forumViewModel.observeError().observe(this, isFailed -> {
            if (isFailed){
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
        });
        forumViewModel.observeLoading().observe(this, isLoading -> {
            if (isLoading){
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
        });
        // Each delivered forum shows the content and hides both the error and progress panels,
        // whatever the other two streams last reported.
        forumViewModel.loadForumWithComments(header,id).observe(this, forum -> {
            forumLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            titleTextView.setText(forum.getTitle());
            String description =  forum.getDescription();
            // Turns the description's HTML markup into styled Spanned text for the TextView.
            Spanned result = Html.fromHtml(description);
            contentTextView.setText(result);
            // The date view is hidden for forums and is not filled here.
            dateTextView.setVisibility(View.GONE);

            // Glide ties the request to this fragment's lifecycle, so the load is cancelled if the
            // fragment is destroyed first.
            Glide.with(ForumFragment.this)
                    .load(forum.getThumbnailUrl())
                    .into(forumImageView);

            // Replaces the list that the see-comments click sends.
            comments = forum.getComments();
        });
    }

}
