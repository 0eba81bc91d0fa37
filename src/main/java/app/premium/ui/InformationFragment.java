/*
 * Shows the information_fragment layout with its own toolbar installed as the host activity's
 * action bar. The toolbar gets a title from a string resource, an up arrow and centered title
 * text. onCreateView inflates the layout, then onViewCreated runs setupToolbar. setupToolbar must
 * come first because it assigns the toolbar field that the navigation click listener is attached
 * to. Tapping the arrow forwards to the activity's back handling. The host must be an
 * AppCompatActivity, since setupToolbar casts it.
 */
package app.premium.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.player.MediaPlayerSingleton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dev.cccmaster.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class InformationFragment extends Fragment {

    public View rootView;
    public ViewGroup container;
    public Toolbar toolbar;

    public ImageView logoImage;
    public TextView titleText;
    public TextView subtitleText;
    public View placeholderView;
    public ProgressBar progressBar;
    public BottomNavigationView bottomNavigation;
    public MediaPlayerSingleton player;

    public ConstraintLayout mainLayout;
    public ConstraintLayout contentLayout;

    // Stretches the toolbar title view and centers its text
    private void alignTitleText() {
        // The title view is found by searching the whole window for views whose text matches the
        // activity title, so this only finds it after the title has been set.
        final ArrayList<View> outViews = new ArrayList<View>();
        getActivity().getWindow().getDecorView().findViewsWithText(outViews,
                getActivity().getTitle(), View.FIND_VIEWS_WITH_TEXT);
        TextView titleTextView = null;

        if(outViews.size()>0) {
            // With exactly one match that view is used; with several, the first whose parent is a
            // Toolbar wins; with none nothing changes. The match is cast to AppCompatTextView,
            // which throws ClassCastException for any other view type.
            if(outViews.size()==1) {
                titleTextView = (AppCompatTextView) outViews.get(0);
            } else {
                for (View view : outViews) {
                    if (view.getParent() instanceof Toolbar) {
                        titleTextView = (AppCompatTextView) view;
                        break;
                    }
                }
            }
        }
        if(titleTextView!=null) {
            // Widening the view to MATCH_PARENT makes center alignment center the text across the
            // whole toolbar instead of inside a box only as wide as the text.
            ViewGroup.LayoutParams params = titleTextView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            titleTextView.setLayoutParams(params);
            titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
    }

    /**
     * Order matters here: setTitle must run before alignTitleText searches for that title text,
     * and getSupportActionBar returns the toolbar just installed.
     */
    public void setupToolbar() {
        toolbar = rootView.findViewById(R.id.info_toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).setTitle(getResources().getString(R.string.apropos_titre));
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        alignTitleText();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = container;
        // Inflated with a null parent, so layout_ attributes on the layout's root are not resolved
        // against the container; the container is only kept in a field.
        rootView = inflater.inflate(R.layout.information_fragment, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        //Manage Navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }
}
