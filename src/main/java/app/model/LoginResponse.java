/*
 * Holds a login reply: the token type and access token, the token lifetime and the signed-in
 * user's UserInfo, each bound by Gson to its snake_case key.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @Expose
    @SerializedName("token_type")
    public String tokenType;



    @Expose
    @SerializedName("user")
    public  UserInfo user;


    @Expose
    @SerializedName("access_token")
    public String accessToken;

    /**
     * Boxed Integer: null when expires_in is missing, and a value beyond the int range fails the
     * read; its unit is not set by this class.
     */
    @Expose
    @SerializedName("expires_in")
    public Integer expiresIn;

    public void setExpiresIn(Integer expiresIn){
        this.expiresIn = expiresIn;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getTokenType() {
        return tokenType;
    }

    public UserInfo getUser() {
        return user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Integer getExpiresIn(){
        return expiresIn;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public void setUser(UserInfo user) {
        this.user = user;
    }


}
