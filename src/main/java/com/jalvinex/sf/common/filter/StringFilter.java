package com.jalvinex.sf.common.filter;

import java.util.Arrays;

/**
 * This filter is used to compare a string property
 * on an object.
 *
 */
public class StringFilter
    implements Filter {
    private static final long serialVersionUID = -6778515692163022190L;

    /**
     * equals compares these codes and hashCode includes them, so each one must stay distinct.
     */
    public static final int CONTAINS = 1;
    public static final int STARTS_WITH = 2;
    public static final int ENDS_WITH = 3;
    public static final int EQUALS = 4;
    public static final int NOT_EQUALS = 5;
    public static final int IN = 6;

    private int mMethod;
    private StringFilterable mTarget;
    private Object mMatch;

    /**
     * match is a String for every method except IN, where it is a String[].
     */
    private StringFilter(StringFilterable target, int method, Object match) {
        mMethod = method;
        mTarget = target;
        mMatch = match;
    }

    /**
     * Gets the filter target
     * @return field to filter upon
     */
    public StringFilterable getTarget() {
        return mTarget;
    }

    /**
     * Gets the String matching the filter
     *
     * @return Object match
     */
    public Object getMatch() {
        return mMatch;
    }

    /**
     * Gets the enumerated value representing the type
     * of comparison to do.
     * @return method integer representing the method of
     *                comparison (CONTAINS, STARTS_WITH,
     *                ENDS_WITH, EQUALS, NOT_EQUALS or IN)
     */
    public int getMethod() {
        return mMethod;
    }

    /**
     * Helper method to create a new StringFilter for CONTAINS
     * @param target field to filter upon
     * @param match string to compare the values to
     */
    public static StringFilter newContainsFilter(
        StringFilterable target,
        String match) {
        return new StringFilter(target, CONTAINS, match);
    }

    /**
     * Helper method to create a new StringFilter for STARTS_WITH
     * @param target field to filter upon
     * @param match string to compare the values to
     */
    public static StringFilter newStartsWithFilter(
        StringFilterable target,
        String match) {
        return new StringFilter(target, STARTS_WITH, match);
    }

    /**
     * Helper method to create a new StringFilter for ENDS_WITH
     * @param target field to filter upon
     * @param match string to compare the values to
     */
    public static StringFilter newEndsWithFilter(
        StringFilterable target,
        String match) {
        return new StringFilter(target, ENDS_WITH, match);
    }

    /**
     * Helper method to create a new StringFilter for EQUALS
     * @param target field to filter upon
     * @param match string to compare the values to
     */
    public static StringFilter newEqualsFilter(
        StringFilterable target,
        String match) {
        return new StringFilter(target, EQUALS, match);
    }

    /**
     * Helper method to create a new StringFilter for NOT_EQUALS
     * @param target field to filter upon
     * @param match string to compare the values to
     */
    public static StringFilter newNotEqualsFilter(
        StringFilterable target,
        String match) {
        return new StringFilter(target, NOT_EQUALS, match);
    }

    /**
     * The array is stored as given, not copied. Later changes to it alter this filter's equality
     * and hash.
     */
    public static StringFilter newInFilter(
        StringFilterable target,
        String[] match) {
        return new StringFilter(target, IN, match);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof StringFilter)) {
            return false;
        }

        final StringFilter stringFilter = (StringFilter) o;

        if (mMethod != stringFilter.mMethod) {
            return false;
        }

        // Arrays are compared element by element only when both sides are String[]. Otherwise
        // Object.equals is used, and it returns false for a String[] against a String or against
        // null.
        if (
            mMatch == null
                || !(mMatch instanceof String[])
                || stringFilter.mMatch == null
                || !(stringFilter.mMatch instanceof String[])) {
            if (mMatch != null ? !mMatch.equals(stringFilter.mMatch) : stringFilter.mMatch != null) {
                return false;
            }
        } else {
            String[] o1 = (String[]) mMatch;
            String[] o2 = (String[]) stringFilter.mMatch;

            if (o1.length != o2.length) {
                return false;
            }
            // Order matters: {"a","b"} does not equal {"b","a"}.
            for (int i = 0; i < o1.length; i++) {
                if (!(o1[i].equals(o2[i]))) {
                    return false;
                }
            }
        }

        if (mTarget != null ? !mTarget.equals(stringFilter.mTarget) : stringFilter.mTarget != null) {
            return false;
        }

        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int result = mMethod;
        // Example: EQUALS (4) with a null target and a null match hashes to 4, then 116, then
        // 3364.
        result = 29 * result + (mTarget != null ? mTarget.hashCode() : 0);
        // arrays are hashed by content to stay consistent with equals
        result = 29 * result + (mMatch != null
                ? (mMatch instanceof String[] ? Arrays.hashCode((String[]) mMatch) : mMatch.hashCode())
                : 0);
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return ("StringFilter<" + mTarget + " " + mMethod + " " + mMatch + ">");
    }

}
