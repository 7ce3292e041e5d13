package com.jalvinex.sf.common.filter;

import java.util.Date;

/**
 * Compares a date field with a date: after it, before it, on it, or between two dates.
 */
public class DateFilter implements Filter {
    private static final long serialVersionUID = 1L;

    public static final int BETWEEN = 201;
    public static final int AFTER = 202;
    public static final int BEFORE = 203;
    public static final int ON = 204;

    private final DateFilterable mTarget;
    private final int mMethod;
    private final Date mLowerBound;
    private final Date mUpperBound;

    private DateFilter(DateFilterable target, int method, Date lowerBound, Date upperBound) {
        mTarget = target;
        mMethod = method;
        mLowerBound = lowerBound;
        mUpperBound = upperBound;
    }

    public static DateFilter newAfterFilter(DateFilterable target, Date date) {
        return new DateFilter(target, AFTER, date, null);
    }

    public static DateFilter newBeforeFilter(DateFilterable target, Date date) {
        return new DateFilter(target, BEFORE, null, date);
    }

    public static DateFilter newOnFilter(DateFilterable target, Date date) {
        return new DateFilter(target, ON, date, null);
    }

    public static DateFilter newBetweenFilter(DateFilterable target, Date lowerBound, Date upperBound) {
        return new DateFilter(target, BETWEEN, lowerBound, upperBound);
    }

    public DateFilterable getTarget() {
        return mTarget;
    }

    /**
     * @return BETWEEN, AFTER, BEFORE or ON
     */
    public int getMethod() {
        return mMethod;
    }

    /**
     * @return the date of AFTER and ON, the start of BETWEEN
     */
    public Date getLowerBound() {
        return mLowerBound;
    }

    /**
     * @return the date of BEFORE, the end of BETWEEN
     */
    public Date getUpperBound() {
        return mUpperBound;
    }
}
