/*
 * Helpers for SoapFilter arrays. getFilterValue finds a filter's value by name, and
 * processDateString turns such a value into a Date, either from milliseconds or from
 * SoapFilter.DATE_FORMAT text.
 */
package com.galroto.ce.soap50.webservices;

import com.galroto.ce.soap50.fault.InvalidFilterFault;
import com.galroto.ce.soap50.types.SoapFilter;

import java.text.ParseException;
import java.util.Date;

public class FilterUtils
{
    public static String getFilterValue(SoapFilter[] filters, String filterName)
    {
        // A linear scan that returns the first filter whose name matches, so with duplicate names
        // later ones are ignored. It returns null when no name matches.
        for (int i = 0; i < filters.length; i++)
        {
            SoapFilter filter = filters[i];
            if (filter.getName().equals(filterName))
            {
                return filter.getValue();
            }
        }
        return null;
    }

    public static Date processDateString(String filterValue) throws InvalidFilterFault
    {
        try
        {
            // Look for a time component
            if (filterValue.indexOf(':') < 0)
            {
                // Text without a colon is read as milliseconds since the epoch, for example "0"
                // gives 1 January 1970 UTC.
                return new Date(Long.valueOf(filterValue).longValue());
            }
            else
            {
                return SoapFilter.DATE_FORMAT.parse(filterValue);
            }
        }
        catch (NumberFormatException e)
        {
            // Both a bad number and unparsable date text are reported as InvalidFilterFault,
            // carrying the offending string.
            throw new InvalidFilterFault("Invalid date string: " + filterValue);
        }
        catch (ParseException e)
        {
            throw new InvalidFilterFault("Invalid date string: " + filterValue);
        }
    }
}
