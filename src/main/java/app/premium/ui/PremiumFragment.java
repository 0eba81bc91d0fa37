/*
 * Shows the photo albums of the artist cached in the MY_ARTIST preferences, loaded with the
 * session token through PhotoViewModel. onViewCreated looks up the views; onActivityCreated then
 * reads the preferences, styles the follow button, creates the billing helper, attaches the
 * loading and error observers and calls loadContent, which the retry button and the billing helper
 * also use. followArtist and countMatches pass two more server calls of the same view model to
 * code that holds this fragment. The billing client's connection is ended in onDestroy.
 */
package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import app.ui.adapters.GridSectionAdapter;
import app.viewmodel.PhotoViewModel;

import com.dev.cccmaster.R;

/**
 * Photo albums of the artist saved under MY_ARTIST. The follow button opens the payment dialog
 * (PaymentDialogListener) unless the server already counts the user as premium.
 */
public class PremiumFragment extends Fragment {

    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    public static final String MY_ARTIST_KEY = "MY_ARTIST";

    public View rootView;
    public TextView titleTextView;
    public RecyclerView recyclerView;
    public ConstraintLayout errorLayout, progressLayout;
    public Button tryButton;
    public Button followButton;
    public SharedPreferences prefs;
    public String token;
    public int artistId;
    public boolean followed;
    public boolean freeHidden;
    /**
     * Latest price text from the billing helper; null until the helper emits.
     */
    public String price;
    public AlertDialog dialog;
    public PhotoViewModel photoViewModel;
    private SubscriptionBilling billing;

    /**
     * Reads billing, which is set only in onActivityCreated, so callers must wait until after
     * that.
     */
    public static BillingClient billingClient(PremiumFragment fragment) {
        return fragment.billing.client;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.premium_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTextView = rootView.findViewById(R.id.title_textView);
        followButton = rootView.findViewById(R.id.followButton);
        recyclerView = rootView.findViewById(R.id.premium_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        errorLayout = rootView.findViewById(R.id.error_layout);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        tryButton = rootView.findViewById(R.id.try_button);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing token leaves "No token defined", which loadContent then sends as "Bearer No
        // token defined".
        token = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE).getString("Token", "No token defined");
        prefs = getActivity().getSharedPreferences(MY_ARTIST_KEY, Context.MODE_PRIVATE);
        artistId = prefs.getInt("artist_id", -1);
        followed = prefs.getBoolean("isFollowed", false);
        freeHidden = followed;
        titleTextView.setText(prefs.getString("artist_name", ""));
        // The free option is following the artist, so a followed artist shows the followed style.
        if (followed) {
            followButton.setBackgroundResource(R.drawable.premium_custom_button);
            followButton.setTextColor(getResources().getColor(R.color.colorWhite));
            followButton.setText(getResources().getString(R.string.followtt_txt));
        }
        // The payment listener is attached only when "isPremium" is false or absent.
        if (!prefs.getBoolean("isPremium", false)) {
            followButton.setOnClickListener(new PaymentDialogListener(this));
        }
        // loadContent is handed over as a callback so the helper can reload the photos.
        billing = new SubscriptionBilling(this, this::loadContent);
        billing.price.observe(this, it -> price = it);
        photoViewModel = ViewModelProviders.of(this).get(PhotoViewModel.class);
        // Observers are attached before the first loadContent call, so this load's loading and
        // error flags reach the layouts.
        observeFlags();
        loadContent();
        tryButton.setOnClickListener(v -> loadContent());
    }

    /**
     * Shows the progress and error layouts while the content loads.
     */
    public void observeFlags() {
        photoViewModel.observeLoading().observe(this, it -> progressLayout.setVisibility(it ? View.VISIBLE : View.GONE));
        photoViewModel.observeError().observe(this, it -> errorLayout.setVisibility(it ? View.VISIBLE : View.GONE));
    }

    public void loadContent() {
        // artistId is -1 when none was saved; a non-null result puts its albums into a new
        // GridSectionAdapter, while null keeps the current adapter.
        photoViewModel.loadArtistPhotography("Bearer " + token, artistId).observe(this, it -> {
            if (it != null) {
                recyclerView.setAdapter(new GridSectionAdapter(getActivity(), it.getAlbums()));
            }
        });
    }

    /**
     * Follows the artist on the server (the free option); the answer comes through the LiveData.
     */
    public LiveData<String> followArtist(String auth, Integer id) {
        // The LiveData comes straight from photoViewModel; the caller builds the auth header and
        // observes the answer itself.
        return photoViewModel.readValue(auth, id);
    }

    /**
     * Sends a coupon code to the server; the answer is the HTTP status.
     */
    public LiveData<Integer> countMatches(String auth, String code) {
        // Passes the caller's auth header and code through unchanged and returns the view model's
        // LiveData.
        return photoViewModel.countMatches(auth, code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billing stays null if onActivityCreated never ran, so the check prevents a null
        // dereference.
        if (billing != null) {
            billing.client.endConnection();
        }
    }
}
