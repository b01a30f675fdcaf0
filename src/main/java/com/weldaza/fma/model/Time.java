package com.weldaza.fma.model;

import java.util.Date;

// One offered start time (e.g. an active session time of an appointment type).
public class Time {
    private Date dateTime;

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }
}
