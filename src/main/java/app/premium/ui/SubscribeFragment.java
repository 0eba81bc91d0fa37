/*
 * Lists the forum topics of the artist stored in the MY_ARTIST preferences and opens a topic on
 * tap. onViewCreated binds the views first, and onActivityCreated then reads the token and artist
 * id and styles the follow button. It starts SubscriptionBilling with loadContent as the reload
 * action, then registers the flag observers and loads. observeFlags, loadContent, followArtist and
 * countMatches are the hooks that subclasses override to swap in another view model, while the
 * billing, follow button and retry wiring stay shared.
 */
package app.premium.ui;

import android.content.Context;
import android.content.Intent;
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

import app.model.ForumTopic;
import app.ui.adapters.ForumAdapter;
import app.ui.widgets.OnItemClickListener;
import app.viewmodel.ForumViewModel;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.ForumActivity;

import java.util.List;

/**
 * Forum topics of the artist saved under MY_ARTIST. The follow button opens the payment dialog
 * (PaymentClickListener) unless the server already counts the user as premium.
 */
public class SubscribeFragment extends Fragment implements OnItemClickListener {

    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    public static final String MY_ARTIST_KEY = "MY_ARTIST";

    public View rootView;
    public TextView titleTextView;
    public RecyclerView recyclerView;
    public ConstraintLayout errorLayout, progressLayout;
    public Button tryButton;
    public Button followButton;
    public SharedPreferences artistPreferences;
    public String accessToken;
    public int artistId;
    public boolean isFollowed;
    public boolean hideFreeOption;
    public String yearlyPrice;
    public AlertDialog paymentDialog;
    public ForumViewModel forumViewModel;
    public List<ForumTopic> topics;
    private SubscriptionBilling billing;

    /**
     * Only valid after onActivityCreated has created billing. Before then, the billing field is
     * null.
     */
    public static BillingClient billingClient(SubscribeFragment fragment) {
        return fragment.billing.client;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, so the fragment manager adds it to the
        // container.
        rootView = inflater.inflate(R.layout.premium_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTextView = rootView.findViewById(R.id.title_textView);
        followButton = rootView.findViewById(R.id.followButton);
        recyclerView = rootView.findViewById(R.id.premium_recyclerView);
        // The layout manager is set once here, and loadContent only swaps adapters.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        errorLayout = rootView.findViewById(R.id.error_layout);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        tryButton = rootView.findViewById(R.id.try_button);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a stored token, requests carry "Bearer No token defined".
        accessToken = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE).getString("Token", "No token defined");
        artistPreferences = getActivity().getSharedPreferences(MY_ARTIST_KEY, Context.MODE_PRIVATE);
        // When no artist is stored, the id is -1 and is sent to the server as such.
        artistId = artistPreferences.getInt("artist_id", -1);
        isFollowed = artistPreferences.getBoolean("isFollowed", false);
        hideFreeOption = isFollowed;
        titleTextView.setText(artistPreferences.getString("artist_name", ""));
        // The free option is following the artist, so a followed artist shows the followed style.
        if (isFollowed) {
            followButton.setBackgroundResource(R.drawable.premium_custom_button);
            followButton.setTextColor(getResources().getColor(R.color.colorWhite));
            followButton.setText(getResources().getString(R.string.followtt_txt));
        }
        // With isPremium stored as true, no listener is attached, so tapping the button does
        // nothing.
        if (!artistPreferences.getBoolean("isPremium", false)) {
            followButton.setOnClickListener(new PaymentClickListener(this));
        }
        // this::loadContent dispatches to the subclass override, so a finished purchase refetches
        // whatever content the running fragment shows.
        billing = new SubscriptionBilling(this, this::loadContent);
        // yearlyPrice stays null until the store answers the "sub60" price query, and it stays
        // null for good without a store.
        billing.price.observe(this, it -> yearlyPrice = it);
        forumViewModel = ViewModelProviders.of(this).get(ForumViewModel.class);
        // observeFlags and loadContent run after the view model line above, and subclasses must
        // set their own view model before calling this method.
        observeFlags();
        loadContent();
        tryButton.setOnClickListener(v -> loadContent());
    }

    /**
     * Shows the progress and error layouts while the content loads.
     */
    public void observeFlags() {
        forumViewModel.observeLoading().observe(this, it -> progressLayout.setVisibility(it ? View.VISIBLE : View.GONE));
        forumViewModel.observeError().observe(this, it -> errorLayout.setVisibility(it ? View.VISIBLE : View.GONE));
    }

    public void loadContent() {
        // A null list is ignored, leaving the old adapter. topics keeps the same list the adapter
        // shows, so click positions index into it.
        forumViewModel.loadForumByArtist("Bearer " + accessToken, artistId).observe(this, it -> {
            if (it != null) {
                topics = it;
                ForumAdapter adapter = new ForumAdapter(getActivity(), it);
                adapter.setOnItemClickListener(this);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * Opens the tapped topic; ForumActivity reads its id from MY_ARTIST and the topic from the
     * "FORUM" extra.
     */
    @Override
    public void onItemClick(View view, int position) {
        // The id is saved before the activity starts, because ForumActivity reads it from
        // MY_ARTIST.
        artistPreferences.edit().putInt("Forum_ID", topics.get(position).getTopicId()).apply();
        Intent intent = new Intent(getActivity(), ForumActivity.class);
        intent.putExtra("FORUM", topics.get(position));
        startActivity(intent);
    }

    /**
     * Follows the artist on the server (the free option); the answer comes through the LiveData.
     */
    public LiveData<String> followArtist(String auth, Integer id) {
        return forumViewModel.readValue(auth, id);
    }

    /**
     * Sends a coupon code to the server; the answer is the HTTP status.
     */
    public LiveData<Integer> countMatches(String auth, String code) {
        // Both strings pass straight through to the repository's loadCoupon.
        return forumViewModel.countMatches(auth, code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billing is null if the fragment is destroyed before onActivityCreated. Otherwise, the
        // Play billing connection is closed here.
        if (billing != null) {
            billing.client.endConnection();
        }
    }
}
