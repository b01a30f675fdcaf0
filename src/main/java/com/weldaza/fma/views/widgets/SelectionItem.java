package com.weldaza.fma.views.widgets;

import java.util.Comparator;
import java.util.List;

/**
 * An entry of a chained selection spinner: its label, the entries of the next level (if any) and, on the last level,
 * the object it selects.
 */
public class SelectionItem {
    private final String label;
    private final List<SelectionItem> children;
    private final Object data;

    public SelectionItem(String label, List<SelectionItem> children, Object data) {
        this.label = label;
        this.children = children;
        this.data = data;
    }

    public String getLabel() {
        return label;
    }

    public List<SelectionItem> getChildren() {
        return children;
    }

    public Object getData() {
        return data;
    }

    /** Orders items by label, case-insensitively. */
    public static Comparator<SelectionItem> getComparator() {
        return (first, second) -> String.CASE_INSENSITIVE_ORDER.compare(
                first.label == null ? "" : first.label, second.label == null ? "" : second.label);
    }

    @Override
    public String toString() {
        return label == null ? "" : label;
    }
}
