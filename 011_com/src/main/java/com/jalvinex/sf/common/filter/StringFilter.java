package com.jalvinex.sf.common.filter;

/**
 * Filter for types of strings.
 *
 */
public class StringFilter implements Filter {

    // Serializable id
    private static final long serialVersionUID = -6778515692163022190L;

    // Filter operation constants
    public static final int CONTAINS    = 1;
    /**
     * These values 1 to 6 do not overlap NumericFilter's 101 to 108.
     */
    public static final int STARTS_WITH = 2;
    public static final int ENDS_WITH   = 3;
    public static final int EQUALS      = 4;
    public static final int NOT_EQUALS  = 5;
    public static final int IN          = 6;

    // The filter operation to perform
    private int mMethod;

    // The column that we should filter on
    private StringFilterable mTarget;

    // The string being tested
    private Object mMatch;

    /**
     * Private constructor for a new filter
     * @param target  The column to filter
     * @param method  The filter operation to perform
     * @param match  The string being tested
     */
    private StringFilter(StringFilterable target, int method, Object match) {
        // The match is a String for every method except IN, where it is a String[]. That is why
        // the field is typed Object.
        mMethod = method;
        mTarget = target;
        mMatch = match;
    }

    /**
     * @return Returns the target column of the string
     */
    public StringFilterable getTarget() {
        return mTarget;
    }

    /**
     * @return Returns the string that the column will be compared to (usually a java.lang.String, except in the case of the
     * <pre>IN</pre> method which will be an array of Strings
     */
    public Object getMatch() {
        return mMatch;
    }

    /**
     * @return Returns the filter operation that will be performed
     */
    public int getMethod() {
        return mMethod;
    }

    /**
     * Create a new StringFilter with the CONTAINS method
     * @param target  The column to filter
     * @param match  The string to search for
     * @return a new StringFilter with the CONTAINS method
     */
    public static StringFilter newContainsFilter(StringFilterable target, String match) {
        return new StringFilter(target, CONTAINS, match);
    }

    /**
     * Create a new StringFilter with the STARTS_WITH method
     * @param target  The column to filter
     * @param match  The string to search for
     * @return a new StringFilter with the STARTS_WITH method
     */
    public static StringFilter newStartsWithFilter(StringFilterable target, String match) {
        return new StringFilter(target, STARTS_WITH, match);
    }

    /**
     * Create a new StringFilter with the ENDS_WITH method
     * @param target  The column to filter
     * @param match  The string to search for
     * @return a new StringFilter with the ENDS_WITH method
     */
    public static StringFilter newEndsWithFilter(StringFilterable target, String match) {
        return new StringFilter(target, ENDS_WITH, match);
    }

    /**
     * Create a new StringFilter that tests for equality
     * @param target  The column to filter
     * @param match  The string to compare
     * @return a new StringFilter that tests for equality
     */
    public static StringFilter newEqualsFilter(StringFilterable target, String match) {
        return new StringFilter(target, EQUALS, match);
    }

    /**
     * Create a new StringFilter that tests for inequality
     * @param target  The column to filter
     * @param match  The string to compare
     * @return a new StringFilter that tests for inequality
     */
    public static StringFilter newNotEqualsFilter(StringFilterable target, String match) {
        return new StringFilter(target, NOT_EQUALS, match);
    }

    /**
     * Create a new StringFilter that tests whether the column 'in' an array of strings
     * @param target  The column to filter
     * @param match  The array of strings to compare
     * @return a new StringFilter that tests whether the column 'in' an array of strings
     */
    public static StringFilter newInFilter(StringFilterable target, String[] match) {
        // The array is stored by reference; later changes to it alter this filter's match.
        return new StringFilter(target, IN, match);
    }


    /**
     * Test for equality with another StringFilter object
     * @param o  another StringFilter
     * @return true, if equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof StringFilter))
            return false;

        final StringFilter stringFilter = (StringFilter) o;

        if (mMethod != stringFilter.mMethod)
            return false;

        // Handle the special case of in list condition
        if ((mMatch != null) && (mMatch instanceof String[]) &&
            (stringFilter.mMatch != null) && (stringFilter.mMatch instanceof String[])) {
            // The IN-list comparison ignores order: {"a","b"} equals {"b","a"}. Lengths must
            // match, and each element of this array is paired with a distinct equal element of the
            // other. Elements of this array must be non-null, because equals is called on them.
            String[] o1 = (String[]) mMatch;
            String[] o2 = (String[]) stringFilter.mMatch;
            if (o1.length != o2.length) {
                return false;
            }
            boolean[] used = new boolean[o2.length];
            for (int i = 0; i < o1.length; i++) {
                boolean found = false;
                for (int j = 0; j < o2.length; j++) {
                    if (!used[j] && o1[i].equals(o2[j])) {
                        used[j] = true;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            }
        } else { // One of the objects is not a String array
            // This is reached when neither match is a String[] or only one is. Plain Object.equals
            // is then used, which for an array is identity.
            if (mMatch != null ? !mMatch.equals(stringFilter.mMatch) : stringFilter.mMatch != null)
                return false;
        }
        if (mTarget != null ? !mTarget.equals(stringFilter.mTarget) : stringFilter.mTarget != null)
            return false;

        return true;
    }

    /**
     * @return a hash code
     */
    @Override
    public int hashCode() {
        // For example, EQUALS (4) with a null target and null match gives 4*29*29 = 3,364.
        int result = mMethod;
        result = 29 * result + (mTarget != null ? mTarget.hashCode() : 0);
        int matchHash = 0;
        if (mMatch instanceof String[]) {
            for (String s : (String[]) mMatch) {
                matchHash += (s != null ? s.hashCode() : 0);
            }
        } else if (mMatch != null) {
            matchHash = mMatch.hashCode();
        }
        result = 29 * result + matchHash;
        return result;
    }

    /**
     * @return a string representation of this filter
     */
    @Override
    public String toString() {
        // A String[] match prints in the array's default Object form, not as its elements.
        return "StringFilter<" + mTarget + " " + mMethod + " " + mMatch + ">";
    }
}
