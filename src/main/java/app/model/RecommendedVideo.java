/*
 * Holds one recommended video as read from JSON: its id, its title, the artist id, its creation
 * and update times and the URLs of the video file and its thumbnail. Fields are public and also
 * have getters and setters, so Gson, which writes fields directly, and callers using the accessors
 * see the same values.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendedVideo {

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("title")
    public String title;


    /**
     * Only the artist's numeric id is kept, not an artist object; nothing here resolves it to an
     * artist.
     */
    @Expose
    @SerializedName("artist_id")
    public Integer artistId;

    /**
     * Both timestamps stay as server strings and are not parsed or compared here.
     */
    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    @Expose
    @SerializedName("video_file_url")
    public String videoFileUrl;

    @Expose
    @SerializedName("thumbnail_file_url")
    public String thumbnailFileUrl;

    public Integer getArtistId(){
        return artistId;
    }

    public void setId(Integer id){
        this.id = id;
    }

    public Integer getId(){
        return id;
    }
    public void setUpdatedAt(String updatedAt){
        this.updatedAt =  updatedAt;
    }

    public String getTitle(){
        return title;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }

    public String getVideoFileUrl(){
        return videoFileUrl;
    }

    public void setArtistId(Integer artistId){
        this.artistId = artistId;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public  void setTitle(String title){
        this.title = title;
    }


    public String getThumbnailFileUrl() {
        return thumbnailFileUrl;
    }
    public void setVideoFileUrl(String videoFileUrl){
        this.videoFileUrl =  videoFileUrl;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }

    public void setThumbnailFileUrl(String thumbnailFileUrl) {
        this.thumbnailFileUrl = thumbnailFileUrl;
    }
}
