package com.weldaza.fma.model;

import java.util.List;

// Response of the SOAP GetEnrollments call: the enrollments offered.
public class GetEnrollmentsResponse extends BaseMindBodyResponse {
    private List<ClassSchedule> enrollments;

    public List<ClassSchedule> getEnrollments() {
        return enrollments;
    }

    public void setEnrollments(List<ClassSchedule> enrollments) {
        this.enrollments = enrollments;
    }
}
