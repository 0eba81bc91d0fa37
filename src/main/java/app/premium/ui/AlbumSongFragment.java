/*
 * Shows the songs of one album and keeps the highlighted row in step with the shared player. The
 * album id, image and title come from the MY_ARTIST preferences, and the session token from
 * TOKEN_SESSION. onCreateView inflates the layout, onViewCreated binds the views, and only
 * onActivityCreated reads the preferences and asks the activity-scoped AlbumViewModel for the
 * songs, so every view field is set before any LiveData answer touches it. The answer fills the
 * header, the list and the static songAdapter, which onPlaybackChanged then redraws as the player
 * moves.
 */
package app.premium.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.Song;
import app.player.MediaPlayerSingleton;
import app.ui.adapters.LikedSongAdapter;
import app.ui.observers.PlaybackObserver;
import app.viewmodel.AlbumViewModel;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.HomeActivity;

public class AlbumSongFragment extends Fragment implements PlaybackObserver {

    /**
     * Static, so one adapter is shared by every instance of this fragment and outlives each of
     * them. It is assigned only when an album's songs arrive.
     */
    public static LikedSongAdapter songAdapter;
    /**
     * Names of the preference files read in onActivityCreated. The token file name is the same one
     * SearchFragment reads.
     */
    public static final String MY_ALBUM_KEY="MY_ALBUM", TOKEN_SESSION_KEY = "TOKEN_SESSION";
    public static final String MY_ARTIST_KEY="MY_ARTIST";
    public String token,albumImage;
    public RecyclerView songRecyclerView;
    public ImageView albumImageView;
    /**
     * Read from the Album_id preference and passed unchanged to the view model; it is -1 when
     * nothing has been stored.
     */
    public int albumId;
    public TextView albumTextView;
    public View rootView,titleBar;
    public TextView actionBarTitle;
    public Toolbar albumToolbar;
    public AlbumViewModel viewModel;
    public ConstraintLayout errorLayout,progressLayout;
    public Button tryButton;
    public String albumTitle;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaPlayerSingleton mediaPlayerSingleton =
                MediaPlayerSingleton.getInstance(this.getContext());
        // Registers for player callbacks in onCreate, before any view exists, and stops in
        // onDestroy. onPlaybackChanged can therefore arrive when songAdapter is still unset or
        // belongs to an earlier instance.
        mediaPlayerSingleton.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.album_song_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver in onCreate, so playback changes stop reaching this fragment
        // once it is destroyed.
        MediaPlayerSingleton.getInstance(this.getContext()).removeObserver(this);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the listener below because albumToolbar is only assigned inside bindViews.
        bindViews();
        albumToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toolbar's up arrow acts like the system back action on the host activity.
                getActivity().onBackPressed();
            }
        });



    }


    /**
     * Finds every view under rootView, so onCreateView must have run first. It also makes the
     * toolbar the activity's support action bar, with a custom view and an up arrow, which needs
     * the host to be an AppCompatActivity.
     */
    private void bindViews() {

        albumToolbar = rootView.findViewById(R.id.album_song_toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(albumToolbar);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleBar = rootView.findViewById(R.id.title_toolbar);

        actionBarTitle = titleBar.findViewById(R.id.action_bar_title);
        // The action bar title is left blank; the album name is shown in albumTextView once it
        // arrives.
        actionBarTitle.setText("");

        songRecyclerView = rootView.findViewById(R.id.song_recycler_view);
        songRecyclerView.setHasFixedSize(true);
        songRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        albumImageView = rootView.findViewById(R.id.album_imageView);
        albumTextView = rootView.findViewById(R.id.album_textView);

        errorLayout = rootView.findViewById(R.id.error_layout);

        progressLayout = rootView.findViewById(R.id.progress_layout);


        tryButton = rootView.findViewById(R.id.try_button);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a stored token the placeholder string is used, and it is still sent later with
        // the Bearer prefix.
        SharedPreferences tokenPreferences = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
        token = tokenPreferences.getString("Token", "No token defined");

        SharedPreferences artistPreferences = getActivity().getSharedPreferences(MY_ARTIST_KEY, Context.MODE_PRIVATE);
        // Image and title default to empty strings. albumImage is handed to each new adapter in
        // loadAlbumSongs.
        albumImage = artistPreferences.getString("Album_img", "");
        albumTitle = artistPreferences.getString("Album_title","");
        albumId = artistPreferences.getInt("Album_id", -1);


        // Scoped to the activity, so the model and its LiveData are shared with other fragments of
        // that activity and outlive this fragment's view.
        viewModel = ViewModelProviders.of(getActivity()).get(AlbumViewModel.class);
        loadAlbumSongs();

        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry calls loadAlbumSongs again, which registers its three observers once more
                // with this fragment as owner.
                loadAlbumSongs();


            }
        });




    }

    private void loadAlbumSongs() {

        // Each observer is tied to this fragment's lifecycle and stops when it is destroyed.
        viewModel.observeSongsLoading().observe(this, isLoading ->
        {
            if (isLoading)
                progressLayout.setVisibility(View.VISIBLE);

            else
                progressLayout.setVisibility(View.GONE);
        });

        viewModel.observeSongsError().observe(this, isFailed ->
        {
            if (isFailed)
                errorLayout.setVisibility(View.VISIBLE);
            else
                errorLayout.setVisibility(View.GONE);
        });

        // The token goes out as a Bearer value together with the album id from preferences. A null
        // result counts as a failure: the error layout is shown and the list is hidden.
        viewModel.loadArtistSongPerAlbum("Bearer " + token,albumId).observe(this, result ->

        {
            // Both overlays are cleared first, so every answer removes a stale spinner or error
            // before the branches below decide what to show.
            errorLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);

            if (result == null) {
                errorLayout.setVisibility(View.VISIBLE);
                songRecyclerView.setVisibility(View.GONE);
            }

            else
            {   Log.e("songperalbum","theres value");
                // a missing album name means the content is not available without premium
                if(result.getName()==null){

                    // HomeActivity is started with premium_alert set to true. The lines after this
                    // block still run and fill the header and list with what came back.
                    Intent intent=new Intent(AlbumSongFragment.this.getContext(), HomeActivity.class);
                    intent.putExtra("premium_alert",true);
                    startActivity(intent);

                }
                albumTextView.setText(result.getName());
                Glide.with(this).load(result.getImageUrl()).into(albumImageView);
                songRecyclerView.setVisibility(View.VISIBLE);

                // A fresh adapter is built for each answer, using the album image from preferences
                // rather than the result's image. It replaces the static songAdapter that
                // onPlaybackChanged redraws.
                songAdapter = new LikedSongAdapter(getActivity(),result.getSongs(), albumImage);

                songRecyclerView.setAdapter(songAdapter);
            }

        });

    }

    @Override
    public void onPlaybackChanged(Song song) {

        Log.e("Item adapter", "" + LikedSongAdapter.selectedPosition);
        // The previously highlighted row and the player's current row are both redrawn, then the
        // selection follows the player. For example, with selectedPosition 2 and currentIndex 5,
        // rows 2 and 5 are refreshed and selectedPosition becomes 5. Before any album's songs have
        // come there is no list to redraw.
        if (songAdapter == null) {
            return;
        }
        songAdapter.notifyItemChanged(LikedSongAdapter.selectedPosition);
        songAdapter.notifyItemChanged(MediaPlayerSingleton.currentIndex);
        LikedSongAdapter.selectedPosition = MediaPlayerSingleton.currentIndex;


    }
    @Override
    public void onStop() {
        super.onStop();

    }
}
