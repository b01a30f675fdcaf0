package com.weldaza.fma.model;

import java.util.List;

// Response of the SOAP GetServices call: the services (pricing options) for sale.
public class GetServicesResponse extends BaseMindBodyResponse {
    private List<Service> services;

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }
}
