/*
 * Pairs one Stream object, read from "stream", with an untyped list read from "assets".
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamAssets {

    @Expose
    @SerializedName("stream")
    public Stream stream;
    /**
     * assets is a List<Object>, so each element arrives in Gson's generic form: a map, list,
     * string, Double for numbers, or null.
     */
    @Expose
    @SerializedName("assets")
    public List<Object> assets = null;

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }

    public List<Object> getAssets() {
        return assets;
    }

    public void setAssets(List<Object> assets) {
        this.assets = assets;
    }

}
