/*
 * Holds a cart reply's success flag and redirect_url, both bound to their JSON keys through Gson.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartResponse {
    /**
     * Boxed, so it is null when the key is absent, and unboxing it in a condition then throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("success")
    public  Boolean success;

    public void setSuccess(Boolean success){
        this.success = success;
    }

    public Boolean getSuccess(){
        return success;
    }

    @Expose
    @SerializedName("redirect_url")
    public String redirectUrl;

    public String getRedirectUrl(){
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl){
        this.redirectUrl = redirectUrl;
    }
}
