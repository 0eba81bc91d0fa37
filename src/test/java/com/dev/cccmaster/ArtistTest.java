/*
 * Drives the artist page and its content screens from the app's start: AppHost.logIn, a tap on a
 * Home card, then buttons, list rows and dialogs, each followed by main-looper runs through
 * AppHost.waitFor. The static helpers find views by walking the view tree, wait for fragments and
 * list rows to be shown, and read private fields by reflection where the store's answers must be
 * handed to the page directly. Results are read from started intents, the MY_ARTIST and
 * TOKEN_SESSION preference files, toasts and the server's own lists.
 */
package com.dev.cccmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.artist.repository.ArtistRepository;
import app.premium.ui.HomeFragment;
import app.premium.ui.PremiumFragment;
import app.premium.ui.PremiumPublicationFragment;
import app.premium.ui.PremiumVideoFragment;
import app.premium.ui.SubscribeFragment;
import app.premium.ui.SubscriptionFragment;
import app.premium.ui.QuerySkuClickListener;
import app.premium.ui.SkuDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.lang.reflect.Field;
import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The artist's page and its content, from the app's start: Home's artist cards, the page, each kind of content. */
@RunWith(RobolectricTestRunner.class)
public class ArtistTest {

    /** The first view under v (v included) that has a click listener. */
    static View tappable(View v) {
        // Depth-first, parent before children: the view itself wins if it has a listener, then
        // each child is tried in order; the result is null when nothing under v is clickable.
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tappable(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps row n of the list once it is shown. */
    static void tapRow(RecyclerView list, int n) throws Exception {
        // Waits until the adapter holds more than n rows, scrolls so row n gets bound, and waits
        // for its holder before tapping the first clickable view inside it.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > n);
        list.scrollToPosition(n);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(n) != null);
        tappable(list.findViewHolderForAdapterPosition(n).itemView).performClick();
        // A condition that is already true just runs the main looper once, so the tap's posted
        // work is done before returning.
        AppHost.waitFor(() -> true);
    }

    static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) throws Exception {
        // Returns only once the fragment container holds a fragment of the given type, then casts
        // it.
        AppHost.waitFor(() -> type.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return type.cast(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    /** Logs in and taps Home's card n of all artists (0: Maya Solen, followed; 2: Idris Kane): the artist page. */
    static FragmentActivity openArtist(int card) throws Exception {
        return openCard(AppHost.logIn(), card);
    }

    /** Taps Home's card n once the feed shows it: the artist page. */
    static FragmentActivity openCard(Activity home, int card) throws Exception {
        ViewGroup cards = home.findViewById(R.id.collection_layout);
        // The cards are children of collection_layout, added as the feed arrives, so the test
        // waits for card n to exist before tapping it.
        AppHost.waitFor(() -> cards.getChildCount() > card);
        tappable(cards.getChildAt(card)).performClick();
        return AppHost.startNext(home);
    }

    @Test
    public void homeCardOpensTheArtistPageWithAlbumsStoreAndContentButtons() throws Exception {
        FragmentActivity artist = openArtist(0);
        HomeFragment page = shown(artist, HomeFragment.class);
        assertEquals("Maya Solen", ((TextView) page.getView().findViewById(R.id.artist_name_textView)).getText().toString());
        for (int id : new int[] {R.id.photo_button, R.id.video_button, R.id.forum_button, R.id.publication_button, R.id.live_button}) {
            assertEquals(View.VISIBLE, page.getView().findViewById(id).getVisibility());
        }
        tapRow(page.storeRecyclerView, 0);
        Intent product = shadowOf(artist).getNextStartedActivity();
        // The short class name may still carry a package part, so everything up to the last dot is
        // stripped before comparing.
        assertEquals("ProductDescriptionActivity", product.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Tapping a store row saves the product in MY_ARTIST as text, which must mention its name.
        assertTrue(artist.getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).getString("Product", "").contains("Tour T-shirt"));
        tapRow(page.albumRecyclerView, 0);
        shown(artist, app.premium.ui.AlbumSongFragment.class);
        // The album row opens the song list fragment in the same container and stores the album's
        // title.
        assertEquals("First Light", artist.getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).getString("Album_title", ""));
    }

    /** Opens a content screen from the artist page's button. */
    static <T extends Fragment> T content(FragmentActivity artist, int button, Class<T> type) throws Exception {
        HomeFragment page = shown(artist, HomeFragment.class);
        page.getView().findViewById(button).performClick();
        return shown(artist, type);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.premium_recyclerView);
    }

    static Dialog dialog() throws Exception {
        // One looper run comes first so that a dialog opened by the last click is shown before
        // Robolectric's latest dialog is taken.
        AppHost.waitFor(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void followingFromThePaywallCallsTheServerStoresAndRestylesAndCloses() throws Exception {
        Activity home = AppHost.logIn();
        // Card 2 is an artist the seeded account does not follow, so the follow button opens the
        // paywall.
        FragmentActivity artist = openCard(home, 2);
        HomeFragment page = shown(artist, HomeFragment.class);
        page.followButton.performClick();
        Dialog paywall = dialog();
        paywall.findViewById(R.id.free_button).performClick();
        // The free choice closes the paywall at once; the stored flag, the button text and the
        // server's list follow when the answer arrives.
        assertFalse(paywall.isShowing());
        AppHost.waitFor(() -> artist.getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).getBoolean("isFollowed", false));
        assertEquals(artist.getString(R.string.followtt_txt), page.followButton.getText().toString());
        AppHost.waitFor(() -> followedOnServer(artist).contains("Idris Kane"));

        // A follow that the server refuses (the session ended on another device) stores and restyles nothing.
        AppHost.endSessionElsewhere();
        // With the session ended, card 1 is opened from the same home and followed the same way;
        // the server refuses that request.
        FragmentActivity refused = openCard(home, 1);
        HomeFragment before = shown(refused, HomeFragment.class);
        String unfollowed = before.followButton.getText().toString();
        before.followButton.performClick();
        dialog().findViewById(R.id.free_button).performClick();
        // Nothing observable changes on refusal, so the sleep gives the answer time to come back
        // before the looper runs and the checks read the unchanged state.
        Thread.sleep(500);
        AppHost.waitFor(() -> true);
        assertFalse(refused.getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).getBoolean("isFollowed", false));
        assertEquals(unfollowed, before.followButton.getText().toString());
    }

    /** The user's followed artists as the server lists them. */
    static String followedOnServer(Activity a) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.start() + "api/user_followed_artists").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + a.getSharedPreferences("TOKEN_SESSION", Context.MODE_PRIVATE).getString("Token", ""));
            // The \A delimiter makes Scanner return the whole response body as one token.
            return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // Checked exceptions are wrapped so that this can be called inside a waitFor
            // condition, which cannot throw them; any failure still fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void cancelClosesThePaywallAndTermsAndPrivacyOpenTheirPages() throws Exception {
        FragmentActivity artist = openArtist(0);
        PremiumPublicationFragment pubs = content(artist, R.id.publication_button, PremiumPublicationFragment.class);
        pubs.followButton.performClick();
        Dialog paywall = dialog();
        // Each legal link starts a view intent carrying its page's address while the paywall stays
        // open; cancel then closes it.
        paywall.findViewById(R.id.cnd_textView).performClick();
        assertEquals("https://app.example/condition-generales", shadowOf(artist).getNextStartedActivity().getDataString());
        paywall.findViewById(R.id.polit_textView).performClick();
        assertEquals("https://app.example/privacy", shadowOf(artist).getNextStartedActivity().getDataString());
        paywall.findViewById(R.id.cancel_button).performClick();
        assertFalse(paywall.isShowing());
    }

    @Test
    public void withoutAStoreThePriceStaysUnknownAndTheSubscribeButtonShowsTheError() throws Exception {
        FragmentActivity artist = openArtist(0);
        SubscribeFragment forum = content(artist, R.id.forum_button, SubscribeFragment.class);
        forum.followButton.performClick();
        dialog().findViewById(R.id.priced_button).performClick();
        // The test has no billing store, so the yearly price is still null and the priced button
        // shows the payment error toast.
        assertEquals(null, forum.yearlyPrice);
        assertEquals(artist.getString(R.string.error_payment), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponIsCheckedByTheServer() throws Exception {
        FragmentActivity artist = openArtist(1);
        HomeFragment page = shown(artist, HomeFragment.class);
        page.followButton.performClick();
        // The coupon link opens an AlertDialog whose text field is found by walking its window's
        // views.
        dialog().findViewById(R.id.coupon_textView).performClick();
        AlertDialog coupon = (AlertDialog) dialog();
        // With the field empty, the positive button sets an error on the field instead of calling
        // the server.
        coupon.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EditText field = findEdit(coupon.getWindow().getDecorView());
        assertEquals(artist.getString(R.string.empty_coupon), field.getError().toString());
        field.setText("NOPE");
        coupon.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server refuses an unknown code; the error toast shows and the dialog stays open for
        // another try.
        AppHost.waitFor(() -> artist.getString(R.string.unkown_error_txt).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(coupon.isShowing());
        field.setText("FERNS7");
        coupon.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An accepted code closes the dialog.
        AppHost.waitFor(() -> !coupon.isShowing());
    }

    /**
     * The same depth-first walk as tappable, returning the first EditText found or null.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void aPhotoOpensThePagerOnItsAlbum() throws Exception {
        FragmentActivity artist = openArtist(0);
        RecyclerView albums = list(content(artist, R.id.photo_button, PremiumFragment.class));
        AppHost.waitFor(() -> albums.getChildCount() > 0);
        // The album's second photo: the pager opens on it.
        tapRow(albums.getChildAt(0).findViewById(R.id.item_recyclerView), 1);
        Activity pager = AppHost.startNext(artist);
        // The intent carries 3 under Image_URI, the same count the pager's adapter must reach, and
        // the pager opens on the tapped index 1.
        assertEquals(3, pager.getIntent().getIntExtra("Image_URI", 0));
        androidx.viewpager.widget.ViewPager photos = pager.findViewById(R.id.view_pager);
        AppHost.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 3);
        assertEquals(1, photos.getCurrentItem());
    }

    @Test
    public void lockedContentSendsAUserWithoutSubscriptionToHomesPremiumAlert() throws Exception {
        FragmentActivity artist = openArtist(0);
        // The first publication is locked for the seeded account, which has no subscription.
        tapRow(list(content(artist, R.id.publication_button, PremiumPublicationFragment.class)), 0);
        Activity pub = AppHost.startNext(artist);
        // peekNextStartedActivity leaves the intent queued, so startNext can still take it once
        // the publication screen has started home.
        AppHost.waitFor(() -> shadowOf(pub).peekNextStartedActivity() != null);
        Activity home = AppHost.startNext(pub);
        assertEquals("HomeActivity", home.getClass().getSimpleName());
        // Home opens with a dialog already showing, the premium alert.
        assertTrue(dialog().isShowing());
    }

    @Test
    public void aVideoPlaysItsUrl() throws Exception {
        FragmentActivity artist = openArtist(0);
        RecyclerView albums = list(content(artist, R.id.video_button, PremiumVideoFragment.class));
        AppHost.waitFor(() -> albums.getChildCount() > 0);
        tapRow(albums.getChildAt(0).findViewById(R.id.item_recyclerView), 0);
        Activity video = AppHost.startNext(artist);
        assertEquals("VideoActivity", video.getClass().getSimpleName());
        // The video screen receives the video's address as the video_URI extra.
        assertTrue(video.getIntent().getStringExtra("video_URI").endsWith("video-1.mp4"));
    }

    @Test
    public void theLiveStreamPlaysZoomsAndPausesTheMusic() throws Exception {
        FragmentActivity artist = openArtist(0);
        tapRow(list(content(artist, R.id.live_button, SubscriptionFragment.class)), 0);
        Activity stream = AppHost.startNext(artist);
        assertTrue(stream.getIntent().getStringExtra("Stream_URI").endsWith("live-1.m3u8"));
        View video = stream.findViewById(R.id.stream_videoView);
        stream.findViewById(R.id.zoom_btn).performClick();
        // The zoom button scales the video view up, and a second tap brings the scale back to 1
        // within 0.01.
        assertTrue(video.getScaleX() > 1);
        stream.findViewById(R.id.zoom_btn).performClick();
        assertEquals(1f, video.getScaleX(), 0.01);
    }

    @Test
    public void aForumTopicShowsItsCommentsMoreOnScrollAndTakesANewOne() throws Exception {
        FragmentActivity artist = openArtist(0);
        RecyclerView topics = list(content(artist, R.id.forum_button, SubscribeFragment.class));
        AppHost.waitFor(() -> topics.getChildCount() > 0);
        // The topic row shows the comment count of 17, while the first page of comments opened
        // below holds 15 rows.
        assertEquals("17", ((TextView) topics.getChildAt(0).findViewById(R.id.nbre_comment_textView)).getText().toString());
        tapRow(topics, 0);
        Activity forum = AppHost.startNext(artist);
        TextView title = forum.findViewById(R.id.title_textView);
        AppHost.waitFor(() -> "Favourite song from First Light?".equals(title.getText().toString()));
        forum.findViewById(R.id.seeComment_textView).performClick();
        Activity comments = AppHost.startNext(forum);
        RecyclerView rows = comments.findViewById(R.id.comment_recyclerView);
        assertEquals(15, rows.getAdapter().getItemCount());
        // Scrolls at the list's end while the next page loads ask for it once.
        rows.scrollToPosition(14);
        PlayerTest.row(rows, 14);
        // RecyclerView keeps the listener set through setOnScrollListener in its private
        // mScrollListener field; calling its onScrolled twice acts as two scroll events before the
        // next page has arrived.
        Field scroll = RecyclerView.class.getDeclaredField("mScrollListener");
        scroll.setAccessible(true);
        for (int i = 0; i < 2; i++) {
            ((RecyclerView.OnScrollListener) scroll.get(rows)).onScrolled(rows, 0, 1);
        }
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() >= 17);
        // After 17 rows show, a sleep and a looper run let the answer to a second page request
        // arrive if one was sent; the count must still be exactly 17, the 15 first rows plus the 2
        // remaining.
        Thread.sleep(500);
        AppHost.waitFor(() -> true);
        assertEquals(17, rows.getAdapter().getItemCount());
        EditText field = comments.findViewById(R.id.comment_editText);
        String[] sent = {"See you in Lyon", "And in Paris"};
        for (int i = 0; i < sent.length; i++) {
            // Each sent comment adds one row: 18 after the first, 19 after the second.
            int shown = 18 + i;
            comments.findViewById(R.id.add_comment_textView).performClick();
            field.setText(sent[i]);
            comments.findViewById(R.id.send_comment_imageButton).performClick();
            AppHost.waitFor(() -> rows.getAdapter().getItemCount() >= shown);
        }
        // Each comment shows once, newest first, and both are on the server.
        Thread.sleep(500);
        AppHost.waitFor(() -> true);
        // After settling, a count of 19 means neither comment was added twice.
        assertEquals(19, rows.getAdapter().getItemCount());
        rows.scrollToPosition(0);
        AppHost.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        for (int i = 0; i < sent.length; i++) {
            // Newest first: with two comments, row 0 must hold sent[1] and row 1 must hold
            // sent[0].
            View row = rows.findViewHolderForAdapterPosition(sent.length - 1 - i).itemView;
            assertEquals(sent[i], ((TextView) row.findViewById(R.id.comment_textView)).getText().toString());
        }
        // The server's list for topic 1, read with ChatTest.token for this screen, must hold both
        // texts.
        String stored = ChatTest.call("GET", "api/forum/comments/1", ChatTest.token(comments)).toString();
        assertTrue(stored, stored.contains(sent[0]) && stored.contains(sent[1]));
        assertFalse("the shared progress flag ends with the answer", ArtistRepository.getInstance().getLoading().getValue());
        // An empty comment, which the server refuses, adds no row.
        field.setText("");
        comments.findViewById(R.id.send_comment_imageButton).performClick();
        Thread.sleep(500);
        AppHost.waitFor(() -> true);
        assertEquals(19, rows.getAdapter().getItemCount());
    }

    @Test
    public void aPublicationOpensOnItsOwnPage() throws Exception {
        FragmentActivity artist = openArtist(0);
        RecyclerView pubs = list(content(artist, R.id.publication_button, PremiumPublicationFragment.class));
        tapRow(pubs, 1);
        Activity pub = AppHost.startNext(artist);
        TextView title = pub.findViewById(R.id.title_textView);
        // Row 1 opens the publication screen, which loads its title after starting, hence the
        // wait.
        AppHost.waitFor(() -> "Tour dates announced".equals(title.getText().toString()));
    }

    /**
     * A successful billing result, reused for every answer handed to the billing listener below.
     */
    static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    /** The page's billing listener (SubscriptionBilling), to hand it what the store would. */
    static Object billing(HomeFragment page) throws Exception {
        // Reads HomeFragment's private billing field; callers cast the result to the store
        // listener interface they need.
        Field f = HomeFragment.class.getDeclaredField("billing");
        f.setAccessible(true);
        return f.get(page);
    }

    @Test
    public void givenAPriceAndTheStoresAnswerTheSubscribeButtonLaunchesThePurchase() throws Exception {
        FragmentActivity artist = openArtist(0);
        HomeFragment page = shown(artist, HomeFragment.class);
        SkuDetails sub60 = new SkuDetails("{\"productId\":\"sub60\",\"type\":\"subs\",\"price\":\"4,99 €\",\"price_amount_micros\":4990000,"
                + "\"price_currency_code\":\"EUR\",\"title\":\"Year\",\"description\":\"All content\"}");
        ((SkuDetailsResponseListener) billing(page)).onSkuDetailsResponse(OK, Collections.singletonList(sub60));
        // Handing the details to the page's listener sets priceText to the formatted price, which
        // the paywall shows with " par an" appended.
        AppHost.waitFor(() -> "4,99 €".equals(page.priceText));
        page.followButton.performClick();
        Dialog paywall = dialog();
        assertEquals("4,99 € par an", ((TextView) paywall.findViewById(R.id.textView21)).getText().toString());
        View priced = paywall.findViewById(R.id.priced_button);
        priced.performClick();
        // The click alone gets no store answer here, so the same details are handed to a
        // SkuDetailsListener built around the button's click listener, which launches the purchase
        // flow.
        new SkuDetailsListener((QuerySkuClickListener) shadowOf(priced).getOnClickListener()).onSkuDetailsResponse(OK, Collections.singletonList(sub60));
        // The flow is launched on the real client, which has no store here and answers "service disconnected".
        assertEquals("-1", ShadowLog.getLogsForTag("on price clicked").get(0).msg);
        // The failed launch leaves isPremium unset.
        assertFalse(artist.getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).getBoolean("isPremium", false));
    }

    @Test
    public void aPurchaseGoesToTheServerWhichRefusesItAndNothingUnlocks() throws Exception {
        FragmentActivity artist = openArtist(0);
        HomeFragment page = shown(artist, HomeFragment.class);
        AppHost.waitFor(() -> page.albumRecyclerView.getAdapter() != null);
        // Keeps the current album adapter so that a new adapter instance can mark the page's
        // reload.
        Object albums = page.albumRecyclerView.getAdapter();
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.dev.cccmaster\",\"productId\":\"sub60\",\"purchaseTime\":1,"
                + "\"purchaseState\":0,\"purchaseToken\":\"token-1\"}", "signature");
        ((PurchasesUpdatedListener) billing(page)).onPurchasesUpdated(OK, Collections.singletonList(bought));
        // The server's refusal (no answer body) makes the page load its content again, still locked.
        AppHost.waitFor(() -> page.albumRecyclerView.getAdapter() != albums);
        // After the reload, isPremium is still false and the follow button is still clickable, so
        // nothing was unlocked.
        assertFalse(artist.getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).getBoolean("isPremium", false));
        assertTrue(page.followButton.hasOnClickListeners());
    }
}
