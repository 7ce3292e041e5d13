/*
 * Passes SoapFilter arrays for task queries straight to FilterUtils.marshalFilters, which can
 * reject them with InvalidFilterFault.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.soap44.fault.InvalidFilterFault;
import com.jalvinex.sf.soap44.types.SoapFilter;

/**
 * Marshals SoapFilter arrays into a Filter.
 */
public class TaskFilterUtils {
    public static Filter marshalFilters(SoapFilter[] soapFilters) throws InvalidFilterFault {
        return FilterUtils.marshalFilters(soapFilters);
    }
}
