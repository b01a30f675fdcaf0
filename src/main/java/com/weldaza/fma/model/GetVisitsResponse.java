package com.weldaza.fma.model;

import java.util.Comparator;
import java.util.List;

// Response of the SOAP GetClientVisits call: the client's visits.
public class GetVisitsResponse extends BaseMindBodyResponse {
    private List<Visit> visits;

    public List<Visit> getVisits() {
        return visits;
    }

    public void setVisits(List<Visit> visits) {
        this.visits = visits;
    }

    // Orders visits by start time, earliest first; visits without a start time go last.
    public static Comparator<Visit> getVisitComparatorByDate() {
        // The visits themselves must not be null; only their start times may be.
        return (first, second) -> {
            if (first.getStartDateTime() == null) {
                // Both missing compare equal, so a stable sort keeps their incoming order at the
                // end.
                return second.getStartDateTime() == null ? 0 : 1;
            }
            if (second.getStartDateTime() == null) {
                return -1;
            }
            return first.getStartDateTime().compareTo(second.getStartDateTime());
        };
    }
}
