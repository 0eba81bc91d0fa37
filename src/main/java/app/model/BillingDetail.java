/*
 * Holds one billing contact read from or written to JSON through Gson, with each field bound to a
 * snake_case key by @SerializedName. The accessors read and replace fields, toString prints every
 * field under its JSON key, and getAddress copies some of the fields into a new Address.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members.
 * Adding or removing a member makes previously serialized copies fail to read with
 * InvalidClassException.
 */
public class BillingDetail implements Serializable {
    @Expose
    @SerializedName("first_name")
    public String firstName;
    @Expose
    @SerializedName("last_name")
    public String lastName;
    @Expose
    @SerializedName("company")
    public String company;
    @Expose
    @SerializedName("address_1")
    public String address1;
    @Expose
    @SerializedName("address_2")
    public String address2;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("postcode")
    public String postcode;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("phone")
    public String phone;

    public String getAddress1() {
        return this.address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return this.state;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, so a missing first name shows as
        // first_name='null' rather than as an empty value.
        return "billingDetail{first_name='" + this.firstName + '\'' + ", last_name='" + this.lastName + '\'' + ", company='" + this.company + '\'' + ", address_1='" + this.address1 + '\'' + ", address_2='" + this.address2 + '\'' + ", city='" + this.city + '\'' + ", state='" + this.state + '\'' + ", postcode='" + this.postcode + '\'' + ", country='" + this.country + '\'' + ", email='" + this.email + '\'' + ", phone='" + this.phone + '\'' + '}';
    }

    public String getAddress2() {
        return this.address2;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return this.country;
    }

    public String getEmail() {
        return this.email;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPostcode() {
        return this.postcode;
    }

    /**
     * Builds a new Address on each call, mapping address1 to street and postcode to postalCode.
     * address2, state, the names, company and email are not carried over, and later changes to
     * this object do not reach an Address already returned.
     */
    public Address getAddress() {
        Address address = new Address();
        address.street = this.address1;
        address.postalCode = this.postcode;
        address.city = this.city;
        address.country = this.country;
        address.phone = this.phone;
        return address;
    }
}
