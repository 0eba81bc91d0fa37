/*
 * Maps the video fields both to a Room table and to JSON keys through Gson. Each column name given
 * in @ColumnInfo equals the field's JSON key, so one row and one JSON object use the same names.
 * Room reads and writes the public fields, and the accessors touch those same fields.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Room names the table VideoEntity after the class because no tableName is given. Renaming the class or
 * changing any column name below changes the schema and needs a migration.
 */
@Entity

public class VideoEntity {

    /**
     * Primary key without autoGenerate, so the id taken from the JSON becomes the row key, and two
     * objects with the same id identify the same row; the column is named id after the field.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    public Integer id;

    @Expose
    @SerializedName("title")
    @ColumnInfo(name = "title")
    public String title;
    /**
     * Boxed types make nullable columns in the Room schema, so a missing nbVideos, like any other
     * missing boxed field, is stored as SQL NULL rather than 0.
     */
    @Expose
    @SerializedName("nbVideos")
    @ColumnInfo(name = "nbVideos")
    public Integer nbVideos;
    @Expose
    @SerializedName("album_id")
    @ColumnInfo(name = "album_id")
    public Integer albumId;


    @Expose
    @SerializedName("created_at")
    @ColumnInfo(name = "created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    @ColumnInfo(name = "updated_at")
    public String updatedAt;

    /**
     * Stored as an INTEGER column; a JSON true or false cannot be read into this Integer field.
     */
    @Expose
    @SerializedName("free")
    @ColumnInfo(name ="free")
    public Integer free;

    @Expose
    @SerializedName("video_file_url")
    @ColumnInfo(name = "video_file_url")
    public String videoFileUrl;

    @Expose
    @SerializedName("thumbnail_file_url")
    @ColumnInfo(name = "thumbnail_file_url")
    public String thumbnailFileUrl;

    public Integer getAlbumId(){
        return albumId;
    }

    public String getCreatedAt(){
        return  createdAt;
    }

    public void setId(Integer id){
        this.id = id;
    }
    public  Integer getId(){
        return id;

    }
    public Integer getNbVideos(){
        return nbVideos;
    }
     public String getThumbnailFileUrl(){
        return thumbnailFileUrl;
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

     public void setAlbumId(Integer albumId){
        this.albumId =albumId;
     }

     public void setFree(Integer free){
        this.free =free;
     }
     public void setTitle(String title){
        this.title =title;
     }
    public void setNbVideos(Integer nbVideos){
        this.nbVideos =nbVideos;
    }
    public void setVideoFileUrl(String videoFileUrl){
        this.videoFileUrl = videoFileUrl;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt =createdAt;
    }


    public void setThumbnailFileUrl(String thumbnailFileUrl){
        this.thumbnailFileUrl =thumbnailFileUrl;
    }

    public Integer getFree(){
        return free;
    }

    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }



}
