/*
 * Describes one artist in a form that serves both as a Gson target and as a Room entity. Each
 * field names the JSON key it is read from and, for most fields, the column it is stored in.
 * Because @Entity gives no tableName, Room names the table after the class and keys it on id.
 * Counts, flags and URLs are boxed types, so an absent JSON key or an SQL NULL both surface as
 * null rather than zero or false.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class ArtistDetail {

    /**
     * id is both the JSON id and the Room primary key. No autoGenerate is set, so Room uses the
     * value given. Inserting two objects with the same id conflicts, and the outcome depends on
     * the conflict strategy of the DAO's insert method.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    public Integer id;
    @Expose
    @SerializedName("display_name")
    @ColumnInfo(name = "display_name")
    public String displayName;
    @Expose
    @SerializedName("description")
    @ColumnInfo(name = "description")
    public String description;
    /**
     * Each count, from nbSongs through nbFollowers, uses the same camelCase name for its JSON key
     * and its column. Values are stored as sent, and nothing here derives or checks one count from
     * another.
     */
    @Expose
    @SerializedName("nbSongs")
    @ColumnInfo(name = "nbSongs")
    public Integer nbSongs;
    @Expose
    @SerializedName("nbAlbums")
    @ColumnInfo(name = "nbAlbums")
    public Integer nbAlbums;
    @Expose
    @SerializedName("nbAlbumsPhotos")
    @ColumnInfo(name = "nbAlbumsPhotos")
    public Integer nbAlbumsPhotos;
    @Expose
    @SerializedName("nbAlbumsVideos")
    @ColumnInfo(name = "nbAlbumsVideos")
    public Integer nbAlbumsVideos;
    @Expose
    @SerializedName("nbPhotos")
    @ColumnInfo(name = "nbPhotos")
    public Integer nbPhotos;
    @Expose
    @SerializedName("nbVideos")
    @ColumnInfo(name = "nbVideos")
    public Integer nbVideos;
    @Expose
    @SerializedName("nbPub")
    @ColumnInfo(name = "nbPub")
    public Integer nbPub;
    @Expose
    @SerializedName("nbForum")
    @ColumnInfo(name = "nbForum")
    public Integer nbForum;
    @Expose
    @SerializedName("nbFollowers")
    @ColumnInfo(name = "nbFollowers")
    public Integer nbFollowers;
    /**
     * The image and background URLs come in full, medium and thumb sizes, each in its own column.
     * A missing size is stored as NULL, and nothing falls back to another size.
     */
    @Expose
    @SerializedName("image_url")
    @ColumnInfo(name = "image_url")
    public String imageUrl;
    @Expose
    @SerializedName("medium_image_url")
    @ColumnInfo(name = "medium_image_url")
    public String mediumImageUrl;
    @Expose
    @SerializedName("thumb_image_url")
    @ColumnInfo(name = "thumb_image_url")
    public String thumbImageUrl;
    @Expose
    @SerializedName("background_url")
    @ColumnInfo(name = "background_url")
    public String backgroundUrl;
    @Expose
    @SerializedName("medium_background_url")
    @ColumnInfo(name = "medium_background_url")
    public String mediumBackgroundUrl;
    @Expose
    @SerializedName("thumb_background_url")
    @ColumnInfo(name = "thumb_background_url")
    public String thumbBackgroundUrl;
    /**
     * Room stores the followed Boolean as an INTEGER column holding 1 or 0, or NULL when the value
     * is unknown. getFollowed can therefore return null and must not be unboxed without a check.
     */
    @Expose
    @SerializedName("followed")
    @ColumnInfo(name = "followed")
    public Boolean followed;


    /**
     * The field is named premium, but both the JSON key and the column are spelled premuim, so
     * payloads and raw SQL must use that spelling. Changing either annotation value would stop
     * Gson from reading the key or change the table schema.
     */
    @Expose
    @SerializedName("premuim")
    @ColumnInfo(name = "premuim")
    public Boolean premium;


    @Expose
    @SerializedName("store_url")
    public String storeUrl;

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setNbAlbumsVideos(Integer nbAlbumsVideos) {
        this.nbAlbumsVideos = nbAlbumsVideos;
    }

    public Integer getId() {
        return id;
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

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNbFollowers(Integer nbFollowers) {
        this.nbFollowers = nbFollowers;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMediumBackgroundUrl() {
        return mediumBackgroundUrl;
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

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setNbAlbums(Integer nbAlbums) {
        this.nbAlbums = nbAlbums;
    }

    public void setNbAlbumsPhotos(Integer nbAlbumsPhotos) {
        this.nbAlbumsPhotos = nbAlbumsPhotos;
    }

    public Boolean getFollowed() {
        return followed;
    }

    public void setMediumBackgroundUrl(String mediumBackgroundUrl) {
        this.mediumBackgroundUrl = mediumBackgroundUrl;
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

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }
}
