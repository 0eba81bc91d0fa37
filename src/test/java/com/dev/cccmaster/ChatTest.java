/*
 * Drives the fan-to-artist chat screens end to end under Robolectric, checking what the screens
 * show against what the server stores. The helpers build on one another. call issues raw HTTP
 * requests, and artistWrites and stored use it to act as the artist or to read the stored
 * conversation with artist 1. openConversations and openConversation log in, tap through Home and
 * the list, and wait until rows load. Tests that watch live delivery read the subscriber count of
 * room artist-1-room before opening a chat, so later waits can compare against that baseline.
 */
package com.dev.cccmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.dev.cccmaster.View.Activities.ArtistChatListActivity;
import com.dev.cccmaster.View.Activities.ArtistMessagingActivity;
import com.dev.cccmaster.realtime.RealtimeServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat with artists: Home's message button, the conversations, one conversation, sending, live messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** A call to the backend stand-in, as the artist side or a second device would make it; the body as JSON. */
    static JsonElement call(String method, String path, String token) throws Exception {
        // The path is appended directly to the base URL that AppHost.start returns, so callers
        // pass paths with no leading slash, such as api/conv_with_artist/1. When a token is given,
        // it goes in a Bearer Authorization header.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.start() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        // For a status of 400 or above, getInputStream throws, so the error stream is read
        // instead; callers can then parse a refused request's JSON body instead of catching an
        // exception.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token; an empty body makes next() throw NoSuchElementException.
        return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    /**
     * Percent-encodes a query value as UTF-8 form data, so spaces become plus signs and characters
     * such as @ and ! are escaped before they go into a query string.
     */
    private static String q(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    /** The artist side writes to the seeded fan; the stored message. */
    private static JsonObject artistWrites(int artist, String text) throws Exception {
        // No token is sent: the message is attributed by artist_id, and the fan is chosen by
        // AppHost.EMAIL. The body must be a JSON object; tests read its created_at field.
        return call("POST", "artist/send_message?artist_id=" + artist + "&email=" + q(AppHost.EMAIL) + "&message=" + q(text), null)
                .getAsJsonObject();
    }

    /**
     * Reads the token the app saved under TOKEN_SESSION/Token. It returns null when no login has
     * stored one, and call then sends no Authorization header.
     */
    static String token(Activity a) {
        return a.getSharedPreferences("TOKEN_SESSION", Context.MODE_PRIVATE).getString("Token", null);
    }

    /** The conversation with artist 1 as the server holds it, newest first. */
    private static JsonArray stored(Activity a) {
        // Checked exceptions are rethrown as AssertionError, so this helper can be used in lambdas
        // and assertions without a throws clause, and a failed read still fails the test.
        try {
            return call("GET", "api/conv_with_artist/1", token(a)).getAsJsonArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * True when no stored message has sender artist with vue 0, and also when the conversation is
     * empty. Example: entries (artist, vue 1) and (client, vue 0) pass, since client messages are
     * not checked.
     */
    private static boolean allArtistMessagesRead(Activity a) {
        for (JsonElement m : stored(a)) {
            if (m.getAsJsonObject().get("sender").getAsString().equals("artist") && m.getAsJsonObject().get("vue").getAsInt() == 0) {
                return false;
            }
        }
        return true;
    }

    /** Home's message button, from the screen after the login form. */
    private static ArtistChatListActivity openConversations(Activity home) throws Exception {
        // Takes the activity that the button click started, then waits for one of three end
        // states: rows shown, the empty layout or the error layout. Callers assert on whichever
        // appeared.
        home.findViewById(R.id.msg_imageButton).performClick();
        ArtistChatListActivity list = AppHost.startNext(home);
        AppHost.waitFor(() -> list.chatListView.getChildCount() > 0 || list.emptyLayout.getVisibility() == View.VISIBLE
                || list.errorLayout.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The seeded fan's conversation with artist 1 (Maya Solen), its history shown. */
    private static ArtistMessagingActivity openConversation() throws Exception {
        ArtistChatListActivity list = openConversations(AppHost.logIn());
        // The loop does not stop at the first match, so every row with the matching name gets
        // clicked.
        for (int i = 0; i < list.chatListView.getChildCount(); i++) {
            if (text(list.chatListView.getChildAt(i), R.id.artistName_textView).equals("Maya Solen")) {
                list.chatListView.getChildAt(i).performClick();
            }
        }
        ArtistMessagingActivity chat = AppHost.startNext(list);
        // Returns only once at least one message row exists, so the seeded conversation with
        // artist 1 must be non-empty.
        AppHost.waitFor(() -> chat.messagesView.getChildCount() > 0);
        return chat;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Bottom row of the messages view; with history shown oldest first, this is the newest
     * message. An empty view gives a null row and a NullPointerException.
     */
    private static String lastShown(ArtistMessagingActivity chat) {
        return text(chat.messagesView.getChildAt(chat.messagesView.getChildCount() - 1), R.id.message_body);
    }

    private static int iconOf(Activity home) {
        // Reads, through the drawable's Robolectric shadow, the resource id the button's
        // background was created from, so tests can tell the active message icon from the inactive
        // one.
        return shadowOf(home.findViewById(R.id.msg_imageButton).getBackground()).getCreatedFromResId();
    }

    @Test
    public void conversationsListTheArtistsLatestFirstAndHomeMarksUnread() throws Exception {
        // Artist 3 writes before login so the fan has an unread artist message when Home loads its
        // icon, and that conversation is newest in the list.
        JsonObject sent = artistWrites(3, "New songs coming soon.");
        Activity home = AppHost.logIn();
        // The background is set only once Home has loaded its unread state, so the test waits for
        // it before reading the icon.
        AppHost.waitFor(() -> home.findViewById(R.id.msg_imageButton).getBackground() != null);
        assertEquals(R.mipmap.messageiconactive, iconOf(home));
        ArtistChatListActivity list = openConversations(home);
        View first = list.chatListView.getChildAt(0);
        assertEquals("Idris Kane", text(first, R.id.artistName_textView));
        // The list's date column shows created_at exactly as the server returned it for the
        // message just sent.
        assertEquals(sent.get("created_at").getAsString(), text(first, R.id.dateChat_textView));
        // Avatars load asynchronously, so the test only waits until the row's image view holds a
        // drawable.
        AppHost.waitFor(() -> ((ImageView) first.findViewById(R.id.avatarArtist_imageView)).getDrawable() != null);
    }

    @Test
    public void aConversationShowsItsHistoryOldestFirstAndMarksTheArtistsMessagesRead() throws Exception {
        ArtistMessagingActivity chat = openConversation();
        assertEquals("Maya Solen", chat.getTitle().toString());
        JsonArray stored = stored(chat);
        // Every stored message is shown: the adapter count equals the server's count.
        assertEquals(stored.size(), chat.messagesAdapter.getItemCount());
        assertEquals("Welcome to my fan space!", chat.messagesAdapter.messages.get(0).getMessage());
        // The server list is newest first and the adapter oldest first, so server element 0 must
        // match the last shown row, while the adapter's first entry is the oldest greeting.
        assertEquals(stored.get(0).getAsJsonObject().get("message").getAsString(), lastShown(chat));
        // The read marks can reach the server after the screen is shown, hence a wait rather than
        // a direct assertion.
        AppHost.waitFor(() -> allArtistMessagesRead(chat));
    }

    @Test
    public void aSentMessageShowsAtOnceAndReachesTheServer() throws Exception {
        ArtistMessagingActivity chat = openConversation();
        EditText input = chat.findViewById(R.id.msg_editText);
        input.setText("See you in Lyon!");
        chat.findViewById(R.id.send_comment_imageButton).performClick();
        // Checked right after the click with no wait, so the message must be added to the adapter
        // before the server answers; the field is cleared at the same moment.
        assertEquals("See you in Lyon!", chat.messagesAdapter.messages.get(chat.messagesAdapter.getItemCount() - 1).getMessage());
        assertEquals("", input.getText().toString());
        // The server lists newest first, so index 0 becomes the sent text once the POST is stored;
        // sender client marks it as the fan's message.
        AppHost.waitFor(() -> stored(chat).get(0).getAsJsonObject().get("message").getAsString().equals("See you in Lyon!"));
        assertEquals("client", stored(chat).get(0).getAsJsonObject().get("sender").getAsString());
        // The last shown row is still the sent text after the server confirms, so the confirmation
        // adds no second row.
        assertEquals("See you in Lyon!", lastShown(chat));
    }

    @Test
    public void aLiveMessageFromTheArtistAppearsAndIsMarkedRead() throws Exception {
        // AppHost.start runs before the realtime port property is read. The baseline count is
        // sampled before the chat opens, so the wait below detects the chat's own subscription.
        AppHost.start();
        RealtimeServer realtime = RealtimeServer.at(Integer.getInteger("realtime.port"));
        int listening = realtime.subscribers("artist-1-room");
        ArtistMessagingActivity chat = openConversation();
        // The client subscribes to the room once connected; the artist side writes after that.
        AppHost.waitFor(() -> realtime.subscribers("artist-1-room") > listening);
        // The room also carries the fan's own message back: it stays shown once.
        ((EditText) chat.findViewById(R.id.msg_editText)).setText("Are you there?");
        chat.findViewById(R.id.send_comment_imageButton).performClick();
        // Waiting until the fan's message is stored before the artist writes keeps the two
        // messages in a known order.
        AppHost.waitFor(() -> stored(chat).get(0).getAsJsonObject().get("message").getAsString().equals("Are you there?"));
        artistWrites(1, "Live from the stage!");
        AppHost.waitFor(() -> lastShown(chat).equals("Live from the stage!"));
        // Equal counts show that neither the echoed fan message nor the live artist message
        // produced an extra row.
        assertEquals(stored(chat).size(), chat.messagesAdapter.getItemCount());
        AppHost.waitFor(() -> allArtistMessagesRead(chat));
    }

    @Test
    public void aChatWhoseHistoryFailedTakesAMessageAndLeavesTheRoomWhenClosed() throws Exception {
        AppHost.start();
        RealtimeServer realtime = RealtimeServer.at(Integer.getInteger("realtime.port"));
        int listening = realtime.subscribers("artist-1-room");
        // This first chat only raises the subscriber count above the baseline; before then records
        // the count with it subscribed.
        openConversation();
        AppHost.waitFor(() -> realtime.subscribers("artist-1-room") > listening);
        int before = realtime.subscribers("artist-1-room");
        // The session ends on another device, so the conversation's history is refused.
        AppHost.endSessionElsewhere();
        // A second chat screen is built directly, with no starting intent, and taken through setup
        // to resume. Its history request is refused, so it shows the error layout.
        ActivityController<ArtistMessagingActivity> opened = Robolectric.buildActivity(ArtistMessagingActivity.class).setup();
        ArtistMessagingActivity chat = opened.get();
        AppHost.waitFor(() -> chat.errorLayout.getVisibility() == View.VISIBLE);
        ((EditText) chat.findViewById(R.id.msg_editText)).setText("Still there?");
        chat.findViewById(R.id.send_comment_imageButton).performClick();
        // Sending still works in this state: the message is added locally although the history
        // never loaded.
        assertEquals("Still there?", chat.messagesAdapter.messages.get(chat.messagesAdapter.getItemCount() - 1).getMessage());
        // Despite the failed history, the second screen also subscribes to the room and raises the
        // count above before.
        AppHost.waitFor(() -> realtime.subscribers("artist-1-room") > before);
        // Tearing the screen down through pause, stop and destroy must drop its subscription,
        // bringing the count back to exactly before; the first chat stays subscribed.
        opened.pause().stop().destroy();
        AppHost.waitFor(() -> realtime.subscribers("artist-1-room") == before);
    }

    @Test
    public void aNewFanHasNoConversationsAndAFailedLoadOffersRetry() throws Exception {
        // An email built from nanoTime gives a new fan with no conversations, so earlier tests on
        // the same server cannot affect it.
        String email = "chat" + System.nanoTime() + "@example.com";
        call("POST", "api/register?first_name=Noa&last_name=Roy&email=" + q(email) + "&password=noapass1", null);
        // The login form is driven by hand instead of through AppHost.logIn, because this new
        // account is the one to sign in.
        Activity login = AppHost.launch();
        ((EditText) login.findViewById(R.id.email_editText)).setText(email);
        ((EditText) login.findViewById(R.id.password_editText)).setText("noapass1");
        login.findViewById(R.id.login_button).performClick();
        // The form activity finishes after a successful login, so isFinishing signals that the
        // next screen has been started.
        AppHost.waitFor(login::isFinishing);
        Activity home = AppHost.startNext(login);
        AppHost.waitFor(() -> home.findViewById(R.id.msg_imageButton).getBackground() != null);
        // A fan with no messages gets the inactive icon.
        assertEquals(R.mipmap.messageiconinactive, iconOf(home));
        ArtistChatListActivity empty = openConversations(home);
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        // The empty text is compared exactly, including its trailing space.
        assertEquals("Aucune discussion n'est en cours. ", empty.emptyTextView.getText().toString());
        // Signing in on another device ends this session: the list's load fails.
        call("POST", "api/login?email=" + q(email) + "&password=noapass1", null);
        // A second list opened from the same Home sends the token that is no longer valid, so its
        // load ends in the error layout.
        ArtistChatListActivity failed = openConversations(home);
        assertEquals(View.VISIBLE, failed.errorLayout.getVisibility());
        failed.retryButton.performClick();
        // Retry hides the error and shows progress at once. The repeated load then fails the same
        // way, and the progress layout is hidden again.
        assertEquals(View.GONE, failed.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, failed.progressLayout.getVisibility());
        AppHost.waitFor(() -> failed.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.progressLayout.getVisibility());
    }
}
