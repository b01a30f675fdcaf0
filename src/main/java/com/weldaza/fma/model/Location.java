/*
 * Mutable bean for a studio location, filled field by field through setters. Every field is a
 * wrapper type, so an absent value stays null instead of turning into 0 or false. It is
 * Serializable, so it can travel in an Intent extra or a Bundle.
 */
package com.weldaza.fma.model;

import java.io.Serializable;

// A studio location as the SOAP site service describes it (see app.xml.LocationParser).
public class Location implements Serializable {
    /**
     * Null when built with the no-argument constructor.
     */
    private Integer id;
    private Integer siteId;
    private String name;
    private String description;
    private String businessDescription;
    private String address;
    private String address2;
    private String city;
    private String stateProvCode;
    private String postalCode;
    private String phone;
    /**
     * Null when no coordinate was supplied; unboxing to double then throws NullPointerException,
     * so check before using it in distance maths.
     */
    private Double latitude;
    /**
     * Same null rule as latitude; the two are set independently, so one may be present without the
     * other.
     */
    private Double longitude;
    private Integer treatmentRooms;
    /**
     * Three states: true, false or null when unknown; a plain if (getHasClasses()) throws
     * NullPointerException for null.
     */
    private Boolean hasClasses;
    private Integer facilitySquareFeet;

    /**
     * Leaves every field null for code that fills the object through setters.
     */
    public Location() {
    }

    /**
     * Sets only the id; all other fields stay null.
     */
    public Location(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBusinessDescription() {
        return businessDescription;
    }

    public void setBusinessDescription(String businessDescription) {
        this.businessDescription = businessDescription;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateProvCode() {
        return stateProvCode;
    }

    public void setStateProvCode(String stateProvCode) {
        this.stateProvCode = stateProvCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getTreatmentRooms() {
        return treatmentRooms;
    }

    public void setTreatmentRooms(Integer treatmentRooms) {
        this.treatmentRooms = treatmentRooms;
    }

    public Boolean getHasClasses() {
        return hasClasses;
    }

    public void setHasClasses(Boolean hasClasses) {
        this.hasClasses = hasClasses;
    }

    public Integer getFacilitySquareFeet() {
        return facilitySquareFeet;
    }

    public void setFacilitySquareFeet(Integer facilitySquareFeet) {
        this.facilitySquareFeet = facilitySquareFeet;
    }
}
