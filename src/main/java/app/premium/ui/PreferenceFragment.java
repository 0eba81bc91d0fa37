/*
 * Builds the settings screen of the user's space: a toolbar with an up arrow, the Android and app
 * version lines, and five rows that each open a destination. bindViews, called from onViewCreated,
 * binds the views and wires the rows. The profile row swaps ProfileFragment into
 * fragment_container through showFragment, two rows open web pages, one starts the purchase
 * history activity and one opens a mail composer. onActivityCreated then builds the five row
 * titles from string resources and a PreferenceAdapter over them.
 */
package app.premium.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ui.adapters.PreferenceAdapter;
import app.player.MediaPlayerSingleton;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.HistoryShoppedProductActivity;

import java.util.ArrayList;
import java.util.List;

public class PreferenceFragment extends Fragment {

    public View rootView;

    /**
     * RecyclerView for preferences options
     */
    public RecyclerView recyclerView;
    /**
     * List for items
     */
    public List<String> menuTitles;

    public Toolbar toolbar;

    public ProgressBar progressBar;

    public TextView versionText, osVersionText;

    /**
     * Layouts
     */
    public ConstraintLayout contentLayout, footerLayout;
    /**
     * divider
     */
    public View divider;
    /**
     * Header and subtitle
     */
    public TextView headerText, subtitleText;
    public ImageView logoImage;

    public MediaPlayerSingleton player;

    /**
     * One clickable row per destination, each bound and given a listener in bindViews.
     */
    public RelativeLayout accountLayout, conditionLayout, privacyLayout, commandsLayout, problemLayout;

    /**
     * Shared preferences name
     */
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";

    /**
     * Required empty public constructor
     */
    public PreferenceFragment() {

    }

    public void bindViews() {

        // The host activity must be an AppCompatActivity, or these casts throw ClassCastException.
        // rootView must already be set by onCreateView.
        toolbar = rootView.findViewById(R.id.preference_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).setTitle(getResources().getString(R.string.my_space));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        versionText = rootView.findViewById(R.id.version_text);
        osVersionText = rootView.findViewById(R.id.os_version_text);
        // Build.VERSION.RELEASE is the user-visible Android version string of the device.
        osVersionText.setText("Version OS : " + Build.VERSION.RELEASE);
        // The app version shown is the literal in this line, not a value read from the package.
        versionText.setText("Version de l'application : 7.0.2");


        accountLayout = rootView.findViewById(R.id.account);
        conditionLayout = rootView.findViewById(R.id.condition);
        privacyLayout = rootView.findViewById(R.id.politique);
        commandsLayout = rootView.findViewById(R.id.commands);
        problemLayout = rootView.findViewById(R.id.problem);


        /**
         * On account click
         */
        accountLayout.setOnClickListener(v -> {

            // The profile opens in the activity's fragment_container; because showFragment adds to
            // the back stack, back returns to this screen.
            showFragment(new ProfileFragment());

        });


        /**
         * On condition term
         */
        conditionLayout.setOnClickListener(v -> {

            // ACTION_VIEW with an https URI opens whichever app handles web links; with no such
            // app startActivity throws ActivityNotFoundException, which only the problem row
            // catches.
            Intent  browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://app.example/condition-generales"));
            startActivity(browserIntent);

        });


        /**
         * On privacy politique click
         */
        privacyLayout.setOnClickListener(v -> {

            Intent  browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://app.example/privacy"));
            startActivity(browserIntent);

        });


        /**
         * On commands click
         */
        commandsLayout.setOnClickListener(v -> {

            // The history activity starts on top of the host activity, which stays on the stack.
            startActivity(new Intent(getActivity(), HistoryShoppedProductActivity.class));


        });


        /**
         * On problem click
         */
        problemLayout.setOnClickListener(v -> {


          try{
              // Only the recipient is filled; no subject or body is set.
              Intent sendIntent = new Intent(Intent.ACTION_SEND);
              sendIntent.setAction(Intent.ACTION_SEND);
              // The message/rfc822 type limits matching apps to mail clients, and EXTRA_EMAIL
              // fills the recipient field.
              sendIntent.setType("message/rfc822");
              sendIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{"support@app.example"});
              startActivity(sendIntent);
          }

          catch (ActivityNotFoundException ex) {

              // With no mail app installed, the failure is only logged and the tap has no visible
              // effect.
              Log.e("ActivityNotFoundExc", ex.getMessage());
          }

        });


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Five titles, in the same order as the rows bound in bindViews: account, condition,
        // politique, commands, problem.
        menuTitles = new ArrayList<>();

        menuTitles.add(getResources().getString(R.string.my_account));
        menuTitles.add(getResources().getString(R.string.contion_text));
        menuTitles.add(getResources().getString(R.string.politique_text));
        menuTitles.add(getResources().getString(R.string.commands));
        menuTitles.add(getResources().getString(R.string.problem));



        PreferenceAdapter adapter = new PreferenceAdapter(getActivity(), menuTitles);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.preference_fragment, null);
        return  rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // bindViews runs before super.onViewCreated; the toolbar listener below needs the toolbar
        // it assigns.
        bindViews();
        super.onViewCreated(view, savedInstanceState);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow acts as the system back button, popping the back stack entry if
                // there is one.
                getActivity().onBackPressed();
            }
        });


    }

    /**
     * To modify the style of text in actionBar
     */
    private void applyTitleStyle() {
        ArrayList<View> titleViewRefs = new ArrayList<>();

        getActivity().getWindow().getDecorView().findViewsWithText(titleViewRefs,
                getActivity().getTitle(), View.FIND_VIEWS_WITH_TEXT);

        if (titleViewRefs.size() > 0) { //sometimes it may have multiple views matched
            AppCompatTextView titleTextView = null;

            if (titleViewRefs.size() == 1) {
                titleTextView = (AppCompatTextView) titleViewRefs.get(0);
            } else {
                for (View titleViewRef : titleViewRefs) {
                    if (titleViewRef.getParent() instanceof Toolbar) {
                        titleTextView = (AppCompatTextView) titleViewRef;
                        break;
                    }
                }
            }

            if (titleTextView != null) {
                ViewGroup.LayoutParams lp = titleTextView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                titleTextView.setLayoutParams(lp);

                titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            }


        }
    }


    /**
     * Replaces whatever fragment sits in the host's fragment_container and records the swap under
     * the name "PreferenceFragment", so back restores the previous fragment. commit schedules the
     * transaction rather than running it at once, and the host must have a fragment_container
     * view.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack("PreferenceFragment");
        transaction.commit();
    }

}
