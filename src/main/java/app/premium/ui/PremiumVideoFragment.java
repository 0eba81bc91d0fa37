package app.premium.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import app.ui.adapters.SectionAdapter;
import app.viewmodel.NoteViewModel;

/**
 * Video albums of the artist, behind the same payment dialog as the photos.
 */
public class PremiumVideoFragment extends PremiumFragment {

    public NoteViewModel noteViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        noteViewModel = ViewModelProviders.of(this).get(NoteViewModel.class);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void observeFlags() {
        noteViewModel.observeLoading().observe(this, it -> progressLayout.setVisibility(it ? View.VISIBLE : View.GONE));
        noteViewModel.observeError().observe(this, it -> errorLayout.setVisibility(it ? View.VISIBLE : View.GONE));
    }

    @Override
    public void loadContent() {
        noteViewModel.loadArtistVideos("Bearer " + token, artistId).observe(this, it -> {
            if (it != null) {
                recyclerView.setAdapter(new SectionAdapter(getActivity(), it.getAlbums()));
            }
        });
    }

    @Override
    public LiveData<String> followArtist(String auth, Integer id) {
        return noteViewModel.readValue(auth, id);
    }

    @Override
    public LiveData<Integer> countMatches(String auth, String code) {
        return noteViewModel.countMatches(auth, code);
    }
}
