package com.galroto.ctf.common.scheduler;

public class SchedulerConstants {

    /**
     * Six fields with seconds first; "?" leaves the day of the week unset.
     */
    public static final String CRONSTRING_MIDNIGHT = "0 0 0 * * ?"; // every day at midnight
    public static final String CRONSTRING_4_HOURS = "0 0 0/4 * * ?";
    public static final String CRONSTRING_1_HOUR = "0 0 0/1 * * ?";
    /**
     * Fires at 02:00 and 14:00.
     */
    public static final String CRONSTRING_12_HOURS = "0 0 2/12 * * ?";
    public static final String CRONSTRING_5_MINUTES = "0 0/5 * * * ?";
    public static final String CRONSTRING_3_MINUTES = "0 0/3 * * * ?";
    public static final String CRONSTRING_30_MINUTES = "0 0/30 * * * ?";
    /**
     * Restarts each hour, so it fires at :00 and :45 with gaps of 45 then 15 minutes.
     */
    public static final String CRONSTRING_45_MINUTES = "0 0/45 * * * ?";
    /**
     * Fires once a day at 02:30.
     */
    public static final String CRONSTRING_RECENTACCESS = "0 30 2 * * ?"; // time when recent access job will run. one time in a day.

}
