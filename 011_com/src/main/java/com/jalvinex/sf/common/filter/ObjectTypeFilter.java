package com.jalvinex.sf.common.filter;

/**
 * A class for filtering on the object type of the query. It internally uses a StringFilter.
 *
 */
public class ObjectTypeFilter implements Filter {

    // Serializable id
    private static final long serialVersionUID = -1181396570672838473L;

    // The underlying StringFilter that will do the work
    private StringFilter mStringFilter = null;

    /**
     * @return The underlying StringFilter
     */
    public StringFilter getStringFilter() {
        return mStringFilter;
    }

    /**
     * Private constructor
     *
     * @param stringFilter
     *            The StringFilter that should be used under the hood
     */
    private ObjectTypeFilter(StringFilter stringFilter) {
        mStringFilter = stringFilter;
    }

    /**
     * @return The target of this filter
     */
    public ObjectTypeFilterable getTarget() {
        // The cast succeeds only if the StringFilterable taken from the target also implements
        // ObjectTypeFilterable. Otherwise it throws ClassCastException.
        return (ObjectTypeFilterable) mStringFilter.getTarget();
    }

    /**
     * @return The match value for this filter
     */
    public Object getMatch() {
        // This is a String for newEqualsFilter and a String[] for newlnFilter.
        return mStringFilter.getMatch();
    }

    /**
     * @return The method being used by this filter
     */
    public int getMethod() {
        return mStringFilter.getMethod();
    }

    /**
     * @param target
     *            the ObjectTypeFilterable, really just a string
     * @param match
     *            the string to match to
     * @return a new ObjectTypeFilter for target and match
     */
    public static ObjectTypeFilter newEqualsFilter(ObjectTypeFilterable target, String match) {
        // The target is dereferenced here, so a null target throws NullPointerException.
        return new ObjectTypeFilter(StringFilter.newEqualsFilter(target.getStringFilterable(), match));
    }

    /**
     * @param target
     *            the ObjectTypeFilterable, really just a string
     * @param match
     *            the array of strings to match to
     * @return a new ObjectTypeFilter for target and match array
     */
    public static ObjectTypeFilter newlnFilter(ObjectTypeFilterable target, String[] match) {
        // The match array is handed to StringFilter.newInFilter as is.
        return new ObjectTypeFilter(StringFilter.newInFilter(target.getStringFilterable(), match));
    }

    /**
     * Test for equality with another ObjectTypeFilter object
     *
     * @return true, if equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ObjectTypeFilter)) {
            return false;
        }

        final ObjectTypeFilter objectTypeFilter = (ObjectTypeFilter) o;

        // Equality and hashing both rest on the wrapped StringFilter, so its IN-list rules apply
        // here too.
        if (mStringFilter != null ? !mStringFilter.equals(objectTypeFilter.mStringFilter) : objectTypeFilter.mStringFilter != null) {
            return false;
        }

        return true;
    }

    /**
     * @return a hash code
     */
    @Override
    public int hashCode() {
        return (mStringFilter != null ? mStringFilter.hashCode() : 0);
    }
}
