/*
 * Shows the signed-in user's profile, fetched through a fragment-scoped ProfileViewModel: email, a
 * display name built from first and last name, and the birth date split into day, month and year.
 * onCreate enables the options menu, and onCreateView inflates the layout and keeps the container
 * and keyboard service. onViewCreated runs bindViews, and onActivityCreated reads the token, loads
 * the profile and wires the listeners. The edit_profile menu item is a two-state switch keyed on
 * its title: "Modifier" opens the password fields, and "Sauvegarder" sends them through
 * updatePassword, whose observer locks the fields again. Logout asks for confirmation, then tears
 * down playback and the session and opens LoginActivity.
 */
package app.premium.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.player.MediaPlayerSingleton;
import app.player.PlayerNotification;
import app.viewmodel.ProfileViewModel;
import com.onesignal.OneSignal;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.EditEmailActivity;
import com.dev.cccmaster.View.Activities.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProfileFragment extends Fragment {

    public View rootView;

    public Toolbar toolbar;

    /**
     * Song player
     */
    public MediaPlayerSingleton playerSingleton;

    /**
     * Layouts for profile and song reader
     */
    public ConstraintLayout profileLayout, readerLayout;

    /**
     * scrollView and form layout
     */
    public ScrollView scrollView;
    public LinearLayout formLayout;


    /**
     * Shared preferences names
     */
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    /**
     * Name of the SharedPreferences file whose boolean "LOGGED" entry logout sets to false.
     */
    public static final String LOGGED_KEY = "LOGGED";


    /**
     * ViewModel
     */
    public ProfileViewModel profileViewModel;

    /**
     * I/O
     */
    public EditText emailEdit, currentPassEdit, newPassEdit, pseudoEdit;
    /**
     * Date and label texts
     */
    public TextView dayText, monthText, yearText, newPassLabel, songTitleText, artistText;


    /**
     * Keyboard manager
     */
    public InputMethodManager inputMethodManager;

    /**
     * logout button
     */
    public Button logoutButton;

    /**
     * shared preference
     */
    public String token;
    public SharedPreferences loginPrefs;

    public ImageView playButton;
    public View audioPlayer;
    public ConstraintLayout playLayout;
    public ProgressBar seekBar;
    /**
     * The container from onCreateView; onStart uses its window token to hide the keyboard, so it
     * must be non-null by then.
     */
    public ViewGroup container;

    /**
     * Required empty public constructor
     */
    public ProfileFragment() {
    }


    /**
     * Centers the action bar title by collecting every view in the window whose text matches the
     * activity title. It takes the only match, or else the first whose parent is a Toolbar, then
     * widens it to its parent's width and centers its text. If the title text also appears in
     * another view, two views match and the loop keeps the Toolbar's child; if none sits under a
     * Toolbar, nothing changes. The cast throws ClassCastException when the chosen view is not an
     * AppCompatTextView.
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
     * Requires rootView and an AppCompatActivity host; the title "Profil" it sets is the text
     * applyTitleStyle later searches for.
     */
    public void bindViews() {

        toolbar = rootView.findViewById(R.id.profile_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).setTitle("Profil");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        profileLayout = rootView.findViewById(R.id.profile_constraint);

        /**
         * Ui
         */
        formLayout = rootView.findViewById(R.id.profile_layout);
        scrollView = rootView.findViewById(R.id.profile_scrollView);
        // The scroll view takes focus before its children, so no EditText gets focus on open and
        // the keyboard stays closed.
        scrollView.setFocusableInTouchMode(true);
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        emailEdit = rootView.findViewById(R.id.email_editText);
        currentPassEdit = rootView.findViewById(R.id.actual_pass_editText);
        pseudoEdit = rootView.findViewById(R.id.psudo_editText);

        dayText = rootView.findViewById(R.id.day_textView);
        monthText = rootView.findViewById(R.id.month_textView);
        yearText = rootView.findViewById(R.id.year_textView);
        logoutButton = rootView.findViewById(R.id.logout_button);
        // The current-password field stays disabled until the "Modifier" menu step enables it.
        currentPassEdit.setEnabled(false);


        newPassEdit = rootView.findViewById(R.id.new_pass_editText);
        newPassLabel = rootView.findViewById(R.id.new_pass_textView);


        /**
         * For playerSingleton
         */
        readerLayout = rootView.findViewById(R.id.reader_linearLayout);
        // These views are looked up inside readerLayout, so their ids must belong to it; the audio
        // player and seek bar come from the whole root.
        playLayout = readerLayout.findViewById(R.id.play_constraintLayout);
        playButton = readerLayout.findViewById(R.id.play_button);
        audioPlayer = rootView.findViewById(R.id.audio_player);
        songTitleText = readerLayout.findViewById(R.id.song2_textView);
        artistText = readerLayout.findViewById(R.id.artist_textView);
        seekBar = rootView.findViewById(R.id.seek_bar_audio);

        // mutate gives this bar its own drawable state, so the white tint does not spread to other
        // views sharing the same drawable resource.
        Drawable progressBarDrawable = seekBar.getProgressDrawable().mutate();
        // SRC_IN keeps the drawable's shape and paints it entirely white.
        progressBarDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekBar.setProgressDrawable(progressBarDrawable);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so it is a separate instance from the activity-scoped
        // ProfileViewModel that ForumFragment uses.
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        // Runs after bindViews has set the title, since onViewCreated precedes onActivityCreated.
        applyTitleStyle();


        SharedPreferences tokenPreferences = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
        loginPrefs = getActivity().getSharedPreferences(LOGGED_KEY, Context.MODE_PRIVATE);
        // A missing token becomes the placeholder, which is still sent as a Bearer header.
        token = tokenPreferences.getString("Token", "No token defined");

        loadProfile("Bearer " + token);


        /**
         * On logout
         */
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // One listener serves both dialog buttons and branches on which one was pressed.
                DialogInterface.OnClickListener logoutChoiceListener = (dialog, which) -> {

                    switch (which) {

                        case DialogInterface.BUTTON_POSITIVE:

                            // The logout runs in this order: stop and free the shared player,
                            // remove the player notification, mark the user logged out, start
                            // LoginActivity, detach the push service's email and external id. It
                            // then finishes this activity so back cannot return to the profile.
                            MediaPlayerSingleton.getInstance(getContext()).release();

                            PlayerNotification.getInstance(getContext()).cancelNotification();

                            // apply writes the flag to disk asynchronously; the new value is
                            // visible in memory at once.
                            loginPrefs.edit().putBoolean("LOGGED", false).apply();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);

                            OneSignal.logoutEmail();
                            OneSignal.removeExternalUserId();

                            getActivity().finish();
                            break;


                        case DialogInterface.BUTTON_NEGATIVE:
                            // Cancel only dismisses the dialog.
                            break;
                    }
                };


                new AlertDialog.Builder(getContext()).setMessage("Voulez-vous vraiment vous d\u00e9connecter ?").setPositiveButton("Continuer", logoutChoiceListener).setNegativeButton("Annuler", logoutChoiceListener).show();

            }
        });


        // Returning false leaves the touch unconsumed, so children and the scroll view still
        // receive it.
        formLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });


        /**
         * Edit Email
         */
        emailEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the email field opens a separate activity instead of editing in place.
                startActivity(new Intent(getActivity(), EditEmailActivity.class));
            }
        });


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);

    }


    /**
     * For edit pass
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        // The edit_profile item in this menu is the password switch handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.profile_menu, menu);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = container;
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.profile_fragment, null);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * For modify password
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The state is the item's title text, so the menu must title the item exactly "Modifier"
        // for the first tap to enter edit mode. Any other title matches neither branch, and the
        // tap does nothing but return true.
        if (item.getItemId() == R.id.edit_profile) {

            if (item.getTitle().equals("Modifier")) {
                item.setTitle("Sauvegarder");
                // The old input is cleared and the field enabled and focused; SHOW_IMPLICIT marks
                // the keyboard request as implicit, which the system may ignore.
                currentPassEdit.getText().clear();
                currentPassEdit.setFocusableInTouchMode(true);
                currentPassEdit.requestFocus();
                currentPassEdit.setEnabled(true);
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(currentPassEdit, InputMethodManager.SHOW_IMPLICIT);

                newPassLabel.setVisibility(View.VISIBLE);
                newPassEdit.setVisibility(View.VISIBLE);
                newPassEdit.getText().clear();


            } else if (item.getTitle().equals("Sauvegarder")) {

                String password = currentPassEdit.getText().toString();
                String newPassword = newPassEdit.getText().toString();

                // Only the case where both fields are empty is blocked: a current password "abc"
                // with an empty new one still goes to updatePassword.
                if (password.equals("") && newPassword.equals("")) {

                    Toast.makeText(getContext(), "Veuillez remplir les champs necessaires", Toast.LENGTH_SHORT).show();

                } else {

                    // The menu returns to "Modifier" and the keyboard hides right away, before the
                    // server answers; the updatePassword observer locks the fields later.
                    updatePassword("Bearer " + token, password, newPassword);
                    item.setTitle("Modifier");
                    item.setEnabled(true);
                    hideKeyboard(rootView);
                }


            }

            // true marks the item as handled.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Hides the keyboard each time the fragment becomes visible, using the container's window.
        inputMethodManager.hideSoftInputFromWindow(container.getWindowToken(), 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is triggered first, then the keyboard is hidden through the windows of both
                // password fields.
                getActivity().onBackPressed();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentPassEdit.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(newPassEdit.getWindowToken(), 0);

            }
        });


    }


    /**
     * Method to load user profile
     */
    private void loadProfile(String token) {

        // Observed with this fragment as owner, so updates stop when it is destroyed; each
        // delivered user rewrites every field.
        profileViewModel.loadProfile(token).observe(ProfileFragment.this, userInfo -> {

                emailEdit.setText(userInfo.getEmail());

                if (userInfo.getFirstName() != null && userInfo.getLastName() != null)
                    pseudoEdit.setText(userInfo.getFirstName() + " " + userInfo.getLastName());

                String lastName = userInfo.getLastName();
                String firstName = userInfo.getFirstName();

                // Together the three checks give: both names null → empty text, both present →
                // "first last", one missing → the other alone. For first "Ana" and last null, this
                // branch sets "Ana null" and the check below replaces it with "Ana".
                if (lastName == null && firstName == null) {

                    pseudoEdit.setText("");

                } else {

                    pseudoEdit.setText(firstName + " " + lastName);
                }


                if (lastName == null && firstName != null)
                    pseudoEdit.setText(firstName);

                if (lastName != null && firstName == null)
                    pseudoEdit.setText(lastName);


                /**
                 * DATE
                 */
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");


                /**
                 * Obtain date and format
                 */
                Log.e("ii", "" + userInfo.getBirthDay());
                Date date = null;
                // A null or unparsable birth date throws inside this try and leaves the three date
                // views unchanged.
                try {
                    date = inputFormat.parse(userInfo.getBirthDay());
                    SimpleDateFormat dayFormatter = new SimpleDateFormat("dd");
                    String day = dayFormatter.format(date);
                    dayText.setText(day);


                    SimpleDateFormat monthFormatter = new SimpleDateFormat("MM");
                    String month = monthFormatter.format(date);
                    monthText.setText(month);


                    SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");
                    String year = yearFormatter.format(date);
                    yearText.setText(year);


                } catch (Exception e) {
                }


        });

    }


    /**
     * Method to change password
     */
    private void updatePassword(String token, String currentPass, String newPass) {

        // Only status 200 shows success, and every other status shows the error text. In both
        // cases the password fields return to read-only and hidden.
        profileViewModel.updatePassword(token, currentPass, newPass).observe(ProfileFragment.this, status -> {

                // Any status other than 200 shows the generic error text.
                if (status != 200) {

                    Toast.makeText(getContext(), getResources().getString(R.string.unkown_error_txt), Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(getContext(), getResources().getString(R.string.update_pass), Toast.LENGTH_SHORT).show();

                }

                // Both outcomes lock the current-password field and hide the new-password field
                // again.
                currentPassEdit.setFocusableInTouchMode(false);
                currentPassEdit.setEnabled(false);

                newPassLabel.setVisibility(View.GONE);
                newPassEdit.setVisibility(View.GONE);


        });

    }

    /**
     * Hides the keyboard using the window of the activity's focused view. Does nothing if the
     * input service is inactive or no view has focus.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {

            if (getActivity().getCurrentFocus() != null ) {

                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

}
