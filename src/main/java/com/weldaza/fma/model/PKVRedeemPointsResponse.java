/*
 * Adds links, expanded vouchers and the points balance left to the inherited status and errors.
 * The lists stay null until set.
 */
package com.weldaza.fma.model;

import java.util.List;

// Perkville response to redeeming points: the new vouchers and the remaining balance.
public class PKVRedeemPointsResponse extends PKVGenericResponse {
    private List<String> links;
    private List<PKVVoucher> expanded;
    /**
     * Default 0 if never set, which reads the same as an empty balance.
     */
    private int balance;

    public List<String> getLinks() {
        return links;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }

    public List<PKVVoucher> getExpanded() {
        return expanded;
    }

    public void setExpanded(List<PKVVoucher> expanded) {
        this.expanded = expanded;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
