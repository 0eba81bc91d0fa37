/*
 * Shows the artist's video albums by overriding the hooks of PremiumFragment, routing each to
 * VideoViewModel. Loading and error flags toggle the inherited progress and error layouts, and a
 * delivered result replaces the list adapter. The follow and coupon calls are forwarded so that
 * the superclass's payment flow reaches this view model.
 */
package app.premium.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import app.ui.adapters.SectionAdapter;
import app.viewmodel.VideoViewModel;

/**
 * Video albums of the artist, behind the same payment dialog as the photos.
 */
public class PremiumVideoFragment extends PremiumFragment {

    public VideoViewModel videoViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Assigned before the superclass setup runs, so any of the overrides below that it calls
        // already see a view model.
        videoViewModel = ViewModelProviders.of(this).get(VideoViewModel.class);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void observeFlags() {
        videoViewModel.observeLoading().observe(this, it -> progressLayout.setVisibility(it ? View.VISIBLE : View.GONE));
        videoViewModel.observeError().observe(this, it -> errorLayout.setVisibility(it ? View.VISIBLE : View.GONE));
    }

    @Override
    public void loadContent() {
        // The stored token gets the "Bearer " prefix here. A null result is skipped, so the
        // previous adapter, if any, stays in place.
        videoViewModel.loadArtistVideos("Bearer " + token, artistId).observe(this, it -> {
            if (it != null) {
                recyclerView.setAdapter(new SectionAdapter(getActivity(), it.getAlbums()));
            }
        });
    }

    @Override
    public LiveData<String> followArtist(String auth, Integer id) {
        // The follow request is answered by VideoViewModel.readValue, and its server reply arrives
        // through the returned LiveData.
        return videoViewModel.readValue(auth, id);
    }

    @Override
    public LiveData<Integer> countMatches(String auth, String code) {
        return videoViewModel.countMatches(auth, code);
    }
}
