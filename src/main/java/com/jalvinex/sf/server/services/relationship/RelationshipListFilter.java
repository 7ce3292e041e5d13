package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Filter object for filtering RelationshipList data object.
 * <p>
 * This Filter Object represents a group of filter-able columns in the <code>RelationshipList<code>.  The client must use one of the 
 * <code>getXXXFilterable("XXXX")</code> methods to obtain a "typed" filter-able object corresponding to the particular column.
 * 
 * @see com.jalvinex.sf.common.filter.FilterableCollection
 *
 */
public class RelationshipListFilter extends FilterableCollection {
  
  /**
     * Serial version id
     */
    private static final long serialVersionUID = 2079058833518061319L;
    
    

    /**
     * Convenience method to get the <code>Filterable</code> for all integer value filter-ables
     * @param columnName <code>String</code> columnName for the value for which we need the <code>NumericFilterable</code>
     * @return <code>NumericFilterable</code> object
     * @throws NoSuchFilterException
     */
    public NumericFilterable getNumericFilterable(final String columnName) throws NoSuchFilterException {
        // Each method in this class passes straight to FilterableCollection. No columns or checks
        // are added here, so which column names are known, and when NoSuchFilterException is
        // thrown, is decided entirely by the parent.
        return super.getNumericFilterable(columnName);
    }

    /**
     * Returns <code>true </code> if it is a numeric <code>Filterable</code>, <code>false</code> otherwise
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isNumericFilterable(java.lang.String)
     * @param columnName <code>String</code> columnName for the value for which we need the <code>NumericFilterable</code>
     * @return <code>true</code> if numeric <code>Filterable</code>, <code>false</code> if otherwise
     */
    public boolean isNumericFilterable(String columnName) {
        // The answer comes unchanged from the parent for the same column name.
        return super.isNumericFilterable(columnName);
    }

    /**
     * Convenience method to get the <code>Filterable</code> for all date value filter-ables
     * @param columnName <code>String</code> columnName for the value for which we need the <code>DateFilterable</code>
     * @return <code>DateFilterable</code> object
     * @throws NoSuchFilterException
     */
    public DateFilterable getDateFilterable(String columnName) throws NoSuchFilterException {
        return super.getDateFilterable(columnName);
    }

    /**
     * Returns <code>true </code> if it is a date <code>Filterable</code>, <code>false</code> otherwise
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isDateFilterable(java.lang.String)
     * @param columnName <code>String</code> columnName for the value for which we need the <code>DateFilterable</code>
     * @return <code>true</code> if date <code>Filterable</code>, <code>false</code> if otherwise
     */
    public boolean isDateFilterable(String columnName) {
        return super.isDateFilterable(columnName);
    }

    /**
     * Convenience method to get the <code>Filterable</code> for all multi-selection filter-ables
     * @param columnName <code>String</code> columnName for the value for which we need the <code>MultiselectFilterable</code>
     * @return <code>MultiselectFilterable</code> object
     * @throws NoSuchFilterException
     */
    public MultiselectFilterable getMultiselectFilterable(String columnName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(columnName);
    }

    /**
     * Returns <code>true</code> if it is a multi-select <code>Filterable</code>, <code>false</code> otherwise
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isMultiselectFilterable(java.lang.String)
     * @param columnName <code>String</code> columnName for the value for which we need the <code>MultiselectFilterable</code>
     * @return <code>true</code> if multiselect <code>Filterable</code>, <code>false</code> if otherwise
     */
    public boolean isMultiselectFilterable(String columnName) {
        return super.isMultiselectFilterable(columnName);
    }

    /**
     * Convenience method to get the <code>Filterable</code> for all search related filter-ables
     * @param columnName <code>String</code> columnName for the value for which we need the <code>SearchFilterable</code>
     * @return <code>SearchFilterable</code> object
     * @throws NoSuchFilterException
     */
    public SearchFilterable getSearchFilterable(String columnName) throws NoSuchFilterException {
        return super.getSearchFilterable(columnName);
    }

    /**
     * Returns <code>true</code> if it is a search <code>Filterable</code>, <code>false</code> otherwise
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isSearchFilterable(java.lang.String)
     * @param columnName <code>String</code> columnName for the value for which we need the <code>SearchFilterable</code>
     * @return <code>true</code> if search <code>Filterable</code>, <code>false</code> if otherwise
     */
    public boolean isSearchFilterable(String columnName) {
        return super.isSearchFilterable(columnName);
    }

    /**
     * Convenience method to get the <code>Filterable</code> for all String value filter-ables
     * @param columnName <code>String</code> columnName for the value for which we need the <code>StringFilterable</code>
     * @return <code>StringFilterable</code> object
     * @throws NoSuchFilterException
     */
    public StringFilterable getStringFilterable(String columnName) throws NoSuchFilterException {
        return super.getStringFilterable(columnName);
    }

    /**
     * Returns <code>true</code> if it is a string <code>Filterable</code>, <code>false</code> otherwise
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isStringFilterable(java.lang.String)
     * @param columnName <code>String</code> columnName for the value for which we need the <code>StringFilterable</code>
     * @return <code>true</code> if String <code>Filterable</code>, <code>false</code> if otherwise
     */
    public boolean isStringFilterable(String columnName) {
        return super.isStringFilterable(columnName);
    }

    /**
     * Convenience method to get the <code>Filterable</code> for all <code>ObjectTypeFilterable</code>
     * @param columnName <code>String</code> columnName for the value for which we need the <code>ObjectTypeFilterable</code>
     * @return <code>ObjectTypeFilterable</code> object
     * @throws NoSuchFilterException
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String columnName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(columnName);
    }

    /**
     * Returns <code>true</code> if it is an <code>ObjectTypeFilterable</code>, <code>false</code> otherwise
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isObjectTypeFilterable(java.lang.String)
     * @param columnName <code>String</code> columnName for the value for which we need the <code>ObjectTypeFilterable</code>
     * @return <code>true</code> if <code>ObjectTypeFilterable</code>, <code>false</code> if otherwise
     */
    public boolean isObjectTypeFilterable(String columnName) {
        return super.isObjectTypeFilterable(columnName);
    }

    /**
     * Convenience method to get the <code>Filterable</code> for all FieldValue<code>Filterable</code>
     * @param columnName <code>String</code> columnName for the value for which we need the <code>FieldValueFilterable</code>
     * @return <code>FieldValueFilterable</code> object
     * @throws NoSuchFilterException
     */
    public FieldValueFilterable getFieldValueFilterable(String columnName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(columnName);
    }

    /**
     * Returns <code>true</code> if it is a <code>FieldValueFilterable</code>, <code>false</code> otherwise
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isFieldValueFilterable(java.lang.String)
     * @param columnName <code>String</code> columnName for the value for which we need the <code>FieldValueFilterable</code>
     * @return <code>true</code> if FieldValue <code>Filterable</code>, <code>false</code> if otherwise
     */
    public boolean isFieldValueFilterable(String columnName) {
        return super.isFieldValueFilterable(columnName);
    }

    /**
     * Convenience method to get the <code>Filterable</code> for all boolean filter-ables
     * @param columnName <code>String</code> columnName for the value for which we need the <code>BooleanFilterable</code>
     * @return <code>BooleanFilterable</code> object
     * @throws NoSuchFilterException
     */
    public BooleanFilterable getBooleanFilterable(String columnName) throws NoSuchFilterException {
        return super.getBooleanFilterable(columnName);
    }

    /**
     * Returns <code>true</code> if it is a boolean <code>Filterable</code>, <code>false</code> otherwise
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isBooleanFilterable(java.lang.String)
     * @param columnName <code>String</code> columnName for the value for which we need the <code>BooleanFilterable</code>
     * @return <code>true</code> if boolean <code>Filterable</code>, <code>false</code> if otherwise
     */
    public boolean isBooleanFilterable(String columnName) {
        return super.isBooleanFilterable(columnName);
    }


}
