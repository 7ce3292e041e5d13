/*
 * Holds a fixed condition that a boolean field equals a given Boolean. The constructor is private
 * and newEqualsFilter is the only factory, so the method is always EQUALS.
 */
package com.jalvinex.sf.common.filter;

/**
 * Compares a boolean field with a value.
 */
public class BooleanFilter implements Filter {
    private static final long serialVersionUID = 1L;

    /**
     * This is the only method code here; a field's getBooleanFilterOperations lists the codes it
     * accepts.
     */
    public static final int EQUALS = 1;

    private final BooleanFilterable mTarget;
    private final int mMethod;
    private final Boolean mMatch;

    private BooleanFilter(BooleanFilterable target, int method, Boolean match) {
        mTarget = target;
        mMethod = method;
        mMatch = match;
    }

    public static BooleanFilter newEqualsFilter(BooleanFilterable target, Boolean match) {
        return new BooleanFilter(target, EQUALS, match);
    }

    public BooleanFilterable getTarget() {
        return mTarget;
    }

    public int getMethod() {
        return mMethod;
    }

    /**
     * @return the Boolean the field must equal
     */
    public Object getMatch() {
        return mMatch;
    }
}
