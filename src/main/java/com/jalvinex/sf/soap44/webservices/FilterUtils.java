/*
 * Declares a public constructor and two static methods: one maps a SoapFilter array and a name to
 * a String, the other maps a String to a Date and declares InvalidFilterFault. Each body throws
 * java.lang.Error before reading any argument.
 */
package com.jalvinex.sf.soap44.webservices;

import com.jalvinex.sf.soap44.fault.InvalidFilterFault;

import java.util.Date;

import com.jalvinex.sf.soap44.types.SoapFilter;

/**
 * getFilterValue and processDateString are static, so no instance is needed to call them.
 */
public class FilterUtils {

	public FilterUtils() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SoapFilter cannot be resolved\n\tSoapFilter cannot be resolved to a type\n\tSoapFilter cannot be resolved to a type\n\tSoapFilter cannot be resolved\n");
	}

	public static String getFilterValue(SoapFilter[] filters, String filterName) {
		throw new Error("Unresolved compilation problems: \n\tSoapFilter cannot be resolved to a type\n\tSoapFilter cannot be resolved to a type\n");
	}

	/**
	 * Error is unchecked, so a catch of InvalidFilterFault or of Exception does not stop it.
	 */
	public static Date processDateString(String filterValue) throws InvalidFilterFault {
		throw new Error("Unresolved compilation problem: \n\tSoapFilter cannot be resolved\n");
	}
}
