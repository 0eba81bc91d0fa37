package app.premium.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import app.ui.adapters.StreamAdapter;
import app.viewmodel.ContactViewModel;

/**
 * Live stream of the artist, behind the same payment dialog as the forum.
 */
public class SubscriptionFragment extends SubscribeFragment {

    public ContactViewModel contactViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void observeFlags() {
        contactViewModel.observeLoading().observe(this, it -> progressLayout.setVisibility(it ? View.VISIBLE : View.GONE));
        contactViewModel.observeError().observe(this, it -> errorLayout.setVisibility(it ? View.VISIBLE : View.GONE));
    }

    @Override
    public void loadContent() {
        contactViewModel.loadStreamPerArtist("Bearer " + accessToken, artistId).observe(this, it -> {
            if (it != null && it.getStream() != null) {
                recyclerView.setAdapter(new StreamAdapter(getActivity(), it.getStream()));
            }
        });
    }

    @Override
    public LiveData<String> followArtist(String auth, Integer id) {
        return contactViewModel.readValue(auth, id);
    }

    @Override
    public LiveData<Integer> countMatches(String auth, String code) {
        return contactViewModel.countMatches(auth, code);
    }
}
