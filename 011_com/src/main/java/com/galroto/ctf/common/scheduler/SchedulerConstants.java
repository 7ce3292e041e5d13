/*
 * Holds shared six-field cron expressions with seconds first and '?' leaving day-of-week open; for
 * example "0 0 2/12 * * ?" fires at 02:00 and 14:00 each day.
 */
package com.galroto.ctf.common.scheduler;

public class SchedulerConstants {
  public static final String CRONSTRING_MIDNIGHT = "0 0 0 * * ?";
  public static final String CRONSTRING_SFCE = "0 45 1 * * ?";
  public static final String CRONSTRING_4_HOURS = "0 0 0/4 * * ?";
  public static final String CRONSTRING_12_HOURS = "0 0 2/12 * * ?";
  public static final String CRONSTRING_5_MINUTES = "0 0/5 * * * ?";
  public static final String CRONSTRING_3_MINUTES = "0 0/3 * * * ?";
  /**
   * The 0/45 minutes field fires at minutes 0 and 45 of every hour.
   */
  public static final String CRONSTRING_45_MINUTES = "0 0/45 * * * ?";
    public static final String CRONSTRING_RECENTACCESS = "0 30 2 * * ?";
}
