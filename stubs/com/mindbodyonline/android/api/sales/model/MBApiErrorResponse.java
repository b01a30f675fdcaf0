// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model;

public class MBApiErrorResponse {
    private String code;
    private String detail;

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
