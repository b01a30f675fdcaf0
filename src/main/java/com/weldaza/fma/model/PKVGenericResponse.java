/*
 * Base of the Perkville responses: a status string and a list of error codes. isSuccess and
 * isFailure compare the status against the two constants ignoring case, so "SUCCESS" counts as
 * success; a null or other status makes both false.
 */
package com.weldaza.fma.model;

import java.util.List;

// Plain Perkville API response: a status and, on failure, its error codes.
public class PKVGenericResponse {
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAILURE = "failure";

    private String status;
    private List<PKVErrorCode> errors;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PKVErrorCode> getErrors() {
        return errors;
    }

    public void setErrors(List<PKVErrorCode> errors) {
        this.errors = errors;
    }

    public boolean isSuccess() {
        return STATUS_SUCCESS.equalsIgnoreCase(status);
    }

    public boolean isFailure() {
        return STATUS_FAILURE.equalsIgnoreCase(status);
    }
}
