package com.galroto.ctf.base.util;

import java.util.Calendar;

/**
 * The quarters of a calendar year, with their months as {@link Calendar} month numbers.
 */
public enum Quarter {
    FIRST(Calendar.JANUARY), SECOND(Calendar.APRIL), THIRD(Calendar.JULY), FOURTH(Calendar.OCTOBER);

    private final int mStartMonth;

    Quarter(int startMonth) {
        mStartMonth = startMonth;
    }

    /**
     * @param month a {@link Calendar} month number (0 = January)
     * @return the quarter the month lies in
     */
    public static Quarter valueOf(int month) {
        return values()[month / 3];
    }

    public int startMonth() {
        return mStartMonth;
    }

    public int endMonth() {
        return mStartMonth + 2;
    }

    /**
     * @return the quarter before this one (FOURTH before FIRST)
     */
    public Quarter previous() {
        return values()[(ordinal() + 3) % 4];
    }
}
