package com.jalvinex.sf.etl.scheduler.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the generic date and time formatting.
 *
 */
public class EtlDateUtil {
	/** Date format pattern YYYY_MM_DD_HH_MI_SS_Z*/
	public final static String YYYY_MM_DD_HH_MI_SS_Z = "yyyy-MM-dd HH:mm:ss z";
	/**
	 * This method formats given date into date format with the specified pattern
	 * @param date The date which should be formatted
	 * @param patternString The format pattern in which the date should be formatted
	 * @return Formatted date
	 */
	public static String getFormattedDate(Date date, String patternString){
		// A new SimpleDateFormat is built per call because instances are not thread-safe. Output
		// uses the JVM default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(patternString);
		return sdf.format(date);
	}
}
