/*
 * Holds one artist profile in two forms at once: Gson fills the public fields from a JSON object
 * whose keys are named in each @SerializedName, and Room stores the same fields as a table row
 * keyed by profileId. Most column names are spelled out to match the JSON keys, so a stored row
 * and a response use the same names. Every field is a boxed type, so a key missing from the JSON
 * leaves null behind, and the getters and setters only read and write fields with no checks.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class ArtistProfile {

    @PrimaryKey
    @SerializedName("id")
    @Expose
    public Integer profileId;

    @SerializedName("display_name")
    @Expose
    @ColumnInfo(name = "display_name")
    public String displayName;

    @SerializedName("description")
    @Expose
    @ColumnInfo(name = "description")
    public String description;

    /**
     * Counts are read as Integer, so a fractional value such as 3.5 makes Gson throw instead of
     * rounding, and a missing key leaves null rather than zero.
     */
    @SerializedName("nbSongs")
    @Expose
    @ColumnInfo(name = "nbSongs")
    public Integer nbSongs;

    @SerializedName("nbAlbums")
    @Expose
    @ColumnInfo(name = "nbAlbums")
    public Integer nbAlbums;

    @SerializedName("nbAlbumsPhotos")
    @Expose
    @ColumnInfo(name = "nbAlbumsPhotos")
    public Integer nbAlbumsPhotos;

    @SerializedName("nbAlbumsVideos")
    @Expose
    @ColumnInfo(name = "nbAlbumsVideos")
    public Integer nbAlbumsVideos;

    @SerializedName("nbPhotos")
    @Expose
    @ColumnInfo(name = "nbPhotos")
    public Integer nbPhotos;

    @SerializedName("nbVideos")
    @Expose
    @ColumnInfo(name = "nbVideos")
    public Integer nbVideos;

    @SerializedName("nbPub")
    @Expose
    @ColumnInfo(name = "nbPub")
    public Integer nbPub;

    @SerializedName("nbForum")
    @Expose
    @ColumnInfo(name = "nbForum")
    public Integer nbForum;

    @SerializedName("nbFollowers")
    @Expose
    @ColumnInfo(name = "nbFollowers")
    public Integer nbFollowers;

    @SerializedName("artist_id")
    @Expose
    @ColumnInfo(name = "artist_id")
    public Integer artistId;

    @SerializedName("user_id")
    @Expose
    @ColumnInfo(name = "user_id")
    public Integer userId;

    /**
     * free is kept as an Integer rather than a Boolean, so whatever number the JSON holds is
     * stored unchanged and readers must handle null as well.
     */
    @SerializedName("free")
    @Expose
    @ColumnInfo(name = "free")
    public Integer free;

    /**
     * Full, medium and thumb URLs arrive under separate keys and none is derived from another, so
     * any of them can be null while the others are set.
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

    @SerializedName("background_url")
    @Expose
    @ColumnInfo(name = "background_url")
    public String backgroundUrl;

    @SerializedName("medium_background_url")
    @Expose
    @ColumnInfo(name = "medium_background_url")
    public String mediumBackgroundUrl;

    @SerializedName("thumb_background_url")
    @Expose
    @ColumnInfo(name = "thumb_background_url")
    public String thumbBackgroundUrl;

    /**
     * Room stores Boolean columns as INTEGER 0 or 1, and a null here stays NULL in the row rather
     * than becoming false.
     */
    @SerializedName("followed")
    @Expose
    @ColumnInfo(name = "followed")
    public Boolean followed;

    /**
     * The JSON key and the column are premuim while the field is premium; changing that key would
     * stop Gson from filling the field and would rename the table column.
     */
    @SerializedName("premuim")
    @Expose
    @ColumnInfo(name = "premuim")
    public Boolean premium;

    @SerializedName("store_url")
    @Expose
    public String storeUrl;

    /**
     * artistId is a value separate from the primary key profileId, and nothing here links the two.
     */
    public Integer getArtistId() {
        return artistId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setNbAlbumsPhotos(Integer nbAlbumsPhotos) {
        this.nbAlbumsPhotos = nbAlbumsPhotos;
    }

    public void setNbAlbumsVideos(Integer nbAlbumsVideos) {
        this.nbAlbumsVideos = nbAlbumsVideos;
    }

    public Integer getProfileId() {
        return profileId;
    }

    public void setNbForum(Integer nbForum) {
        this.nbForum = nbForum;
    }

    public void setNbPhotos(Integer nbPhotos) {
        this.nbPhotos = nbPhotos;
    }

    public void setNbPub(Integer nbPub) {
        this.nbPub = nbPub;
    }

    public void setNbSongs(Integer nbSongs) {
        this.nbSongs = nbSongs;
    }

    public Integer getNbAlbumsPhotos() {
        return nbAlbumsPhotos;
    }

    public Integer getNbAlbumsVideos() {
        return nbAlbumsVideos;
    }

    /**
     * Unboxing this result into an int when the JSON lacked nbFollowers throws
     * NullPointerException.
     */
    public Integer getNbFollowers() {
        return nbFollowers;
    }

    public Integer getNbForum() {
        return nbForum;
    }

    public Integer getNbPhotos() {
        return nbPhotos;
    }

    public Integer getNbPub() {
        return nbPub;
    }

    public Integer getNbSongs() {
        return nbSongs;
    }

    public Integer getNbVideos() {
        return nbVideos;
    }

    /**
     * Returns null when the key was absent, so writing if (getPremium()) can throw;
     * Boolean.TRUE.equals(getPremium()) treats null as false.
     */
    public Boolean getPremium() {
        return premium;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getThumbBackgroundUrl() {
        return thumbBackgroundUrl;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setArtistId(Integer artistId) {
        this.artistId = artistId;
    }

    public void setFree(Integer free) {
        this.free = free;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setNbAlbums(Integer nbAlbums) {
        this.nbAlbums = nbAlbums;
    }

    public void setMediumBackgroundUrl(String mediumBackgroundUrl) {
        this.mediumBackgroundUrl = mediumBackgroundUrl;
    }

    public Integer getFree() {
        return free;
    }

    public void setNbFollowers(Integer nbFollowers) {
        this.nbFollowers = nbFollowers;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    public Integer getNbAlbums() {
        return nbAlbums;
    }

    public void setNbVideos(Integer nbVideos) {
        this.nbVideos = nbVideos;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Like getPremium, this can return null, so it should not be unboxed without a null check.
     */
    public Boolean getFollowed() {
        return followed;
    }

    public void setMediumImageUrl(String mediumImageUrl) {
        this.mediumImageUrl = mediumImageUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setThumbBackgroundUrl(String thumbBackgroundUrl) {
        this.thumbBackgroundUrl = thumbBackgroundUrl;
    }

    public String getMediumBackgroundUrl() {
        return mediumBackgroundUrl;
    }

    /**
     * Changes only this object; the stored row keeps its old value until the entity is written
     * through Room again.
     */
    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

}
