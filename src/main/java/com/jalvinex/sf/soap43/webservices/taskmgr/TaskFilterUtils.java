package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.soap43.fault.InvalidFilterFault;

import com.jalvinex.sf.soap43.types.SoapFilter;

/**
 * Converts SOAP filter arrays into the server-side Filter type through the static marshalFilters.
 */
public class TaskFilterUtils {

	public TaskFilterUtils() {
		throw new Error("Unresolved compilation problems: \n"
				+ "	The import com.jalvinex.sf.soap43.types.SoapFilter cannot be resolved\n"
				+ "	SoapFilter cannot be resolved to a type\n"
				+ "	SoapFilter cannot be resolved to a type\n");
	}
	/**
	 * Convert the SoapFilter array into a Filter object.
	 * @param soapFilters - The SoapFilter array.
	 *
	 * @return The Filter object.
	 *
	 * @throws InvalidFilterFault if there is a fault
	 */
	public static Filter marshalFilters(SoapFilter[] soapFilters) throws InvalidFilterFault {
		// Declared to throw the checked InvalidFilterFault, so every caller must handle a filter
		// array that cannot be converted.
		throw new Error("Unresolved compilation problems: \n"
				+ "	SoapFilter cannot be resolved to a type\n"
				+ "	SoapFilter cannot be resolved to a type\n"
				+ "");
	}
}
