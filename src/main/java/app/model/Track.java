/*
 * Describes one track that serves both as a Gson model for JSON and as a Room table row, so the
 * same object read from the network can be stored and loaded. Column names match the JSON keys,
 * and id is the primary key taken from the JSON. Room fills the public fields through the implicit
 * no-argument constructor.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class Track {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    public Integer id;

    @SerializedName("title")
    @Expose
    @ColumnInfo(name = "title")
    public String title;

    /**
     * A nested object in the JSON. Room has no built-in column type for Artist, so saving this
     * field depends on a TypeConverter for it.
     */
    @SerializedName("artist")
    @Expose
    @ColumnInfo(name = "artist")
    public Artist artist;

    @SerializedName("description")
    @Expose
    @ColumnInfo(name = "description")
    public String description;

    @SerializedName("artist_id")
    @Expose
    @ColumnInfo(name = "artist_id")
    public Integer artistId;

    @SerializedName("created_at")
    @Expose
    @ColumnInfo(name = "created_at")
    public String createdAt;

    @SerializedName("updated_at")
    @Expose
    @ColumnInfo(name = "updated_at")
    public String updatedAt;

    /**
     * Read as an Integer, so a JSON true or false here makes Gson fail; the number is stored as
     * given.
     */
    @SerializedName("free")
    @Expose
    @ColumnInfo(name = "free")
    public Integer free;

    /**
     * The three image URLs are stored as separate text columns exactly as received, and nothing
     * here picks between them.
     */
    @SerializedName("image_url")
    @Expose
    @ColumnInfo(name = "image_url")
    public String imageUrl;

    @SerializedName("medium_image_url")
    @Expose
    @ColumnInfo(name = "medium_image_url")
    public String mediumImageUrl;

    @SerializedName("thumb_image_url")
    @Expose
    @ColumnInfo(name = "thumb_image_url")
    public String thumbImageUrl;

    /**
     * Has no ColumnInfo, so Room names its column publishedAt after the field while the JSON key
     * stays published_at.
     */
    @SerializedName("published_at")
    @Expose
    public String publishedAt;

    public Artist getArtist() {
        return artist;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public Integer getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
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

    public Integer getFree() {
        return free;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    public void setArtistId(Integer artistId) {
        this.artistId = artistId;
    }

    public void setFree(Integer free) {
        this.free = free;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
