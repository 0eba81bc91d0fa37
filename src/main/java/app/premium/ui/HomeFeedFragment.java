/*
 * Builds the home screen: onCreateView inflates the layout, onViewCreated binds every view field,
 * and onActivityCreated gets a HomeViewModel, reads the saved token and observes LiveData for the
 * home content, the loading and error flags and the unread message count. Intent extras from the
 * host activity can redirect to another fragment or show a dialog, and are removed after use.
 * Tapping the featured artist writes its details to the MY_ARTIST preferences before switching to
 * HomeFragment, while favorite and collection cards pass their values to listener objects. When
 * the home data is null, a session dialog appears whose OK button runs LogoutClickListener.
 */
package app.premium.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.model.ArtistInfo;
import app.model.ArtistProfile;
import app.model.HomeData;
import app.model.Track;
import app.viewmodel.HomeViewModel;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.ArtistChatListActivity;
import com.dev.cccmaster.View.Activities.HomeActivity;
import com.dev.cccmaster.View.Activities.PublicationActivity;
import com.dev.cccmaster.View.Activities.VideoActivity;

import java.util.List;

public class HomeFeedFragment extends Fragment {

    /**
     * Names of preference files; LOGGED_KEY is also used as the boolean key inside its own file by
     * LogoutClickListener.
     */
    public static final String LOGGED_KEY = "LOGGED";
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    public static final String MY_ARTIST_KEY = "MY_ARTIST";
    public static final String MY_NAVIGATION_KEY = "MY_NAVIGATION";

    /**
     * Set in onCreateView; every findViewById in bindViews goes through it, so bindViews must not
     * run before inflation.
     */
    public View rootView;
    public ConstraintLayout playLayout;
    public ConstraintLayout readerLayout;
    /**
     * Replaced on each home data emission; the forum image tap reads its id.
     */
    public Track currentPublication;
    public ImageView playButton;
    public HomeData homeData;


    public View audioPlayer;

    public ScrollView scrollView;

    public HorizontalScrollView favScrollView;
    public HorizontalScrollView collectionScrollView;

    public ImageButton profileButton;
    public ImageButton messageButton;
    public ImageButton imageButton;
    public ImageView artistImageView;
    public ImageView forumImageView;
    public TextView forumTitleTextView;
    public TextView forumContentTextView;
    /**
     * Featured artist values, filled from the home data's artist profile and written to
     * preferences when the artist image is tapped.
     */
    public String artistName;
    public int artistId;
    public String artistImageUrl;
    public String artistFollowers;
    public String videoUri;
    public ImageView shopImageButton;
    public HomeViewModel viewModel;

    public LinearLayout favLinearLayout;
    public LinearLayout collectionLinearLayout;

    public TextView artistNameTextView;
    public TextView followerTextView;
    public TextView songTextView;
    public TextView videoTextView;
    public ImageView recommendedVideoView;
    public ImageView playImageView;
    public TextView videoTitleTextView;
    public TextView favorisTextView;
    public TextView collectionTextView;
    public TextView artistTextView;

    public ConstraintLayout homeFragmentLayout;
    public ConstraintLayout errorLayout;
    public ConstraintLayout progressLayout;

    public TextView errorTextView;
    public Button recommendButton;
    public String token;
    public Button tryButton;
    public ProgressBar progressBar;
    /**
     * isPremium is reset to false on every emission and only becomes true from the artist profile;
     * it also gates whether a paid publication is shown.
     */
    public boolean isFollowed;
    public boolean isPremium;

    public SharedPreferences.Editor prefsEditor;
    /**
     * Assigned the same editor object as prefsEditor, so writes through either go to the MY_ARTIST
     * file.
     */
    public SharedPreferences.Editor artistPrefsEditor;
    public TextView artistTitleTextView;
    public SharedPreferences.Editor navigationPrefsEditor;

    public int profileSongCount;
    public int albumPhotoCount;

    /**
     * Boxed counts copied from the artist profile; the artist tap unboxes them into putInt calls.
     */
    public Integer photoCount;
    public Integer publicationCount;
    public Integer forumCount;
    public Integer songCount;
    /**
     * A ProgressBar, not a SeekBar; bindViews tints its progress drawable white.
     */
    public ProgressBar seekBar;

    public Integer videoCount;

    public String artistStoreUrl;

    public ConstraintLayout artistLayout;

    public ImageView secondImageView;

    /**
     * Assigned by LogoutClickListener just before it clears the logged-in flag.
     */
    public SharedPreferences loggedPref;
    public TextView songTitleTextView;


    /**
     * Switches the message icon from the count: 0 shows the inactive icon, any other value such as
     * 3 shows the active one, and null leaves the icon unchanged.
     */
    private void observeMessageCount(String token) {
        viewModel.loadUnviewedMessageCount(token).observe(this, it -> {
            if (it == null){
                Log.e("hhere",""+ "null"+ it);
                return;
            }
            if (it == 0){
                Log.e("hhere",""+ "000"+ it);
                messageButton.setBackgroundResource(R.mipmap.messageiconinactive);

            }else{
                Log.e("hhere",""+ "!=="+ it);
                messageButton.setBackgroundResource(R.mipmap.messageiconactive);

            }

        });
    }


    /**
     * Swaps the contents of R.id.fragment_container and records the change under the name
     * "HomeFragment" so Back returns here; it needs the fragment to be attached to an activity.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack("HomeFragment");
        fragmentTransaction.commit();
    }
    /**
     * Depends on bindViews having run in onViewCreated, which the fragment lifecycle calls first;
     * progressBar and every listener target below are fields set there.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressBar.setVisibility(View.VISIBLE);
        // Scoped to this fragment, so the same view model survives configuration changes while the
        // fragment does.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        SharedPreferences tokenSession = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
        // Falls back to the literal "No token defined" when no token is stored; both observers
        // receive it with a "Bearer " prefix.
        token = tokenSession.getString("Token","No token defined");
        observeArtistData("Bearer " + token);
        observeMessageCount("Bearer "+ token);

        prefsEditor = getActivity().getSharedPreferences(MY_ARTIST_KEY, Context.MODE_PRIVATE).edit();
        artistPrefsEditor = prefsEditor;
        // ActiveTab in this file is set to 1 when the featured artist is opened.
        navigationPrefsEditor = getActivity().getSharedPreferences(MY_NAVIGATION_KEY, Context.MODE_PRIVATE).edit();

        Intent intent = getActivity().getIntent();
        String fragmentName = intent.getStringExtra("fragment");
        // Defaults to false when the extra is absent.
        Boolean premiumAlert = intent.getBooleanExtra("premium_alert",false);
        Log.e("Test1", "Test1"+fragmentName);

        // "photo" opens PremiumFragment, "song" AlbumSongFragment, "video" PremiumVideoFragment
        // and "live" SubscriptionFragment; any other value, or none, keeps the home screen.
        if (fragmentName != null) {
            if (fragmentName.equals("photo")) {
                replaceFragment(new PremiumFragment());

            } else {
                if (fragmentName.equals("song")) {
                    replaceFragment(new AlbumSongFragment());

                } else {
                    if (fragmentName.equals("video")) {
                        replaceFragment(new PremiumVideoFragment());


                    } else {
                        if (fragmentName.equals("live")) {
                            replaceFragment(new SubscriptionFragment());
                        }
                    }
                }
            }
        }

        // Shows the no-stream message once, with an OK button.
        if (premiumAlert) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.create();
            builder.setTitle("Info").setMessage(getResources().getString(R.string.no_stream_txt)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();
                }
            }).show();



        }

        // The activity keeps its intent, so removing both extras stops a re-created fragment from
        // redirecting or showing the dialog again.
        intent.removeExtra("premium_alert");
        intent.removeExtra("fragment");


        // Switches to HomeFragment and stores the featured artist's details under fixed keys,
        // followed by ActiveTab 1 in the navigation file.
        artistImageView.setOnClickListener(view -> {

            replaceFragment(new HomeFragment());

            // Name and song text are read back from the text views, while the other values come
            // from the fields set by the data observer.
            prefsEditor.putString("artist_name",artistNameTextView.getText().toString());
            prefsEditor.putInt("artist_id",artistId);
            prefsEditor.putString("artist_song",songTextView.getText().toString());
            prefsEditor.putString("artist_follower",artistFollowers);
            prefsEditor.putString("artist_image",artistImageUrl);
            prefsEditor.putBoolean("isFollowed",isFollowed);
            prefsEditor.putBoolean("isPremium",isPremium);

            // Unboxes songCount; the same holds for the four counts that follow.
            prefsEditor.putInt("nbSong",songCount);

            prefsEditor.putInt("nbForum",forumCount);
            prefsEditor.putInt("nbPub",publicationCount);
            prefsEditor.putInt("nbVideo",videoCount);
            prefsEditor.putInt("nbPhoto",photoCount);
            // Stored under both "artist_name" and "Artist_Name"; this one takes the field value
            // rather than the text view.
            prefsEditor.putString("Artist_Name",artistName);
            prefsEditor.putString("artist_store",artistStoreUrl);
            prefsEditor.apply();
            navigationPrefsEditor.putInt("ActiveTab",1);
            navigationPrefsEditor.apply();

        });

        // Writes the current publication id as "Pub_ID" to the MY_ARTIST preferences, then starts
        // PublicationActivity.
        forumImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor.putInt("Pub_ID", currentPublication.getId());
                prefsEditor.apply();
                Intent intent = new Intent(getActivity(),PublicationActivity.class);
                startActivity(intent);

            }
        });

        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each retry registers the error, loading and data handlers again with the same
                // token.
                observeArtistData("Bearer " + token);
            }
        });

        recommendedVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoUri is null until a recommended video arrives, and then holds that video's
                // getVideoFileUrl() value.
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("video_URI",videoUri);
                startActivity(intent);

            }
        });

        // Opens PreferenceFragment through the same back-stack replacement.
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               replaceFragment(new PreferenceFragment());
            }
        });

        // Opens the chat list as a separate activity rather than a fragment.
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ArtistChatListActivity.class);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A null parent means the XML root's layout parameters are not resolved against a
        // container; the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.home_fragment, null);
        return rootView;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Runs after onCreateView and before onActivityCreated, so view fields are ready when the
     * observers and listeners are set up.
     */
    @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
    }

    public ConstraintLayout articleLayout;
    public TextView articleTextView;
    public View blurView;

    public ConstraintLayout articleSectionLayout;

    /**
     * Looks up each view once and keeps it in a field; the observers and listeners use only these
     * fields.
     */
    public void bindViews() {
        scrollView =rootView.findViewById(R.id.home_scrollView);
    // Lets the scroll view itself take focus ahead of its children, so a focusable child does not
    // take focus first.
    scrollView.setFocusableInTouchMode(true);
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);


        messageButton = rootView.findViewById(R.id.msg_imageButton);
        profileButton = rootView.findViewById(R.id.profile_imageButton);
        artistLayout = rootView.findViewById(R.id.constraintLayout);
        artistImageView = rootView.findViewById(R.id.artist_imageView);
        // Clips drawing to the view's outline, so the image follows the shape of its background.
        artistImageView.setClipToOutline(true);
        secondImageView = rootView.findViewById(R.id.artist_imageView2);
        secondImageView.setClipToOutline(true);

        artistTitleTextView = rootView.findViewById(R.id.artist_today_title_textView);
        artistNameTextView = rootView.findViewById(R.id.artist_name_textView);

        followerTextView = rootView.findViewById(R.id.follower_textView);
        songTextView = rootView.findViewById(R.id.song_textView);
        recommendedVideoView = rootView.findViewById(R.id.recom_videoView);
        videoTextView = rootView.findViewById(R.id.video_textView);
        recommendedVideoView.setClipToOutline(true);
        // Bound here; no listener is attached in this class.
        recommendButton = rootView.findViewById(R.id.recommand_button);
        playImageView = rootView.findViewById(R.id.play_imageView);
        videoTitleTextView = rootView.findViewById(R.id.title_video_textView);

        homeFragmentLayout = rootView.findViewById(R.id.home_fragment_layout);
        errorLayout = rootView.findViewById(R.id.error_layout);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        progressBar = rootView.findViewById(R.id.home_progress_bar);
        errorTextView = rootView.findViewById(R.id.error_textView);

// Article and forum views are filled only when a publication may be shown.
articleLayout = rootView.findViewById(R.id.article_constraint);
articleTextView = rootView.findViewById(R.id.article_textView);
forumContentTextView = rootView.findViewById(R.id.forum_content_textView);
forumTitleTextView = rootView.findViewById(R.id.forum_title_textView);
blurView = rootView.findViewById(R.id.blur_view);

articleSectionLayout = rootView.findViewById(R.id.constraint_article);

collectionTextView= rootView.findViewById(R.id.collection_textView);
collectionScrollView = rootView.findViewById(R.id.horizontalScrollView);
collectionLinearLayout = rootView.findViewById(R.id.collection_layout);

favScrollView = rootView.findViewById(R.id.favoris_horizontalScrollView);
favorisTextView = rootView.findViewById(R.id.favoris_textView);

forumImageView = rootView.findViewById(R.id.forum_imageView);


// Container the favorite cards are added to, despite the id name.
favLinearLayout = rootView.findViewById(R.id.favoris_scrollView);

readerLayout = rootView.findViewById(R.id.reader_linearLayout);
// Looked up inside readerLayout, so only matches from that subtree are used.
playLayout = readerLayout.findViewById(R.id.play_constraintLayout);
// The play button, song title and artist text are also looked up within readerLayout.
playButton = readerLayout.findViewById(R.id.play_button);
audioPlayer = rootView.findViewById(R.id.audio_player);
songTitleTextView = readerLayout.findViewById(R.id.song2_textView);
artistTextView = readerLayout.findViewById(R.id.artist_textView);
// Retry button inside the error layout; its listener calls observeArtistData again.
tryButton = rootView.findViewById(R.id.try_button);
seekBar = rootView.findViewById(R.id.seek_bar_audio);

// mutate() gives this bar its own drawable state, so the color filter does not change other bars
// sharing the same resource.
Drawable progressDrawable = seekBar.getProgressDrawable().mutate();
// SRC_IN keeps the drawable's shape and alpha but replaces its color.
progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN); // Set the color to white
seekBar.setProgressDrawable(progressDrawable);

        // Bound here; no listener is attached in this class.
        shopImageButton = rootView.findViewById(R.id.shop_imageButton);




    }

    /**
     * Wires the error flag to errorLayout, the loading flag to progressLayout, and the loaded data
     * to the whole screen.
     */
    private void observeArtistData(String authHeader) {
        // Each call adds new observers tied to the fragment lifecycle; true shows the error layout
        // and false hides it.
        viewModel.observeError().observe(this, it -> {
            if (it) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
        });

        // True shows the progress overlay and false hides it.
        viewModel.observeLoading().observe(this, it -> {
            if (it) {
                Log.e("here", "****************************************");
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
        });

        // A null result means no home data for this token: a session dialog appears whose OK logs
        // out, and the return skips every layout change.
        viewModel.loadHome(authHeader).observe(this, it -> {
            if (it == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.create();
                builder.setTitle("Info").setMessage(getResources().getString(R.string.one_session_txt))
                        .setPositiveButton("OK", new LogoutClickListener(HomeFeedFragment.this)).show();
                return;
            }

            currentPublication = it.getCurrentPublication();
            homeFragmentLayout.setVisibility(View.VISIBLE);
            // Reset so a premium value from an earlier emission cannot unlock the publication when
            // this one has no artist profile.
            isPremium = false;

            // Without a profile, the artist section keeps its previous visibility and the artist
            // fields keep their old values.
            if (it.getArtistProfile() != null) {
                artistLayout.setVisibility(View.VISIBLE);
                artistId = it.getArtistProfile().getProfileId();
                artistName = it.getArtistProfile().getDisplayName();
                // albumPhotoCount takes getNbAlbumsPhotos() and profileSongCount takes getNbSongs(), as
                // written.
                albumPhotoCount = it.getArtistProfile().getNbAlbumsPhotos();
                profileSongCount = it.getArtistProfile().getNbSongs();

                // The background image is both shown here and saved in artistImageUrl for the
                // artist tap.
                Glide.with(HomeFeedFragment.this).load(it.getArtistProfile().getBackgroundUrl()).into(artistImageView);

                Log.e("backk",""+it.getArtistProfile().getBackgroundUrl());

                artistImageUrl =it.getArtistProfile().getBackgroundUrl();
                isFollowed = it.getArtistProfile().getFollowed();
                isPremium = it.getArtistProfile().getPremium();
                photoCount = it.getArtistProfile().getNbPhotos();
                publicationCount = it.getArtistProfile().getNbPub();
                forumCount = it.getArtistProfile().getNbForum();
                songCount = it.getArtistProfile().getNbSongs();
                videoCount = it.getArtistProfile().getNbVideos();
                artistStoreUrl = it.getArtistProfile().getStoreUrl();

                Log.e("nbPhotos",""+photoCount);
                Log.e("nbPub**",""+publicationCount);
                Log.e("nbForum",""+forumCount);
                Log.e("nbSong**",""+songCount);
                Log.e("f***",""+isFollowed);
                Log.e("nbVideo**",""+videoCount);

                artistNameTextView.setText(it.getArtistProfile().getDisplayName());

                Glide.with(HomeFeedFragment.this).load(it.getArtistProfile().getFree()).into(secondImageView);
                secondImageView.setVisibility(View.GONE);

                songTextView.setText(it.getArtistProfile().getNbSongs() + " Chansons");
                // The album text is set and then cleared, while artistFollowers keeps it for the
                // preferences; 4 albums gives "4 Albums".
                followerTextView.setText(it.getArtistProfile().getNbAlbums() + " Albums");

                artistFollowers = it.getArtistProfile().getNbAlbums() + " Albums";
                followerTextView.setText("");

                // The rating dialog is requested only when the host activity is HomeActivity.
                if (getActivity() instanceof HomeActivity) ((HomeActivity) getActivity()).showRatingDialog();

            }

            // Cards are built only when there are at least 3 favorites; with fewer, the favorites
            // scroll view keeps its current visibility.
            if (it.getFavorites().size() >= 3) {
                favScrollView.setVisibility(View.VISIBLE);
                List<ArtistProfile> favorites = it.getFavorites();
                for (int i = 0; i <= favorites.size(); i++) {
                    try {
                        ImageView cardImageView;
                        TextView cardTitleTextView;
                        cardImageView = new ImageView(getContext());
                        cardTitleTextView = new TextView(getContext());
                        LinearLayout contentLayout = new LinearLayout(getContext());
                        // scaledDensity is cast to int before multiplying: with 2.625 it becomes
                        // 2, so the card is 320 by 480 pixels.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDisplayMetrics().scaledDensity * 160, (int) getResources().getDisplayMetrics().scaledDensity * 240);
                        layoutParams.weight = 1.0f;
                        // Raw pixel margins, not scaled by density.
                        layoutParams.setMarginStart(16);
                        layoutParams.setMarginEnd(16);
                        contentLayout.setLayoutParams(layoutParams);
                        contentLayout.setGravity(Gravity.CENTER);
                        // Each value is copied into a local before the click listener is built, so
                        // every card's listener holds its own artist's data.
                        final int id = favorites.get(i).getProfileId();
                        final String artistName = favorites.get(i).getDisplayName();
                        final String artistSong = favorites.get(i).getNbSongs() + " Chansons";
                        final String artistFollowers = favorites.get(i).getNbAlbums() + " Albums";
                        String artistImage = favorites.get(i).getBackgroundUrl();

                        final Boolean isFollowed = favorites.get(i).getFollowed();
                        final Boolean isPremium = favorites.get(i).getPremium();
                        final Integer nbSongs = favorites.get(i).getNbSongs();
                        final Integer nbPub = favorites.get(i).getNbPub();
                        final Integer nbForum = favorites.get(i).getNbForum();
                        final Integer nbVideo = favorites.get(i).getNbVideos();
                        final Integer nbPhoto = favorites.get(i).getNbPhotos();

                        final String displayName = favorites.get(i).getDisplayName();

                        final String storeUrl = favorites.get(i).getStoreUrl();

                        // Favorites use ArtistClickListener with a boxed isFollowed.
                        cardImageView.setOnClickListener(new ArtistClickListener(HomeFeedFragment.this, artistName, id, "" + artistSong, "" + artistFollowers, artistImage, isFollowed,isPremium,nbSongs,nbForum,nbPub,nbVideo,nbPhoto,displayName,storeUrl));

                        contentLayout.setOrientation(LinearLayout.VERTICAL);
                        // The image is 160 by 170 scaled units, above the title within the
                        // 240-unit card.
                        cardImageView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDisplayMetrics().scaledDensity * 160, (int) getResources().getDisplayMetrics().scaledDensity * 170));
                        cardTitleTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        cardImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        cardImageView.setClipToOutline(true);
                        cardImageView.setBackgroundResource(R.drawable.custom_image);

                        Glide.with(HomeFeedFragment.this).load(favorites.get(i).getMediumImageUrl()).into(cardImageView);
                        cardTitleTextView.setText(favorites.get(i).getDisplayName());
                        cardTitleTextView.setTextSize(10);
                        // Matches the card width, so long names end with an ellipsis on one line.
                        cardTitleTextView.setMaxWidth((int) getResources().getDisplayMetrics().scaledDensity * 160);
                        cardTitleTextView.setMaxLines(1);
                        cardTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
                        cardTitleTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                        cardTitleTextView.setGravity(Gravity.CENTER);
                        contentLayout.addView(cardImageView);
                        contentLayout.addView(cardTitleTextView);
                        favLinearLayout.addView(contentLayout);
                    }
                    catch(Exception e){
                        continue;

                    }
                }

            }

            // Same 3-item threshold as favorites; this branch also shows the section title.
            if (it.getCollections().size() >= 3) {
                collectionScrollView.setVisibility(View.VISIBLE);
                collectionTextView.setVisibility(View.VISIBLE);
                List<ArtistInfo> collections = it.getCollections();
                for (int i = 0; i <= collections.size(); i++) {

                    try {
                        ImageView cardImageView = new ImageView(getContext());
                        TextView cardTitleTextView = new TextView(getContext());
                        LinearLayout contentLayout = new LinearLayout(getContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDisplayMetrics().scaledDensity * 160, (int) getResources().getDisplayMetrics().scaledDensity * 240);
                        layoutParams.weight = 1.0f;
                        layoutParams.setMarginStart(16);
                        layoutParams.setMarginEnd(16);
                        contentLayout.setLayoutParams(layoutParams);
                        contentLayout.setOrientation(LinearLayout.VERTICAL);
                        contentLayout.setGravity(Gravity.CENTER);
                        final int id = collections.get(i).getId();
                        final String artistName = collections.get(i).getDisplayName();
                        final String artistSong = collections.get(i).getNbSongs() + " Chansons";
                        final String artistFollowers = collections.get(i).getNbAlbums() + " Albums";
                        String artistImage = collections.get(i).getBackgroundUrl();

                        // Unboxed into a primitive boolean for ArtistPrimitiveClickListener.
                        final boolean isFollowed = collections.get(i).getFollowed();
                        final Boolean isPremium = collections.get(i).getPremium();
                        final Integer nbSongs = collections.get(i).getNbSongs();
                        final Integer nbPub = collections.get(i).getNbPub();
                        final Integer nbForum = collections.get(i).getNbForum();
                        final Integer nbVideo = collections.get(i).getNbVideos();
                        final Integer nbPhoto = collections.get(i).getNbPhotos();

                        final String displayName = collections.get(i).getDisplayName();
                        final String storeUrl = collections.get(i).getStoreUrl();

                        cardImageView.setOnClickListener(new ArtistPrimitiveClickListener(HomeFeedFragment.this, artistName, id, "" + artistSong, "" + artistFollowers, artistImage, isFollowed,isPremium,nbSongs,nbForum,nbPub,nbVideo,nbPhoto,displayName,storeUrl));
                        cardImageView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDisplayMetrics().scaledDensity * 160, (int) getResources().getDisplayMetrics().scaledDensity * 170));
                        cardTitleTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        cardImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        cardImageView.setClipToOutline(true);
                        cardImageView.setBackgroundResource(R.drawable.custom_image);

                        Glide.with(HomeFeedFragment.this).load(collections.get(i).getMediumImageUrl()).into(cardImageView);
                        cardTitleTextView.setText(collections.get(i).getDisplayName());
                        cardTitleTextView.setTextSize(10);
                        // Limited to 170 units, while the card is 160 units wide.
                        cardTitleTextView.setMaxWidth((int) getResources().getDisplayMetrics().scaledDensity * 170);
                        cardTitleTextView.setMaxLines(1);
                        cardTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
                        cardTitleTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                        cardTitleTextView.setGravity(Gravity.CENTER);
                        contentLayout.addView(cardImageView);
                        contentLayout.addView(cardTitleTextView);
                        collectionLinearLayout.addView(contentLayout);

                    }
                    catch(Exception e){

                    }

                }

            }

            // The video section is shown only when a recommendation exists; videoUri keeps its
            // previous value otherwise.
            if (it.getRecommendedVideo() != null) {
                videoTitleTextView.setVisibility(View.VISIBLE);
                recommendedVideoView.setVisibility(View.VISIBLE);
                playImageView.setVisibility(View.VISIBLE);

                videoTitleTextView.setText(it.getRecommendedVideo().getTitle());
                Glide.with(HomeFeedFragment.this).load(it.getRecommendedVideo().getThumbnailFileUrl()).into(recommendedVideoView);
                videoUri = it.getRecommendedVideo().getVideoFileUrl();
                playImageView.setImageResource(R.mipmap.group);

            }

            // A publication is shown when it is free (getFree() == 1) or the artist in this
            // emission is premium; for example, free 0 with no artist profile keeps the article
            // hidden.
            if ((it.getCurrentPublication() != null)&&(it.getCurrentPublication().getFree() == 1 || isPremium)) {
                articleLayout.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions()
                        .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(16)});
                Glide.with(HomeFeedFragment.this).load(it.getCurrentPublication().getMediumImageUrl())
                        .apply(options).into(forumImageView);
                forumTitleTextView.setText(it.getCurrentPublication().getTitle());
                // Html.fromHtml turns the HTML description into styled text, and toString() keeps
                // only its plain characters.
                String plainDescription = Html.fromHtml(it.getCurrentPublication().getDescription()).toString();
                forumContentTextView.setText(plainDescription);


            }
        });
    }
}
