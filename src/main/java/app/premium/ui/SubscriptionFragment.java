/*
 * Reuses SubscribeFragment's setup, billing, follow button and retry, but shows the artist's live
 * stream instead of forum topics. Each overridden hook uses StreamViewModel, so a purchase reload
 * or a retry refetches the stream.
 */
package app.premium.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import app.ui.adapters.StreamAdapter;
import app.viewmodel.StreamViewModel;

/**
 * Live stream of the artist, behind the same payment dialog as the forum.
 */
public class SubscriptionFragment extends SubscribeFragment {

    public StreamViewModel streamViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before super.onActivityCreated, which calls observeFlags and loadContent, and those
        // overrides read streamViewModel.
        streamViewModel = ViewModelProviders.of(this).get(StreamViewModel.class);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void observeFlags() {
        streamViewModel.observeLoading().observe(this, it -> progressLayout.setVisibility(it ? View.VISIBLE : View.GONE));
        streamViewModel.observeError().observe(this, it -> errorLayout.setVisibility(it ? View.VISIBLE : View.GONE));
    }

    @Override
    public void loadContent() {
        streamViewModel.loadStreamPerArtist("Bearer " + accessToken, artistId).observe(this, it -> {
            // The adapter is replaced only when both the response and its stream are non-null.
            // Otherwise, the previous list stays.
            if (it != null && it.getStream() != null) {
                recyclerView.setAdapter(new StreamAdapter(getActivity(), it.getStream()));
            }
        });
    }

    @Override
    public LiveData<String> followArtist(String auth, Integer id) {
        // Follow and coupon requests from the inherited payment flow go to StreamViewModel instead
        // of ForumViewModel.
        return streamViewModel.readValue(auth, id);
    }

    @Override
    public LiveData<Integer> countMatches(String auth, String code) {
        return streamViewModel.countMatches(auth, code);
    }
}
