/*
 * Holds the settings of one list item together with the fields of a search result, as a mutable
 * bean with public fields and matching accessors. It carries no Gson annotations and does not
 * implement Serializable.
 */
package app.model;

/**
 * The primitive fields, such as rank, quantity, stock and weight, start at 0 and can never be
 * null. The Integer and Boolean fields start at null until something sets them.
 */
public class ItemSettings {
    public String reference;
    public String label;
    public int rank;
    public String summary;
    public int quantity;
    public int stock;
    public String imageUrl;
    /**
     * maximum, increment, count, limit, position and sortOrder are wrappers, so their getters may
     * return null. Comparing them or doing arithmetic on them unboxes the value and throws
     * NullPointerException when it is unset.
     */
    public Integer maximum;
    public Integer increment;
    public Integer count;
    public Integer limit;
    public Integer position;
    /**
     * visible and enabled are Boolean, so isVisible and isEnabled can return null. Writing if
     * (item.isVisible()) throws NullPointerException on an unset item, while
     * Boolean.TRUE.equals(item.isVisible()) treats null as false.
     */
    public Boolean visible;
    public Boolean enabled;
    public Integer sortOrder;
    public String note;
    public String color;
    public int weight;
    public String unit;
    public String link;
    // One search result, an artist or a song, as the search screen fills it
    public String name;
    public String type;
    /**
     * id is an Integer, so an unset result has id null rather than 0. Compare ids with equals
     * rather than ==, because == on Integer compares references outside the cached range of -128
     * to 127.
     */
    public Integer id;
    /**
     * followerCount, songCount and the nb counts are all nullable Integer values. Nothing here
     * derives one from another, so songCount and nbSong can hold different values.
     */
    public Integer followerCount;
    public Integer songCount;
    public Integer nbSong;
    public Integer nbForum;
    public Integer nbPub;
    public Integer nbVideo;
    public Integer nbPhoto;
    public String artistImage;
    public String artistName;
    public String store;
    public String musicUrl;
    /**
     * followed and premium are Boolean wrappers like visible, so isFollowed and isPremium follow
     * the same null rule.
     */
    public Boolean followed;
    public Boolean premium;
    public String albumName;

    public String getColor() {
        return this.color;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return this.note;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getIncrement() {
        return this.increment;
    }

    public Integer getCount() {
        return this.count;
    }

    public Integer getLimit() {
        return this.limit;
    }

    public Integer getPosition() {
        return this.position;
    }

    public Integer getMaximum() {
        return this.maximum;
    }

    public Integer getSortOrder() {
        return this.sortOrder;
    }

    /**
     * Returns the primitive directly, so an unset stock reads as 0 and cannot be told apart from
     * an explicit zero.
     */
    public int getStock() {
        return this.stock;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * Returns the wrapper itself, so null passes through. JavaBeans introspection recognises the
     * is prefix only for a primitive boolean, so it does not treat this method as a property
     * getter.
     */
    public Boolean isEnabled() {
        return this.enabled;
    }

    public String getLink() {
        return this.link;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getLabel() {
        return this.label;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Boolean isVisible() {
        return this.visible;
    }

    public void setMaximum(Integer maximum) {
        this.maximum = maximum;
    }

    public String getReference() {
        return this.reference;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Stores the value as given with no range check, so a negative quantity is accepted.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRank() {
        return this.rank;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setIncrement(Integer increment) {
        this.increment = increment;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public Integer getSongCount() {
        return songCount;
    }

    public void setSongCount(Integer songCount) {
        this.songCount = songCount;
    }

    public Integer getNbSong() {
        return nbSong;
    }

    public void setNbSong(Integer nbSong) {
        this.nbSong = nbSong;
    }

    public Integer getNbForum() {
        return nbForum;
    }

    public void setNbForum(Integer nbForum) {
        this.nbForum = nbForum;
    }

    public Integer getNbPub() {
        return nbPub;
    }

    public void setNbPub(Integer nbPub) {
        this.nbPub = nbPub;
    }

    public Integer getNbVideo() {
        return nbVideo;
    }

    public void setNbVideo(Integer nbVideo) {
        this.nbVideo = nbVideo;
    }

    public Integer getNbPhoto() {
        return nbPhoto;
    }

    public void setNbPhoto(Integer nbPhoto) {
        this.nbPhoto = nbPhoto;
    }

    public String getArtistImage() {
        return artistImage;
    }

    public void setArtistImage(String artistImage) {
        this.artistImage = artistImage;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public Boolean isFollowed() {
        return followed;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public Boolean isPremium() {
        return premium;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public String getAlbumName() {
        return albumName;
    }
}
