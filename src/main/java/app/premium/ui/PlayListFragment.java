/*
 * Inflates the playlist layout for the given container without attaching it and keeps it in
 * rootView. The other lifecycle hooks only call through to super, and initViews, called from
 * onViewCreated, has an empty body.
 */
package app.premium.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dev.cccmaster.R;

public class PlayListFragment extends Fragment {

    public View rootView;



    /**
     * Shared preferences names
     */
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    /**
     * Names of SharedPreferences files; neither is read in this class.
     */
    public static final String ARTIST_KEY = "MY_ARTIST";


    /**
     * Required empty public constructor
     */
    public PlayListFragment() {

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.play_list_fragment, container, false);

        return  rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();

    }

    private void initViews() {

    }
}
