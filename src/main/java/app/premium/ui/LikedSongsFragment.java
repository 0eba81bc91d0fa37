/*
 * Loads the user's liked songs, grouped as AlbumDetail entries, into a vertical list framed by
 * progress, error and empty-state layouts. onCreate registers the fragment as a PlaybackObserver
 * on the player singleton, and onDestroy removes it. onViewCreated binds the views, then
 * onActivityCreated reads the token, takes the activity-scoped MusicViewModel and calls
 * loadLikedSongs, which the retry button reaches again through retryLoad. The adapter lives in a
 * static field, so the static refreshSongAdapter can redraw the row at
 * LinearSectionAdapter.selectedSection without a fragment instance.
 */
package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProviders;

import com.dev.cccmaster.R;

import app.model.AlbumDetail;
import app.model.Song;
import app.player.MediaPlayerSingleton;
import app.ui.adapters.LinearSectionAdapter;
import app.ui.observers.PlaybackObserver;
import app.viewmodel.MusicViewModel;

import java.util.List;

import static android.content.Context.MODE_PRIVATE;

public  class LikedSongsFragment extends Fragment  implements PlaybackObserver {
    public MediaPlayerSingleton player;
    public String token;
    public MusicViewModel viewModel;
    public View rootView;
    public static LinearSectionAdapter songAdapter;
    public RecyclerView songRecyclerView;
    public ProgressBar progressBar;
    public TextView messageTextView;

    public TextView messageHintTextView;
    public TextView titleTextView;
    public TextView subtitleTextView;
    public Button tryButton;

    public ImageView emptyImageView;

    public List<AlbumDetail> songs;

    public View headerView;
    public  ConstraintLayout footerLayout;
    public  ConstraintLayout contentLayout;

    public  ConstraintLayout errorLayout;
    public  ConstraintLayout progressLayout;
    public  ConstraintLayout likedSongLayout;

    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment with the player singleton on every creation, until onDestroy.
        // The callback only logs the adapter's current selected position.
        MediaPlayerSingleton.getInstance(getContext()).addObserver(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.liked_title_fragment, container, false);
        return rootView;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the fragment from the same singleton it joined in onCreate, so playback
        // changes stop reaching it.
        MediaPlayerSingleton.getInstance(getContext()).removeObserver(this);
        // The static adapter holds this screen's activity, so it goes with the screen that set it.
        if (songRecyclerView != null && songRecyclerView.getAdapter() == songAdapter) {
            songAdapter = null;
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SharedPreferences tokenPreferences = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, MODE_PRIVATE);
        // An absent key yields the default, so the header becomes "Bearer No token defined".
        token = tokenPreferences.getString("Token", "No token defined");
        viewModel = ViewModelProviders.of(getActivity()).get(MusicViewModel.class);

        // Safe to touch the views here because onViewCreated has already bound them through
        // initViews.
        loadLikedSongs("Bearer " + token);

        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes through the static retryLoad, which calls loadLikedSongs again and
                // registers its three observers again.
                retryLoad(LikedSongsFragment.this, "Bearer " + token);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        initViews();
    }


    private void initViews(){

        songRecyclerView   = rootView.findViewById(R.id.title_recyclerView);
        songRecyclerView.setHasFixedSize(true);
        // Rows are laid out vertically, one per item.
        songRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        messageTextView = rootView.findViewById(R.id.msg_textView);
        messageHintTextView = rootView.findViewById(R.id.msg_textView2);




        errorLayout        = rootView.findViewById(R.id.error_layout);
        progressLayout     = rootView.findViewById(R.id.progress_layout);
        likedSongLayout    = rootView.findViewById(R.id.liked_song_layout);

        tryButton          = rootView.findViewById(R.id.try_button);
    }

    private void loadLikedSongs(String token){

        // An error shows the error layout and hides the list. No error only hides the error layout and
        // leaves the list in its last state.
        viewModel.observeLikedSongsError().observe(this, isFailed -> {
            if (isFailed) {
                errorLayout.setVisibility(View.VISIBLE);
                likedSongLayout.setVisibility(View.GONE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
        });

        // Loading shows the progress layout and hides the list. When loading ends, only the
        // progress layout is hidden.
        viewModel.observeLikedSongsLoading().observe(this, loading -> {
            if (loading) {
                progressLayout.setVisibility(View.VISIBLE);
                likedSongLayout.setVisibility(View.GONE);
            } else {
                progressLayout.setVisibility(View.GONE);
            }
        });

        // Every emission first hides the error and progress layouts and shows likedSongLayout,
        // before looking at the contents.
        viewModel.loadLikedSongs(token).observe(this, albums -> {
            errorLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            likedSongLayout.setVisibility(View.VISIBLE);

            // A null emission leaves the list and the message views as they were, though the
            // layout above has already been shown.
            if (albums != null) {
                // An empty list shows both message views and hides the list, and it keeps the
                // previous static adapter.
                if (albums.isEmpty()) {
                    messageTextView.setVisibility(View.VISIBLE);
                    messageHintTextView.setVisibility(View.VISIBLE);
                    songRecyclerView.setVisibility(View.GONE);
                } else {
                    songRecyclerView.setVisibility(View.VISIBLE);
                    messageHintTextView.setVisibility(View.GONE);
                    messageTextView.setVisibility(View.GONE);
                    // The adapter is static, so every instance shares it. It holds the last
                    // non-empty list loaded by any of them, until that screen is destroyed.
                    songAdapter=new LinearSectionAdapter(getActivity(), albums);
                    songRecyclerView.setAdapter(songAdapter);
                }
            }
        });
    }

    // Used by the retry button to reload the liked songs
    public static void retryLoad(LikedSongsFragment fragment, String token) {
        // Static entry point for the retry button. It forwards to the instance's loadLikedSongs.
        fragment.loadLikedSongs(token);
    }


    @Override
    public void onPlaybackChanged(Song song) {
        // The song passed in is not used. Only the shared selectedSection index is logged.
        Log.e("Item adapter",""+ LinearSectionAdapter.selectedSection);
    }

    /**
     * Does nothing unless a live instance has loaded a non-empty list, since songAdapter is set
     * only then. The adapter is given LinearSectionAdapter.selectedSection.
     */
    public static void refreshSongAdapter(int index) {
        if (songAdapter != null)
            songAdapter.notifyItemChanged(LinearSectionAdapter.selectedSection);
    }

}
