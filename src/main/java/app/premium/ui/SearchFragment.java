/*
 * Lists trending and searched artists and songs in one RecyclerView and acts on a click. Clicking
 * an artist saves it to preferences and opens HomeFragment; clicking a song queues it in the
 * shared player and shows a notification. onCreate takes the player, onCreateView inflates,
 * onViewCreated binds the views, and onActivityCreated reads the token, gets the activity-scoped
 * SearchViewModel, loads the trends and attaches the listeners, so views are bound before any
 * answer arrives. Each answer is turned into ItemSettings entries in resultItems, the list the
 * current adapter shows and onItemClick indexes by position. allItems keeps the trends that the
 * clear path shows again.
 */
package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Artist;
import app.model.ItemSettings;
import app.model.Song;
import app.model.SongInfo;
import app.player.MediaPlayerSingleton;
import app.player.PlayerNotification;
import app.ui.adapters.SearchResultAdapter;
import app.ui.widgets.OnItemClickListener;
import app.viewmodel.SearchViewModel;

import com.dev.cccmaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows trending results on open and search results once the user types a query of at least three
 * characters. Each answer replaces the listed artists and songs; clearing the field lists the trends
 * again. Clicks are resolved by position in the list shown.
 */
public class SearchFragment extends Fragment implements OnItemClickListener {

    /**
     * Preference file names. The token file is read here; the artist and navigation files are
     * written when an artist is clicked.
     */
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION", MY_ARTIST_KEY ="MY_ARTIST",
             MY_NAVIGATION_KEY="MY_NAVIGATION";
    public MediaPlayerSingleton playerManager;
    public Toolbar toolbar;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public String token;
    public SearchViewModel viewModel;
    public ProgressBar progressBar;
    public TextView trendText;
    public View rootView;
    public ConstraintLayout searchLayout, resultLayout, errorLayout, progressLayout, readerLayout,playLayout;
    /**
     * Holds the trend items. After a trending answer, resultItems points at this same list, so
     * adding to one adds to the other.
     */
    public List<ItemSettings> allItems = new ArrayList<>();
    /**
     * The list behind the current adapter, read by position in onItemClick. It is either allItems
     * itself or a new list built for each search answer.
     */
    public List<ItemSettings> resultItems = new ArrayList<>();
    public TextView artistText, songText;
    public ProgressBar seekBar;
    public ImageView playButton;
    public View audioPlayer;

    public Button tryButton;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.search_fragment, null);
        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferences tokenPreferences = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
        token = tokenPreferences.getString("Token", "No token defined");
        viewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        // The token is sent with the Bearer prefix; if none is stored, the placeholder string is
        // sent instead.
        loadResults("Bearer "+token);

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping anywhere on the collapsed SearchView expands it and opens the field, not
                // only a tap on its icon.
                searchView.setIconified(false);
            }
        });
                // The query listener is attached at once, so typing in the field searches whatever
                // the user tapped first.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        Log.e("search field>>", query);

                        // Submitted queries shorter than three characters are ignored. For longer
                        // ones the list is hidden until the answer arrives. Returning false lets
                        // the SearchView carry out its default submit handling.
                        if (query.length() >= 3) {
                            recyclerView.setVisibility(View.INVISIBLE);
                            trendText.setVisibility(View.GONE);
                            noDataText.setVisibility(View.GONE);
                            loadSearchResults("Bearer " + token, query);

                        }

                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {

                        // Clearing the field puts back an adapter over allItems, the trends, in
                        // place of the search results.
                        if (newText.length() == 0) {

                            noDataText.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            resultItems = allItems;
                            SearchResultAdapter searchResultAdapter = new SearchResultAdapter(getActivity(), allItems);
                            recyclerView.setAdapter(searchResultAdapter);
                            // The click listener is set on each new adapter, because clicks reach
                            // this fragment through the adapter.
                            searchResultAdapter.setOnItemClickListener(SearchFragment.this);
                        }
                        // Each change from the third character on sends a new search, so typing
                        // "abcd" requests "abc" and then "abcd". Lengths of one or two characters
                        // change nothing that is shown.
                        if (newText.length() >= 3) {

                            recyclerView.setVisibility(View.INVISIBLE);
                            trendText.setVisibility(View.GONE);
                            noDataText.setVisibility(View.GONE);
                            Log.e("here", "" + newText);
                            loadSearchResults("Bearer " + token, newText);

                        }

                        return false;
                    }
                });




        // Any touch on the search layout toggles the soft keyboard, showing it when hidden and
        // hiding it when shown. Returning false lets the touch go on to other handlers.
        searchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputMethodManager keyboard = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                return false;
            }
        });


        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry reloads only the trends, even when the failure came from a search, and
                // registers the observers again.
                loadResults("Bearer " + token);



            }
        });



    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared player is taken here so onItemClick can queue songs without looking it up.
        this.playerManager = MediaPlayerSingleton.getInstance(this.getContext());

    }

    /**
     * Every field used by onActivityCreated's listeners and loads is set here, and rootView must
     * already be inflated.
     */
    private void bindViews()
    {
        toolbar = rootView.findViewById(R.id.search_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).setTitle(getResources().getString(R.string.search_txt));

        searchView = rootView.findViewById(R.id.search_searchView);
        searchView.clearFocus();

        // The SearchView's inner text field is looked up by its framework resource name.
        // getIdentifier returns 0 when no such name exists.
        int id = this.getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchEditText = searchView.findViewById(id);
        searchEditText.setTextColor(Color.GRAY);
        searchEditText.setHintTextColor(Color.GRAY);
        // The single-argument setTextSize takes scaled pixels, so the text is 15sp.
        searchEditText.setTextSize(15);
        recyclerView = rootView.findViewById(R.id.search_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        noDataText = rootView.findViewById(R.id.nodata_textView);
        searchLayout = rootView.findViewById(R.id.search_layout);

        resultLayout = rootView.findViewById(R.id.resultLayout);

        errorLayout = rootView.findViewById(R.id.error_layout);

        progressLayout = rootView.findViewById(R.id.progress_layout);

        progressBar = rootView.findViewById(R.id.search_progressBar);

        trendText = rootView.findViewById(R.id.trend_text);

        readerLayout = rootView.findViewById(R.id.reader_linearLayout);
        playLayout=readerLayout.findViewById(R.id.play_constraintLayout);

        playButton=readerLayout.findViewById(R.id.play_button);

        audioPlayer=rootView.findViewById(R.id.audio_player);
        songText=readerLayout.findViewById(R.id.song2_textView);
        artistText=readerLayout.findViewById(R.id.artist_textView);

        tryButton=rootView.findViewById(R.id.try_button);
        seekBar=rootView.findViewById(R.id.seek_bar_audio);

        // mutate gives this bar its own copy of the drawable, so the white tint does not spread to
        // other views sharing the same drawable state.
        Drawable drawable = seekBar.getProgressDrawable().mutate();

        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekBar.setProgressDrawable(drawable);






    }
    /**
     * Asks for trends and appends them to allItems through resultItems. Entries are deduplicated
     * by name against everything already in that list. A retry therefore adds only names not seen
     * before, and when an artist and a song share a name, only the artist, added first, is kept.
     * Each call registers the error and loading observers again.
     */
    private void loadResults(String token) {

        viewModel.observeError().observe(this, isFailed ->
        {
            if (isFailed)
                errorLayout.setVisibility(View.VISIBLE);
            else
                errorLayout.setVisibility(View.GONE);
        });








        viewModel.observeLoading().observe(this, isLoading ->
        {
            if (isLoading)
                progressLayout.setVisibility(View.VISIBLE);

            else
                progressLayout.setVisibility(View.GONE);
        });
        // Fetch Results Songs and Artistes

        viewModel.loadTrendingSearch(token).observe(this, results ->


        {

            // The result layout is shown and both overlays are cleared whatever the answer holds.
            resultLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);






            // The null checks let the test below short-circuit on a null answer. An answer with
            // one list empty and the other not still goes to the else branch; for example, 0 songs
            // and 3 artists gives a list of 3.
            List<SongInfo> listSong = results == null ? null : results.getSongs();

            List<Artist> listArtist = results == null ? null : results.getArtists();

            if (results == null || (listSong.isEmpty() && listArtist.isEmpty())) {

                noDataText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                trendText.setVisibility(View.GONE);

            } else {
                recyclerView.setVisibility(View.VISIBLE);
                trendText.setVisibility(View.GONE);
                noDataText.setVisibility(View.INVISIBLE);
                // The trends are kept in allItems, which the clear path shows again.
                resultItems = allItems;

                // Each artist becomes an item typed "Artiste" that carries the counts and flags
                // onItemClick later writes to preferences. The song count is stored twice, as
                // nbSong and as songCount.
                if (listArtist.size() > 0) {


                    for (int i = 0; i < listArtist.size(); i++) {
                        ItemSettings itemSettings = new ItemSettings();
                        itemSettings.setName(listArtist.get(i).getDisplayName());

                        itemSettings.setFollowerCount(listArtist.get(i).getFollowerCount());

                        itemSettings.setNbForum(listArtist.get(i).getForumCount());

                        itemSettings.setNbSong(listArtist.get(i).getSongCount());

                        itemSettings.setArtistImage(listArtist.get(i).getImageUrl());

                        itemSettings.setStore(listArtist.get(i).getStoreUrl());

                        itemSettings.setFollowed(listArtist.get(i).getFollowed());

                        itemSettings.setNbPub(listArtist.get(i).getPubCount());

                        itemSettings.setSongCount(listArtist.get(i).getSongCount());

                        itemSettings.setNbVideo(listArtist.get(i).getVideoCount());

                        itemSettings.setId(listArtist.get(i).getId());

                        itemSettings.setPremium(listArtist.get(i).getPremium());

                        itemSettings.setNbPhoto(listArtist.get(i).getPhotoCount());


                        // onItemClick compares against this exact string to take the artist
                        // branch.
                        itemSettings.setType("Artiste");


                    // add the item only if no item with the same name is listed yet
                    if (!isListed(itemSettings.getName()))
                        resultItems.add(itemSettings);
                    }
                }

                // Songs become items typed "Titre" with no image URL. Only name, music URL, artist
                // name and id are copied from each song.
                if (listSong.size() > 0) {


                    for (int i = 0; i < listSong.size(); i++) {
                        ItemSettings itemSettings = new ItemSettings();

                        itemSettings.setName(listSong.get(i).getName());
                        itemSettings.setMusicUrl(listSong.get(i).getMusicUrl());
                        itemSettings.setArtistName(listSong.get(i).getArtistName());
                        itemSettings.setId(listSong.get(i).getSongId());
                        itemSettings.setImageUrl(null);
                        itemSettings.setType("Titre");





                    if (!isListed(itemSettings.getName()))
                        resultItems.add(itemSettings);
                    }
                }

                // Here resultItems is allItems itself, so the adapter and the clear path show the
                // same list.
                SearchResultAdapter searchResultAdapter = new SearchResultAdapter(getActivity(), resultItems);
                recyclerView.setAdapter(searchResultAdapter);
                searchResultAdapter.setOnItemClickListener(SearchFragment.this);

            }


        });

    }
    /**
     * Requests hits for the query and shows them in place of what is listed. Each call registers
     * the error and loading observers again, plus a new observer on the search answer, all owned
     * by this fragment.
     */
    private void loadSearchResults(String token, String query) {

        viewModel.observeError().observe(this, isFailed ->
        {
            if (isFailed)
                errorLayout.setVisibility(View.VISIBLE);
            else
                errorLayout.setVisibility(View.GONE);
        });




        viewModel.observeLoading().observe(this, isLoading ->
        {
            if (isLoading)
                progressLayout.setVisibility(View.VISIBLE);

            else
                progressLayout.setVisibility(View.GONE);
        });
        // Fetch Results Songs and Artistes
        viewModel.search(token, query).observe(this, results ->
        {

            // An answer counts as empty only when both lists are empty; one non-empty list is
            // enough to show results. The no-data text is set to the aucunres string only on this
            // path.
            if (results == null || (results.getArtists().isEmpty() && results.getSongs().isEmpty())) {

                noDataText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                trendText.setVisibility(View.GONE);
                noDataText.setText(R.string.aucunres);


            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.INVISIBLE);

                // The overlays are cleared here only when the answer has hits.
                errorLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                // This answer's hits replace what the list shows; allItems keeps the trends.
                resultItems = new ArrayList<>();

                List<SongInfo> listSong = results.getSongs();

                List<Artist> listArtist = results.getArtists();

                // Same artist-to-item mapping as loadResults, but deduplicated only against this
                // answer's new list.
                if (listArtist.size() > 0) {


                    for (int i = 0; i < listArtist.size(); i++) {
                        ItemSettings itemSettings = new ItemSettings();
                        itemSettings.setName(listArtist.get(i).getDisplayName());

                        itemSettings.setFollowerCount(listArtist.get(i).getFollowerCount());

                        itemSettings.setNbForum(listArtist.get(i).getForumCount());

                        itemSettings.setNbSong(listArtist.get(i).getSongCount());

                        itemSettings.setArtistImage(listArtist.get(i).getImageUrl());

                        itemSettings.setStore(listArtist.get(i).getStoreUrl());

                        itemSettings.setFollowed(listArtist.get(i).getFollowed());

                        itemSettings.setNbPub(listArtist.get(i).getPubCount());

                        itemSettings.setSongCount(listArtist.get(i).getSongCount());

                        itemSettings.setNbVideo(listArtist.get(i).getVideoCount());

                        itemSettings.setId(listArtist.get(i).getId());

                        itemSettings.setPremium(listArtist.get(i).getPremium());

                        itemSettings.setNbPhoto(listArtist.get(i).getPhotoCount());


                        itemSettings.setType("Artiste");


                    // add the item only if no item with the same name is listed yet
                    if (!isListed(itemSettings.getName()))
                        resultItems.add(itemSettings);
                    }
                }

                if (listSong.size() > 0) {


                    for (int i = 0; i < listSong.size(); i++) {
                        ItemSettings itemSettings = new ItemSettings();

                        itemSettings.setName(listSong.get(i).getName());
                        itemSettings.setMusicUrl(listSong.get(i).getMusicUrl());
                        itemSettings.setArtistName(listSong.get(i).getArtistName());
                        itemSettings.setId(listSong.get(i).getSongId());
                        itemSettings.setImageUrl(null);
                        itemSettings.setType("Titre");




                    // A name already listed in this answer is not added again.
                    if (!isListed(itemSettings.getName()))
                        resultItems.add(itemSettings);
                    }
                }

                // The adapter and onItemClick now read the same new list, so positions match.
                SearchResultAdapter searchResultAdapter = new SearchResultAdapter(getActivity(), resultItems);
                recyclerView.setAdapter(searchResultAdapter);
                searchResultAdapter.setOnItemClickListener(SearchFragment.this);

            }

        });

    }


    @Override
    public void onItemClick(View view, int position) {

        // position is an index into resultItems, the list the current adapter was built on. The
        // type string set when the item was built picks the branch below.
        final ItemSettings itemSettings = resultItems.get(position);

        if (itemSettings.getType().equals("Artiste")) {
            SharedPreferences artistPreferences = getActivity().getSharedPreferences(MY_ARTIST_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor artistEditor = artistPreferences.edit();
            SharedPreferences navigationPreferences = getActivity().getSharedPreferences(MY_NAVIGATION_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor navigationEditor = navigationPreferences.edit();
            artistEditor.putInt("artist_id", itemSettings.getId());
            // Song and follower counts are stored as display strings; for example, 12 songs become
            // "12 Chansons". The name is written under both artist_name and Artist_Name.
            artistEditor.putString("artist_song", itemSettings.getSongCount()+" Chansons");
            artistEditor.putString("artist_follower", itemSettings.getFollowerCount()+" abonnés");
            artistEditor.putString("artist_name", itemSettings.getName());
            artistEditor.putString("artist_image", itemSettings.getArtistImage());
            artistEditor.putBoolean("isFollowed",itemSettings.isFollowed());
            artistEditor.putBoolean("isPremium",itemSettings.isPremium());
            artistEditor.putInt("nbSong",itemSettings.getNbSong());
            artistEditor.putInt("nbForum",itemSettings.getNbForum());
            artistEditor.putInt("nbPub",itemSettings.getNbPub());
            artistEditor.putInt("nbVideo",itemSettings.getNbVideo());
            artistEditor.putInt("nbPhoto",itemSettings.getNbPhoto());
            Log.e("artistname",""+itemSettings.getArtistName());
            artistEditor.putString("Artist_Name", itemSettings.getName());
            artistEditor.putString("artist_store", itemSettings.getStore());
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so readers in this process see the values straight away.
            artistEditor.apply();
            navigationEditor.putInt("ActiveTab", 2);
            navigationEditor.apply();
            FragmentTransaction transaction= getActivity().getSupportFragmentManager().beginTransaction();
            // HomeFragment replaces what is in fragment_container, and the transaction goes on the
            // back stack, so Back returns to this screen.
            transaction.replace(R.id.fragment_container, new HomeFragment());
            transaction.addToBackStack("HomeFragment");
            transaction.commit();


        }else{

            // The song is built from the item; its album name is copied as it stands on the item,
            // which the mappings above never set.
            final Song currentSong =new Song();
            currentSong.setArtistName(itemSettings.getArtistName());
            currentSong.setName(itemSettings.getName());
            currentSong.setId(itemSettings.getId());
            currentSong.setImageUrl(itemSettings.getImageUrl());
            currentSong.setMusicUrl(itemSettings.getMusicUrl());
            currentSong.setAlbumName(itemSettings.getAlbumName());

            Log.e("song",""+currentSong.getName());

            // The song is appended to the player's playlist and played at the last index, which is
            // the song just added. For example, with two songs already queued, it plays index 2 of
            // three.
            playerManager.addToPlaylist(currentSong);
            playerManager.setLooping(true);

          List<Song> playlist = playerManager.getPlaylist();
          playerManager.playTrack(playerManager.getPlaylist(), playlist.size() - 1);

            // The builder is created now, while building and showing the notification is posted to
            // the main looper, so it runs after this click handler returns.
            final PlayerNotification notification = PlayerNotification.getInstance(getContext());
            notification.createBuilder();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notification.buildNotification(currentSong.getArtistName(), currentSong.getName());

                    notification.showNotificationWithArt(currentSong.getImageUrl(),getContext());
                }
            });


        }


      }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /** Whether resultItems already holds an item of this name; a plain loop, which every API level runs. */
    private boolean isListed(String name) {
        for (ItemSettings item : resultItems) {
            // The name match is exact and case-sensitive, so "Abc" and "abc" are both listed.
            if (item.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
