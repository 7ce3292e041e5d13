package com.jalvinex.sf.common.planning;

import com.jalvinex.sf.server.services.field.FieldDO;

/**
 * Helpers for the fields of planning folders.
 */
public final class PlanningFolderUtils {

    /** Name of the status field of planning folders. */
    public static final String STATUS_FIELD_NAME = "Status";

    private PlanningFolderUtils() {
    }

    /**
     * @return the status field among the fields (the last one of that name), or null
     */
    public static FieldDO getStatusField(FieldDO[] fields) {
        FieldDO statusField = null;
        for (FieldDO field : fields) {
            if (STATUS_FIELD_NAME.equals(field.getName())) {
                statusField = field;
            }
        }
        return statusField;
    }
}
