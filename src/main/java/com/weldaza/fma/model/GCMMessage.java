/*
 * Mutable holder for one push message: an id, a read flag, the text, a location string and the
 * creation date, each with a plain getter and setter and no checks.
 */
package com.weldaza.fma.model;

import java.util.Date;

// A push notification message sent to the user.
public class GCMMessage {
    private int id;
    /**
     * Defaults to false until setRead is called.
     */
    private boolean read;
    private String text;
    private String location;
    /**
     * Null until set; nothing here fills it.
     */
    private Date dateCreated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }
}
