/*
 * Holds a lighter album record, filled by Gson from the key in each @SerializedName: id, name,
 * archive link, song count, artist id, raw timestamp strings, three image sizes and an optional
 * song list. Unlike AlbumDetail it has no background images, history, type or category. The
 * accessors only read or replace the public fields.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumSummary {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("archive_link")
    public String archiveLink;
    /**
     * nbSongs is matched against a camelCase key, unlike the snake_case keys around it. Gson
     * compares names exactly, so a payload sending nb_songs would leave this field null. The count
     * is taken as sent and is not checked against the size of songs.
     */
    @Expose
    @SerializedName("nbSongs")
    public Integer nbSongs;
    @Expose
    @SerializedName("artist_id")
    public Integer artistId;

    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    @Expose
    @SerializedName("image_url")
    public String imageUrl;
    @Expose
    @SerializedName("medium_image_url")
    public String mediumImageUrl;
    @Expose
    @SerializedName("thumb_image_url")
    public String thumbImageUrl;

    public String getArchiveLink() {
        return archiveLink;
    }

    public void setArchiveLink(String archiveLink) {
        this.archiveLink = archiveLink;
    }

    /**
     * songs stays null when the key is missing and is an empty list when the array is empty, so
     * check for both before use.
     */
    @Expose
    @SerializedName("songs")
    public List<SongInfo> songs = null;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNbSongs(Integer nbSongs) {
        this.nbSongs = nbSongs;
    }

    public Integer getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getNbSongs() {
        return nbSongs;
    }

    public List<SongInfo> getSongs() {
        return songs;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getArtistId() {
        return artistId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setMediumImageUrl(String mediumImageUrl) {
        this.mediumImageUrl = mediumImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setArtistId(Integer artistId) {
        this.artistId = artistId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSongs(List<SongInfo> songs) {
        this.songs = songs;
    }
}
