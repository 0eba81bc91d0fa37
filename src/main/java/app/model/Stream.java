/*
 * Describes a stream's status, playback URL, playback id and thumbnail as plain strings read by
 * Gson.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stream {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("playback_url")
    public String playbackUrl;
    @Expose
    @SerializedName("playback_id")
    public String playbackId;
    /**
     * The key is matched with its capital T. Gson compares names case-sensitively, so a lowercase
     * "thumbnail" key would leave this field null.
     */
    @Expose
    @SerializedName("Thumbnail")
    public String thumbnail;

    public String getPlaybackId() {
        return playbackId;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
