/*
 * Shared base for the response models, holding the status, message, error code, paging counts and
 * detail level that setters fill in and getters expose. Subclasses add their payload and override
 * getHumanizedMessageResource, which defaults here to empty_message. isSuccess is the status check
 * that AddClientsToClassesResponse relies on when deciding whether to report failures.
 */
package com.weldaza.fma.model;

import com.weldaza.horizonfitnesscenter.R;

public class BaseMindBodyResponse {
    public static final String STATUS_SUCCESS = "Success";

    public static final String XML_DETAIL_BARE = "Bare";

    public static final String XML_DETAIL_BASIC = "Basic";

    public static final String XML_DETAIL_FULL = "Full";

    /**
     * The int counters stay 0 until their setters run, so a 0 can mean unset as well as empty.
     */
    private int currentPageIndex;

    private String errorCode;

    private String message;

    private int resultCount;

    private String status;

    private int totalPageCount;

    private String xmlDetail;

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    /**
     * Error code returned from the MindBody API.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns a human understandable error code if applicable.
     */
    public int getHumanizedMessageResource() {
        return R.string.empty_message;
    }

    /**
     * Error message returned from the MindBody API.
     */
    public String getMessage() {
        return message;
    }

    public int getResultCount() {
        return resultCount;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public String getXmlDetail() {
        return xmlDetail;
    }

    /**
     * Returns whether or not request status from MindBody is successful.
     */
    public boolean isSuccess() {
        // The comparison ignores case, so "SUCCESS" or "success" also count as success. A null
        // status returns false rather than throwing, because the constant is the receiver.
        return STATUS_SUCCESS.equalsIgnoreCase(status);
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public void setXmlDetail(String xmlDetail) {
        this.xmlDetail = xmlDetail;
    }

}
