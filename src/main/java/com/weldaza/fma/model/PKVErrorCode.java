package com.weldaza.fma.model;

// An error code entry ("error_codes") of a Perkville API response.
public class PKVErrorCode {
    private String message;
    private String code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
