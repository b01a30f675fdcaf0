package com.weldaza.fma.model;

// Response of the SOAP GetClientAccountBalances call: the client with its account balance.
public class GetClientAccountBalancesResponse extends BaseMindBodyResponse {
    private Client client;

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
