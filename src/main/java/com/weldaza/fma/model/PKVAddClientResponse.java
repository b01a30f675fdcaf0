/*
 * Adds a list of link strings to the inherited status and errors; the list is null until set.
 */
package com.weldaza.fma.model;

import java.util.List;

// Perkville response to subscribing a client.
public class PKVAddClientResponse extends PKVGenericResponse {
    private List<String> links;

    public List<String> getLinks() {
        return links;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }
}
