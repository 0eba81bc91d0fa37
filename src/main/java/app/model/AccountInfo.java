/*
 * Holds account details that Gson reads from JSON, where the email, password and birth_day keys
 * each map to a list of strings, so the JSON must give arrays for them.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccountInfo {
/**
 * Starts as an empty list, so a missing email key leaves an empty list, while missing password or
 * birth_day keys leave null.
 */
@SerializedName("email")
@Expose
public List<String> email = new ArrayList<String>();
@SerializedName("password")
@Expose
public List<String> password = null;
@SerializedName("birth_day")
@Expose
public List<String> birthDay = null;

    public List<String> getBirthDay() {
        return birthDay;
    }

    public List<String> getEmail() {
        return email;
    }

    public List<String> getPassword() {
        return password;
    }

    public void setBirthDay(List<String> birthDay) {
        this.birthDay = birthDay;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public void setPassword(List<String> password) {
        this.password = password;
    }
}
