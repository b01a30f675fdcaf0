// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.odata;

import com.mindbodyonline.android.api.sales.model.pos.ODataFilters;

/** One OData comparison, e.g. {@code ItemType eq 'Package'}. */
public class FilterPair implements ODataFilters.FilterSegment {
    private final String field;
    private final ODataFilters.FilterType type;
    private final Object value;

    public FilterPair(String field, ODataFilters.FilterType type, Object value) {
        this.field = field;
        this.type = type;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public ODataFilters.FilterType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    private static String literal(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Boolean || value instanceof Number) {
            return value.toString();
        }
        String text = value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        return "'" + text.replace("'", "''") + "'";
    }

    @Override
    public String toString() {
        return field + " " + type + " " + literal(value);
    }
}
