/*
 * Holds the home reply's content as Gson reads it: three single objects that may be null and two
 * lists that start empty. Each getter returns the field itself.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GET api/home: the featured artist, the user's favourites, the collections, the current
 * publication and a recommended video.
 */
public class HomeData {
    /**
     * alternate lets Gson take either the snake_case or the camelCase key; if one object holds
     * both, the one read last wins.
     */
    @Expose
    @SerializedName(value = "current_publication", alternate = "currentPublication")
    public Track currentPublication;
    @Expose
    @SerializedName(value = "artist_profile", alternate = "artistProfile")
    public ArtistProfile artistProfile;
    /**
     * Starting empty means a reply without "favorites" or "collections" still iterates; an
     * explicit JSON null replaces the list with null.
     */
    @Expose
    @SerializedName("favorites")
    public List<ArtistProfile> favorites = new ArrayList<>();
    @Expose
    @SerializedName("collections")
    public List<ArtistInfo> collections = new ArrayList<>();
    @Expose
    @SerializedName(value = "recommended_video", alternate = "recommendedVideo")
    public RecommendedVideo recommendedVideo;

    public Track getCurrentPublication() {
        return currentPublication;
    }

    public ArtistProfile getArtistProfile() {
        return artistProfile;
    }

    public List<ArtistProfile> getFavorites() {
        return favorites;
    }

    public List<ArtistInfo> getCollections() {
        return collections;
    }

    public RecommendedVideo getRecommendedVideo() {
        return recommendedVideo;
    }
}
