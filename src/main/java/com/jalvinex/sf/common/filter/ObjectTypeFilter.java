/*
 * Filters objects by type by wrapping a StringFilter built from the target's string-filterable
 * view. Every accessor, equals and hashCode delegate to that wrapped filter, so two
 * ObjectTypeFilters are equal exactly when their wrapped filters are. The constructor is private,
 * so instances come only from the two static factories.
 */
package com.jalvinex.sf.common.filter;

public class ObjectTypeFilter implements Filter {
    private static final long serialVersionUID = -1181396570672838473L;

    private StringFilter mStringFilter = null;

    public StringFilter getStringFilter() {
        return mStringFilter;
    }

    private ObjectTypeFilter(StringFilter stringFilter) {
        mStringFilter = stringFilter;
    }

    /**
     * Casts the wrapped filter's target back to ObjectTypeFilterable, so it throws
     * ClassCastException unless that target also implements ObjectTypeFilterable.
     */
    public ObjectTypeFilterable getTarget() {
        return (ObjectTypeFilterable) mStringFilter.getTarget();
    }

    public Object getMatch() {
        return mStringFilter.getMatch();
    }

    public int getMethod() {
        return mStringFilter.getMethod();
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ObjectTypeFilter)) {
            return false;
        }

        final ObjectTypeFilter objectTypeFilter = (ObjectTypeFilter) o;

        // A null-safe comparison, where two null wrapped filters count as equal.
        if (
            mStringFilter != null
                ? !mStringFilter.equals(objectTypeFilter.mStringFilter)
                : objectTypeFilter.mStringFilter != null
            ) {
            return false;
        }

        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return (mStringFilter != null ? mStringFilter.hashCode() : 0);
    }

    /**
     * The target is dereferenced at once, so a null target throws NullPointerException here.
     */
    public static ObjectTypeFilter newEqualsFilter(
        ObjectTypeFilterable target,
        String match) {
        return new ObjectTypeFilter(
            StringFilter.newEqualsFilter(target.getStringFilterable(), match)
        );
    }

    /**
     * Builds a StringFilter of method IN whose match is the given array, stored as passed and not
     * copied.
     */
    public static ObjectTypeFilter newlnFilter(
        ObjectTypeFilterable target,
        String[] match) {
        return new ObjectTypeFilter(
            StringFilter.newInFilter(target.getStringFilterable(), match)
        );
    }
}
