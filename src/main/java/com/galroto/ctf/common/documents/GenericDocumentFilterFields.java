package com.galroto.ctf.common.documents;

/**
 * Document fields that can be used for filtering, with their column names.
 */
public enum GenericDocumentFilterFields {

    ID("id"),
    TITLE("title"),
    LAST_MODIFIED_BY_FULL_NAME("lastModifiedByFullName"),
    VERSION_STATUS("versionStatus"),
    LAST_MODIFIED_DATE("lastModifiedDate");

    /**
     * Filters use the column string, so renaming a constant leaves filtering unchanged.
     */
    private String column;

    GenericDocumentFilterFields(String column) {
        this.column = column;
    }

    public String getColumn() {
        return column;
    }

}
