/*
 * Holds one postal address with a contact phone, read and written by Gson under snake_case keys
 * such as first_name and address_1. It implements Serializable, so Java serialization can write
 * it. Accessors touch single fields, and toString renders the address fields on one line.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * All fields are Strings, so Java serialization has no nested types to satisfy. No
 * serialVersionUID is declared, so the JVM computes one from the class structure, and that value
 * changes whenever the fields change.
 */
public class ShippingDetail implements Serializable {

    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("company")
    @Expose
    public String company;
    @SerializedName("address_1")
    @Expose
    public String address1;
    @SerializedName("address_2")
    @Expose
    public String address2;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("postcode")
    @Expose
    public String postcode;
    @SerializedName("country")
    @Expose
    public String country;
    /**
     * phone takes part in the JSON mapping but is not part of the toString output.
     */
    @SerializedName("phone")
    @Expose
    public String phone;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * Labels each value with its JSON key rather than its Java field name and wraps it in single
     * quotes. A null field prints as 'null', so an instance with only city set to X yields
     * ShippingDetail{first_name='null', ..., city='X', ...}. phone is left out of the string.
     */
    @Override
    public String toString() {
        return "ShippingDetail{" +
                "first_name='" + firstName + '\'' +
                ", last_name='" + lastName + '\'' +
                ", company='" + company + '\'' +
                ", address_1='" + address1 + '\'' +
                ", address_2='" + address2 + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", postcode='" + postcode + '\'' +
                ", country='" + country + '\'' +
                '}';
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }
}
