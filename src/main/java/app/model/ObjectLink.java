/*
 * Binds three JSON keys, artist, idObject and type, to fields through Gson; idObject is the one
 * key kept in camel case rather than snake case.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectLink {

    @Expose
    @SerializedName("artist")
    public Integer artist;

    @Expose
    @SerializedName("idObject")
    public Integer idObject;

    /**
     * A free string; no set of allowed values is checked here.
     */
    @Expose
    @SerializedName("type")
    public String type;

    public Integer getArtist(){
        return artist;
    }

    public Integer getIdObject(){
        return idObject;
    }

    public String getType(){
        return type;
    }

    public void setArtist(Integer artist){
        this.artist = artist;
    }

    public void setIdObject(Integer idObject){
        this.idObject = idObject;
    }

    public void setType(String type){
        this.type = type;
    }

}
