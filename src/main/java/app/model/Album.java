/*
 * Holds one album record decoded from JSON by Gson. Gson fills each field from the key named in
 * its @SerializedName annotation, not from the Java field name. Gson writes the public fields
 * directly by reflection, so the getters and setters are only a second way to reach the same
 * state, and neither path checks or converts values. Any key missing from the input leaves its
 * field null, including the counts and the photo and video lists.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields are public and each accessor touches exactly one field, so code may read or write either
 * way. Nothing keeps photoCount equal to photos.size(), or songCount in step with any other field.
 */
public class Album {

    @SerializedName("id")
    @Expose
    public Integer albumId;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Declared as Object, so Gson's default handling stores whatever JSON shape arrives. That can
     * be a String, a Double for any number, a Boolean, a map for an object, a list for an array,
     * or null. Callers must check the runtime type before casting.
     */
    @SerializedName("archive_link")
    @Expose
    public Object archiveLink;
    /**
     * The boxed Integer stays null when nbPhotos is absent, and unboxing it into an int, as in
     * getPhotoCount() + 1, then throws NullPointerException.
     */
    @SerializedName("nbPhotos")
    @Expose
    public Integer photoCount;
    @SerializedName("nbSongs")
    @Expose
    public Integer songCount;
    @SerializedName("order")
    @Expose
    public Integer displayOrder;
    @SerializedName("artist_id")
    @Expose
    public Integer artistId;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("image_url")
    @Expose
    public String imageUrl;
    @SerializedName("medium_image_url")
    @Expose
    public String mediumImageUrl;
    @SerializedName("thumb_image_url")
    @Expose
    public String thumbImageUrl;
    @SerializedName("background_url")
    @Expose
    public String backgroundUrl;
    @SerializedName("medium_background_url")
    @Expose
    public String mediumBackgroundUrl;
    @SerializedName("thumb_background_url")
    @Expose
    public String thumbBackgroundUrl;
    /**
     * The explicit null matches the default. A JSON photos value of [] gives an empty list
     * instead, so callers must tell null (key absent or null) apart from empty.
     */
    @SerializedName("photos")
    @Expose
    public List<Photo> photos = null;
    @SerializedName("videos")
    @Expose
    public List<Video> videos = null;

    public Object getArchiveLink() {
        return archiveLink;
    }

    public void setAlbumId(Integer albumId) {
        this.albumId = albumId;
    }

    public void setPhotoCount(Integer photoCount) {
        this.photoCount = photoCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getAlbumId() {
        return albumId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMediumBackgroundUrl() {
        return mediumBackgroundUrl;
    }

    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getPhotoCount() {
        return photoCount;
    }

    public Integer getSongCount() {
        return songCount;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this Album. setPhotos
     * likewise keeps the caller's list reference as given.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public String getThumbBackgroundUrl() {
        return thumbBackgroundUrl;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setArchiveLink(Object archiveLink) {
        this.archiveLink = archiveLink;
    }

    public Integer getArtistId() {
        return artistId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMediumBackgroundUrl(String mediumBackgroundUrl) {
        this.mediumBackgroundUrl = mediumBackgroundUrl;
    }

    public void setMediumImageUrl(String mediumImageUrl) {
        this.mediumImageUrl = mediumImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setThumbBackgroundUrl(String thumbBackgroundUrl) {
        this.thumbBackgroundUrl = thumbBackgroundUrl;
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

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setSongCount(Integer songCount) {
        this.songCount = songCount;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

}
