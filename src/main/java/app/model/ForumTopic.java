/*
 * Describes one forum topic as it appears in a list, filled by Gson from JSON and stored by Room
 * as a row keyed by topicId. It shares most keys with ForumDetail but adds like and comment counts
 * and a liked flag, and has no comment list. Column names copy the JSON keys, and accessors only
 * read and write fields. Implementing Serializable lets a whole topic pass through Java object
 * serialization.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * changing fields makes forms serialized before the change unreadable.
 */
@Entity
public class ForumTopic implements Serializable {
    @PrimaryKey
    @SerializedName("id")
    @Expose
    public Integer topicId;

    @SerializedName("title")
    @Expose
    @ColumnInfo(name = "title")
    public String title;

    @SerializedName("categorie")
    @Expose
    @ColumnInfo(name = "categorie")
    public String category;

    @SerializedName("description")
    @Expose
    @ColumnInfo(name = "description")
    public String description;

    @SerializedName("nb_view")
    @Expose
    @ColumnInfo(name = "nb_view")
    public Integer nbView;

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
     * Counts are boxed and a missing nb_likes or nb_comments leaves null rather than zero.
     */
    @SerializedName("nb_likes")
    @Expose
    @ColumnInfo(name = "nb_likes")
    public Integer nbLikes;

    @SerializedName("nb_comments")
    @Expose
    @ColumnInfo(name = "nb_comments")
    public Integer nbComments;

    /**
     * Room stores this Boolean as 0 or 1, keeping null as NULL.
     */
    @SerializedName("liked")
    @Expose
    @ColumnInfo(name = "liked")
    public Boolean liked;

    @SerializedName("thumbnail_url")
    @Expose
    @ColumnInfo(name = "thumbnail_url")
    public String thumbnailUrl;

    @SerializedName("medium_thumbnail_url")
    @Expose
    @ColumnInfo(name = "medium_thumbnail_url")
    public String mediumThumbnailUrl;

    @SerializedName("small_thumbnail_url")
    @Expose
    @ColumnInfo(name = "small_thumbnail_url")
    public String smallThumbnailUrl;

    @SerializedName("artist_name")
    @Expose
    @ColumnInfo(name = "artist_name")
    public String artistName;

    public Integer getArtistId() {
        return artistId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public String getCategory() {
        return category;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public void setMediumThumbnailUrl(String mediumThumbnailUrl) {
        this.mediumThumbnailUrl = mediumThumbnailUrl;
    }

    public void setSmallThumbnailUrl(String smallThumbnailUrl) {
        this.smallThumbnailUrl = smallThumbnailUrl;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getNbComments() {
        return nbComments;
    }

    public Integer getNbLikes() {
        return nbLikes;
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

    @Override
    public String toString() {
        // Prints title, category, the three counts, artistId and artistName under the label Forum,
        // but leaves out topicId, both timestamps, liked and every image URL, so two different
        // topics can print the same text.
        return "Forum{" +
                "title='" + title + '\'' +
                ", categorie='" + category + '\'' +
                ", description='" + description + '\'' +
                ", nbView=" + nbView +
                ", artistId=" + artistId +
                ", nbLikes=" + nbLikes +
                ", nbComments=" + nbComments +
                ", artistName='" + artistName + '\'' +
                '}';
    }

    public void setArtistId(Integer artistId) {
        this.artistId = artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Returns null when the JSON lacked liked, so unboxing the result directly can throw
     * NullPointerException.
     */
    public Boolean getLiked() {
        return liked;
    }

    public String getMediumThumbnailUrl() {
        return mediumThumbnailUrl;
    }

    /**
     * Changes only this object; a stored row keeps its old value until the entity is written
     * through Room again.
     */
    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setNbComments(Integer nbComments) {
        this.nbComments = nbComments;
    }

    /**
     * Accepts any Integer, null or negative included, and nothing keeps it in step with liked.
     */
    public void setNbLikes(Integer nbLikes) {
        this.nbLikes = nbLikes;
    }

    public void setNbView(Integer nbView) {
        this.nbView = nbView;
    }
}
