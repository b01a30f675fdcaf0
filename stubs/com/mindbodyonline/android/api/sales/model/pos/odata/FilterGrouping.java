// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos.odata;

import com.mindbodyonline.android.api.sales.model.pos.ODataFilters;

import java.util.ArrayList;
import java.util.List;

/** Segments joined by one operator, written in parentheses, e.g. {@code (A eq 1 and B eq true)}. */
public class FilterGrouping implements ODataFilters.FilterSegment {
    private final ODataFilters.Operator operator;
    private final List<ODataFilters.FilterSegment> segments = new ArrayList<>();

    public FilterGrouping(ODataFilters.Operator operator) {
        this.operator = operator;
    }

    public FilterGrouping add(ODataFilters.FilterSegment segment) {
        segments.add(segment);
        return this;
    }

    public ODataFilters.Operator getOperator() {
        return operator;
    }

    public List<ODataFilters.FilterSegment> getSegments() {
        return segments;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("(");
        for (int i = 0; i < segments.size(); i++) {
            if (i > 0) {
                builder.append(' ').append(operator).append(' ');
            }
            builder.append(segments.get(i));
        }
        return builder.append(')').toString();
    }
}
