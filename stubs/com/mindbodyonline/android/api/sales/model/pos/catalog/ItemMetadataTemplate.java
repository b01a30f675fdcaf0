// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.catalog;

import java.util.Map;

/** A named set of metadata values attached to a catalog item, e.g. the "Series" or "ContractItem" template. */
public class ItemMetadataTemplate {
    private String name;
    private Map<String, String> metadata;

    public String getName() {
        return name;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }
}
