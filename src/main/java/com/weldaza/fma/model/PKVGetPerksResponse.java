/*
 * Adds a list of perks and a list of link strings to the fields inherited from PKVGenericResponse.
 * Its plain getters and setters neither copy nor check the lists.
 */
package com.weldaza.fma.model;

import java.util.List;

// Perkville response listing the perks of the business.
public class PKVGetPerksResponse extends PKVGenericResponse {
    private List<Perk> perks;
    private List<String> links;

    public List<Perk> getPerks() {
        return perks;
    }

    public void setPerks(List<Perk> perks) {
        this.perks = perks;
    }

    public List<String> getLinks() {
        return links;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }
}
