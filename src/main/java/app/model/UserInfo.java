/*
 * Holds a signed-in user's profile as read from JSON, such as the user inside LoginResponse:
 * identity and contact fields, account flags, timestamps and payment-related fields. Several
 * fields are typed Object, so Gson fills them with whatever JSON type arrives. Each field is
 * public and paired with a getter and setter, and the class does no validation or conversion.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {
    /**
     * Boxed Integer, so it is null when id is absent; assigning it to an int then throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("first_name")
    public String firstName;

    @Expose
    @SerializedName("last_name")
    public String lastName;

    @Expose
    @SerializedName("psudo")
    public String psudo;

    @Expose
    @SerializedName("email")
    public String email;

    /**
     * Typed Object: with Gson's default handling a JSON string arrives as a String and a number as
     * a Double, so 5551234 reads back as 5551234.0; an object arrives as a map, and null stays
     * null. Callers must check the type before casting.
     */
    @Expose
    @SerializedName("phone")
    public Object phone;

    @Expose
    @SerializedName("birth_day")
    public String birthDay;


    /**
     * Spelled adress in both the JSON key and the accessors; the key must stay as written for Gson
     * to match it.
     */
    @Expose
    @SerializedName("adress")
    public Object adress;


    @Expose
    @SerializedName("city")
    public Object city;

    @Expose
    @SerializedName("country")
    public Object country;

    /**
     * active, logged and free are Integers rather than Booleans, so a JSON true or false cannot be
     * read into them; each holds the number as sent and is null when missing.
     */
    @Expose
    @SerializedName("active")
    public Integer active;

    @Expose
    @SerializedName("logged")
    public Integer logged;

    /**
     * Kept as the raw string; nothing here compares it with logged or updates it on login.
     */
    @Expose
    @SerializedName("logged_time")
    public String loggedTime;


    @Expose
    @SerializedName("email_verified_at")
    public Object emailVerifiedAt;

    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    /**
     * Read under the camel-case key oneSignalID, unlike the snake_case keys around it; the key
     * spelling must match exactly for Gson to fill it.
     */
    @Expose
    @SerializedName("oneSignalID")
    public Object oneSignalId;


    @Expose
    @SerializedName("free")
    public Integer free;

    /**
     * braintree_id, paypal_email and the keys through subscription_client are all Object, so under
     * Gson's default handling each may arrive as a String, Double, Boolean, list or map, as phone
     * does.
     */
    @Expose
    @SerializedName("braintree_id")
    public Object braintreeId;


    @Expose
    @SerializedName("paypal_email")
    public Object paypalEmail;

    @Expose
    @SerializedName("card_brand")
    public Object cardBrand;

    /**
     * If card_last_four arrives as the JSON number 1234, it is read as the Double 1234.0, whose
     * toString is "1234.0", so comparing it with the text "1234" fails.
     */
    @Expose
    @SerializedName("card_last_four")
    public Object cardLastFour;

    @Expose
    @SerializedName("trial_ends_at")
    public Object trialEndsAt;

    @Expose
    @SerializedName("subscription_client")
    public Object subscriptionClient;



    /**
     * Boxed Integer; null when the reply has no store_id key, so check it before unboxing.
     */
    @Expose
    @SerializedName("store_id")
    public Integer storeId;


    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }



    public Object getAdress() {
        return adress;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public Object getCity() {
        return city;
    }

    public Object getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public void setPsudo(String psudo) {
        this.psudo = psudo;
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getFree() {
        return free;
    }

    public Integer getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getLogged() {
        return logged;
    }

    public String getLoggedTime() {
        return loggedTime;
    }

    public Object getOneSignalId() {
        return oneSignalId;
    }

    public Object getPaypalEmail() {
        return paypalEmail;
    }

    public Object getPhone() {
        return phone;
    }

    public String getPsudo() {
        return psudo;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public Object getSubscriptionClient() {
        return subscriptionClient;
    }

    public Object getTrialEndsAt() {
        return trialEndsAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAdress(Object adress) {
        this.adress = adress;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLogged(Integer logged) {
        this.logged = logged;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public void setLoggedTime(String loggedTime) {
        this.loggedTime = loggedTime;
    }

    public void setEmailVerifiedAt(Object emailVerifiedAt) {
        this.emailVerifiedAt = emailVerifiedAt;
    }

    public void setOneSignalId(Object oneSignalId) {
        this.oneSignalId = oneSignalId;
    }

    public void setPaypalEmail(Object paypalEmail) {
        this.paypalEmail = paypalEmail;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getEmailVerifiedAt() {
        return emailVerifiedAt;
    }

    public void setSubscriptionClient(Object subscriptionClient) {
        this.subscriptionClient = subscriptionClient;
    }

    public void setTrialEndsAt(Object trialEndsAt) {
        this.trialEndsAt = trialEndsAt;
    }

    public Integer getActive() {
        return active;
    }

    public void setFree(Integer free) {
        this.free = free;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public Object getBraintreeId() {
        return braintreeId;
    }

    public Object getCardBrand() {
        return cardBrand;
    }

    public Object getCardLastFour() {
        return cardLastFour;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public void setBraintreeId(Object braintreeId) {
        this.braintreeId = braintreeId;
    }

    public void setCardBrand(Object cardBrand) {
        this.cardBrand = cardBrand;
    }

    public void setCardLastFour(Object cardLastFour) {
        this.cardLastFour = cardLastFour;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }
}
