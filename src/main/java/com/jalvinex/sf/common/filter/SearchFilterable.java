package com.jalvinex.sf.common.filter;

import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;

/**
 * Objects of a list that a {@link SearchFilter} can search.
 */
public interface SearchFilterable extends Serializable {
    /**
     * @return the name of the searched field, or null for a search over whole objects
     */
    String getFieldName();

    /**
     * @return the alias of the primary key of the searched objects
     */
    String getPrimaryKeyName();

    ObjectType getObjectType();
}
