package com.galroto.ctf.statistics.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the statistics, which are kept per day.
 */
public class StatisticsDateUtil {
    private StatisticsDateUtil() {
    }

    /**
     * @return the start (00:00:00.000, default time zone) of the day of the date; null for null
     */
    public static Date getFloorOfDate(Date date) {
        if (date == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
