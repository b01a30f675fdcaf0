/*
 * Adds a list of links and a list of expanded voucher objects to the inherited status and errors;
 * both stay null until set.
 */
package com.weldaza.fma.model;

import java.util.List;

// Perkville response listing the user's vouchers.
public class PKVGetVouchersResponse extends PKVGenericResponse {
    private List<String> links;
    private List<PKVVoucher> expanded;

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
}
