/*
 * Exposes string filters for topic-list fields by name, layering its own table over
 * FilterableCollection. Each public constant is made by add, which builds a FieldFilter for the
 * field and records it in FILTERS under that name during static initialization. Lookups check
 * FILTERS first and fall back to the superclass when the name is not there.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;

import java.util.HashMap;
import java.util.Map;

/**
 * The string filters of a TopicList; names not known here go to the superclass.
 */
public class TopicListFilter extends FilterableCollection {

    private static final long serialVersionUID = 1L;

    /**
     * Must stay declared above the constants: static fields initialize in text order, and add
     * would otherwise put into a null map and fail class loading.
     */
    private static final Map FILTERS = new HashMap();

    public static final StringFilterable ID = add(TopicListAlias.ID);
    public static final StringFilterable TITLE = add(TopicListAlias.TITLE);
    public static final StringFilterable NAME = add(TopicListAlias.NAME);
    public static final StringFilterable FOLDER_ID = add(TopicListAlias.FOLDER_ID);
    public static final StringFilterable PROJECT_PATH_STRING = add(TopicListAlias.PROJECT_PATH_STRING);
    public static final StringFilterable FOLDER_PATH_STRING = add(TopicListAlias.FOLDER_PATH_STRING);
    public static final StringFilterable CREATED_BY_USER_NAME = add(TopicListAlias.CREATED_BY_USER_NAME);
    public static final StringFilterable CREATED_BY_FULL_NAME = add(TopicListAlias.CREATED_BY_FULL_NAME);

    private static StringFilterable add(String fieldName) {
        // Registering the same name twice keeps only the later filter in the map, even though both
        // constants would exist.
        StringFilterable filter = new FieldFilter(fieldName);
        FILTERS.put(fieldName, filter);
        return filter;
    }

    private static class FieldFilter implements StringFilterable {

        private static final long serialVersionUID = 1L;

        private final String mFieldName;

        FieldFilter(String fieldName) {
            mFieldName = fieldName;
        }

        public String getFieldName() {
            return mFieldName;
        }

        /** Starts with, ends with, contains and in. */
        public int[] getStringFilterOperations() {
            // A new array is built on each call, so one caller changing it does not affect
            // another.
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        StringFilterable filter = (StringFilterable) FILTERS.get(filterName);
        // A name found here wins over a superclass filter of the same name; for names not found
        // here, the superclass decides the result or the exception.
        return filter != null ? filter : super.getStringFilterable(filterName);
    }

    public boolean isStringFilterable(String filterName) {
        // True if either this table or the superclass knows the name.
        return FILTERS.containsKey(filterName) || super.isStringFilterable(filterName);
    }
}
