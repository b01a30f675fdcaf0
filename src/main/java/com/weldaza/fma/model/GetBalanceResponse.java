package com.weldaza.fma.model;

import java.util.List;

// Perkville response holding the user's entity with its points balance.
public class GetBalanceResponse extends PKVGenericResponse {
    /**
     * Null until setEntity runs; check it before reading the points balance.
     */
    private PKVEntity entity;
    private List<String> links;

    public PKVEntity getEntity() {
        return entity;
    }

    public void setEntity(PKVEntity entity) {
        this.entity = entity;
    }

    public List<String> getLinks() {
        return links;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }
}
