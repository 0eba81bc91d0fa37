/*
 * Collects one order's product, buyer name, money amounts, location and contact fields, plus a
 * nested Address and ShippingDetail. It is a plain Serializable bean with no Gson annotations.
 */
package app.model;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes address and shipping. Address and ShippingDetail
 * must therefore be Serializable, or a non-null value throws NotSerializableException.
 */
public class OrderSummary implements Serializable {
    public String productName;
    public String productImage;
    public String firstName;
    public String lastName;
    /**
     * bigTotal, total, subTotal, tax and delivery are all strings. Nothing here adds them up or
     * checks that they agree, so any arithmetic needs them parsed first.
     */
    public String bigTotal;
    public String total;
    public String subTotal;
    public String tax;
    public String delivery;
    public String governorate;
    public String state;
    public String phone;
    /**
     * street, postalCode, city and country repeat parts of the nested address but are stored
     * separately, so setting one does not update the other.
     */
    public String street;
    public String postalCode;
    /**
     * BillingDetail.getAddress produces a value of this type, copying address1, postcode, city,
     * country and phone.
     */
    public Address address;
    public String city;
    public String country;
    /**
     * shipping is held by reference, and getShipping returns that same object, so changes made
     * through it affect this summary.
     */
    public ShippingDetail shipping;
    public String productLink;
    public String sizeValue;

    public void setShipping(ShippingDetail shipping) {
        this.shipping = shipping;
    }

    public String getProductLink() {
        return this.productLink;
    }

    public void setProductLink(String productLink) {
        this.productLink = productLink;
    }

    public void setSizeValue(String sizeValue) {
        this.sizeValue = sizeValue;
    }

    public String getStreet() {
        return this.street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getBigTotal() {
        return this.bigTotal;
    }

    public void setBigTotal(String bigTotal) {
        this.bigTotal = bigTotal;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGovernorate() {
        return this.governorate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getCountry() {
        return this.country;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDelivery() {
        return this.delivery;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return this.productImage;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public ShippingDetail getShipping() {
        return this.shipping;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getState() {
        return this.state;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSubTotal() {
        return this.subTotal;
    }

    public String getTax() {
        return this.tax;
    }

    public String getTotal() {
        return this.total;
    }

    @Override
    public String toString() {
        // The label reads CustomCommand, not the class name, and some fields print under other
        // labels: delivery as Livraison, governorate as gouv, street as adress and postalCode as
        // codePostal. city, country, shipping, productLink and sizeValue are left out, address
        // prints through its own toString, and null values show as null.
        return "CustomCommand{productName='" + this.productName + '\'' + ", productImage='" + this.productImage + '\'' + ", firstName='" + this.firstName + '\'' + ", lastName='" + this.lastName + '\'' + ", bigTotal='" + this.bigTotal + '\'' + ", total='" + this.total + '\'' + ", subTotal='" + this.subTotal + '\'' + ", tax='" + this.tax + '\'' + ", Livraison='" + this.delivery + '\'' + ", gouv='" + this.governorate + '\'' + ", state='" + this.state + '\'' + ", phone='" + this.phone + '\'' + ", adress='" + this.street + '\'' + ", codePostal='" + this.postalCode + '\'' + ", address=" + this.address + '}';
    }

    public Address getAddress() {
        return this.address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
