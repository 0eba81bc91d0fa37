/*
 * Does the same job as the boxed variant: it records an artist's values in the owning fragment's
 * editors when an entry is tapped, then starts ArtistActivity. Construction fixes fourteen artist
 * values plus the fragment. onClick writes them under fixed keys to artistPrefsEditor and applies
 * it. It then writes a tab value to navigationPrefsEditor, applies it, and launches the activity.
 */
package app.premium.ui;

import android.content.Intent;
import android.view.View;

import com.dev.cccmaster.View.Activities.ArtistActivity;

public class ArtistPrimitiveClickListener implements View.OnClickListener {

    public final String artistName;
    public final int artistId;
    public final String artistSong;
    public final String artistFollower;
    public final String artistImage;
    /**
     * Only this flag is a primitive boolean, so it can never be null here; the remaining Boolean
     * and Integer fields still throw NullPointerException when unboxed in onClick if they were
     * given null.
     */
    public final boolean isFollowed;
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
     * Values are stored once in final fields, so repeated taps on one listener always write
     * identical data.
     */
    public ArtistPrimitiveClickListener(HomeFeedFragment homeFragment, String nameArtist, int idArtist, String songArtist,
                                        String followerArtist, String imageArtist, boolean isFollow,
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
        // No extras are attached to the Intent; the target screen's data travels only through the
        // editor keys below.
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
        // Artist_Name and artist_name are distinct keys because keys are case sensitive; this one
        // receives the display name.
        fragment.artistPrefsEditor.putString("Artist_Name", displayName);
        fragment.artistPrefsEditor.putString("artist_store", artistStore);
        // Applying here, before startActivity, issues the artist writes before the activity is
        // launched.
        fragment.artistPrefsEditor.apply();

        // The navigation editor is written and applied separately from the artist editor, with 1
        // stored under ActiveTab.
        fragment.navigationPrefsEditor.putInt("ActiveTab", 1);
        fragment.navigationPrefsEditor.apply();

        //Start activity
        fragment.startActivity(intentArtist);
    }
}
