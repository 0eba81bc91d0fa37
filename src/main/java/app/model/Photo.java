/*
 * Maps one photo entry from JSON through Gson, with its title, album and artist names, timestamps,
 * three image URLs and a free value, each field bound to a key by @SerializedName.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Photo implements Serializable {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("nbPhotos")
    public Integer nbPhotos;
    /**
     * createdAt and updatedAt stay raw strings; no date parsing happens here.
     */
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    /**
     * free is an Integer, not a Boolean, so it holds whatever number the payload sends and is null
     * when the key is absent. A JSON true or false under this key fails to parse into it.
     */
    @Expose
    @SerializedName("free")
    public Integer free;
    @Expose
    @SerializedName("album_id")
    public Integer albumId;
    /**
     * The image, medium and thumb URLs are independent fields, none derived from another, so any
     * one may be null while the others are set.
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
    @SerializedName("album_name")
    public String albumName;
    @Expose
    @SerializedName("artist_name")
    public String artistName;

    public Integer getAlbumId() {
        return this.albumId;
    }

    public void setFree(Integer free) {
        this.free = free;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPhotoCount(Integer nbPhotos) {
        this.nbPhotos = nbPhotos;
    }

    public Integer getFree() {
        return this.free;
    }

    public void setMediumImageUrl(String mediumImageUrl) {
        this.mediumImageUrl = mediumImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public Integer getId() {
        return this.id;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getMediumImageUrl() {
        return this.mediumImageUrl;
    }

    public Integer getPhotoCount() {
        return this.nbPhotos;
    }

    public String getThumbImageUrl() {
        return this.thumbImageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setAlbumId(Integer albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public String getArtistName() {
        return this.artistName;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
