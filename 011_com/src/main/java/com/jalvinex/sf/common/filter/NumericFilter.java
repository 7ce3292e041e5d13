package com.jalvinex.sf.common.filter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;

/**
 * A filter for types of numeric values. These are values that are either of
 * type java.lang.Number or one of the Java primitive types.
 * 
 */
public class NumericFilter implements Filter {

    // Serializable id
    private static final long serialVersionUID = 7910272588321083207L;

    // Filter operation constants
    /** Does the column equal the token? */
    public static final int EQUAL = 101;

    /** Does the column not equal the token? */
    public static final int NOT_EQUAL = 102;

    /** Is the column less than or equal to the token? */
    public static final int LESS_EQUAL = 103;

    /** Is the column greater than or equal to the token? */
    public static final int GREATER_EQUAL = 104;

    /** Is the column less than the token? */
    public static final int LESS = 105;

    /** Is the column greater than the token? */
    public static final int GREATER = 106;

    /** Is the column between the 2 tokens? */
    public static final int BETWEEN = 107;

    /** Is the column in the array of tokens? */
    public static final int IN = 108;

    // The filter operation to perform
    private int mMethod;

    // The column that we should filter on
    private NumericFilterable mTarget;

    // The upper bound for the token being tested
    private Number mUpperBound;

    // The lower bound for the token being tested
    private Number mLowerBound;

    // The array of tokens being tested
    private Number[] mInArray;

    /**
     * Private constructor for filter
     * 
     * @param target
     *            The column that we should filter
     * @param method
     *            The filter operation to perform
     * @param lowerBound
     *            The lower bound for the tokens
     * @param upperBound
     *            The upper bound for the tokens
     */
    private NumericFilter(NumericFilterable target, int method, Number lowerBound, Number upperBound) {
        // Which bound is used depends on the method. GREATER and GREATER_EQUAL use only the lower
        // bound, and LESS and LESS_EQUAL use only the upper bound. EQUAL and NOT_EQUAL put their
        // single token in the lower bound. BETWEEN uses both. Nothing is checked: not nulls, and
        // not that lower is at most upper.
        mTarget = target;
        mMethod = method;
        mUpperBound = upperBound;
        mLowerBound = lowerBound;
    }

    /**
     * Private constructor for list filter
     * 
     * @param target
     *            The column that we should filter on
     * @param inArray
     *            The array of tokens to check
     */
    private NumericFilter(NumericFilterable target, Number[] inArray) {
        // Both bounds stay null for IN. The array is stored by reference, so later changes to the
        // caller's array show through this filter.
        mTarget = target;
        mMethod = IN;
        mInArray = inArray;
    }

    /**
     * Get the target of this filter (the column which we're filtering)
     * 
     * @return the column (NumericFilterable) being filtered
     */
    public NumericFilterable getTarget() {
        return mTarget;
    }

    /**
     * @return the lower bound for the tokens in this filter
     */
    public Number getLowerBound() {
        return mLowerBound;
    }

    /**
     * @return the upper bound for the tokens in this filter
     */
    public Number getUpperBound() {
        return mUpperBound;
    }

    /**
     * @return the method used in this filter
     */
    public int getMethod() {
        return mMethod;
    }

    /**
     * @return the array of tokens which in-list filter applies to
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
    // The internal array is returned as is; callers copy it when needed
    public Number[] getInArray() {
        return mInArray;
    }

    /**
     * Create a new NumericBetweenFilter
     * 
     * @param target
     *            The column that we should filter
     * @param lowerBound
     *            The lower bound for the tokens
     * @param upperBound
     *            The upper bound for the tokens
     * @return a NumericBetweenFilter
     */
    public static NumericFilter newBetweenFilter(NumericFilterable target, Number lowerBound, Number upperBound) {
        // The bounds are stored as given. Swapped bounds or null bounds are passed on unchanged.
        return new NumericFilter(target, BETWEEN, lowerBound, upperBound);
    }

    /**
     * Create a new NumericGreaterFilter
     * 
     * @param target
     *            The column that we should filter
     * @param lowerBound
     *            The lower bound for the tokens
     * @return a NumericGreaterFilter
     */
    public static NumericFilter newGreaterFilter(NumericFilterable target, Number lowerBound) {
        return new NumericFilter(target, GREATER, lowerBound, null);
    }

    /**
     * Create a new NumericGreaterEqualFilter
     * 
     * @param target
     *            The column that we should filter
     * @param lowerBound
     *            The lower bound for the tokens
     * @return a NumericGreaterEqualFilter
     */
    public static NumericFilter newGreaterEqualFilter(NumericFilterable target, Number lowerBound) {
        return new NumericFilter(target, GREATER_EQUAL, lowerBound, null);
    }

    /**
     * Create a new NumericLessFilter
     * 
     * @param target
     *            The column that we should filter
     * @param upperBound
     *            The upper bound for the tokens
     * @return a NumericLessFilter
     */
    public static NumericFilter newLessFilter(NumericFilterable target, Number upperBound) {
        return new NumericFilter(target, LESS, null, upperBound);
    }

    /**
     * Create a new NumericLessEqualFilter
     * 
     * @param target
     *            The column that we should filter
     * @param upperBound
     *            The upper bound for the tokens
     * @return a NumericLessEqualFilter
     */
    public static NumericFilter newLessEqualFilter(NumericFilterable target, Number upperBound) {
        return new NumericFilter(target, LESS_EQUAL, null, upperBound);
    }

    /**
     * Create a new NumericEqualFilter
     * 
     * @param target
     *            The column that we should filter
     * @param number
     *            The token for the test
     * @return a NumericEqualFilter
     */
    public static NumericFilter newEqualFilter(NumericFilterable target, Number number) {
        // The token goes in the lower-bound slot, so getLowerBound returns it and getUpperBound
        // returns null.
        return new NumericFilter(target, EQUAL, number, null);
    }

    /**
     * Create a new NumericNotEqualFilter
     * 
     * @param target
     *            The column that we should filter
     * @param number
     *            The token for the test
     * @return a NumericNotEqualFilter
     */
    public static NumericFilter newNotEqualFilter(NumericFilterable target, Number number) {
        return new NumericFilter(target, NOT_EQUAL, number, null);
    }

    /**
     * Create a new NumericInFilter
     * 
     * @param target
     *            The column that we should filter
     * @param numberArray
     *            The array of tokens for the test
     * @return a NumericInFilter
     */
    public static NumericFilter newInFilter(NumericFilterable target, Number[] numberArray) {
        // No copy is made; the caller's array becomes the filter's array.
        return new NumericFilter(target, numberArray);
    }

    /**
     * Test for equality with another NumericFilter object
     * 
     * @param o
     *            another NumericFilter
     * @return true, if equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NumericFilter)) {
            return false;
        }

        final NumericFilter numericFilter = (NumericFilter) o;

        // The method is compared first because it is a cheap int check before the object
        // comparisons.
        if (mMethod != numericFilter.mMethod) {
            return false;
        }
        // Number.equals is type-sensitive. Integer 5 and Long 5 are not equal, so filters built
        // with different Number types compare as different.
        if (mLowerBound != null ? !mLowerBound.equals(numericFilter.mLowerBound)
                : numericFilter.mLowerBound != null) {
            return false;
        }
        if (mTarget != null ? !mTarget.equals(numericFilter.mTarget) : numericFilter.mTarget != null) {
            return false;
        }
        if (mUpperBound != null ? !mUpperBound.equals(numericFilter.mUpperBound)
                : numericFilter.mUpperBound != null) {
            return false;
        }
        if (!Arrays.equals(mInArray, numericFilter.mInArray)) {
            return false;
        }

        return true;
    }

    /**
     * @return a hash code
     */
    @Override
    public int hashCode() {
        // This uses the same fields as equals, so equal filters hash alike. For example, method
        // EQUAL (101) with a null target and null bounds gives 101*29*29*29 = 2,463,289.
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
