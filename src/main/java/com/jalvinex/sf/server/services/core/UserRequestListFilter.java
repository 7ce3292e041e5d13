package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * A read-only list of filterable fields in a list of user request documents.
 *
 */
public class UserRequestListFilter extends FilterableCollection {
    /**
     * Keep this value unchanged so that serialized instances stay compatible between builds.
     */
    private static final long serialVersionUID = 6087591871198415091L;

    /**
     * Method{@inheritDoc}
     */
    public NumericFilterable getNumericFilterable(String fieldName) throws NoSuchFilterException  {
        // No numeric field is declared for user requests. This and the other pure delegating
        // overrides leave the answer to FilterableCollection.
        return super.getNumericFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public boolean isNumericFilterable(String fieldName)  {
        return super.isNumericFilterable(fieldName);
    }

    /**
     * Returns the filter for the "createdDate" field in the document.
     * <p>
     * This is the creation date of the request. 
     *
     * @param fieldName the field name ("createdDate")
     * @return the filter for the "createdDate" field
     * @throws NoSuchFilterException if <code>fieldName</code> is not filterable
     */
    public DateFilterable getDateFilterable(String fieldName) throws NoSuchFilterException  {
        // Names are matched case-sensitively by equals on the constant's field name. A null
        // fieldName never matches and falls through to the inherited lookup.
        if (CREATED_DATE.getFieldName().equals(fieldName)) {
            return CREATED_DATE;
        }
        // Any name other than "createdDate" is left to the inherited lookup. Per the contract
        // above, that lookup throws NoSuchFilterException for a name that is not filterable.
        return super.getDateFilterable(fieldName);
    }

    /**
     * Tests whether the field specified by <code>fieldName</code> is date filterable.
     * <p>
     * This is the creation date of the request. 
     *
     * @param fieldName the field name ("createdDate")
     * @return <code>true</code> if the field specified by <code>fieldName</code> is
     * date filterable, <code>false</code> otherwise
     */
    public boolean isDateFilterable(String fieldName)  {
        // This must accept exactly the names that getDateFilterable resolves locally. Otherwise a
        // field reported as filterable would have no matching filter.
        if (CREATED_DATE.getFieldName().equals(fieldName)) {
            return true;
        }
        return super.isDateFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public MultiselectFilterable getMultiselectFilterable(String fieldName)
        throws NoSuchFilterException  {
        return super.getMultiselectFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public boolean isMultiselectFilterable(String fieldName)  {
        return super.isMultiselectFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public SearchFilterable getSearchFilterable(String fieldName)
        throws NoSuchFilterException  {
        return super.getSearchFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public boolean isSearchFilterable(String fieldName)  {
        return super.isSearchFilterable(fieldName);
    }

    /**
     * Returns the filter for the "id", "username", "fullName" or "email"
     * field in the document.
     *
     * @param fieldName the field name
     * @return the filter for the field
     * @throws NoSuchFilterException if <code>fieldName</code> is not filterable
     */
    public StringFilterable getStringFilterable(String fieldName) throws NoSuchFilterException  {
        // The four names are distinct, so the order of these checks does not affect the result.
        // Adding a string field means adding it here and in isStringFilterable.
        if (ID.getFieldName().equals(fieldName)) {
            return ID;
        }
        else if (USERNAME.getFieldName().equals(fieldName)) {
            return USERNAME;
        }
        else if (FULL_NAME.getFieldName().equals(fieldName)) {
            return FULL_NAME;
        }
        else if (EMAIL.getFieldName().equals(fieldName)) {
            return EMAIL;
        }
        // Names not matched above go to the inherited lookup, which may throw
        // NoSuchFilterException.
        return super.getStringFilterable(fieldName);
    }

    /**
     * Tests whether the field specified by <code>fieldName</code> is string filterable.
     *
     * @param fieldName the field name
     * @return <code>true</code> if the field specified by <code>fieldName</code> is
     * string filterable, <code>false</code> otherwise
     */
    public boolean isStringFilterable(String fieldName)  {
        // This must list the same four fields as getStringFilterable, so that the test and the
        // lookup agree.
        if (ID.getFieldName().equals(fieldName)) {
            return true;
        }
        else if (USERNAME.getFieldName().equals(fieldName)) {
            return true;
        }
        else if (FULL_NAME.getFieldName().equals(fieldName)) {
            return true;
        }
        else if (EMAIL.getFieldName().equals(fieldName)) {
            return true;
        }
        return super.isStringFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String fieldName)
        throws NoSuchFilterException  {
        return super.getObjectTypeFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public boolean isObjectTypeFilterable(String fieldName)  {
        return super.isObjectTypeFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public FieldValueFilterable getFieldValueFilterable(String fieldName)
        throws NoSuchFilterException  {
        return super.getFieldValueFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public boolean isFieldValueFilterable(String fieldName)  {
        return super.isFieldValueFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public BooleanFilterable getBooleanFilterable(String fieldName)
        throws NoSuchFilterException  {
        return super.getBooleanFilterable(fieldName);
    }

    /**
     * Method{@inheritDoc}
     */
    public boolean isBooleanFilterable(String fieldName)  {
        return super.isBooleanFilterable(fieldName);
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Filters
    //
    ////////////////////////////////////////////////////////////////////////////


    /**
     * A Filterable representing the "id" field in the document.
     *
     * @see #getStringFilterable(String)
     * @see #isStringFilterable(String)
     */
    public static final IdFilter ID = new IdFilter();

    /**
     * Filterable representing the "id" field in the document.
     */
    private static class IdFilter implements StringFilterable {
        private static final long serialVersionUID = 5953977927410545112L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            // This name is the key that getStringFilterable and isStringFilterable match against.
            // Renaming it changes which field name callers must pass.
            return "id";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            // A new array is built on every call, so a caller that changes it cannot alter the
            // operations seen by other callers. All four string fields share the same operation
            // codes.
            return new int[] {StringFilter.STARTS_WITH,
                              StringFilter.ENDS_WITH,
                              StringFilter.CONTAINS,
                              StringFilter.IN};
        }
    }

    /**
     * A Filterable representing the "username" field in the document.
     *
     * @see #getStringFilterable(String)
     * @see #isStringFilterable(String)
     */
    public static final UsernameFilter USERNAME = new UsernameFilter();

    /**
     * Filterable representing the "username" field in the document.
     */
    private static class UsernameFilter implements StringFilterable {
        private static final long serialVersionUID = 7495659888280023725L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            // This is the key matched for USERNAME in the string lookups.
            return "username";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH,
                              StringFilter.ENDS_WITH,
                              StringFilter.CONTAINS,
                              StringFilter.IN};
        }
    }

    /**
     * A Filterable representing the "fullName" field in the document.
     *
     * @see #getStringFilterable(String)
     * @see #isStringFilterable(String)
     */
    public static final FullNameFilter FULL_NAME = new FullNameFilter();

    /**
     * Filterable representing the "fullName" field in the document.
     */
    private static class FullNameFilter implements StringFilterable {
        private static final long serialVersionUID = -4701965524324274635L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            // This is the key matched for FULL_NAME in the string lookups. It is case-sensitive,
            // so "fullname" does not match.
            return "fullName";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH,
                              StringFilter.ENDS_WITH,
                              StringFilter.CONTAINS,
                              StringFilter.IN};
        }
    }

    /**
     * A Filterable representing the "email" field in the document.
     *
     * @see #getStringFilterable(String)
     * @see #isStringFilterable(String)
     */
    public static final EmailFilter EMAIL = new EmailFilter();

    /**
     * Filterable representing the "email" field in the document.
     */
    private static class EmailFilter implements StringFilterable {
        private static final long serialVersionUID = 7261445536871898917L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            // This is the key matched for EMAIL in the string lookups.
            return "email";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH,
                              StringFilter.ENDS_WITH,
                              StringFilter.CONTAINS,
                              StringFilter.IN};
        }
    }

    /**
     * A Filterable representing the "createdDate" field in the document.
     * <p>
     * This is the creation date of the request. 
     *
     * @see #getDateFilterable(String)
     * @see #isDateFilterable(String)
     */
    public static final CreatedDateFilter CREATED_DATE = new CreatedDateFilter();

    /**
     * Filterable representing the "createdDate" field in the document.
     * <p>
     * This is the creation date of the request. 
     */
    private static class CreatedDateFilter implements DateFilterable {
        private static final long serialVersionUID = -3614740575088416531L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            // This is the only name getDateFilterable and isDateFilterable resolve without
            // delegating.
            return "createdDate";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getDateFilterOperations() {
            // A fresh array is returned each time. The date field offers two operation codes,
            // unlike the four offered by the string fields.
            return new int[] {DateFilter.AFTER,
                              DateFilter.BEFORE};
        }
    }
}
