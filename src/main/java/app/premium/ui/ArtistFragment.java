/*
 * Lists every artist in a two-column grid. A tap saves the chosen artist's details to shared
 * preferences and then opens HomeFragment. onViewCreated binds the views, then onActivityCreated
 * reads the token, takes the activity-scoped MusicViewModel, starts loadArtists and wires the
 * retry button, which goes back into loadArtists through retryLoad. loadArtists reacts to error
 * and loading flags and to the artist list. A non-empty list is kept in artists and handed to an
 * ArtistAdapter that reports taps to onItemClick, which indexes that same list by the tapped
 * position.
 */
package app.premium.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.dev.cccmaster.R;

import app.model.Artist;
import app.player.MediaPlayerSingleton;
import app.ui.adapters.ArtistAdapter;
import app.ui.widgets.OnItemClickListener;
import app.viewmodel.MusicViewModel;

import java.util.List;

import static android.content.Context.MODE_PRIVATE;

public  class ArtistFragment extends Fragment implements OnItemClickListener {
    public MediaPlayerSingleton player;
    public String token;
    public MusicViewModel viewModel;
    public View rootView;
    public RecyclerView artistRecyclerView;
    public ProgressBar progressBar;
    public TextView messageTextView;
    public TextView messageHintTextView;
    public TextView titleTextView;
    public TextView subtitleTextView;
    public Button tryButton;
    public ImageView emptyImageView;
    public List<Artist> artists;
    public View headerView;
    public  ConstraintLayout footerLayout;
    public  ConstraintLayout contentLayout;

    public  ConstraintLayout errorLayout;
    public  ConstraintLayout progressLayout;
    public  ConstraintLayout artistLayout;

    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    public static final String MY_ARTIST_KEY = "MY_ARTIST";
    public static final String MY_NAVIGATION_KEY = "MY_NAVIGATION";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, since the fragment manager adds the
        // returned view itself.
        rootView= inflater.inflate(R.layout.artist_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SharedPreferences tokenPreferences = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, MODE_PRIVATE);
        // An absent key yields the default, so the header becomes "Bearer No token defined".
        token = tokenPreferences.getString("Token", "No token defined");
        viewModel = ViewModelProviders.of(getActivity()).get(MusicViewModel.class);

        // Safe to touch the views here because onViewCreated, which calls initViews, has already
        // run.
        loadArtists("Bearer " + token);

        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes through the static retryLoad with this fragment, which calls loadArtists
                // again and re-registers all three observers.
                retryLoad(ArtistFragment.this, "Bearer " + token);
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        initViews();
    }


    private void initViews(){

        artistRecyclerView   = rootView.findViewById(R.id.artist_recyclerView);
        artistRecyclerView.setHasFixedSize(true);
        // The span count of 2 places the artists in two columns.
        artistRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));

        messageTextView = rootView.findViewById(R.id.msg_textView);
        messageHintTextView = rootView.findViewById(R.id.msg_textView2);



        artistLayout       = rootView.findViewById(R.id.artist_layout);
        errorLayout        = rootView.findViewById(R.id.error_layout);
        progressLayout     = rootView.findViewById(R.id.progress_layout);

        tryButton          = rootView.findViewById(R.id.try_button);
    }

    private void loadArtists(String token){

        // Here isFailed true shows the error layout and isLoading true shows the progress layout.
        // Neither callback touches artistLayout.
        viewModel.observeArtistsError().observe(this, isFailed -> {
            if (isFailed) {

                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
        });

        viewModel.observeArtistsLoading().observe(this, isLoading -> {
            if (isLoading) {
                progressLayout.setVisibility(View.VISIBLE);

            } else {
                progressLayout.setVisibility(View.GONE);

            }
        });

        // Any list emission shows artistLayout and hides the error and progress layouts, whatever
        // the flags last said.
        viewModel.loadAllArtists(token).observe(this, artistList -> {
            artistLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            // An empty list shows both message views and hides the grid, and it leaves artists
            // holding whatever it held before.
            if (artistList.isEmpty()==true) {
                messageTextView.setVisibility(View.VISIBLE);
                messageHintTextView.setVisibility(View.VISIBLE);
                artistRecyclerView.setVisibility(View.GONE);
            } else {
                // artists is assigned only here, so it always matches the list given to the
                // adapter that reports taps.
                artists=artistList;
                artistRecyclerView.setVisibility(View.VISIBLE);
                messageHintTextView.setVisibility(View.GONE);
                messageTextView.setVisibility(View.GONE);
                ArtistAdapter adapter = new ArtistAdapter(getActivity(),artists);
                artistRecyclerView.setAdapter(adapter);
                // The adapter reports taps to this fragment, where the position indexes artists.
                adapter.setListener(this);
            }
        });
    }

    //Redirect to Home
    @Override
    public void onItemClick (View view,int position){
        // The position comes from the adapter built over this same list, so it indexes artists
        // directly.
        Artist artist =artists.get(position);
        //Selected artist preferences
        SharedPreferences artistPreferences = getActivity().getSharedPreferences(MY_ARTIST_KEY, MODE_PRIVATE);
        SharedPreferences.Editor artistEditor = artistPreferences.edit();
        //Navigation preferences
        SharedPreferences navigationPreferences = getActivity().getSharedPreferences(MY_NAVIGATION_KEY, MODE_PRIVATE);
        SharedPreferences.Editor navigationEditor = navigationPreferences.edit();
        artistEditor.putString("artist_name", artist.getDisplayName());
        artistEditor.putInt("artist_id", artist.getId());
        // The count is turned into display text. For example, a song count of 12 is stored as "12
        // Chansons", and the follower line is built the same way.
        artistEditor.putString("artist_song", artist.getSongCount()+" Chansons");
        artistEditor.putString("artist_follower", artist.getFollowerCount()+" Abonnés");
        artistEditor.putString("artist_image", artist.getBackgroundUrl());
        //We save the followed and premium status for the artist
        artistEditor.putBoolean("isFollowed",artist.getFollowed());
        artistEditor.putBoolean("isPremium",artist.getPremium());
        //Artist stats
        artistEditor.putInt("nbSong",artist.getSongCount());
        artistEditor.putInt("nbForum",artist.getForumCount());
        artistEditor.putInt("nbPub",artist.getPubCount());
        artistEditor.putInt("nbVideo",artist.getVideoCount());
        artistEditor.putInt("nbPhoto",artist.getPhotoCount());
        //Artist name
        artistEditor.putString("Artist_Name",artist.getDisplayName());
        artistEditor.putString("artist_store",artist.getStoreUrl());
        // Kept in a separate preferences file from the artist data.
        navigationEditor.putInt("ActiveTab",3);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // HomeFragment can read the values as soon as it starts.
        artistEditor.apply();
        navigationEditor.apply();
        //Navigate to the home fragment
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces whatever fills fragment_container. Adding the transaction to the back stack
        // lets back navigation return to this list.
        transaction.replace(R.id.fragment_container, new HomeFragment());
        transaction.addToBackStack("HomeFragment");
        transaction.commit();

    }


    // Used by the retry button to reload the artists
    public static void retryLoad(ArtistFragment fragment, String token) {
        // Static entry point used by the retry button. It just forwards to the instance's
        // loadArtists.
        fragment.loadArtists(token);
    }



}
