package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.types.NamedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A field, by name and id, with its place in the hierarchy of dependent fields: the field it
 * depends on and the fields that depend on it.
 */
public class FieldNamedValueExtension extends NamedValue {

    private static final long serialVersionUID = 1L;

    private final String mParentFieldId;
    private final List<String> mChildrenIds = new ArrayList<String>();

    /**
     * @param name the field name
     * @param value the field id
     * @param parentFieldId the id of the field this one depends on, or null
     */
    public FieldNamedValueExtension(String name, String value, String parentFieldId) {
        super(name, value);
        mParentFieldId = parentFieldId;
    }

    public String getParentFieldId() {
        return mParentFieldId;
    }

    /** @return the ids of the fields below this one; the list may be added to */
    public List<String> getChildrenIds() {
        return mChildrenIds;
    }
}
