package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.soap43.fault.InvalidFilterFault;

import com.jalvinex.sf.soap43.types.SoapFilter;

/**
 * Both static overloads combine an array of SoapFilter into one Filter and report failure as
 * InvalidFilterFault. Pass trackerFields when the conditions name fields of a particular tracker;
 * the one-argument form has no field list to match them against.
 */
public class TrackerFilterUtils {
    public TrackerFilterUtils() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.types.SoapFilter cannot be resolved\n\tSoapFilter cannot be resolved to a type\n\tSoapFilter cannot be resolved to a type\n\tSoapFilter cannot be resolved to a type\n");
    }

    /**
     * Marshals the supplied <code>soapFilters</code> to a single
     * com.jalvinex.sf.common.filter.Filter.
     *
     * @return a single com.jalvinex.sf.common.filter.Filter.
     * @throws InvalidFilterFault if marshaling fails.
     */
    public static Filter marshalFilters(SoapFilter[] soapFilters) throws InvalidFilterFault {
        throw new Error("Unresolved compilation problem: \n\tSoapFilter cannot be resolved to a type\n");
    }

    /**
     * Marshals the supplied <code>soapFilters</code> to a single
     * com.jalvinex.sf.common.filter.Filter, using the fields of a particular tracker.
     *
     * @param trackerFields the Tracker fields referred to by the <code>soapFilters</code> conditions.
     * @return a single com.jalvinex.sf.common.filter.Filter.
     * @throws InvalidFilterFault if marshaling fails.
     */
    public static Filter marshalFilters(SoapFilter[] soapFilters, FieldDO[] trackerFields) throws InvalidFilterFault {
        throw new Error("Unresolved compilation problems: \n\tSoapFilter cannot be resolved to a type\n\tSoapFilter cannot be resolved to a type\n");
    }
}
