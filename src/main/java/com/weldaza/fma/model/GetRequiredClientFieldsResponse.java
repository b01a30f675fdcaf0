package com.weldaza.fma.model;

import java.util.List;

// Response of the SOAP GetRequiredClientFields call: names of the client fields the site requires.
public class GetRequiredClientFieldsResponse extends BaseMindBodyResponse {
    private List<String> requiredClientFields;

    public List<String> getRequiredClientFields() {
        return requiredClientFields;
    }

    public void setRequiredClientFields(List<String> requiredClientFields) {
        this.requiredClientFields = requiredClientFields;
    }
}
