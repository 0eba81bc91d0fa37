/*
 * Builds the artist page from values cached in the MY_ARTIST preferences and the session token,
 * then fills the album and store lists from the server through AlbumViewModel and StoreViewModel.
 * onViewCreated looks up the views, and onActivityCreated, which runs after it, reads the
 * preferences, sets visibility and click targets, creates the billing helper and starts the first
 * load. loadContent is the one refresh path: it runs at start, from the retry button, and is
 * handed to SubscriptionBilling as a callback. The billing client's connection is ended in
 * onDestroy.
 */
package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;

import app.ui.adapters.AlbumAdapter;
import app.ui.adapters.StoreAdapter;
import app.viewmodel.AlbumViewModel;
import app.viewmodel.StoreViewModel;

import com.dev.cccmaster.R;

import java.util.ArrayList;

/**
 * Artist page for the artist saved under MY_ARTIST: header, albums, store, and the buttons to
 * the photos, videos, forum, publications and live screens. The follow button opens the payment
 * dialog (PaymentToastClickListener) unless the server already counts the user as premium.
 */
public class HomeFragment extends Fragment {

    /**
     * Preference file names shared with the other artist screens; the session file holds the
     * "Token" string read in onActivityCreated.
     */
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    public static final String MY_ARTIST_KEY = "MY_ARTIST";

    public View rootView;
    public ImageView artistImageView;
    public TextView artistNameTextView, songTextView, followerTextView;
    public Button followButton;
    public Button photoButton, videoButton, forumButton, publicationButton, liveButton;
    public RecyclerView albumRecyclerView, storeRecyclerView;
    public ConstraintLayout errorLayout, progressLayout;
    public Button tryButton;
    public SharedPreferences artistPrefs;
    public String token;
    public int artistId;
    public String artistStore;
    /**
     * Cached "isFollowed" flag; freeHidden starts with the same value and neither is updated again
     * in this class.
     */
    public boolean followed;
    public boolean freeHidden;
    /**
     * Latest price text emitted by the billing helper; it stays null until the helper emits one.
     */
    public String priceText;
    /**
     * Private, so code outside this class reaches it only through the static accessors below.
     */
    private AlertDialog paymentDialog;
    public AlbumViewModel artistService;
    public StoreViewModel storeViewModel;
    private SubscriptionBilling billing;

    /**
     * Static accessors give code that holds this fragment read and write access to the payment
     * dialog and read access to the billing client. getBillingClient reads billing, which is
     * assigned only in onActivityCreated, so it must not be called before that.
     */
    public static AlertDialog getPaymentDialog(HomeFragment fragment) {
        return fragment.paymentDialog;
    }

    public static void setPaymentDialog(HomeFragment fragment, AlertDialog dialog) {
        fragment.paymentDialog = dialog;
    }

    public static BillingClient getBillingClient(HomeFragment fragment) {
        return fragment.billing.client;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.artist_page_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views come from rootView, the view returned by onCreateView, and every later step in
        // onActivityCreated relies on these fields having been set here first.
        artistImageView = rootView.findViewById(R.id.artist_imageView);
        artistNameTextView = rootView.findViewById(R.id.artist_name_textView);
        songTextView = rootView.findViewById(R.id.song_textView);
        followerTextView = rootView.findViewById(R.id.follower_textView);
        followButton = rootView.findViewById(R.id.followButton);
        photoButton = rootView.findViewById(R.id.photo_button);
        videoButton = rootView.findViewById(R.id.video_button);
        forumButton = rootView.findViewById(R.id.forum_button);
        publicationButton = rootView.findViewById(R.id.publication_button);
        liveButton = rootView.findViewById(R.id.live_button);
        albumRecyclerView = rootView.findViewById(R.id.album_recyclerView);
        // Albums scroll horizontally; the store list below keeps the default vertical orientation.
        albumRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        storeRecyclerView = rootView.findViewById(R.id.store_recyclerView);
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        errorLayout = rootView.findViewById(R.id.error_layout);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        tryButton = rootView.findViewById(R.id.try_button);
    }

    /**
     * Every content screen goes into R.id.fragment_container under the name "HomeFragment", as
     * in HomeFeedFragment.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // Putting the transaction on the back stack lets Back pop it and bring this page back into
        // the container.
        fragmentTransaction.addToBackStack("HomeFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a saved token the literal "No token defined" is kept, so requests then carry the
        // header "Bearer No token defined".
        token = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE).getString("Token", "No token defined");
        artistPrefs = getActivity().getSharedPreferences(MY_ARTIST_KEY, Context.MODE_PRIVATE);
        // -1 stands for a missing artist id and is still sent to the server as-is by loadContent.
        artistId = artistPrefs.getInt("artist_id", -1);
        // An empty or missing store name both hides the store list below and skips the store
        // request in loadContent.
        artistStore = artistPrefs.getString("artist_store", "");
        followed = artistPrefs.getBoolean("isFollowed", false);
        freeHidden = followed;

        artistNameTextView.setText(artistPrefs.getString("artist_name", ""));
        songTextView.setText(artistPrefs.getString("artist_song", ""));
        followerTextView.setText(artistPrefs.getString("artist_follower", ""));
        // With no saved image the empty string is passed to Glide as the source.
        Glide.with(this).load(artistPrefs.getString("artist_image", "")).into(artistImageView);

        // The free option is following the artist, so a followed artist shows the followed style.
        if (followed) {
            followButton.setBackgroundResource(R.drawable.premium_custom_button);
            followButton.setTextColor(getResources().getColor(R.color.colorWhite));
            followButton.setText(getResources().getString(R.string.followtt_txt));
        }
        // The payment listener is attached only when "isPremium" is false or absent; for a premium
        // user the button gets no click action here.
        if (!artistPrefs.getBoolean("isPremium", false)) {
            followButton.setOnClickListener(new PaymentToastClickListener(this));
        }

        // A section is offered only when the artist has content of that kind.
        albumRecyclerView.setVisibility(artistPrefs.getInt("nbSong", 0) > 0 ? View.VISIBLE : View.GONE);
        // Store visibility follows the store name rather than a count, matching the condition that
        // guards the store request in loadContent.
        storeRecyclerView.setVisibility(TextUtils.isEmpty(artistStore) ? View.GONE : View.VISIBLE);
        // Example: nbPhoto 3 gives VISIBLE, while 0 or a missing key gives GONE; the live button's
        // visibility is not changed here and stays as the layout sets it.
        photoButton.setVisibility(artistPrefs.getInt("nbPhoto", 0) > 0 ? View.VISIBLE : View.GONE);
        videoButton.setVisibility(artistPrefs.getInt("nbVideo", 0) > 0 ? View.VISIBLE : View.GONE);
        forumButton.setVisibility(artistPrefs.getInt("nbForum", 0) > 0 ? View.VISIBLE : View.GONE);
        publicationButton.setVisibility(artistPrefs.getInt("nbPub", 0) > 0 ? View.VISIBLE : View.GONE);
        // Each click builds a fresh fragment instance and swaps it into the shared container.
        photoButton.setOnClickListener(v -> replaceFragment(new PremiumFragment()));
        videoButton.setOnClickListener(v -> replaceFragment(new PremiumVideoFragment()));
        forumButton.setOnClickListener(v -> replaceFragment(new SubscribeFragment()));
        publicationButton.setOnClickListener(v -> replaceFragment(new PremiumPublicationFragment()));
        liveButton.setOnClickListener(v -> replaceFragment(new SubscriptionFragment()));

        // The helper receives loadContent as a callback so it can refresh both lists, and its
        // price LiveData keeps priceText current while this fragment is active.
        billing = new SubscriptionBilling(this, this::loadContent);
        billing.price.observe(this, it -> priceText = it);
        artistService = ViewModelProviders.of(this).get(AlbumViewModel.class);
        storeViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        // Both view models drive the same progress and error layouts, so the most recent value
        // from either wins; for example, albums reporting false after the store reported true
        // hides the progress layout while the store may still be loading.
        artistService.observeAlbumsLoading().observe(this, it -> progressLayout.setVisibility(it ? View.VISIBLE : View.GONE));
        artistService.observeAlbumsError().observe(this, it -> errorLayout.setVisibility(it ? View.VISIBLE : View.GONE));
        storeViewModel.observeProductsLoading().observe(this, it -> progressLayout.setVisibility(it ? View.VISIBLE : View.GONE));
        storeViewModel.observeProductsError().observe(this, it -> errorLayout.setVisibility(it ? View.VISIBLE : View.GONE));
        // First load at start; the retry button repeats the same album and store requests.
        loadContent();
        tryButton.setOnClickListener(v -> loadContent());
    }

    public void loadContent() {
        // Each call observes the LiveData returned for this request with the fragment as owner; a
        // non-null list replaces the album adapter, and a null value leaves the previous adapter
        // in place.
        artistService.loadAlbumsByArtist("Bearer " + token, artistId).observe(this, it -> {
            if (it != null) {
                albumRecyclerView.setAdapter(new AlbumAdapter(getActivity(), it));
            }
        });
        if (!TextUtils.isEmpty(artistStore)) {
            storeViewModel.loadProductsPerArtist("Bearer " + token, artistStore).observe(this, it -> {
                if (it != null) {
                    // The store adapter gets an ArrayList copy of the result together with the
                    // store name.
                    storeRecyclerView.setAdapter(new StoreAdapter(getActivity(), new ArrayList<>(it), artistStore));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billing is still null when the fragment is destroyed before onActivityCreated has run,
        // and this check keeps onDestroy from dereferencing it then.
        if (billing != null) {
            billing.client.endConnection();
        }
    }
}
