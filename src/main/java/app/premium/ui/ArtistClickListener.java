/*
 * Handles a tap on an artist entry in the home feed by writing a fixed set of artist values into
 * the owning fragment's editors and then opening ArtistActivity. The constructor captures the
 * fourteen artist values and the fragment once. onClick writes those values under fixed keys into
 * the fragment's artistPrefsEditor and applies it. It then stores a tab value in
 * navigationPrefsEditor, applies that too, and only then starts the activity.
 */
package app.premium.ui;

import android.content.Intent;
import android.view.View;

import com.dev.cccmaster.View.Activities.ArtistActivity;

public class ArtistClickListener implements View.OnClickListener {

    public final String artistName;
    public final int artistId;
    public final String artistSong;
    public final String artistFollower;
    public final String artistImage;
    /**
     * The boxed Boolean and Integer fields are unboxed by the put calls in onClick, so a null
     * passed here surfaces as a NullPointerException on tap, not at construction.
     */
    public final Boolean isFollowed;
    public final Boolean isPremium;
    public final Integer nbSong;
    public final Integer nbForum;
    public final Integer nbPub;
    public final Integer nbVideo;
    public final Integer nbPhoto;
    public final String displayName;
    public final String artistStore;
    public final HomeFeedFragment fragment;


    /**
     * Every field is final, so a listener writes the same snapshot of values each time it is
     * tapped, however long after construction.
     */
    public ArtistClickListener(HomeFeedFragment homeFragment, String nameArtist, int idArtist, String songArtist,
                               String followerArtist, String imageArtist, Boolean isFollow,
                               Boolean isPremiumAccount, Integer songCount, Integer forumCount, Integer pubCount,
                               Integer videoCount, Integer photoCount, String displayUserName, String storeArtist) {
        fragment = homeFragment;
        artistName = nameArtist;
        artistId = idArtist;
        artistSong = songArtist;
        artistFollower = followerArtist;
        artistImage = imageArtist;
        isFollowed = isFollow;
        isPremium = isPremiumAccount;
        nbSong = songCount;
        nbForum = forumCount;
        nbPub = pubCount;
        nbVideo = videoCount;
        nbPhoto = photoCount;
        displayName = displayUserName;
        artistStore = storeArtist;
    }

    @Override
    public void onClick(View view) {
        // The Intent carries no extras; the artist values reach the new screen only through the
        // keys written below.
        Intent intentArtist = new Intent(fragment.getActivity(), ArtistActivity.class);
        fragment.artistPrefsEditor.putString("artist_name", artistName);
        fragment.artistPrefsEditor.putInt("artist_id", artistId);
        fragment.artistPrefsEditor.putString("artist_song", artistSong);
        fragment.artistPrefsEditor.putString("artist_follower", artistFollower);
        fragment.artistPrefsEditor.putString("artist_image", artistImage);
        fragment.artistPrefsEditor.putBoolean("isFollowed", isFollowed);
        fragment.artistPrefsEditor.putBoolean("isPremium", isPremium);
        fragment.artistPrefsEditor.putInt("nbSong", nbSong);
        fragment.artistPrefsEditor.putInt("nbForum", nbForum);
        fragment.artistPrefsEditor.putInt("nbPub", nbPub);
        fragment.artistPrefsEditor.putInt("nbVideo", nbVideo);
        fragment.artistPrefsEditor.putInt("nbPhoto", nbPhoto);
        // Artist_Name differs from artist_name only in letter case, so it is a separate key
        // holding the display name rather than the artist name.
        fragment.artistPrefsEditor.putString("Artist_Name", displayName);
        fragment.artistPrefsEditor.putString("artist_store", artistStore);
        // Both editors are applied before startActivity, so their writes are issued before the new
        // screen is launched.
        fragment.artistPrefsEditor.apply();

        // Stores 1 under ActiveTab in a second, separate navigation editor.
        fragment.navigationPrefsEditor.putInt("ActiveTab", 1);
        fragment.navigationPrefsEditor.apply();

        //Start activity
        fragment.startActivity(intentArtist);
    }
}
