/*
 * Holds one video item as read from JSON: the id, title, nbVideos, album id, creation and update
 * times, free, and the URLs of the video file and thumbnail. Gson fills the public fields directly
 * by their @SerializedName keys, and the getters and setters read and write those same fields with
 * no checks.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This uses the same JSON keys as VideoEntity but is not a Room entity. A field added to one class is
 * not added to the other, and VideoEntity is the one mapped to a table.
 */
public class Video {

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("title")
    public String title;
    /**
     * The key is spelled nbVideos in camel case, unlike the snake_case keys around it; the JSON
     * must use exactly that spelling.
     */
    @Expose
    @SerializedName("nbVideos")
    public Integer nbVideos;
    /**
     * Integer, so null when album_id is missing; getAlbumId returns it boxed, and assigning it to
     * an int then throws a NullPointerException.
     */
    @Expose
    @SerializedName("album_id")
    public Integer albumId;


    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    /**
     * Integer rather than Boolean, so a JSON true or false fails the read; the value is kept as
     * the number sent.
     */
    @Expose
    @SerializedName("free")
    public Integer free;

    @Expose
    @SerializedName("video_file_url")
    public String videoFileUrl;
    @Expose
    @SerializedName("thumbnail_file_url")
    public String thumbnailFileUrl;


    public Integer getAlbumId(){
        return this.albumId;
    }

    public String getCreatedAt(){
        return this.createdAt;
    }

    public void setId(Integer id){
        this.id = id;
    }
    public  Integer getId(){
        return this.id;
    }
    public Integer getNbVideos(){
        return this.nbVideos;
    }

    public String getThumbnailFileUrl(){
        return this.thumbnailFileUrl;
    }

    public String getTitle(){
        return this.title;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }
    public String getVideoFileUrl(){
        return this.videoFileUrl;
    }

    public void setAlbumId(Integer albumId){
        this.albumId = albumId;
    }

    public void setFree(Integer free){
        this.free = free;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public void setNbVideos(Integer nbVideos){
        this.nbVideos = nbVideos;
    }
    public void setVideoFileUrl(String videoFileUrl){
        this.videoFileUrl = videoFileUrl;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }


    public void setThumbnailFileUrl(String thumbnailFileUrl){
        this.thumbnailFileUrl = thumbnailFileUrl;
    }

    public Integer getFree(){
        return this.free;
    }


    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }

}
