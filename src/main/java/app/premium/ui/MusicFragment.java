/*
 * Builds a music screen with a toolbar and three swipeable pages: LikedSongsFragment,
 * ArtistFragment and PlayListFragment. Each tab gets its own left, middle or right background, so
 * the selected one looks different. onViewCreated calls setupViews, which installs the toolbar,
 * fills the ViewPager through a TabFragmentAdapter, links the TabLayout to it and paints tab 0 as
 * selected. A tab listener then repaints all three tabs on every selection. setTabBackgrounds
 * reaches into the TabLayout's view tree, so it depends on the tabs having been created from the
 * pager first.
 */
package app.premium.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.player.MediaPlayerSingleton;
import app.ui.adapters.TabFragmentAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.dev.cccmaster.R;
import com.google.android.material.tabs.TabLayout;

public class MusicFragment extends Fragment {

    public View rootView;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public View placeholderView;
    public ProgressBar progressBar;
    public MediaPlayerSingleton player;

    public ConstraintLayout layoutFirst;
    public ConstraintLayout layoutSecond;


    /**
     * The toolbar becomes the activity's action bar; the host must be an AppCompatActivity for
     * these casts.
     */
    private void setupViews() {
        toolbar = rootView.findViewById(R.id.music_toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).setTitle(getResources().getString(R.string.music_txt));
        tabLayout = rootView.findViewById(R.id.music_tabLayout);
        viewPager = rootView.findViewById(R.id.music_viewPager);
        // With exactly three pages, a limit of 3 keeps every page alive off screen, so swiping
        // between tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        setupPager(viewPager);
        // This must follow setupPager: setupWithViewPager builds the tabs from the adapter's page
        // titles, and the background painting on the next line needs those tab views to exist.
        tabLayout.setupWithViewPager(viewPager);
        setTabBackgrounds(R.drawable.tab_left_select,R.drawable.tab_middle_unselect,R.drawable.tab_right_unselect);
    }

    private void setupPager(ViewPager viewPager) {
        // The child fragment manager ties the pages to this fragment. The order of addFragment
        // calls fixes tab positions 0, 1 and 2, which the selection listener and setTabBackgrounds
        // rely on.
        final TabFragmentAdapter tabAdapter = new TabFragmentAdapter(getChildFragmentManager());
        tabAdapter.addFragment(new LikedSongsFragment(), getResources().getString(R.string.liked_title_txt));
        tabAdapter.addFragment(new ArtistFragment(), getResources().getString(R.string.artist_txt));
        tabAdapter.addFragment(new PlayListFragment(), getResources().getString(R.string.playlist_txt));

        viewPager.setAdapter(tabAdapter);
    }

    private void setTabBackgrounds(int left, int middle, int right){
        // getPaddingStart and getPaddingEnd need API 17 or higher; below that no tab background is
        // changed at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Child 0 of the TabLayout is taken as the strip holding one view per tab. Indices 0,
            // 1 and 2 map to the left, middle and right tabs, and a missing tab comes back null
            // and is skipped.
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            View leftTab = tabStrip.getChildAt(0);
            View middleTab = tabStrip.getChildAt(1);
            View rightTab = tabStrip.getChildAt(2);
            if (leftTab != null) {
                // Padding is read before the background change because setting a drawable
                // background can replace the view's padding with the drawable's own.
                int paddingStart = leftTab.getPaddingStart();
                int paddingTop = leftTab.getPaddingTop();
                int paddingEnd = leftTab.getPaddingEnd();
                int paddingBottom = leftTab.getPaddingBottom();
                ViewCompat.setBackground(leftTab, AppCompatResources.getDrawable(leftTab.getContext(), left));
                // restore the padding saved before the background change
                ViewCompat.setPaddingRelative(leftTab, paddingStart, paddingTop, paddingEnd, paddingBottom);
            }
            // The middle and right tabs follow the same save, paint and restore steps with their
            // own drawables.
            if (middleTab != null) {
                int paddingStart = middleTab.getPaddingStart();
                int paddingTop = middleTab.getPaddingTop();
                int paddingEnd = middleTab.getPaddingEnd();
                int paddingBottom = middleTab.getPaddingBottom();
                ViewCompat.setBackground(middleTab, AppCompatResources.getDrawable(middleTab.getContext(), middle));
                // restore the padding saved before the background change
                ViewCompat.setPaddingRelative(middleTab, paddingStart, paddingTop, paddingEnd, paddingBottom);
            }
            if (rightTab != null) {
                int paddingStart = rightTab.getPaddingStart();
                int paddingTop = rightTab.getPaddingTop();
                int paddingEnd = rightTab.getPaddingEnd();
                int paddingBottom = rightTab.getPaddingBottom();
                ViewCompat.setBackground(rightTab, AppCompatResources.getDrawable(rightTab.getContext(), right));
                // restore the padding saved before the background change
                ViewCompat.setPaddingRelative(rightTab, paddingStart, paddingTop, paddingEnd, paddingBottom);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.music_fragment, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Registered after setupViews because tabLayout is only assigned there.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is read from the layout rather than from tab. For example, position
                // 1 paints tab_left_unselect, tab_middle_selected and tab_right_unselect; any
                // position other than 0 or 1 takes the right-selected branch.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    setTabBackgrounds(R.drawable.tab_left_select,R.drawable.tab_middle_unselect,R.drawable.tab_right_unselect);

                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    setTabBackgrounds(R.drawable.tab_left_unselect,R.drawable.tab_middle_selected,R.drawable.tab_right_unselect);
                } else {
                    setTabBackgrounds(R.drawable.tab_left_unselect,R.drawable.tab_middle_unselect,R.drawable.tab_right_select);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }
}
