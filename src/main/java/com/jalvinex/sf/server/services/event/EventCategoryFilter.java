package com.jalvinex.sf.server.services.event;

import java.util.HashSet;
import java.util.Set;

/**
 * Passes the events of the given categories and operations. Categories are dot-separated, and a
 * category passes its sub-categories too: "object" passes "object.item.document", while
 * "object.folder" does not pass "object.item.document". Without any operation given, every
 * operation passes.
 */
public class EventCategoryFilter implements EventFilter {

    private final Set<String> mCategories = new HashSet<String>();

    private final Set<String> mOperations = new HashSet<String>();

    public void passEventCategory(String category) throws IllegalEventCategoryException {
        if (category == null || category.trim().length() == 0 || category.startsWith(".")
                || category.endsWith(".")) {
            throw new IllegalEventCategoryException(category);
        }
        mCategories.add(category);
    }

    public void passEventOperation(String operation) {
        mOperations.add(operation);
    }

    public boolean filterPass(Event event) {
        if (!mOperations.isEmpty() && !mOperations.contains(event.getEventOperation())) {
            return false;
        }
        String category = event.getEventCategory();
        if (category == null) {
            return false;
        }
        for (String passed : mCategories) {
            if (category.equals(passed) || category.startsWith(passed + ".")) {
                return true;
            }
        }
        return false;
    }
}
