package com.galroto.ctf.common.field;

import com.galroto.ctf.common.filter.FilterType;

/**
 * Enum having field which belongs to report detail view object
 *
 */
public enum ReportDetailField implements Field {

    /**
     * Field names are the view's property names, not the constant names: IS_REPORT_DELETED maps to
     * isDeleted and REPORT_MODIFIED_DATE to dateLastModified.
     */
    REPORT_TITLE("title",FilterType.STRING),
    REPORT_TYPE("type", FilterType.STRING),
    REPORT_CATEGORY("category",FilterType.STRING),
    REPORT_CREATED_BY("createdBy",FilterType.STRING),
    REPORT_CREATED_DATE("dateCreated",FilterType.DATE),
    REPORT_MODIFIED_DATE("dateLastModified",FilterType.DATE),
    REPORT_ACCESS_LEVEL("accessLevel",FilterType.STRING),
    /**
     * The project id is filtered as a string, not as a number.
     */
    PROJECT_ID("projectId",FilterType.STRING),
    IS_REPORT_DELETED("isDeleted",FilterType.BOOLEAN),
    /**
     * The *_REQUIRED flags use BOOLEAN filtering, so they are matched as true or false.
     */
    ALM_REQUIRED("almRequired",FilterType.BOOLEAN),
    DATAMART_REQUIRED("datamartRequired",FilterType.BOOLEAN),
    EVENTS_REQUIRED("eventsRequired",FilterType.BOOLEAN),
    COLLAB_REQUIRED("collabRequired",FilterType.BOOLEAN),
    SCM_REQUIRED("scmRequired",FilterType.BOOLEAN);

    private final String fieldName;
    private final FilterType filterType;

    private ReportDetailField(String fieldName,FilterType filterType) {
        this.fieldName = fieldName;
        this.filterType = filterType;
    }

    /* (non-Javadoc)
     * @see com.galroto.ctf.common.field.Field#getFieldName()
     * Returns the field name for report detail view object
     */
    @Override
    public String getFieldName() {
        return fieldName;
    }

    /*
     * (non-Javadoc)
     * @see com.galroto.ctf.common.field.Field#getFilterType()
     * Returns the filter type for the field
     */
    @Override
    public FilterType getFilterType() {
        return filterType;
    }

}
