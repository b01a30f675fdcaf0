package com.weldaza.fma.model;

import java.util.List;

// Response of the SOAP GetStaff call: the staff members.
public class GetStaffResponse extends BaseMindBodyResponse {
    /**
     * Null until setStaffMembers is called; check before iterating.
     */
    private List<Staff> staffMembers;

    public List<Staff> getStaffMembers() {
        return staffMembers;
    }

    public void setStaffMembers(List<Staff> staffMembers) {
        this.staffMembers = staffMembers;
    }
}
