package com.weldaza.fma.model;

// Response of the SOAP location settings query: the location's MINDBODY settings.
public class GetLocationMBOSettingsResponse extends BaseMindBodyResponse {
    private LocationMBOSettings locationSettings;

    public LocationMBOSettings getLocationSettings() {
        return locationSettings;
    }

    public void setLocationSettings(LocationMBOSettings locationSettings) {
        this.locationSettings = locationSettings;
    }
}
