/*
 * Holds search matches as two lists, songs and artists, which Gson fills from the reply; each
 * getter returns the stored list.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of POST api/elastic_search: matching (or trending) songs and artists.
 */
public class SearchResult {
    /**
     * Defaults to empty, so a missing key still iterates; an explicit JSON null sets null.
     */
    @Expose
    @SerializedName("songs")
    public List<SongInfo> songs = new ArrayList<>();
    @Expose
    @SerializedName("artists")
    public List<Artist> artists = new ArrayList<>();

    public List<SongInfo> getSongs() {
        return songs;
    }

    public List<Artist> getArtists() {
        return artists;
    }
}
