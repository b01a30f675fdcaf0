package com.weldaza.fma.model;

import java.util.List;

// Response of the SOAP billing info query: the alerts raised for the client (e.g. missing billing info).
public class GetStudioBillingInfoRequiredResponse extends BaseMindBodyResponse {
    private List<ClientAlert> clientAlerts;

    public List<ClientAlert> getClientAlerts() {
        return clientAlerts;
    }

    public void setClientAlerts(List<ClientAlert> clientAlerts) {
        this.clientAlerts = clientAlerts;
    }
}
