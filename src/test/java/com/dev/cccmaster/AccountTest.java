/*
 * Drives the app's account screens the way a user would, starting from the launcher through
 * AppHost, typing into fields, clicking views and letting AppHost.waitFor run the main looper
 * until the server's answers land. Results are read back from toasts, view states, started
 * activities and the LOGGED, TOKEN_SESSION and USER_INFO preference files the app writes. Tests
 * that change an account first create a fresh one over HTTP with newAccount, so the seeded AppHost
 * account stays as other tests expect. A session is ended from outside by logging the same account
 * in again through ChatTest.call, after which the app's token is refused.
 */
package com.dev.cccmaster;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import app.artist.repository.AuthRepository;
import app.model.Song;
import app.player.MediaPlayerSingleton;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Account jobs from the app's start: log in, sign up, forgotten password, profile, email change, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Password for the accounts this class creates with newAccount and the sign-up form; the
     * seeded account uses AppHost.PASSWORD instead.
     */
    private static final String PASSWORD = "secret12";

    // ---- log in

    @Test
    public void logInStoresTheSessionAndOpensHome() throws Exception {
        Activity home = AppHost.logIn();
        assertEquals("HomeActivity", home.getClass().getSimpleName());
        assertTrue(prefs("LOGGED").getBoolean("LOGGED", false));
        // The stored token must be exactly 64 characters long; a missing token fails here because
        // the default is "".
        assertEquals(64, prefs("TOKEN_SESSION").getString("Token", "").length());
        // USER_INFO holds the user as JSON text, so matching the quoted "email" pair proves the
        // seeded account was stored and not just any user.
        assertTrue(prefs("USER_INFO").getString("User_Info", "").contains("\"email\":\"" + AppHost.EMAIL + "\""));
    }

    @Test
    public void logInRefusesABadFormAndAWrongPasswordThenTakesARetry() throws Exception {
        Activity login = AppHost.launch();
        // An invalid email paired with a non-empty password still gets the email toast, which
        // shows that the email is checked before the password.
        type(login, R.id.email_editText, "not-an-email");
        type(login, R.id.password_editText, "x");
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.empty_email_txt), ShadowToast.getTextOfLatestToast());
        type(login, R.id.email_editText, AppHost.EMAIL);
        type(login, R.id.password_editText, "");
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.empty_pass_txt), ShadowToast.getTextOfLatestToast());
        // The button being enabled proves no request went out, because sending the form disables
        // it, as the retry below shows.
        assertTrue("nothing sent", login.findViewById(R.id.login_button).isEnabled());

        type(login, R.id.password_editText, "wrongpass");
        login.findViewById(R.id.login_button).performClick();
        View progress = login.findViewById(R.id.login_progressBar);
        // The progress bar returning to GONE marks the server's reply; only then are the toast,
        // the re-enabled fields and the cleared password checked.
        AppHost.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(login.getString(R.string.email_pass_bad_txt), ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.email_editText).isEnabled() && login.findViewById(R.id.login_button).isEnabled());
        assertEquals("", text(login, R.id.password_editText));
        assertFalse(login.isFinishing());

        // A retry does not replay the failure: the form stays locked until the reply.
        type(login, R.id.password_editText, AppHost.PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        // Right after the click the button is already disabled and the typed password is kept, so
        // the earlier failure's reset is not applied again before this reply arrives.
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        assertEquals(AppHost.PASSWORD, text(login, R.id.password_editText));
        AppHost.waitFor(login::isFinishing);
    }

    @Test
    public void aLoggedInUserGoesStraightToHome() throws Exception {
        AppHost.logIn();
        Activity login = AppHost.launch();
        // The preferences written by AppHost.logIn make the login screen start home by itself, and
        // it must finish so that Back cannot land on it.
        assertEquals("HomeActivity", AppHost.startNext(login).getClass().getSimpleName());
        assertTrue("Back from home does not return to the login screen", login.isFinishing());
    }

    // ---- sign up

    @Test
    public void signUpStoresTheSessionAndOpensHome() throws Exception {
        Activity signUp = openFromLogin(R.id.account_textView);
        String email = uniqueEmail();
        type(signUp, R.id.pseudo_editText, "Lou");
        type(signUp, R.id.lastname_textView, "Roy");
        // The stored birth_day checked below must come out as 1990-03-05 from the date
        // pickBirthDate sets.
        pickBirthDate(signUp);
        type(signUp, R.id.email_editText, email);
        type(signUp, R.id.password_editText, PASSWORD);
        signUp.findViewById(R.id.signup_button).performClick();
        AppHost.waitFor(signUp::isFinishing);
        assertEquals("HomeActivity", AppHost.startNext(signUp).getClass().getSimpleName());
        assertTrue(prefs("LOGGED").getBoolean("LOGGED", false));
        assertEquals(64, prefs("TOKEN_SESSION").getString("Token", "").length());
        String user = prefs("USER_INFO").getString("User_Info", "");
        assertTrue(user, user.contains("\"email\":\"" + email + "\"") && user.contains("\"birth_day\":\"1990-03-05\""));
        // The sign-up answer must also leave the loading flag shared through AuthRepository at
        // false.
        assertFalse("the login screen's progress flag ends with the answer", AuthRepository.getInstance().getLoading().getValue());
    }

    @Test
    public void signUpChecksTheFormInOrderThenShowsTheServersFieldErrors() throws Exception {
        Activity signUp = openFromLogin(R.id.account_textView);
        View button = signUp.findViewById(R.id.signup_button);
        button.performClick();
        // Each click with one more field filled moves the toast on to the next check, which pins
        // the order: pseudo, last name, date, email, password.
        assertEquals(signUp.getString(R.string.empty_pseudo_txt), ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.pseudo_editText, "Lou");
        button.performClick();
        assertEquals(signUp.getString(R.string.empty_lastname_txt), ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.lastname_textView, "Roy");
        button.performClick();
        assertEquals(signUp.getString(R.string.empty_date_txt), ShadowToast.getTextOfLatestToast());
        pickBirthDate(signUp);
        type(signUp, R.id.email_editText, "lou@");
        button.performClick();
        assertEquals(signUp.getString(R.string.empty_email_txt), ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.email_editText, AppHost.EMAIL);
        button.performClick();
        assertEquals(signUp.getString(R.string.empty_pass_txt), ShadowToast.getTextOfLatestToast());

        // "abc" passes the form's own checks, so the form is sent. The seeded email is already
        // taken and the password is short, and both of the server's field errors must show as
        // toasts.
        type(signUp, R.id.password_editText, "abc");
        button.performClick();
        AppHost.waitFor(() -> ShadowToast.showedToast(signUp.getString(R.string.email_bad_txt)));
        assertTrue(ShadowToast.showedToast(signUp.getString(R.string.pass_length_txt)));
        assertFalse(signUp.isFinishing());

        signUp.findViewById(R.id.ident_textView).performClick();
        assertEquals("LoginActivity", AppHost.startNext(signUp).getClass().getSimpleName());
    }

    // ---- forgotten password

    @Test
    public void forgotPasswordSendsTheLinkAndCloses() throws Exception {
        Activity forgot = openFromLogin(R.id.mdpoub_textView);
        type(forgot, R.id.forgot_email_editText, AppHost.EMAIL);
        forgot.findViewById(R.id.forgot_button).performClick();
        AppHost.waitFor(forgot::isFinishing);
        // Success shows the confirmation toast and closes the screen; the test waits for the close
        // before reading the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Nous avons envoyé"));
    }

    @Test
    public void forgotPasswordRefusesABadOrUnknownEmail() throws Exception {
        Activity forgot = openFromLogin(R.id.mdpoub_textView);
        type(forgot, R.id.forgot_email_editText, "nobody");
        forgot.findViewById(R.id.forgot_button).performClick();
        // Text that is not shaped like an email is refused locally with no request, so the toast
        // is already there without any waiting.
        assertEquals(forgot.getString(R.string.empty_email_txt), ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.forgot_email_editText, "nobody@example.com");
        forgot.findViewById(R.id.forgot_button).performClick();
        // A well-formed but unknown email goes to the server, whose refusal shows as a toast while
        // the screen stays open.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Nous ne pouvons pas trouver"));
        assertFalse(forgot.isFinishing());
    }

    // ---- profile and password

    @Test
    public void profileShowsTheAccountAndChangesThePassword() throws Exception {
        // A fresh account is used so that changing its password leaves the seeded account's
        // password as other tests expect.
        String email = newAccount();
        Activity home = logIn(email, PASSWORD);
        openProfile(home);
        assertEquals(email, text(home, R.id.email_editText));
        assertEquals("Lou Roy", text(home, R.id.psudo_editText));
        // The server's birth date is split over three fields; joined they must read
        // day/month/year, 05/03/1990 for the date newAccount registers as 05-03-1990.
        assertEquals("05/03/1990", text(home, R.id.day_textView) + "/" + text(home, R.id.month_textView) + "/" + text(home, R.id.year_textView));

        changePassword(home, PASSWORD, "another1");
        AppHost.waitFor(() -> ShadowToast.showedToast(home.getString(R.string.update_pass)));
        // The new password opens a session (the app, still logged in, would skip its login form).
        assertNotNull(ChatTest.call("POST", "api/login?email=" + email + "&password=another1", null).getAsJsonObject().get("token"));
    }

    @Test
    public void profileRefusesAWrongOldPassword() throws Exception {
        String email = newAccount();
        Activity home = logIn(email, PASSWORD);
        openProfile(home);
        changePassword(home, "not-mine", "another1");
        AppHost.waitFor(() -> ShadowToast.showedToast(home.getString(R.string.unkown_error_txt)));
        // A wrong old password must show the generic error and never the success toast.
        assertFalse(ShadowToast.showedToast(home.getString(R.string.update_pass)));

        // A change that the server refuses for a session ended on another device (401) is no success either.
        ShadowToast.reset();
        // Logging the same account in from outside gives the server a new session, so the app's
        // token is refused from here on.
        ChatTest.call("POST", "api/login?email=" + email + "&password=" + PASSWORD, null);
        changePassword(home, PASSWORD, "another1");
        // Waits for whichever toast comes first after the reset; it must be the error even though
        // the old password is right this time.
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.showedToast(home.getString(R.string.unkown_error_txt)));
        assertFalse(ShadowToast.showedToast(home.getString(R.string.update_pass)));
    }

    // ---- email

    @Test
    public void changeEmailLogsOutToTheLoginScreen() throws Exception {
        String email = newAccount();
        Activity edit = openEditEmail(logIn(email, PASSWORD));
        assertEquals(email, text(edit, R.id.oldemail_editText));
        // The prefix keeps the new email as unique as the old one, so it cannot clash with another
        // account.
        String changed = "new." + email;
        type(edit, R.id.newemail_editText, changed);
        type(edit, R.id.confemail_editText, changed);
        edit.findViewById(R.id.modify_button).performClick();
        AppHost.waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.update_email), ShadowToast.getTextOfLatestToast());
        // The default of true means a missing LOGGED entry fails this check; only an explicit
        // false written by the change passes.
        assertFalse(prefs("LOGGED").getBoolean("LOGGED", true));
        assertEquals("LoginActivity", AppHost.startNext(edit).getClass().getSimpleName());
        assertEquals("HomeActivity", logIn(changed, PASSWORD).getClass().getSimpleName());
    }

    @Test
    public void changeEmailRefusesAMismatchAndATakenEmail() throws Exception {
        Activity edit = openEditEmail(logIn(newAccount(), PASSWORD));
        type(edit, R.id.newemail_editText, "a@example.com");
        type(edit, R.id.confemail_editText, "b@example.com");
        edit.findViewById(R.id.modify_button).performClick();
        // A mismatch is refused locally, so the toast is there at once.
        assertEquals(edit.getString(R.string.same_email), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.newemail_editText, AppHost.EMAIL);
        type(edit, R.id.confemail_editText, AppHost.EMAIL);
        // The seeded account's email is taken, so the server refuses it; the screen stays open and
        // the session stays logged in.
        edit.findViewById(R.id.modify_button).performClick();
        AppHost.waitFor(() -> ShadowToast.showedToast(edit.getString(R.string.unkown_error_txt)));
        assertFalse(edit.isFinishing());
        assertTrue(prefs("LOGGED").getBoolean("LOGGED", false));
    }

    // ---- log out

    @Test
    public void logOutFromTheProfile() throws Exception {
        Activity home = AppHost.logIn();
        openProfile(home);
        // Music is started first so that assertLoggedOut can check that logging out releases the
        // player.
        MediaPlayer player = play(home);
        // The logout button opens a confirmation dialog; clicking its positive button next is what
        // carries out the logout.
        home.findViewById(R.id.logout_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted before the checks read the state.
        shadowOf(getMainLooper()).idle();
        assertLoggedOut(home, player);
    }

    @Test
    public void aForgottenSessionEndsInTheLoginScreen() throws Exception {
        AppHost.start();
        // Writes a logged-in state by hand with a token the server never issued, so home has to
        // learn from the server that the session is gone.
        prefs("LOGGED").edit().putBoolean("LOGGED", true).commit();
        prefs("TOKEN_SESSION").edit().putString("Token", "forgotten").commit();
        Activity home = AppHost.startNext(AppHost.launch());
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(home.getString(R.string.one_session_txt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        MediaPlayer player = play(home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertLoggedOut(home, player);
    }

    @Test
    public void theProfileOfASessionEndedElsewhereOpensAndTheNextStartEndsIt() throws Exception {
        String email = newAccount();
        Activity home = logIn(email, PASSWORD);
        // The same account logs in on another device; the server keeps one session an account.
        assertNotNull(ChatTest.call("POST", "api/login?email=" + email + "&password=" + PASSWORD, null).getAsJsonObject().get("token"));
        home.findViewById(R.id.profile_imageButton).performClick();
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.account).performClick();
        // No waitFor condition fits here because the fields stay empty when the profile is
        // refused; the sleep gives that answer time to arrive before the looper runs.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        // The profile opens, but the email field stays empty because the server refused the old
        // token.
        assertEquals("", text(home, R.id.email_editText));
        // The ended session is acted on at the next start: home's check shows the single-session
        // dialog, and confirming it leads to the login screen.
        Activity next = AppHost.startNext(AppHost.launch());
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(home.getString(R.string.one_session_txt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("LoginActivity", AppHost.startNext(next).getClass().getSimpleName());
    }

    /**
     * Shared end state of both logout paths: LOGGED explicitly false, the player in its END state,
     * home finishing and exactly one activity started, which is the login screen.
     */
    private static void assertLoggedOut(Activity home, MediaPlayer player) throws Exception {
        assertFalse(prefs("LOGGED").getBoolean("LOGGED", true));
        assertEquals("the player is released", ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(home.isFinishing());
        assertEquals("LoginActivity", AppHost.startNext(home).getClass().getSimpleName());
        // getNextStartedActivity removes what it returns, so once startNext has taken the login
        // intent, a second start would show up here.
        assertNull("the login screen opens once", shadowOf(home).getNextStartedActivity());
    }

    // ---- the user's steps

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs(String name) {
        // Opens the same named preference files the app writes, in private mode, so the test sees
        // the app's stored state.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String uniqueEmail() {
        // nanoTime gives each call its own email, so registration does not run into one that is
        // already taken.
        return "fan" + System.nanoTime() + "@example.com";
    }

    /** A fresh account (Lou Roy, born 5 March 1990), made on the server, for a test that changes it. */
    private static String newAccount() throws Exception {
        String email = uniqueEmail();
        // Registers directly on the server at AppHost.start's base URL, with the fields as query
        // parameters and the birth date in day-month-year order; any status other than 200 fails
        // the test.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.start() + "api/register?first_name=Lou&last_name=Roy&birth_day=05-03-1990&password="
                + PASSWORD + "&email=" + email).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        return email;
    }

    private static Activity logIn(String email, String password) throws Exception {
        Activity login = AppHost.launch();
        type(login, R.id.email_editText, email);
        type(login, R.id.password_editText, password);
        login.findViewById(R.id.login_button).performClick();
        AppHost.waitFor(login::isFinishing);
        return AppHost.startNext(login);
    }

    private static Activity openFromLogin(int link) throws Exception {
        Activity login = AppHost.launch();
        login.findViewById(link).performClick();
        return AppHost.startNext(login);
    }

    private static void pickBirthDate(Activity signUp) {
        signUp.findViewById(R.id.date_button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 2 is March: the date picked is 5 March 1990.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the dialog's positive button left on the main looper before the next field
        // is typed.
        shadowOf(getMainLooper()).idle();
    }

    /** Home → profile button → account row, until the server's profile is shown. */
    static void openProfile(Activity home) throws Exception {
        home.findViewById(R.id.profile_imageButton).performClick();
        // Each click is followed by an idle pass so the screen it opens exists before the next
        // tap.
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.account).performClick();
        shadowOf(getMainLooper()).idle();
        // A non-empty email field is the sign that the server's profile has arrived.
        AppHost.waitFor(() -> text(home, R.id.email_editText).length() > 0);
    }

    private static Activity openEditEmail(Activity home) throws Exception {
        openProfile(home);
        home.findViewById(R.id.email_editText).performClick();
        return AppHost.startNext(home);
    }

    /** The profile menu's Modifier, both password fields, then Sauvegarder. */
    private static void changePassword(Activity home, String old, String changed) {
        Menu menu = ((Toolbar) home.findViewById(R.id.profile_toolbar)).getMenu();
        // One menu item toggles: the first action switches the profile into edit mode, titled
        // Sauvegarder, and the second saves and turns the title back to Modifier.
        menu.performIdentifierAction(R.id.edit_profile, 0);
        assertEquals("Sauvegarder", menu.findItem(R.id.edit_profile).getTitle().toString());
        type(home, R.id.actual_pass_editText, old);
        type(home, R.id.new_pass_editText, changed);
        menu.performIdentifierAction(R.id.edit_profile, 0);
        assertEquals("Modifier", menu.findItem(R.id.edit_profile).getTitle().toString());
    }

    private static MediaPlayer play(Context context) {
        Song song = new Song();
        // Only an id and a URL are set; the media info provider installed by AppHost.start makes
        // any source a ready 3-second track.
        song.setSongId(1);
        song.setMusicUrl("http://127.0.0.1/song.mp3");
        MediaPlayerSingleton.getInstance(context).playTrack(Collections.singletonList(song), 0);
        // Runs the main looper once so that any work playTrack left on it is done before the
        // player is returned.
        shadowOf(getMainLooper()).idle();
        return MediaPlayerSingleton.getInstance(context).getMediaPlayer();
    }
}
