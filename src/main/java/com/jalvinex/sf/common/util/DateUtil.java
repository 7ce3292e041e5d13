package com.jalvinex.sf.common.util;

import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.base.util.Quarter;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.core.service.RestrictedCoreService;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.TimeZoneHandler;
import com.jalvinex.sf.server.types.UserType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

public class DateUtil 
{
    /**
     * These time-of-day values are appended after ":" and are read by the "HH/mm/ss/SSS" part of
     * the pattern in convertStringToRoundedDate.
     */
    private static final String START_OF_DAY = "00/00/00/000";
    private static final String END_OF_DAY   = "23/59/59/999";

    /**
     * The session attribute key used for the cached date pattern.
     */
    public static final String DATE_PATTERN = "datePattern";

    /**
     * The session attribute key used for the cached date-time pattern.
     */
    public static final String DATE_TIME_PATTERN = "dateTimePattern";

    /**
     * The session attribute key used for the cached date-time pattern
     * with timezone.
     */
    public static final String DATE_TIME_TZ_PATTERN = "dateTimeTZPattern";

    /**
     * The key used to look up the user's date pattern preference.
     */
    public static final String DATE_PATTERN_PREFERENCE_KEY = "DatePattern";

    /**
     * The key used to look up the user's time pattern preference.
     */
    public static final String TIME_PATTERN_PREFERENCE_KEY = "TimePattern";

    /**
     * This is 86,400,000. The long factor makes the product a long. A day with a daylight-saving
     * change is not this long, so calcDifferenceInDays adds zone offsets before dividing.
     */
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Maps deprecated time zone IDs to the IDs that are returned in their place
     * by {@link #getPreferredTimeZoneId(HttpServletRequest)}.
     */
    private static final Map<String, String> DEPRECATED_TIME_ZONE_IDS_MAP = new HashMap<>();

    static {
        // In Etc/GMT IDs the sign is inverted: Etc/GMT+10 is ten hours behind UTC, which matches
        // the "-10:00" key.
        DEPRECATED_TIME_ZONE_IDS_MAP.put("-10:00", "Etc/GMT+10");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("-07:00", "Etc/GMT+7");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("-05:00", "Etc/GMT+5");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/HST10", "Etc/GMT+10");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/YST9", "Etc/GMT+9");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/YST9YDT", "US/Alaska");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/PST8", "Etc/GMT+8");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/PST8PDT", "PST8PDT");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/MST7", "Etc/GMT+7");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/MST7MDT", "MST7MDT");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/CST6", "Etc/GMT+6");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/CST6CDT", "CST6CDT");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/EST5", "Etc/GMT+5");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/EST5EDT", "EST5EDT");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/AST4", "Etc/GMT+4");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("SystemV/AST4ADT", "Canada/Atlantic");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("America/Fort_Nelson", "Etc/GMT+7");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Chile/EasterIsland", "CST6CDT");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Pacific/Easter", "CST6CDT");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("America/Port-au-Prince", "Etc/GMT+5");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("America/Caracas", "Etc/GMT+4");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("America/Santiago", "Canada/Atlantic");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Chile/Continental", "Canada/Atlantic");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Europe/Kirov", "Etc/GMT-3");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Asia/Baku", "Etc/GMT-4");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Europe/Astrakhan", "Etc/GMT-4");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Europe/Ulyanovsk", "Etc/GMT-4");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Asia/Barnaul", "Etc/GMT-7");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Asia/Tomsk", "Etc/GMT-7");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Asia/Chita", "Etc/GMT-9");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Asia/Magadan", "Etc/GMT-11");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Asia/Sakhalin", "Etc/GMT-11");
        DEPRECATED_TIME_ZONE_IDS_MAP.put("Pacific/Norfolk", "Etc/GMT-11");
    }

    // Time zone handler.
    private static final TimeZoneHandler smTimeZoneHandler = new TimeZoneHandler();

    /**
     * Convert a string to a <code>Date</code> at the start or end of the day,
     * using the user's date pattern (or the default locale's if there is no
     * request). Throws a <code>ParseException</code> if date is invalid or
     * does not match the date pattern.
     *
     * @param dateAsString date in string format.
     * @param endOfDay If true, the time is set to the end of the day;
     *                 otherwise to the start of the day.
     * @param request The current servlet request, may be null.
     * @param useDisplayTimeZone If true, the system display time zone is used.
     * @return The newly converted date.
     * @throws ParseException If the <code>dateAsString</code> parameter does
     * not match the pattern.
     */
    public static Date convertStringToRoundedDate
            (String dateAsString, boolean endOfDay, HttpServletRequest request, boolean useDisplayTimeZone) throws ParseException {
        String datePattern;

        // A null request falls back to the default locale's pattern, so this method also works
        // outside a servlet call.
        if (request != null) {
            datePattern = getDatePattern(request, null);
        }
        else {
            datePattern = getDatePattern(Locale.getDefault());
        }

        // This suffix pairs with START_OF_DAY or END_OF_DAY below. With "MM/dd/yyyy", the input
        // "12/31/2020" is parsed as "12/31/2020:23/59/59/999" against "MM/dd/yyyy:HH/mm/ss/SSS".
        String dateTimePattern = datePattern + ":HH/mm/ss/SSS";

        // SimpleDateFormat is not thread-safe. Building a fresh one on each call keeps concurrent
        // requests from sharing parser state.
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimePattern);
        // Non-lenient parsing makes out-of-range values, such as a 13th month, throw
        // ParseException instead of rolling into the next year.
        dateFormat.setLenient(false);
        // Without this flag the string is read in the JVM default zone. With it, the string is
        // read in the system-wide display zone, not the user's own zone.
        if(useDisplayTimeZone) {
            dateFormat.setTimeZone(DateUtil.getDisplayTimezone());
        }
        Date returnValue;
        if (endOfDay) {
            returnValue = dateFormat.parse(dateAsString+":" + END_OF_DAY);
        } 
        else {
            returnValue = dateFormat.parse(dateAsString+":" + START_OF_DAY);
        }
        return returnValue;
    }

    /**
     * Parses a date string using the system default locale's date pattern.
     *
     * @param dateString A date string.
     * @return the parsed date
     * @throws ParseException If the passed date does not match the pattern.
     */
    public static Date parseSystemDate(String dateString) throws ParseException {
        // The default locale's pattern and the JVM default zone are used here, never the user's
        // settings.
        String dateFormat = getDatePattern(Locale.getDefault());
        DateFormat format = new SimpleDateFormat(dateFormat);
        format.setLenient(false);
        Date date = format.parse(dateString);
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        // We want to catch arbitrary input that is parsed by SimpleDateFormat
        // to a date with year "0010". For date strings of length 2 or 4, SimpleDateFormat
        // can guess the year. 
        if (cal.get(Calendar.YEAR)<1000) {
          throw new ParseException("Failed convert date string: " + 
                dateString + " with date pattern: " + 
                dateFormat, 1);
        }
        return date;
    }

    private static String getTimePattern(Locale locale) {
        return Localizer.getLocalizedCommonString("date.timePattern", locale);
    }


    private static  String getDatePattern(Locale locale) {
        return Localizer.getLocalizedCommonString("date.datePattern", locale);
    }


    public  static String getDatePattern(HttpServletRequest request, UserDO userData) {
        // The session cache is consulted only when no user is passed, so an explicit UserDO always
        // gets its own pattern. When userData is null, request must be non-null.
        if (userData == null && request.getSession() != null &&
                request.getSession().getAttribute(DATE_PATTERN) != null) {
            return (String) request.getSession().getAttribute(DATE_PATTERN);
        }

        if (userData == null) {
            userData = RequestUtil.getUserData(request);
        }

        if (userData != null) {
            // Try using the preference "DatePattern" (if available)
            try {
                // An empty preference and an unknown username both fall through to the locale
                // pattern below.
                String datePreference = (String) getCoreService().
                        getPreferenceValue(UserType.getType(), userData.getUsername(),
                                null, DATE_PATTERN_PREFERENCE_KEY, RequestUtil.getUserSessionKey(request));
                if (!StringUtil.isEmpty(datePreference)) {
                    return datePreference;
                }
            }
            catch (InvalidUsernameException ignore) {
            }

            // Fallback: Infer date pattern from user's locale
            return getDatePattern(userData.getLocale());
        }
        else {
            // Fallback: Infer date pattern from request locale
            return getDatePattern(RequestUtil.getUserLocale(request));
        }
    }

    public static String getDateTimePattern(HttpServletRequest request, UserDO userData) {
        if (userData == null && request.getSession() != null &&
                request.getSession().getAttribute(DATE_TIME_PATTERN) != null) {
            return (String) request.getSession().getAttribute(DATE_TIME_PATTERN);
        }
        // A single space joins the date and time patterns. getDateTimeTZPattern appends " z" to
        // this result.
        return getDatePattern(request, userData) + " " + getTimePattern(request, userData);
    }

    /**
     * Unlike the date pattern, the time pattern is never read from the session cache.
     */
    public static String getTimePattern(HttpServletRequest request, UserDO userData) {
        if (userData == null) {
            userData = RequestUtil.getUserData(request);
        }

        if (userData != null) {
            // Try using the preference "TimePattern" (if available)
            try {
                String timePreference = (String) getCoreService().
                        getPreferenceValue(UserType.getType(), userData.getUsername(),
                                null, TIME_PATTERN_PREFERENCE_KEY, RequestUtil.getUserSessionKey(request));
                if (!StringUtil.isEmpty(timePreference)) {
                    return timePreference;
                }
            }
            catch (InvalidUsernameException ignore) {
            }

            // Fallback: Infer time pattern from user's locale
            return getTimePattern(userData.getLocale());
        }
        else {
            // Fallback: Infer time pattern from request locale
            return getTimePattern(RequestUtil.getUserLocale(request));
        }
    }

    /**
     * Returns the date & time pattern including timezone. If no user data is
     * given and the pattern is cached in the session, the cached value is used.
     *
     * @param request  The current servlet request
     * @param userData The user data, may be null.
     * @return The date & time pattern of the current user (including
     *         timezone).
     */
    public static String getDateTimeTZPattern(HttpServletRequest request, UserDO userData) {
        if (userData == null && request.getSession() != null &&
                request.getSession().getAttribute(DATE_TIME_TZ_PATTERN) != null) {
            return (String) request.getSession().getAttribute(DATE_TIME_TZ_PATTERN);
        }
        // "z" is the SimpleDateFormat letter for the zone's short name, e.g. "PST".
        return getDateTimePattern(request, userData) + " z";
    }

    /**
     * Only the first "MM" and the first "yyyy" are rewritten, and "dd" is kept. For example,
     * "MM/dd/yyyy" becomes "mm/dd/y".
     */
    public static String getJsDatePattern(HttpServletRequest request) {
        String datePattern = getDatePattern(request, null);
        datePattern = datePattern.replaceFirst("MM", "mm");
        datePattern = datePattern.replaceFirst("yyyy", "y");
        return datePattern;
    }

    /**
     * For example, "MM/dd/yyyy" becomes ^[0-9][0-9]\/[0-9][0-9]\/[0-9][0-9][0-9][0-9]$. Any digits
     * pass, so "99/99/9999" matches.
     */
    public static String getJsDatePatternRegex(HttpServletRequest request) {
        String datePattern = getDatePattern(request, null);
        datePattern = datePattern.replaceFirst("MM", "[0-9][0-9]");
        datePattern = datePattern.replaceFirst("yyyy", "[0-9][0-9][0-9][0-9]");
        datePattern = datePattern.replaceFirst("dd", "[0-9][0-9]");
        // Slashes are escaped after the digit classes are inserted. The Java literal "\\\\/"
        // yields the replacement text \\/, which writes a backslash before each slash.
        datePattern = datePattern.replaceAll("/", "\\\\/");
        datePattern = "^" + datePattern + "$";
        return datePattern;
    }

    /**
     * Parses a date string using the current user's date pattern.
     */
    public static Date parseDisplayDate(String dateString, HttpServletRequest request) throws ParseException {
        String dateFormat = getDatePattern(request, null);
        DateFormat format = new SimpleDateFormat(dateFormat);
        format.setLenient(false);
        Date date = format.parse(dateString);
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        // We want to catch arbitrary input that is parsed by SimpleDateFormat
        // to a date with year "0010". For date strings of length 2 or 4, SimpleDateFormat
        // can guess the year. 
        if (cal.get(Calendar.YEAR)<1000) {
          throw new ParseException("Failed convert date string: " + 
                dateString + " with date pattern: " + 
                dateFormat, 1);
        }
        return date;
    }

    /**
     * This method generates a string representation of a date's date portion
     * in the system default locale's pattern.
     *
     * @param date A date object.
     * @return a string representation of the date
     */
    public static String formatSystemDate(Date date) {
        if (date == null) {
            return "";
        }
        String dateFormat = getDatePattern(Locale.getDefault());
        DateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(date);
    }

    /**
     * This method generates a string representation of a date's date portion
     * in the user's date pattern.
     *
     * @param date    A date object.
     * @param request  The current servlet request
     * @return a string representation of the date
     */
    public static String formatDisplayDate(Date date, HttpServletRequest request) {
        if (date == null) {
            return "";
        }
        // No zone is set, so the date is printed in the JVM default zone. formatDisplayDateWithTZ
        // uses the user's display zone instead, and near midnight the two can show different days.
        String dateFormat = getDatePattern(request, null);
        DateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(date);
    }

    /**
     * This method generates a string representation of a user's date in the
     * user's display timezone and specified locale date portion.
     *
     * @param date    A date object.
     * @param request  The current servlet request
     * @return a string representation of the date
     */
    public static String formatDisplayDateWithTZ(Date date, HttpServletRequest request) {
        if (date == null) {
            return "";
        }
        String dateFormat = getDatePattern(request, null);
        DateFormat format = new SimpleDateFormat(dateFormat);
        // The user's own zone is used if set; otherwise the system-wide display zone is used.
        format.setTimeZone(getDisplayTimezone(request));
        return format.format(date);
    }

    /**
     * This method generates a string representation of a date and time
     * in the system default locale's pattern.
     *
     * @param date A date object.
     * @return a string representation of the date and time
     */
    public static String formatSystemDateTime(Date date) {
        String dateFormat = getDatePattern(Locale.getDefault()) +
                " " + getTimePattern(Locale.getDefault());
        DateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(date);
    }

    /**
     * This method generates a string representation of a user's date and time
     * in the user's display timezone and date-time pattern.
     *
     * @param date    A date object.
     * @param request  The current servlet request
     * @return a string representation of the date and time
     */
    public static String formatDisplayDateTime(Date date,
                                               HttpServletRequest request) {
        if (date == null) {
            return "";
        }
        String dateFormat = getDateTimePattern(request, null);
        DateFormat format = new SimpleDateFormat(dateFormat);
        format.setTimeZone(getDisplayTimezone(request));
        return format.format(date);
    }


    /**
     * Calculates the number of days from d1 to d2. <br> If d1 is after d2, x
     * is negative, so: <br><br> x = DateUtil.calcDifferenceInDays (includeWeekends, d1, d2); <br> <br>
     * if x is positive, d2 is after d1, otherwise d1 is after d2. This
     * function calculates pure days difference, returns negative integer like
     * -1013 or positive one like 356. The hours and minutes in date are
     * ignored.
     *
     * @param includeWeekends If true, the resulting number of days includes
     *                        all the days in the range. Otherwise, weekend
     *                        days are not counted (Saturday and Sunday
     *                        are ignored).
     * @param d1              Date from.
     * @param d2              Date to.
     * @return Difference between these 2 dates.
     */
    public static int calcDifferenceInDays(boolean includeWeekends, Date d1, Date d2) {
        int elapsed = 0;
        Calendar gc1 = Calendar.getInstance();
        Calendar gc2 = Calendar.getInstance();
        // Equal dates take the else branch with direction -1, and the raw day span is 0.
        int direction = 1;
        if (d1.before(d2)) {
            gc1.setTime(d1);
            gc2.setTime(d2);
        }
        else {
            direction = -1;
            gc2.setTime(d1);
            gc1.setTime(d2);
        }

        // Clear intraday information
        gc1.set(Calendar.MILLISECOND, 0);
        gc1.set(Calendar.SECOND, 0);
        gc1.set(Calendar.MINUTE, 0);
        gc1.set(Calendar.HOUR_OF_DAY, 0);
        gc2.set(Calendar.MILLISECOND, 0);
        gc2.set(Calendar.SECOND, 0);
        gc2.set(Calendar.MINUTE, 0);
        gc2.set(Calendar.HOUR_OF_DAY, 0);

        // Translate the time zone offset into a offset for both Calendars
        long time1 = gc1.getTimeInMillis() + gc1.getTimeZone().getOffset(gc1.getTimeInMillis());
        long time2 = gc2.getTimeInMillis() + gc2.getTimeZone().getOffset(gc2.getTimeInMillis());

        // Calculate the days difference
        long diff = (time2 - time1);
        elapsed = (int) (diff / MILLIS_PER_DAY);

        if (!includeWeekends) {

            // gc1 is never after gc2 here, so elapsed is non-negative and the remainder runs from
            // 0 to 6. The weekend count below relies on that range.
            int remainderDays = elapsed % 7;
            
            int startingDayOfWeek = gc1.get(Calendar.DAY_OF_WEEK);
            int numWeekendDays;
            // A Saturday or Sunday start counts that start day as one weekend day. The second
            // weekend day is added once the leftover days reach the other weekend day: Sunday plus
            // 6 days, or Saturday plus 1.
            switch (startingDayOfWeek) {
                case Calendar.SUNDAY :
                    numWeekendDays = (remainderDays < 6) ? 1 : 2;
                    break;

                case Calendar.SATURDAY :
                    numWeekendDays = (remainderDays == 0) ? 1 : 2;
                    break;

                // For a weekday start, Saturday lies 7 - startingDayOfWeek days ahead, using
                // Calendar's numbering of SUNDAY=1 to SATURDAY=7. Monday (2) gives a cutoff of 5:
                // Monday to the next Saturday leaves a remainder of 5 and loses one day, and
                // Monday to Sunday leaves a remainder of 6 and loses two.
                default :
                    // Count the weekend days covered by the remaining partial week
                    int weekdayCutoff = 7 - startingDayOfWeek;
                    
                    if (remainderDays < weekdayCutoff) {
                        numWeekendDays = 0;
                    }
                    else if (remainderDays == weekdayCutoff) {
                        numWeekendDays = 1;
                    }
                    else {
                        numWeekendDays = 2;
                    }
            }

            // Subtract two days for every full weekend
            int weeksElapsed = (elapsed - remainderDays) / 7;
            numWeekendDays += (weeksElapsed * 2);

            elapsed -= numWeekendDays;
        }

        return (elapsed * direction);
    }


    /**
     * Calculates the absolute number of full hours between d1 and d2.
     *
     * @param d1 Date from.
     * @param d2 Date to.
     * @return Difference between these 2 dates.
     */
    public static int calcDifferenceInHours(Date d1, Date d2) {

        long elapsedMs = d2.getTime() - d1.getTime();
        if (elapsedMs < 0) {
            elapsedMs = elapsedMs * -1L;
        }
        // There are 3,600,000 ms per hour and partial hours are dropped, so 90 minutes gives 1.
        // The argument order does not matter.
        return (int) (elapsedMs / 3600000L);

    }

    /**
     * Calculates the number of months from d1 to d2. <br> It is assumed that d2
     * is after d1. This function calculates pure Month difference.
     *
     * @param d1 Date from.
     * @param d2 Date to.
     * @return Difference between these 2 dates.
     */
    public static int calcDifferenceInMonths(Date d1, Date d2) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        int d1Month = cal.get(Calendar.MONTH);
        int d1Year = cal.get(Calendar.YEAR);
        cal.setTime(d2);
        int d2Month = cal.get(Calendar.MONTH);
        int d2Year = cal.get(Calendar.YEAR);

        // Days of the month are ignored. Jan 31 to Feb 1 counts as 1, and Dec 2020 to Jan 2021
        // gives 12 + (0 - 11) = 1. The result is negative when d2 falls in an earlier month.
        return (d2Year - d1Year) * 12 + (d2Month - d1Month);
    }

    /**
     * This counts back from now and floors to local midnight. For example, (Calendar.DAY_OF_MONTH,
     * 7) gives midnight seven days ago.
     */
    public static Date getPreviousDate(int dateField, int count) {
        Calendar calendar = Calendar.getInstance();
        Date today = new Date();
        calendar.setTime(today);
        calendar.add(dateField, -count);
        return getFloorOfDate(calendar.getTime());
    }

    /**
     * The time of day is kept, unlike in the overload above.
     */
    public static Date getPreviousDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    public static Date getNextDate(Date date) {
        return addDays(date, 1);
    }

    /**
     * A null date is returned as null. Otherwise the result is the same day at 00:00:00.000 in the
     * JVM default zone.
     */
    public static Date getFloorOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            date = calendar.getTime();
        }
        return date;
    }

    /**
     * A null date is returned as null. Otherwise the result is the same day at 23:59:59.999 in the
     * JVM default zone.
     */
    public static Date getCeilOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            date = calendar.getTime();
        }
        return date;
    }

    /**
     * A null date is returned as null. A negative days value moves the date backwards.
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, days);
            date = calendar.getTime();
        }
        return date;
    }

    /**
     * Returns the display time zone name for user.
     *
     * @return return the string value of user time zone.
     */
    public static String getDisplayTimezoneString(HttpServletRequest request) {
        // retrieve the user's preference
        UserDO userData = RequestUtil.getUserData(request);
        // A user's own zone takes precedence. Users without one get the system-wide display zone
        // from the configuration.
        if (userData != null) {
            TimeZone tz = userData.getTimeZone();
            if (tz != null) {
                return smTimeZoneHandler.convertToString(tz);
            }
        }
        // if it's not got timezone pref, use the system-wide timezone instead
        ConfigurationDO configDO = ServiceUtilRestrictedIF
                .getConfigurationService().getConfiguration();
        return configDO.getDisplayTimezone();
    }
    
    /**
     * Returns the ZoneId of the user's display time zone according to the
     * request, with deprecated IDs replaced by their mapped IDs.
     * 
     * @param request the HTTP request
     * @return ZoneId for the user's display time zone
     */
    public static String getPreferredTimeZoneId(HttpServletRequest request) {
        // toZoneId gives the java.time ID. Only IDs listed in DEPRECATED_TIME_ZONE_IDS_MAP are
        // swapped; all other IDs pass through unchanged.
        final String zoneId = getDisplayTimezone(request).toZoneId().getId();
        
        return DEPRECATED_TIME_ZONE_IDS_MAP.containsKey(zoneId) ? DEPRECATED_TIME_ZONE_IDS_MAP.get(zoneId) : zoneId;
    }

    /**
     * Returns the display time zone for user.
     *
     * @return return time zone object of user time zone.
     */
    public static TimeZone getDisplayTimezone(HttpServletRequest request) {
        return TimeZoneHandler.getTimeZone(getDisplayTimezoneString(request));
    }

    /**
     * Returns the system-wide display time zone name.
     *
     * @return return the string value of the system display time zone.
     */
    public static String getDisplayTimezoneString() {
        ConfigurationDO configDO = ServiceUtilRestrictedIF
                .getConfigurationService().getConfiguration();
        return configDO.getDisplayTimezone();
    }

    /**
     * Returns the system-wide display time zone.
     *
     * @return return time zone object of the system display time zone.
     */
    public static TimeZone getDisplayTimezone() {
        return TimeZoneHandler.getTimeZone(getDisplayTimezoneString());
    }

    /**
     * Convert string to date
     *
     * @return the date in milliseconds, or 0 if the string is null or cannot be parsed.
     */
    public static long convertDateTime(String dateStr) {
        // This returns 0 when dateStr is null or cannot be parsed, which is the same value as the
        // epoch instant. The format stays lenient here, unlike in parseSystemDate.
        long dateTime = 0;
        if(dateStr != null) {
            String dateFormat = DateUtil.getDatePattern(Locale.getDefault());
            DateFormat format = new SimpleDateFormat(dateFormat);
            java.util.Calendar cal = java.util.Calendar.getInstance();
            Date date = null;
            try {
                date = format.parse(dateStr);
            } catch (ParseException ex) {
            }
            if (date != null) {
                cal.setTime(date);
                dateTime = cal.getTimeInMillis();
            }
        }
        return dateTime;
    }

    public static String getCurrentDate() {
        String dateFormat = DateUtil.getDatePattern(Locale.getDefault());
        DateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(new Date());
    }

    /**
     * Calendar.add clamps the day, so one month before March 31 is the last day of February.
     */
    public static String getDateBeforeMonth(int before) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MONTH, -before);
        String dateFormat = DateUtil.getDatePattern(Locale.getDefault());
        DateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(cal.getTime());
    }

    private static RestrictedCoreService getCoreService() {
        return ServiceUtilRestrictedIF.getCoreService();
    }
    
    // Date-range helpers: today, this/last week, month, quarter, year and last x hours

    public static Date getCurrentDateWithoutTimeStamp()   {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        beginningOfDay(cal);
        return cal.getTime();
    }

    public static Date getStartDateOfWeek(int week){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.WEEK_OF_YEAR,week);
        // Setting DAY_OF_WEEK stays within the current week, and the week's first day follows the
        // default locale. A week value of 0 means this week and -1 means the previous week.
        cal.set(Calendar.DAY_OF_WEEK,cal.getFirstDayOfWeek());
        beginningOfDay(cal);
        return cal.getTime();
    }
    public static Date getEndDateOfWeek(int week){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.WEEK_OF_YEAR,week);
        cal.set(Calendar.DAY_OF_WEEK,cal.getFirstDayOfWeek());
        // The week ends six days after its first day, at 23:59:59.999.
        cal.add(Calendar.DAY_OF_MONTH, 6);
        endOfDay(cal);
        return cal.getTime();
    }

    public static Date getStartDateOfBusinessWeek(int week) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // In a locale whose weeks start on Sunday, setting MONDAY on a Sunday would land on the
        // next day. Lowering the offset by one picks the Monday just before instead.
        if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
            week--;
        }
        cal.add(Calendar.WEEK_OF_YEAR, week);
        cal.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
        beginningOfDay(cal);
        return cal.getTime();
    }

    public static Date getEndDateOfBusinessWeek(int week) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
            week--;
        }
        cal.add(Calendar.WEEK_OF_YEAR, week);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        endOfDay(cal);
        return cal.getTime();
    }

    public static Date getStartDateOfQuarter() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.MONTH,Quarter.valueOf(cal.get(Calendar.MONTH)).
                startMonth());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        beginningOfDay(cal);
        return cal.getTime();
    }

    public static Date getStartDateOfPreviousQuarter() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        Quarter prevQtr = getPreviousQuarter(cal);
        cal.set(Calendar.MONTH,prevQtr.startMonth());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        beginningOfDay(cal);
        return cal.getTime();
    }

    public static Date getEndDateOfPreviousQuarter() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        Quarter prevQtr = getPreviousQuarter(cal);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, prevQtr.endMonth());
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(cal);
        return cal.getTime();
    }

    private static Quarter getPreviousQuarter(Calendar cal) {
        Quarter prevQtr = Quarter.valueOf(cal.get(Calendar.MONTH)).previous();
        // When the previous quarter is FOURTH it lies in last year, so the year is moved back one.
        // The caller's calendar is changed in place.
        if(prevQtr.equals(Quarter.FOURTH)) {
            cal.roll(Calendar.YEAR,-1);
        }
        return prevQtr;
    }

    public static Date getStartDateOfMonth(int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MONTH,month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        beginningOfDay(cal);
        return cal.getTime();
    }

    public static Date getEndDateOfMonth(int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MONTH,month);
        // Calendar.add has already clamped the day into the target month, so getActualMaximum
        // reads that month's length, e.g. 29 in a leap-year February.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(cal);
        return cal.getTime();
    }

    public static Date getStartDateOfYear(int year) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.YEAR,year);
        cal.set(Calendar.MONTH,Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        beginningOfDay(cal);
        return cal.getTime();
    }

    public static Date getEndDateOfYear(int year) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.YEAR,year);
        cal.set(Calendar.MONTH,Calendar.DECEMBER);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(cal);
        return cal.getTime();
    }

    /**
     * Whole hours are subtracted from now without rounding, and a negative value moves forward.
     */
    public static Date getReducedDateTime(int time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.HOUR_OF_DAY,-time);
        return cal.getTime();
    }

    /**
     * This mutates the passed calendar; callers read getTime afterwards.
     */
    private static void beginningOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    private static void endOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
    }

 }
