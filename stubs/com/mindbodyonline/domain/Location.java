// Stand-in for Mindbody's studio location model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A location of a studio (site). {@code id} is the master location id, {@code siteLocationId} the id within the site. */
public class Location implements Serializable {
    private int id;
    private int siteId;
    private int siteLocationId;
    private String name;
    private String studioName;
    private String address;
    private String city;
    private String stateProvCode;
    private String postalCode;
    private String country;
    private String phone;
    private Double latitude;
    private Double longitude;
    private String timezoneId;
    private boolean exchangeApproved;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getSiteLocationId() {
        return siteLocationId;
    }

    public String getName() {
        return name;
    }

    public String getStudioName() {
        return studioName;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public boolean isExchangeApproved() {
        return exchangeApproved;
    }

    /**
     * The street address, city and "state postal code", skipping blank parts; on one line separated by
     * ", " when {@code singleLine}, otherwise one part per line.
     */
    public String getFullAddress(boolean singleLine) {
        List<String> parts = new ArrayList<>();
        addIfPresent(parts, address);
        addIfPresent(parts, city);
        addIfPresent(parts, join(stateProvCode, postalCode));
        return String.join(singleLine ? ", " : "\n", parts);
    }

    private static String join(String first, String second) {
        String a = first == null ? "" : first.trim();
        String b = second == null ? "" : second.trim();
        return (a + " " + b).trim();
    }

    private static void addIfPresent(List<String> parts, String value) {
        if (value != null && !value.trim().isEmpty()) {
            parts.add(value.trim());
        }
    }
}
