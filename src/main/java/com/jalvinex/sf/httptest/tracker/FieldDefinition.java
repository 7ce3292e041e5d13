package com.jalvinex.sf.httptest.tracker;

import com.jalvinex.sf.server.services.field.FieldDisplayType;

/**
 * What a test asks of a new field of a tracker.
 */
public class FieldDefinition {

    private final String mFieldName;

    private final int mDisplayWidth;

    private final boolean mRequired;

    private final boolean mCreateDefaultValues;

    private final FieldDisplayType mFieldDisplayType;

    /**
     * @param createDefaultValues whether the field gets default values made for it
     */
    public FieldDefinition(String fieldName, int displayWidth, boolean required, boolean createDefaultValues,
            FieldDisplayType fieldDisplayType) {
        mFieldName = fieldName;
        mDisplayWidth = displayWidth;
        mRequired = required;
        mCreateDefaultValues = createDefaultValues;
        mFieldDisplayType = fieldDisplayType;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public int getDisplayWidth() {
        return mDisplayWidth;
    }

    public boolean isRequired() {
        return mRequired;
    }

    public boolean isCreateDefaultValues() {
        return mCreateDefaultValues;
    }

    public FieldDisplayType getFieldDisplayType() {
        return mFieldDisplayType;
    }

    /**
     * @return the filter of the users a user field offers: none, every user may be chosen
     */
    public String getUserFilter() {
        return null;
    }
}
