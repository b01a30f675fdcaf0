/*
 * Serializable holder for a Perkville user's status, name, email and points. The int fields
 * default to 0 when never set, so a missing value cannot be told apart from a real zero; the
 * String fields stay null.
 */
package com.weldaza.fma.model;

import java.io.Serializable;

// The Perkville user entity: who the user is and their points balance.
public class PKVEntity implements Serializable {
    private String status;
    private String firstName;
    private String lastName;
    private int userId;
    /**
     * Default 0 when not set.
     */
    private int lastLocation;
    /**
     * Points balance; 0 both when empty and when not set.
     */
    private int balance;
    private String email;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(int lastLocation) {
        this.lastLocation = lastLocation;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
