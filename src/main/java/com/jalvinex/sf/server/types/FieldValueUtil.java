package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.field.FieldConstants;

/**
 * Field values as users see them and as they are stored.
 */
public final class FieldValueUtil {

    private FieldValueUtil() {
    }

    /**
     * @return the stored form of the value: FieldConstants.NULL_FIELD_VALUE for the "none" value
     *         (FieldConstants.NONE_FIELD_VALUE), any other value as it is
     */
    public static String getDatabaseValueFromUserValue(String userValue) {
        return FieldConstants.NONE_FIELD_VALUE.equals(userValue) ? FieldConstants.NULL_FIELD_VALUE : userValue;
    }
}
