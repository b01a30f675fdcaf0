/*
 * Holds one voucher's data as mutable fields with getters and setters. Only isUnused derives
 * anything from them, by comparing the status string with STATUS_UNUSED.
 */
package com.weldaza.fma.model;

import java.util.Date;

// A Perkville voucher obtained by redeeming a perk.
public class PKVVoucher {
    /**
     * The status value that isUnused matches, compared without regard to case.
     */
    public static final String STATUS_UNUSED = "unused";

    /**
     * A primitive, so it reads 0 until set, the same as locationID and pointsDeducted.
     */
    private long perkID;
    /**
     * Free-text status; within this class only isUnused interprets it.
     */
    private String voucherStatus;
    private String perkTitle;
    private String externalCouponCode;
    /**
     * Stored as given and never compared with the current time here, so an expired voucher whose
     * status is still unused still reports isUnused as true.
     */
    private Date expireDate;
    private String voucherCode;
    /**
     * A string id kept apart from the numeric locationID; the two are never reconciled here.
     */
    private String externalLocationID;
    private String locationName;
    private String finePrint;
    private int pointsDeducted;
    private long locationID;

    public long getPerkID() {
        return perkID;
    }

    public void setPerkID(long perkID) {
        this.perkID = perkID;
    }

    public String getVoucherStatus() {
        return voucherStatus;
    }

    public void setVoucherStatus(String voucherStatus) {
        this.voucherStatus = voucherStatus;
    }

    public String getPerkTitle() {
        return perkTitle;
    }

    public void setPerkTitle(String perkTitle) {
        this.perkTitle = perkTitle;
    }

    public String getExternalCouponCode() {
        return externalCouponCode;
    }

    public void setExternalCouponCode(String externalCouponCode) {
        this.externalCouponCode = externalCouponCode;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getExternalLocationID() {
        return externalLocationID;
    }

    public void setExternalLocationID(String externalLocationID) {
        this.externalLocationID = externalLocationID;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getFinePrint() {
        return finePrint;
    }

    public void setFinePrint(String finePrint) {
        this.finePrint = finePrint;
    }

    public int getPointsDeducted() {
        return pointsDeducted;
    }

    public void setPointsDeducted(int pointsDeducted) {
        this.pointsDeducted = pointsDeducted;
    }

    public long getLocationID() {
        return locationID;
    }

    public void setLocationID(long locationID) {
        this.locationID = locationID;
    }

    /**
     * The case-insensitive match counts "Unused" or "UNUSED" as unused. A null status yields
     * false, because equalsIgnoreCase returns false for a null argument instead of throwing.
     */
    public boolean isUnused() {
        return STATUS_UNUSED.equalsIgnoreCase(voucherStatus);
    }
}
