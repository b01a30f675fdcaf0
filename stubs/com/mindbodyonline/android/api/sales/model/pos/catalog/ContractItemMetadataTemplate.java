// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.catalog;

import java.util.Date;

/** The contract part of a package: its text, start rules and the dates the client picked. */
public class ContractItemMetadataTemplate {
    private String description;
    private String contractText;
    private String startType;
    private Date startDate;
    private Date prorateDate;
    private boolean proratePayNow;
    private boolean agreementTermsAccepted;

    public String getDescription() {
        return description;
    }

    public String getContractText() {
        return contractText;
    }

    public boolean isContractTextConfigured() {
        return contractText != null && !contractText.trim().isEmpty();
    }

    public String getStartType() {
        return startType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getProrateDate() {
        return prorateDate;
    }

    public void setProrateDate(Date prorateDate) {
        this.prorateDate = prorateDate;
    }

    public boolean isProratePayNow() {
        return proratePayNow;
    }

    public void setAgreementTermsAccepted(boolean agreementTermsAccepted) {
        this.agreementTermsAccepted = agreementTermsAccepted;
    }
}
