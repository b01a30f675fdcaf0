// Stand-in for Mindbody's sales API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.api.sales.model.pos;

import com.mindbodyonline.android.api.sales.model.pos.odata.FilterPair;

import java.util.ArrayList;
import java.util.List;

/**
 * OData $filter expression built from segments that are joined with "and"; toString() gives the expression.
 */
public class ODataFilters {

    public enum Operator {
        AND("and");

        private final String keyword;

        Operator(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public String toString() {
            return keyword;
        }
    }

    public enum FilterType {
        EQ("eq");

        private final String keyword;

        FilterType(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public String toString() {
            return keyword;
        }
    }

    /** A filter pair or a grouping of segments. */
    public interface FilterSegment {
    }

    private final List<FilterSegment> segments = new ArrayList<>();

    /**
     * Adds the segment, or replaces the segment already filtering the same field (for a pair) or
     * the same expression (for a grouping).
     */
    public void addOrSet(FilterSegment segment) {
        if (segment == null) {
            return;
        }
        for (int i = 0; i < segments.size(); i++) {
            if (sameTarget(segments.get(i), segment)) {
                segments.set(i, segment);
                return;
            }
        }
        segments.add(segment);
    }

    private static boolean sameTarget(FilterSegment existing, FilterSegment segment) {
        if (existing instanceof FilterPair && segment instanceof FilterPair) {
            String field = ((FilterPair) existing).getField();
            return field != null && field.equals(((FilterPair) segment).getField());
        }
        return existing.getClass() == segment.getClass() && existing.toString().equals(segment.toString());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (FilterSegment segment : segments) {
            if (builder.length() > 0) {
                builder.append(' ').append(Operator.AND).append(' ');
            }
            builder.append(segment);
        }
        return builder.toString();
    }
}
