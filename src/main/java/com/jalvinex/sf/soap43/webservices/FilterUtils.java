package com.jalvinex.sf.soap43.webservices;

import com.jalvinex.sf.soap43.fault.InvalidFilterFault;

import java.util.Date;
import java.util.GregorianCalendar;

import com.jalvinex.sf.soap43.types.SoapFilter;

public class FilterUtils {
    public static String getFilterValue(SoapFilter[] soapFilters, String filterName) {
        return null;
    }

    
    /**
     * Perform some basic checks on the date format and convert it to a date.
     *
     * @param filterValue the value of the filter as a string
     * @return the parsed date
     * @throws InvalidFilterFault if some really bad date is passed.
     */
    public static Date processDateString(String filterValue) throws InvalidFilterFault {
        // Only the part before a 'T' is parsed. "2008-03-15T10:30" becomes "2008-03-15".
        int offset = filterValue.indexOf('T');
        // With no 'T' (-1), or a 'T' at index 0, the whole string is used.
        if (offset <= 0) offset = filterValue.length();
        String dateStr = filterValue.substring(0, offset);
        // split the date into pieces
        String dateElems[] = dateStr.split("-");
        // if it does not have three pieces, bad
        if (dateElems.length < 3) {
            // Pieces beyond the third are ignored, so "2008-03-15-x" still parses.
            throw new InvalidFilterFault(filterValue, "problem with date string: " + filterValue);
        }
        Integer month, date;
        int intValue;
        try {
            // Year must be 0 to 12999 inclusive.
            intValue = Integer.parseInt(dateElems[0]);
            if (intValue < 0 || intValue > 12999) {
                throw new InvalidFilterFault(filterValue, "Invalid year for date: " + filterValue);
            }
            month = Integer.parseInt(dateElems[1]);
            if (month < 1 || month > 12) {
                throw new InvalidFilterFault(filterValue, "Invalid month for date: " + filterValue);
            }
            // Day must be 1 to 31 here. The switch below tightens the cap by month.
            date = Integer.parseInt(dateElems[2]);
            if (date < 1 || date > 31) {
                throw new InvalidFilterFault(filterValue, "Invalid day for date: " + filterValue);
            }
            // day changes based on month
            switch (month) {
                // April, June, September and November allow 30 days. February allows 29. All other
                // months keep the cap of 31.
                case 4:
                case 6:
                case 9:
                case 11:
                    if (date > 30) {
                        throw new InvalidFilterFault(filterValue, "Invalid day for date: " + filterValue);
                    }
                    break;
                case 2:
                    if (date > 29) {
                        throw new InvalidFilterFault(filterValue, "Invalid day for date: " + filterValue);
                    }
                    // leap years are not checked here
                    break;
            }
        } catch (NumberFormatException nfe) {
            throw new InvalidFilterFault(filterValue,
                    "Failed converting date element to integer: " + filterValue);
        }

        // GregorianCalendar months are zero-based, hence month - 1. The result is midnight in the
        // default time zone.
        return new GregorianCalendar(intValue, month - 1, date).getTime();
    }
}
