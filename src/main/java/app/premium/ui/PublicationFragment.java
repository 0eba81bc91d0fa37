/*
 * Shows one publication fetched through PublicationViewModel: title, HTML description, publication
 * date and medium image, with loading and error panels and a retry button. It reuses the
 * forum_fragment layout, so its views are looked up by the forum ids and the comments link is
 * hidden. onViewCreated binds the views through bindViews. onActivityCreated then reads the token
 * and "Pub_ID" from SharedPreferences and calls loadPublication, which observes the error, loading
 * and publication streams of the view model.
 */
package app.premium.ui;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import app.viewmodel.PublicationViewModel;

import com.dev.cccmaster.R;

import java.util.ArrayList;

public class PublicationFragment extends Fragment {

    public View rootView;

    /**
     * Toolbar
     */
    public Toolbar toolbar;

    /**
     * TextView for publication properties
     */
    public TextView titleText, contentText, dateText, seeCommentText;
    /**
     * ImageView for the publication picture
     */
    public ImageView publicationImage;
    /**
     * Layouts for content, error and progress states
     */
    public ConstraintLayout publicationLayout, errorLayout, progressLayout;
    /**
     * ViewModel
     */
    public PublicationViewModel viewModel;
    /**
     * Publication id from shared preferences
     */
    public int publicationId;
    /**
     * Shared preference
     */
    public String token;
    /**
     * button to retry publication load
     */
    public Button retryButton;




    /**
     * Shared preferences names
     */
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    /**
     * Names of SharedPreferences files; the keys read inside them are "Token" and "Pub_ID".
     */
    public static final String ARTIST_KEY = "MY_ARTIST";



    /**
     * Required empty public constructor
     */
    public PublicationFragment() {

    }




    private void applyTitleStyle() {
        ArrayList<View> titleViewRefs = new ArrayList<>();

        getActivity().getWindow().getDecorView().findViewsWithText(titleViewRefs,
                getActivity().getTitle(), View.FIND_VIEWS_WITH_TEXT);

        if (titleViewRefs.size() > 0) { //sometimes it may have multiple views matched
             AppCompatTextView titleTextView = null;

            if (titleViewRefs.size() == 1) {
                titleTextView = (AppCompatTextView) titleViewRefs.get(0);
            } else {
                for (View titleViewRef : titleViewRefs) {
                    if (titleViewRef.getParent() instanceof Toolbar) {
                        titleTextView = (AppCompatTextView) titleViewRef;
                        break;
                    }
                }
            }

            if (titleTextView != null) {
                ViewGroup.LayoutParams lp = titleTextView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                titleTextView.setLayoutParams(lp);
                titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            }


        }
    }




    /**
     * Needs rootView and an AppCompatActivity host; the ids are those of forum_fragment, hence
     * forum_toolbar and forum_imageView.
     */
    public void bindViews() {

        toolbar = rootView.findViewById(R.id.forum_toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).setTitle(getResources().getString(R.string.publication_txt));
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);


        titleText = rootView.findViewById(R.id.title_textView);
        contentText = rootView.findViewById(R.id.content_textView);
        dateText = rootView.findViewById(R.id.date_textView);
        publicationImage = rootView.findViewById(R.id.forum_imageView);

        seeCommentText = rootView.findViewById(R.id.seeComment_textView);
        // The layout's comments link is hidden, as publications show no comment list here.
        seeCommentText.setVisibility(View.GONE);


        publicationLayout = rootView.findViewById(R.id.forum_fragment_layout);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        errorLayout = rootView.findViewById(R.id.error_layout);
        retryButton = rootView.findViewById(R.id.try_button);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        SharedPreferences tokenPreferences = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
        SharedPreferences artistPrefs = getActivity().getSharedPreferences(ARTIST_KEY, Context.MODE_PRIVATE);

        // A missing token becomes the placeholder, still sent as "Bearer No token defined".
        token = tokenPreferences.getString("Token", "No token defined");
        // 0 when "Pub_ID" is absent from the MY_ARTIST file.
        publicationId = artistPrefs.getInt("Pub_ID", 0);

        // Scoped to this fragment, so it survives configuration changes while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(PublicationViewModel.class);

        loadPublication("Bearer " + token, publicationId);


        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry repeats the request with the token and id read above.
                loadPublication("Bearer " + token, publicationId);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as ForumFragment, inflated with no parent.
        rootView = inflater.inflate(R.layout.forum_fragment, null);
        return  rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow acts as the system back button.
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Method to load a publication
     */
    public void loadPublication(String token, int pubId) {


        viewModel.observeError().observe(PublicationFragment.this, error -> {

                // true shows the error panel and false hides it; the Boolean is unboxed, so a null
                // value would throw NullPointerException.
                if (error == true) {
                    errorLayout.setVisibility(View.VISIBLE);
                }else {

                    errorLayout.setVisibility(View.GONE);

                }

        });

        viewModel.observeLoading().observe(PublicationFragment.this, loading -> {

                if (loading == true) {
                    progressLayout.setVisibility(View.VISIBLE);
                }else {

                    progressLayout.setVisibility(View.GONE);

                }
        });


        // Each delivered publication fills the views, then shows the content and hides progress
        // and error, whatever their streams last said.
        viewModel.loadPublication(token, pubId).observe(PublicationFragment.this, track -> {


                titleText.setText(track.getTitle());

                // Converts the description's HTML markup into styled text.
                Spanned description = Html.fromHtml(track.getDescription());


                contentText.setText(description);
                // The date is shown as the raw string from getPublishedAt, with no reformatting.
                dateText.setText(track.getPublishedAt());


                publicationLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                // Glide ties the load to this fragment's lifecycle and drops it if the fragment is
                // destroyed first.
                Glide.with(PublicationFragment.this).load(track.getMediumImageUrl()).into(publicationImage);

        });



    }
}
