package com.jalvinex.sf.common.filter;

/**
 * Compares a field that holds the id of one of its field values (a single-select field) with
 * one id or a set of ids; the methods are those of {@link StringFilter}.
 */
public class FieldValueFilter implements Filter {
    private static final long serialVersionUID = 1L;

    private final FieldValueFilterable mTarget;
    private final int mMethod;
    private final Object mMatch;

    private FieldValueFilter(FieldValueFilterable target, int method, Object match) {
        mTarget = target;
        mMethod = method;
        mMatch = match;
    }

    public static FieldValueFilter newEqualsFilter(FieldValueFilterable target, String fieldValueId) {
        return new FieldValueFilter(target, StringFilter.EQUALS, fieldValueId);
    }

    public static FieldValueFilter newInFilter(FieldValueFilterable target, String[] fieldValueIds) {
        return new FieldValueFilter(target, StringFilter.IN, fieldValueIds);
    }

    public FieldValueFilterable getTarget() {
        return mTarget;
    }

    /**
     * @return StringFilter.EQUALS or StringFilter.IN
     */
    public int getMethod() {
        return mMethod;
    }

    /**
     * @return a String for EQUALS, a String[] for IN
     */
    public Object getMatch() {
        return mMatch;
    }
}
