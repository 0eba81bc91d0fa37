/*
 * Holds four URLs for one product image at small, medium, large and original sizes, read from JSON
 * through Gson and Serializable for Java serialization.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProductImage implements Serializable {


    /**
     * Each size is its own key and is filled on its own; a missing size stays null and none is
     * derived from another, so any fallback to another size is up to the caller.
     */
    @Expose
    @SerializedName("small_image_url")
    public String smallImageUrl;
    @Expose
    @SerializedName("medium_image_url")
    public String mediumImageUrl;
    @Expose
    @SerializedName("large_image_url")
    public String largeImageUrl;
    @Expose
    @SerializedName("original_image_url")
    public String originalImageUrl;

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    public void setMediumImageUrl(String mediumImageUrl) {
        this.mediumImageUrl = mediumImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }




}
