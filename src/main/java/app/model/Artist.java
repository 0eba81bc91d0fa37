/*
 * Holds one artist record decoded from JSON by Gson: display text, image and background URLs at
 * three sizes, several counts, message summary values and subscription values. Each field is bound
 * to a JSON key by @SerializedName. Gson fills the public fields directly, so the accessors are
 * optional wrappers that neither validate nor convert. Absent keys leave the boxed fields null,
 * and three values are typed as plain Object, so their runtime type follows whatever JSON value
 * arrives.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every getter and setter reads or writes exactly one field with no side effect. Setting
 * followerCount, for instance, leaves every other count as it was.
 */
public class Artist {

    /**
     * Gson matches keys case-sensitively, so these fields fill only when the JSON keys match the
     * mixed-case SUB_ends_at, FOLLOW_begins_at and SUB_withCoupon exactly. As an Object, subEndsAt
     * may hold a String, a Double, a Boolean, a map, a list or null depending on the JSON value,
     * and callers must test its type before using it.
     */
    @SerializedName("SUB_ends_at")
    @Expose
    public Object subEndsAt;
    /**
     * A Double, so the JSON number is parsed into binary floating point: 4.99 is held as the
     * nearest double, not exactly 4.99. A missing key leaves null.
     */
    @SerializedName("subscription_price")
    @Expose
    public Double subscriptionPrice;
    /**
     * Kept as the raw JSON text; no parsing happens in this class, so any comparison of these
     * values works on strings unless the caller parses them first.
     */
    @SerializedName("FOLLOW_begins_at")
    @Expose
    public String followBeginsAt;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("display_name")
    @Expose
    public String displayName;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * This and the other count fields down to followerCount, plus unviewedMessageCount, are boxed
     * Integers that stay null when their key is absent. Unboxing a null one into an int throws
     * NullPointerException, so code that adds counts together needs null checks.
     */
    @SerializedName("nbSongs")
    @Expose
    public Integer songCount;
    @SerializedName("nbAlbums")
    @Expose
    public Integer albumCount;
    @SerializedName("nbAlbumsPhotos")
    @Expose
    public Integer albumPhotoCount;
    @SerializedName("nbAlbumsVideos")
    @Expose
    public Integer albumVideoCount;
    @SerializedName("nbPhotos")
    @Expose
    public Integer photoCount;
    @SerializedName("nbVideos")
    @Expose
    public Integer videoCount;
    @SerializedName("nbPub")
    @Expose
    public Integer pubCount;
    @SerializedName("nbForum")
    @Expose
    public Integer forumCount;
    @SerializedName("nbFollowers")
    @Expose
    public Integer followerCount;
    @SerializedName("chatroom_name")
    @Expose
    public String chatroomName;
    @SerializedName("lastMessageAt")
    @Expose
    public String lastMessageAt;
    @SerializedName("lastMessageSender")
    @Expose
    public String lastMessageSender;
    @SerializedName("nbMessagesUnviewed")
    @Expose
    public Integer unviewedMessageCount;
    /**
     * The image and background URLs come as six independent strings, three sizes of each. Nothing
     * here falls back from one size to another when one is null.
     */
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
     * Boolean, not boolean, so null means the key was absent or null in the JSON. Writing if
     * (artist.followed) throws NullPointerException in that case, while
     * Boolean.TRUE.equals(followed) does not.
     */
    @SerializedName("followed")
    @Expose
    public Boolean followed;
    /**
     * Filled from the JSON key premuim exactly as the annotation spells it. Renaming the Java
     * field premium does not affect the mapping; changing the annotation string does.
     */
    @SerializedName("premuim")
    @Expose
    public Boolean premium;
    @SerializedName("store_url")
    @Expose
    public String storeUrl;
    /**
     * Object like subEndsAt, so its runtime type depends on the JSON value and needs checking
     * before a cast.
     */
    @SerializedName("SUB_withCoupon")
    @Expose
    public Object subWithCoupon;

    public String getFollowBeginsAt() {
        return followBeginsAt;
    }

    public Object getSubEndsAt() {
        return subEndsAt;
    }

    public Object getSubWithCoupon() {
        return subWithCoupon;
    }

    public void setSubscriptionPrice(Double subscriptionPrice) {
        this.subscriptionPrice = subscriptionPrice;
    }

    public void setSubWithCoupon(Object subWithCoupon) {
        this.subWithCoupon = subWithCoupon;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public Integer getId() {
        return id;
    }

    public void setLastMessageSender(String lastMessageSender) {
        this.lastMessageSender = lastMessageSender;
    }

    public void setPhotoCount(Integer photoCount) {
        this.photoCount = photoCount;
    }

    public void setPubCount(Integer pubCount) {
        this.pubCount = pubCount;
    }

    public void setSongCount(Integer songCount) {
        this.songCount = songCount;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public Integer getAlbumCount() {
        return albumCount;
    }

    public void setFollowBeginsAt(String followBeginsAt) {
        this.followBeginsAt = followBeginsAt;
    }

    public Integer getAlbumVideoCount() {
        return albumVideoCount;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public Integer getForumCount() {
        return forumCount;
    }

    public Integer getUnviewedMessageCount() {
        return unviewedMessageCount;
    }

    public Integer getPhotoCount() {
        return photoCount;
    }

    public Integer getPubCount() {
        return pubCount;
    }

    public Integer getSongCount() {
        return songCount;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    /**
     * Returns the boxed value, which is null when premuim was absent or null in the JSON.
     */
    public Boolean getPremium() {
        return premium;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public Double getSubscriptionPrice() {
        return subscriptionPrice;
    }

    public String getThumbBackgroundUrl() {
        return thumbBackgroundUrl;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setSubEndsAt(Object subEndsAt) {
        this.subEndsAt = subEndsAt;
    }

    public void setAlbumCount(Integer albumCount) {
        this.albumCount = albumCount;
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

    public void setForumCount(Integer forumCount) {
        this.forumCount = forumCount;
    }

    public void setUnviewedMessageCount(Integer unviewedMessageCount) {
        this.unviewedMessageCount = unviewedMessageCount;
    }

    public String getLastMessageAt() {
        return lastMessageAt;
    }

    public String getLastMessageSender() {
        return lastMessageSender;
    }

    public String getMediumBackgroundUrl() {
        return mediumBackgroundUrl;
    }

    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public Integer getAlbumPhotoCount() {
        return albumPhotoCount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getChatroomName() {
        return chatroomName;
    }

    public void setAlbumPhotoCount(Integer albumPhotoCount) {
        this.albumPhotoCount = albumPhotoCount;
    }

    public void setAlbumVideoCount(Integer albumVideoCount) {
        this.albumVideoCount = albumVideoCount;
    }

    public Boolean getFollowed() {
        return followed;
    }

    public void setLastMessageAt(String lastMessageAt) {
        this.lastMessageAt = lastMessageAt;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setChatroomName(String chatroomName) {
        this.chatroomName = chatroomName;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

}
