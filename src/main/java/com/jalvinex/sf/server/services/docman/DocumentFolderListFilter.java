/*
 * Filter definition for document folder lists. Every filterable lookup and test passes straight
 * through to FolderListFilter, so this class answers exactly as its parent does for every filter
 * name. It adds one public constant, DOCUMENT_FOLDER, a search filter tied to the document-folder
 * object type through an id key.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.services.core.FolderListFilter;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.ObjectType;

public class DocumentFolderListFilter extends FolderListFilter {
    private static final long serialVersionUID = -6037297640360591844L;

    /**
     * Each get/is pair below returns the parent's answer unchanged; whatever the parent throws for
     * an unknown name, including NoSuchFilterException, propagates to the caller.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * DOCUMENT_FOLDER is not consulted here; a search filter name is resolved only by the parent.
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        return super.getStringFilterable(filterName);
    }

    public boolean isStringFilterable(String filterName) {
        return super.isStringFilterable(filterName);
    }

    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }

    /**
     * This is a single stateless instance. Its class is private, so outside code handles it
     * through the SearchFilterable interface.
     */
    public static final DocumentFolderFilter DOCUMENT_FOLDER = new DocumentFolderFilter();

    /**
     * This class implements only the three SearchFilterable accessors, and each of them returns a
     * fixed value.
     */
    private static class DocumentFolderFilter implements SearchFilterable {
        private static final long serialVersionUID = -6219988530745940612L;

        public String getFieldName() {
            // The field name is null, so the filter supplies only a primary key name and an object
            // type.
            return null;
        }

        public String getPrimaryKeyName() {
            // This names "id" as the primary key for document-folder objects.
            return "id";
        }

        public ObjectType getObjectType() {
            // The filter is tied to the object type that DocumentFolderType returns.
            return DocumentFolderType.getType();
        }
    }


}
