package com.weldaza.fma.model;

import java.util.List;

// Response of the SOAP GetSessionTypes call: the session types.
public class GetSessionTypesResponse extends BaseMindBodyResponse {
    private List<SessionType> sessionTypes;

    public List<SessionType> getSessionTypes() {
        return sessionTypes;
    }

    public void setSessionTypes(List<SessionType> sessionTypes) {
        this.sessionTypes = sessionTypes;
    }
}
