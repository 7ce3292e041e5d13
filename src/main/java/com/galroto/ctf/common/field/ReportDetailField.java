/*
 * Enumerates the report attributes that can be used as a Field. Each constant pairs a field name
 * string with a FilterType of STRING, DATE or BOOLEAN. Both values are fixed at construction and
 * are only read back through the two getters.
 */
package com.galroto.ctf.common.field;

import com.galroto.ctf.common.filter.FilterType;

/**
 * Domain fields available for the domain REPORT
 */
public enum ReportDetailField implements Field {
    REPORT_TITLE("title", FilterType.STRING),
    REPORT_TYPE("type", FilterType.STRING),
    REPORT_CATEGORY("category", FilterType.STRING),
    REPORT_CREATED_BY("createdBy", FilterType.STRING),
    REPORT_CREATED_DATE("dateCreated", FilterType.DATE),
    REPORT_MODIFIED_DATE("dateLastModified", FilterType.DATE),
    REPORT_ACCESS_LEVEL("accessLevel", FilterType.STRING),
    PROJECT_ID("projectId", FilterType.STRING),
    IS_REPORT_DELETED("isDeleted", FilterType.BOOLEAN),
    ALM_REQUIRED("almRequired", FilterType.BOOLEAN),
    DATAMART_REQUIRED("datamartRequired", FilterType.BOOLEAN),
    EVENTS_REQUIRED("eventsRequired", FilterType.BOOLEAN),
    DEVOPS_REQUIRED("devOpsRequired", FilterType.BOOLEAN),
    COLLAB_REQUIRED("collabRequired", FilterType.BOOLEAN),
    SCM_REQUIRED("scmRequired", FilterType.BOOLEAN);

    /**
     * The field name often differs from the constant name: REPORT_CREATED_DATE maps to dateCreated
     * and IS_REPORT_DELETED to isDeleted. Code that needs the property string must call
     * getFieldName, not name().
     */
    private final String fieldName;
    private final FilterType filterType;

    private ReportDetailField(String fieldName, FilterType filterType) {
        this.fieldName = fieldName;
        this.filterType = filterType;
    }

    /**
     * @see Field#getFieldName()
     */
    public String getFieldName() {
        return this.fieldName;
    }

    /**
     * @see Field#getFilterType()
     */
    public FilterType getFilterType() {
        return this.filterType;
    }
}
