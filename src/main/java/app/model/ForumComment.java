/*
 * Holds one forum comment as read from JSON: the author's psudo, first and last name, the comment
 * text and its update time, and implements Serializable so Java serialization can write it whole.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ForumComment implements Serializable {


    @Expose
    @SerializedName("psudo")
    public String psudo;


    @Expose
    @SerializedName("first_name")
    public String firstName;



    @Expose
    @SerializedName("last_name")
    public String lastName;


    @Expose
    @SerializedName("text")
    public String text;



    /**
     * Kept as the raw string from the server and never parsed here, so sorting or formatting it is
     * up to the caller.
     */
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;



    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }



    public String getPsudo(){
        return psudo;
    }

    public void setPsudo(String psudo){
        this.psudo = psudo;
    }

    public void setText(String text){
        this.text = text;
    }

    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getText(){
        return text;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }




}
