package com.weldaza.fma.model;

import java.util.List;

// Response of the SOAP GetLocations call: the locations of the site.
public class GetLocationsResponse extends BaseMindBodyResponse {
    private List<Location> locations;

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }
}
