/*
 * Carries one forum topic together with its comments, read by Gson from the keys named in each
 * @SerializedName. Unlike ForumTopic it is not a Room entity and has no like or comment counts or
 * liked flag, but it adds the list under comms. Fields and accessors are plain reads and writes.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumDetail {

    @SerializedName("id")
    @Expose
    public Integer topicId;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * The JSON key is categorie while the field is category; the key must stay as written for Gson
     * to fill this field.
     */
    @SerializedName("categorie")
    @Expose
    public String category;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("nb_view")
    @Expose
    public Integer nbView;
    @SerializedName("artist_id")
    @Expose
    public Integer artistId;
    /**
     * Both timestamps stay as the raw strings from the JSON; nothing here parses or checks their
     * format.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("thumbnail_url")
    @Expose
    public String thumbnailUrl;
    @SerializedName("medium_thumbnail_url")
    @Expose
    public String mediumThumbnailUrl;
    @SerializedName("small_thumbnail_url")
    @Expose
    public String smallThumbnailUrl;


    @SerializedName("artist_name")
    @Expose
    public String artistName;

    /**
     * Starts as null rather than an empty list, so a response without comms leaves getComments
     * returning null and callers must check before iterating.
     */
    @SerializedName("comms")
    @Expose
    public List<ForumComment> comments = null;

    public Integer getArtistId() {
        return artistId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public String getCategory() {
        return category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getNbView() {
        return nbView;
    }

    public String getSmallThumbnailUrl() {
        return smallThumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setArtistId(Integer artistId) {
        this.artistId = artistId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNbView(Integer nbView) {
        this.nbView = nbView;
    }

    /**
     * Returns the field's own list, not a copy, so a caller that adds or removes items changes
     * this object.
     */
    public List<ForumComment> getComments() {
        return comments;
    }

    public void setMediumThumbnailUrl(String mediumThumbnailUrl) {
        this.mediumThumbnailUrl = mediumThumbnailUrl;
    }

    public void setSmallThumbnailUrl(String smallThumbnailUrl) {
        this.smallThumbnailUrl = smallThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getMediumThumbnailUrl() {
        return mediumThumbnailUrl;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Stores the reference as given; passing null puts the object back in the same state as a
     * response with no comms.
     */
    public void setComments(List<ForumComment> comments) {
        this.comments = comments;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }
}
