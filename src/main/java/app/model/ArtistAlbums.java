/*
 * Wraps one response that carries an Artist under "artist" and a list of Album under "albums".
 * Gson fills both, and albums stays null when its key is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtistAlbums {

    @Expose
    @SerializedName("artist")
    public Artist artist;
    @Expose
    @SerializedName("albums")
    public List<Album> albums = null;

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public Artist getArtist() {
        return artist;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }
}
