/*
 * Declares the filter collection for the replicable SCM external system list by extending
 * ScmExternalSystemListFilter, not FilterableCollection directly, so it starts from whatever
 * filters that parent supports. It adds no filters and no state. Each of its fourteen overrides
 * forwards the filter name to the parent method of the same name and returns the result unchanged.
 * Any filter behaviour that differs for this list would have to be written into one of these
 * overrides, since none alters the call today.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Holds no field besides the serialization version, so serialized instances carry only the state
 * kept by ScmExternalSystemListFilter and its ancestors.
 */
public class ReplicableScmExternalSystemListFilter
        extends ScmExternalSystemListFilter {
    /**
     * Required for Serializable object versioning.
     */
    private static final long serialVersionUID = -7089698988268991278L;

    /**
     * @inheritDoc
     */
    @Override
    public NumericFilterable getNumericFilterable(String aFilterName) throws NoSuchFilterException {
        // The parent decides which names are numeric filters; a NoSuchFilterException it throws
        // passes through here untouched.
        return super.getNumericFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isNumericFilterable(String aFilterName) {
        // Returns the parent answer as is, so callers can test a name here before asking for the
        // matching numeric lookup that declares NoSuchFilterException.
        return super.isNumericFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public DateFilterable getDateFilterable(String aFilterName) throws NoSuchFilterException {
        return super.getDateFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isDateFilterable(String aFilterName) {
        return super.isDateFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public MultiselectFilterable getMultiselectFilterable(String aFilterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isMultiselectFilterable(String aFilterName) {
        return super.isMultiselectFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public SearchFilterable getSearchFilterable(String aFilterName) throws NoSuchFilterException {
        // Search filter lookup is forwarded with the same name, so an unknown name fails exactly
        // as it does in the parent.
        return super.getSearchFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isSearchFilterable(String aFilterName) {
        return super.isSearchFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public StringFilterable getStringFilterable(String aFilterName) throws NoSuchFilterException {
        return super.getStringFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isStringFilterable(String aFilterName) {
        return super.isStringFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(String aFilterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isObjectTypeFilterable(String aFilterName) {
        return super.isObjectTypeFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public FieldValueFilterable getFieldValueFilterable(String aFilterName) throws NoSuchFilterException {
        // Field value filters resolve in the parent too; this list declares none of its own.
        return super.getFieldValueFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isFieldValueFilterable(String aFilterName) {
        return super.isFieldValueFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public BooleanFilterable getBooleanFilterable(String aFilterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(aFilterName);
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isBooleanFilterable(String aFilterName) {
        // Like every other test here, the boolean filter check gives the parent result and does
        // not consult any replicable-specific column.
        return super.isBooleanFilterable(aFilterName);
    }
}
