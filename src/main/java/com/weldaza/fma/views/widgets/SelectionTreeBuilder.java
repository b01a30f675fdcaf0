/*
 * Turns a flat list of location entities into a sorted tree of SelectionItem nodes for cascading
 * pickers. build first fills a nested HashMap keyed by country, then state, then location name,
 * with each entity stored as a leaf value. buildItems then walks those maps recursively, turning
 * each map into a node with children and each entity into a childless node that carries the entity
 * as its value.
 */
package com.weldaza.fma.views.widgets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model3.WapLocationEntity;

public class SelectionTreeBuilder {

    /**
     * Two entities with the same country, state and location name collide on the last key, so the
     * later one in the list replaces the earlier.
     */
    private static void putItem(final Map<String, Object> tree, final WapLocationEntity item) {
        Map<String, Object> countryMap = getOrCreateChild(tree, item.getCountry());
        Map<String, Object> stateMap = getOrCreateChild(countryMap, item.getState());
        stateMap.put(item.getLocationName(), item);
    }

    private static Map<String, Object> populate(final Map<String, Object> root,
                                                final List<WapLocationEntity> items) {
        for (WapLocationEntity item : items) {
            putItem(root, item);
        }
        return root;
    }

    private static List<SelectionItem> buildItems(final HashMap<String, Object> items) {
        List<SelectionItem> result = new ArrayList<>();
        for (Map.Entry<String, Object> item : items.entrySet()) {
            List<SelectionItem> children = null;
            Object value = item.getValue();
            SelectionItem newItem;
            // Nested maps become parent nodes; any other value is an entity leaf with no children.
            if (value instanceof Map) {
                //noinspection unchecked
                children = buildItems((HashMap<String, Object>) value);
                newItem = new SelectionItem(item.getKey(), children, null);
            } else {
                newItem = new SelectionItem(item.getKey(), null, value);
            }
            result.add(newItem);
        }
        // HashMap iteration order is unspecified, so the comparator alone decides the order shown
        // at each level.
        if (result.size() > 1) {
            Collections.sort(result, SelectionItem.getComparator());
        }
        return result;
    }

    public static List<SelectionItem> build(final List<WapLocationEntity> items) {
        HashMap<String, Object> root = new HashMap<>();
        populate(root, items);
        return buildItems(root);
    }

    /**
     * Creates and stores an empty map the first time a name is seen, so entities with the same
     * country or state share one subtree.
     */
    private static Map<String, Object> getOrCreateChild(Map<String, Object> parent,
                                                        String name) {
        //noinspection unchecked
        Map<String, Object> child = (Map<String, Object>) parent.get(name);
        if (child == null) {
            child = new HashMap<>();
            parent.put(name, child);
        }
        return child;
    }
}
