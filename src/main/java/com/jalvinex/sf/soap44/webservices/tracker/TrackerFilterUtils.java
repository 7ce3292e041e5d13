package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.soap44.fault.InvalidFilterFault;

import com.jalvinex.sf.soap44.types.SoapFilter;

/**
 * Static utils methods for dealing with tracker filters.
 */
public class TrackerFilterUtils {
  /**
   * Version of marshalFilters without fieldDOs.
   * Any filter for a virtual field will result in an exception.
   * @param aSoapFilters Filters to process.
   * @return The new Filter object.
   * @exception com.jalvinex.sf.soap44.fault.InvalidFilterFault Invalid filters, or null specified.
   */
  public static Filter marshalFilters(SoapFilter[] aSoapFilters) throws InvalidFilterFault {
    return null;
    }
  
  /**
   * Uses SoapFilter to make Filter.  The field map is used to map the fields
   * virtual values for custom props to something else.  Currently used to map
   * item types and milestones on the tracker.  If this filter is used on a
   * non tracker type, then the filter fields won't be mapped, however you'll
   * still get a list of all rows returned.
   * @param aSoapFilters Filters to process.
   * @param aTrackerFields Fields for tracker, listed virtual names for custom props. Can be null.
   * @return The new Filter object.
   * @exception com.jalvinex.sf.soap44.fault.InvalidFilterFault Invalid filters, or null specified.
   */
  public static Filter marshalFilters(SoapFilter[] aSoapFilters, FieldDO[] aTrackerFields)
    throws InvalidFilterFault {
    return null;
    }
}
// END CLASS DEF
