/*
 * Turns SOAP filter name/value pairs into a single server Filter for user lists. Each recognized
 * name adds one condition to a FilterAndCombiner, so all conditions must hold together. Any
 * unrecognized name or unparseable date aborts with InvalidFilterFault.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.fault.InvalidFilterFault;
import com.galroto.ce.soap50.types.SoapFilter;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.server.services.user.UserListFilter;

import java.text.ParseException;
import java.util.Date;

public class UserFilterUtil {
    public static Filter marshalFilters(SoapFilter... soapFilters) throws InvalidFilterFault {
        // No filters means no filtering: a null or empty array returns null, not an empty
        // combiner.
        if (soapFilters == null || soapFilters.length == 0) {
            return null;
        }

        FilterAndCombiner userFilterAnd = new FilterAndCombiner();

        // Names are matched exactly and case-sensitively. A repeated name adds another condition,
        // so two "username" filters with different values must both match.
        for (SoapFilter soapFilter : soapFilters) {
            String name = soapFilter.getName();

            String value = soapFilter.getValue();

            // The four text fields use exact-equality filters on the raw value.
            if ("username".equals(name)) {
                userFilterAnd.add(StringFilter.newEqualsFilter(UserListFilter.USERNAME, soapFilter.getValue()));
            } else if ("licenseType".equals(name)) {
                userFilterAnd.add(StringFilter.newEqualsFilter(UserListFilter.LICENSE_TYPE, soapFilter.getValue()));
            } else if ("status".equals(name)) {
                userFilterAnd.add(StringFilter.newEqualsFilter(UserListFilter.STATUS, soapFilter.getValue()));
            }
            else if ("email".equals(name)) {
                userFilterAnd.add(StringFilter.newEqualsFilter(UserListFilter.EMAIL, soapFilter.getValue()));
            } else if ("lastLoginBefore".equals(name)) {
                try {
                    // Dates must match SoapFilter.DATE_FORMAT. A ParseException becomes an
                    // InvalidFilterFault, and the original message is dropped.
                    Date filterDate = SoapFilter.DATE_FORMAT.parse(value);
                    userFilterAnd.add(DateFilter.newBeforeFilter(UserListFilter.LAST_LOGIN, filterDate));
                } catch (ParseException e) {
                    throw new InvalidFilterFault("Unsupported format for soap date filter");
                }
            } else if ("lastLoginAfter".equals(name)) {
                try {
                    Date filterDate = SoapFilter.DATE_FORMAT.parse(value);
                    // lastLoginBefore and lastLoginAfter may both be given to bound last login on
                    // each side, since the combiner ANDs them.
                    userFilterAnd.add(DateFilter.newAfterFilter(UserListFilter.LAST_LOGIN, filterDate));
                } catch (ParseException e) {
                    throw new InvalidFilterFault("Unsupported format for soap date filter");
                }
            }  else {
                throw new InvalidFilterFault("Invalid filter specification: " + name);
            }

        }
        return userFilterAnd;
    }
}
