package com.jalvinex.sf.common.filter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;

/**
 * This filter is used to compare a numeric property
 * on an object.
 *
 */
public class NumericFilter implements Filter {
    private static final long serialVersionUID = 7910272588321083207L;

    /**
     * equals and hashCode compare these codes by value, so each one must stay distinct.
     */
    public static final int EQUAL = 101;
    public static final int NOT_EQUAL = 102;
    public static final int LESS_EQUAL = 103;
    public static final int GREATER_EQUAL = 104;
    public static final int LESS = 105;
    public static final int GREATER = 106;
    public static final int BETWEEN = 107;
    public static final int IN = 108;

    /**
     * Each filter holds one comparison, and the method decides which values are read. GREATER and
     * GREATER_EQUAL use only the lower bound, and LESS and LESS_EQUAL use only the upper. EQUAL
     * and NOT_EQUAL keep their single value in the lower bound, and BETWEEN uses both bounds. IN
     * leaves both bounds null and holds its values in the array instead.
     */
    private int mMethod;
    private NumericFilterable mTarget;
    private Number mUpperBound;
    private Number mLowerBound;
    private Number[] mInArray;

    /**
     * Constructs a new filter to filter a particular field.
     * @param target field to filter upon
     * @param method integer representing the method of
     *                comparison (EQUAL, NOT_EQUAL,
     *                LESS_EQUAL, GREATER_EQUAL, BETWEEN,
     *                LESS or GREATER)
     * @param lowerBound lower bound (OK to be null in some cases)
     * @param upperBound upper bound (OK to be null in some cases)
     */
    private NumericFilter(NumericFilterable target, int method, Number lowerBound,
                          Number upperBound) {
        mTarget = target;
        mMethod = method;
        mUpperBound = upperBound;
        mLowerBound = lowerBound;
    }

    /**
     * Only newInFilter reaches this constructor, so an IN filter always has null bounds.
     */
    private NumericFilter(NumericFilterable target, Number[] inArray) {
        mTarget = target;
        mMethod = IN;
        mInArray = inArray;
    }

    /**
     * Gets the filter target
     * @return field to filter upon
     */
    public NumericFilterable getTarget() {
        return mTarget;
    }

    /**
     * Gets the lower bound for the filter.
     * @return lowerBound lower bound (OK to be null in some cases)
     */
    public Number getLowerBound() {
        return mLowerBound;
    }

    /**
     * Gets the upper bound for the filter.
     * @return upperBound upper bound (OK to be null in some cases)
     */
    public Number getUpperBound() {
        return mUpperBound;
    }

    /**
     * Gets the enumerated value representing the type
     * of comparison to do.
     * @return method integer representing the method of
     *                comparison (EQUAL, NOT_EQUAL,
     *                LESS_EQUAL, GREATER_EQUAL, BETWEEN,
     *                LESS, GREATER or IN)
     */
    public int getMethod() {
        return mMethod;
    }

    /**
     * Gets the in array when IN is used.
     * @return inArray array to filter on
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
    public Number[] getInArray() {
        // Returns the stored array itself, not a copy, so a caller's changes show in this filter.
        // The annotation silences the warning about that.
        return mInArray;
    }

    /**
     * Helper method to create a new NumericFilter for BETWEEN
     * @param target field to filter upon
     * @param lowerBound lower bound (OK to be null in some cases)
     * @param upperBound upper bound (OK to be null in some cases)
     */
    public static NumericFilter newBetweenFilter(NumericFilterable target,
                                                 Number lowerBound,
                                                 Number upperBound) {
        return new NumericFilter(target, BETWEEN, lowerBound, upperBound);
    }

    /**
     * Helper method to create a new NumericFilter for GREATER
     * @param target field to filter upon
     * @param lowerBound lower bound (OK to be null in some cases)
     */
    public static NumericFilter newGreaterFilter(NumericFilterable target,
                                                 Number lowerBound) {
        return new NumericFilter(target, GREATER, lowerBound, null);
    }

    /**
     * Helper method to create a new NumericFilter for GREATER_EQUAL
     * @param target field to filter upon
     * @param lowerBound lower bound (OK to be null in some cases)
     */
    public static NumericFilter newGreaterEqualFilter(NumericFilterable target,
                                                      Number lowerBound) {
        return new NumericFilter(target, GREATER_EQUAL, lowerBound, null);
    }

    /**
     * Helper method to create a new NumericFilter for LESS
     * @param target field to filter upon
     * @param upperBound upper bound (OK to be null in some cases)
     */
    public static NumericFilter newLessFilter(NumericFilterable target,
                                              Number upperBound) {
        return new NumericFilter(target, LESS, null, upperBound);
    }

    /**
     * Helper method to create a new NumericFilter for LESS_EQUAL
     * @param target field to filter upon
     * @param upperBound upper bound (OK to be null in some cases)
     */
    public static NumericFilter newLessEqualFilter(NumericFilterable target,
                                                   Number upperBound) {
        return new NumericFilter(target, LESS_EQUAL, null, upperBound);
    }

    /**
     * Helper method to create a new NumericFilter for EQUAL
     * @param target field to filter upon
     * @param number value to compare to
     */
    public static NumericFilter newEqualFilter(NumericFilterable target,
                                               Number number) {
        // The value is stored as the lower bound, so readers of EQUAL and NOT_EQUAL filters must
        // look in getLowerBound.
        return new NumericFilter(target, EQUAL, number, null);
    }

    /**
     * Helper method to create a new NumericFilter for NOT_EQUAL
     * @param target field to filter upon
     * @param number value to compare to
     */
    public static NumericFilter newNotEqualFilter(NumericFilterable target,
                                                  Number number) {
        return new NumericFilter(target, NOT_EQUAL, number, null);
    }

    public static NumericFilter newInFilter(NumericFilterable target,
                                            Number[] numberArray) {
        return new NumericFilter(target, numberArray);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof NumericFilter)) {
            return false;
        }

        final NumericFilter numericFilter = (NumericFilter) o;

        if (mMethod != numericFilter.mMethod) {
            return false;
        }

        // Number.equals is type-sensitive. An Integer 5 and a Long 5 are not equal, so filters
        // built from different boxed types compare unequal.
        if (mLowerBound != null ? !mLowerBound.equals(numericFilter.mLowerBound) : numericFilter.mLowerBound != null) {
            return false;
        }

        if (mTarget != null ? !mTarget.equals(numericFilter.mTarget) : numericFilter.mTarget != null) {
            return false;
        }

        if (mUpperBound != null ? !mUpperBound.equals(numericFilter.mUpperBound) : numericFilter.mUpperBound != null) {
            return false;
        }

        if (!Arrays.equals(mInArray, numericFilter.mInArray)) {
            return false;
        }

        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Example: EQUAL (101) with a null target, a null upper bound and a lower bound of Integer
        // 5. This gives 29*101 = 2929, then 29*2929 = 84941, then 29*84941 + 5 = 2463294.
        int result = mMethod;
        result = 29 * result + (mTarget != null ? mTarget.hashCode() : 0);
        result = 29 * result + (mUpperBound != null ? mUpperBound.hashCode() : 0);
        result = 29 * result + (mLowerBound != null ? mLowerBound.hashCode() : 0);
        if (mInArray != null) {
            result = 29 * result + Arrays.hashCode(mInArray);
        }
        return result;
    }


}
