/*
 * Holds one album as a JSON payload describes it: Gson fills each public field from the key named
 * in its @SerializedName, and the nested "songs" array becomes a list of SongInfo. The class does
 * no parsing or checking of its own. Dates and URLs stay as the strings the payload carries, and
 * the getters and setters only read or replace fields that are also public.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumDetail {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * release_date, created_at and updated_at are kept as raw strings. No date parsing happens
     * here, and the setters store whatever text they are given.
     */
    @Expose
    @SerializedName("release_date")
    public String releaseDate;
    @Expose
    @SerializedName("history")
    public String history;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("category")
    public String category;
    @Expose
    @SerializedName("archive_link")
    public String archiveLink;
    /**
     * artistId is null when the payload omits the key, so getArtistId can return null.
     */
    @Expose
    @SerializedName("artist_id")
    public Integer artistId;

    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    /**
     * Only the artist's display name is carried here as a plain string, not a nested artist
     * object.
     */
    @Expose
    @SerializedName("artist_display_name")
    public String artistDisplayName;
    /**
     * The image and background URLs each come in full, medium and thumb sizes. Each size is its
     * own field, so a missing medium or thumb URL stays null and does not fall back to the
     * full-size one.
     */
    @Expose
    @SerializedName("image_url")
    public String imageUrl;
    @Expose
    @SerializedName("medium_image_url")
    public String mediumImageUrl;
    @Expose
    @SerializedName("thumb_image_url")
    public String thumbImageUrl;
    @Expose
    @SerializedName("background_url")
    public String backgroundUrl;
    @Expose
    @SerializedName("medium_background_url")
    public String mediumBackgroundUrl;
    @Expose
    @SerializedName("thumb_background_url")
    public String thumbBackgroundUrl;

    public String getArchiveLink() {
        return archiveLink;
    }

    public void setArchiveLink(String archiveLink) {
        this.archiveLink = archiveLink;
    }

    /**
     * songs starts null and stays null when the payload has no "songs" key, while an empty JSON
     * array gives an empty list. Callers must handle both cases before iterating. setSongs stores
     * the list reference it is given.
     */
    @Expose
    @SerializedName("songs")
    public List<SongInfo> songs = null;

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getArtistId() {
        return artistId;
    }

    public void setArtistId(Integer artistId) {
        this.artistId = artistId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getHistory() {
        return history;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getName() {
        return name;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getArtistDisplayName() {
        return artistDisplayName;
    }

    public void setArtistDisplayName(String artistDisplayName) {
        this.artistDisplayName = artistDisplayName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setMediumBackgroundUrl(String mediumBackgroundUrl) {
        this.mediumBackgroundUrl = mediumBackgroundUrl;
    }

    public void setMediumImageUrl(String mediumImageUrl) {
        this.mediumImageUrl = mediumImageUrl;
    }

    public String getMediumBackgroundUrl() {
        return mediumBackgroundUrl;
    }

    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    public void setThumbBackgroundUrl(String thumbBackgroundUrl) {
        this.thumbBackgroundUrl = thumbBackgroundUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public void setSongs(List<SongInfo> songs) {
        this.songs = songs;
    }

    public List<SongInfo> getSongs() {
        return songs;
    }

    public String getThumbBackgroundUrl() {
        return thumbBackgroundUrl;
    }
}
