package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of a store product; the screens read its URL under three names.
 */
public class ImageItem implements Serializable {
    @Expose
    @SerializedName(value = "src", alternate = {"image_url", "url"})
    public String src;

    public String getSrc() {
        return src;
    }

    public String getImageUrl() {
        return src;
    }

    public String getUrl() {
        return src;
    }
}
