package com.galroto.ctf.common.field;

import com.galroto.ctf.common.filter.FilterType;

import java.io.Serializable;

/**
 * A property of a domain object that lists can be sorted and filtered on.
 */
public interface Field extends Serializable {
    /**
     * @return the name of the property
     */
    String getFieldName();

    /**
     * @return how values of the property are compared
     */
    FilterType getFilterType();
}
