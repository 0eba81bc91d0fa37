/*
 * Carries one chat message as Gson reads it: id, text, sender, a view count and the creation time
 * as a raw string. The fields are public, and the accessors only read or replace them.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("sender")
    public String sender;
    /**
     * views is read from the key "vue". Gson matches on the annotation, not the field name, so
     * renaming the field keeps the mapping, while editing the annotation breaks it.
     */
    @Expose
    @SerializedName("vue")
    public Integer views;
    @Expose
    @SerializedName("created_at")
    public String createdAt;



    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    public Integer getViews() {
        return views;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setViews(Integer views) {
        this.views = views;
    }
}
