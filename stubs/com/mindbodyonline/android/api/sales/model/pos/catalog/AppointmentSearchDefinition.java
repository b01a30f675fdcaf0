// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.catalog;

/** Search criteria for the pricing options of an appointment; times are ISO local date-times. */
public class AppointmentSearchDefinition {
    private String start;
    private String end;
    private Integer staffId;
    private Integer locationId;
    private Integer sessionTypeId;

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public void setSessionTypeId(Integer sessionTypeId) {
        this.sessionTypeId = sessionTypeId;
    }
}
