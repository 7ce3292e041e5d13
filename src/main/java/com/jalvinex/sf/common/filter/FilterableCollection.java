package com.jalvinex.sf.common.filter;

import java.io.Serializable;

/**
 * Base class of filter collections. A FilterableCollection is a collection of
 * objects that can be filtered.
 *
 */
public abstract class FilterableCollection implements Cloneable, Serializable {

    /**
     * Every getter below throws and every check returns false. A subclass exposes a field by
     * overriding both the matching getter and the matching is-method, so callers that check first
     * never reach the exception.
     */
    private static final long serialVersionUID = -8868628500313725434L;

    /**
     * Get a particular DateFilterable field, or throw an exception if there
     * isn't one
     *
     * @param fieldName
     *            The name of the DateFilterable field
     * @return The DateFilterable
     * @throws NoSuchFilterException
     *             If there isn't one
     */
    public DateFilterable getDateFilterable(String fieldName)
            throws NoSuchFilterException {
        // The base class has no fields, so this always throws, for any name including null.
        throw new NoSuchFilterException(fieldName);
    }

    /**
     * Get a particular StringFilterable field, or throw an exception if there
     * isn't one
     *
     * @param fieldName
     *            The name of the StringFilterable field
     * @return The StringFilterable
     * @throws NoSuchFilterException
     *             If there isn't one
     */
    public StringFilterable getStringFilterable(String fieldName)
            throws NoSuchFilterException {
        // Always throws here; subclasses that offer string fields override this.
        throw new NoSuchFilterException(fieldName);
    }

    /**
     * Get a particular NumericFilterable field, or throw an exception if there
     * isn't one
     *
     * @param fieldName
     *            The name of the NumericFilterable field
     * @return The NumericFilterable
     * @throws NoSuchFilterException
     *             If there isn't one
     */
    public NumericFilterable getNumericFilterable(String fieldName)
            throws NoSuchFilterException {
        // Always throws here; subclasses that offer numeric fields override this.
        throw new NoSuchFilterException(fieldName);
    }

    /**
     * Get a particular FieldValueFilterable field, or throw an exception if
     * there isn't one
     *
     * @param fieldName
     *            The name of the FieldValueFilterable field
     * @return The FieldValueFilterable
     * @throws NoSuchFilterException
     *             If there isn't one
     */
    public FieldValueFilterable getFieldValueFilterable(String fieldName)
            throws NoSuchFilterException {
        // Always throws here; subclasses that offer field-value fields override this.
        throw new NoSuchFilterException(fieldName);
    }

    /**
     * Get a particular MultiselectFilterable field, or throw an exception if
     * there isn't one
     *
     * @param fieldName
     *            The name of the MultiselectFilterable field
     * @return The MultiselectFilterable
     * @throws NoSuchFilterException
     *             If there isn't one
     */
    public MultiselectFilterable getMultiselectFilterable(String fieldName)
            throws NoSuchFilterException {
        // Always throws here; subclasses that offer multiselect fields override this.
        throw new NoSuchFilterException(fieldName);
    }

    /**
     * Get a particular ObjectTypeFilterable field, or throw an exception if
     * there isn't one
     *
     * @param fieldName
     *            The name of the ObjectTypeFilterable field
     * @return The ObjectTypeFilterable
     * @throws NoSuchFilterException
     *             If there isn't one
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String fieldName)
            throws NoSuchFilterException {
        // Always throws here; subclasses that offer object-type fields override this.
        throw new NoSuchFilterException(fieldName);
    }

    /**
     * Get a particular SearchFilterable field, or throw an exception if there
     * isn't one
     *
     * @param fieldName
     *            The name of the SearchFilterable field
     * @return The SearchFilterable
     * @throws NoSuchFilterException
     *             If there isn't one
     */
    public SearchFilterable getSearchFilterable(String fieldName)
            throws NoSuchFilterException {
        // Always throws here; subclasses that offer search fields override this.
        throw new NoSuchFilterException(fieldName);
    }

    /**
     * Get a particular BooleanFilterable field, or throw an exception if there
     * isn't one
     *
     * @param fieldName
     *            The name of the BooleanFilterable field
     * @return The BooleanFilterable
     * @throws NoSuchFilterException
     *             If there isn't one
     */
    public BooleanFilterable getBooleanFilterable(String fieldName)
            throws NoSuchFilterException {
        // Always throws here; subclasses that offer boolean fields override this.
        throw new NoSuchFilterException(fieldName);
    }

    /**
     * Returns true if the field is a DateFilterable and can be filtered on
     *
     * @param fieldName
     *            The field name to check
     * @return true if it's a DateFilterable
     */
    public boolean isDateFilterable(String fieldName) {
        // False for every name. It should stay in step with getDateFilterable, which throws for
        // the same names.
        return false;
    }

    /**
     * Returns true if the field is a StringFilterable and can be filtered on
     *
     * @param fieldName
     *            The field name to check
     * @return true if it's a StringFilterable
     */
    public boolean isStringFilterable(String fieldName) {
        // False for every name. It should stay in step with getStringFilterable.
        return false;
    }

    /**
     * Returns true if the field is a NumericFilterable and can be filtered on
     *
     * @param fieldName
     *            The field name to check
     * @return true if it's a NumericFilterable
     */
    public boolean isNumericFilterable(String fieldName) {
        // False for every name. It should stay in step with getNumericFilterable.
        return false;
    }

    /**
     * Returns true if the field is a MultiselectFilterable and can be filtered on
     *
     * @param fieldName
     *            The field name to check
     * @return true if it's a MultiselectFilterable
     */
    public boolean isMultiselectFilterable(String fieldName) {
        // False for every name. It should stay in step with getMultiselectFilterable.
        return false;
    }

    /**
     * Returns true if the field is a ObjectTypeFilterable and can be filtered on
     *
     * @param fieldName
     *            The field name to check
     * @return true if it's a ObjectTypeFilterable
     */
    public boolean isObjectTypeFilterable(String fieldName) {
        // False for every name. It should stay in step with getObjectTypeFilterable.
        return false;
    }

    /**
     * Returns true if the field is a FieldValueFilterable and can be filtered on
     *
     * @param fieldName
     *            The field name to check
     * @return true if it's a FieldValueFilterable
     */
    public boolean isFieldValueFilterable(String fieldName) {
        // False for every name. It should stay in step with getFieldValueFilterable.
        return false;
    }

    /**
     * Returns true if the field is a SearchFilterable and can be filtered on
     *
     * @param fieldName
     *            The field name to check
     * @return true if it's a SearchFilterable
     */
    public boolean isSearchFilterable(String fieldName) {
        // False for every name. It should stay in step with getSearchFilterable.
        return false;
    }

    /**
     * Returns true if the field is a BooleanFilterable and can be filtered on
     *
     * @param fieldName
     *            The field name to check
     * @return true if it's a BooleanFilterable
     */
    public boolean isBooleanFilterable(String fieldName) {
        // False for every name. It should stay in step with getBooleanFilterable.
        return false;
    }
}
