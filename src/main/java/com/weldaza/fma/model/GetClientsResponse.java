package com.weldaza.fma.model;

// Response of the SOAP GetClients call: the client found.
public class GetClientsResponse extends BaseMindBodyResponse {
    private Client client;

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
