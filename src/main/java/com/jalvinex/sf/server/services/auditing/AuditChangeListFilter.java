/*
 * Adds no behaviour to FilterableCollection. Every typed lookup and every type test is overridden
 * only to call the superclass method with the same filter name and return its result. The filter
 * kinds are numeric, date, multiselect, search, string, object type, field value and boolean, each
 * as a get/is pair. The superclass alone decides which names resolve and what a lookup does with
 * an unknown name.
 */
package com.jalvinex.sf.server.services.auditing;

/**
 * @see com.jalvinex.sf.server.services.auditing.AuditChangeList
 */
public class AuditChangeListFilter extends com.jalvinex.sf.common.filter.FilterableCollection {

	/**
	 * Fixed serialization id; if it changes, instances written with the current value can no
	 * longer be read back.
	 */
	private static final long serialVersionUID = -3035103116928294950L;

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#getNumericFilterable(String)
	 */
	@Override
	public com.jalvinex.sf.common.filter.NumericFilterable getNumericFilterable(String filterName) throws com.jalvinex.sf.common.filter.NoSuchFilterException {
		// A NoSuchFilterException raised by the superclass lookup reaches the caller unchanged.
		return super.getNumericFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#isNumericFilterable(String)
	 */
	@Override
	public boolean isNumericFilterable(String filterName) {
		// The boolean comes straight from the superclass for the same name, with no extra check
		// here.
		return super.isNumericFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#getDateFilterable(String)
	 */
	@Override
	public com.jalvinex.sf.common.filter.DateFilterable getDateFilterable(String filterName) throws com.jalvinex.sf.common.filter.NoSuchFilterException {
		// The date lookup result and any NoSuchFilterException both come from the superclass.
		return super.getDateFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#isDateFilterable(String)
	 */
	@Override
	public boolean isDateFilterable(String filterName) {
		return super.isDateFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#getMultiselectFilterable(String)
	 */
	@Override
	public com.jalvinex.sf.common.filter.MultiselectFilterable getMultiselectFilterable(String filterName) throws com.jalvinex.sf.common.filter.NoSuchFilterException {
		// The multiselect lookup is passed through; the filter name is not validated or altered
		// before the call.
		return super.getMultiselectFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#isMultiselectFilterable(String)
	 */
	@Override
	public boolean isMultiselectFilterable(String filterName) {
		return super.isMultiselectFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#getSearchFilterable(String)
	 */
	@Override
	public com.jalvinex.sf.common.filter.SearchFilterable getSearchFilterable(String filterName) throws com.jalvinex.sf.common.filter.NoSuchFilterException {
		// The search lookup is delegated as is, so its failure cases are exactly the superclass's.
		return super.getSearchFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#isSearchFilterable(String)
	 */
	@Override
	public boolean isSearchFilterable(String filterName) {
		return super.isSearchFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#getStringFilterable(String)
	 */
	@Override
	public com.jalvinex.sf.common.filter.StringFilterable getStringFilterable(String filterName) throws com.jalvinex.sf.common.filter.NoSuchFilterException {
		// The string lookup is delegated, and a NoSuchFilterException from it is not caught here.
		return super.getStringFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#isStringFilterable(String)
	 */
	@Override
	public boolean isStringFilterable(String filterName) {
		return super.isStringFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#getObjectTypeFilterable(String)
	 */
	@Override
	public com.jalvinex.sf.common.filter.ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws com.jalvinex.sf.common.filter.NoSuchFilterException {
		// The object-type lookup is handed to the superclass without wrapping the result.
		return super.getObjectTypeFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#isObjectTypeFilterable(String)
	 */
	@Override
	public boolean isObjectTypeFilterable(String filterName) {
		return super.isObjectTypeFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#getFieldValueFilterable(String)
	 */
	@Override
	public com.jalvinex.sf.common.filter.FieldValueFilterable getFieldValueFilterable(String filterName) throws com.jalvinex.sf.common.filter.NoSuchFilterException {
		// The field-value lookup is forwarded, so any exception it raises passes through.
		return super.getFieldValueFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#isFieldValueFilterable(String)
	 */
	@Override
	public boolean isFieldValueFilterable(String filterName) {
		return super.isFieldValueFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#getBooleanFilterable(String)
	 */
	@Override
	public com.jalvinex.sf.common.filter.BooleanFilterable getBooleanFilterable(String filterName) throws com.jalvinex.sf.common.filter.NoSuchFilterException {
		// The boolean-filter lookup uses the superclass result and exceptions unchanged.
		return super.getBooleanFilterable(filterName);
	}

	/*
	 * @see com.jalvinex.sf.common.filter.FilterableCollection#isBooleanFilterable(String)
	 */
	@Override
	public boolean isBooleanFilterable(String filterName) {
		// The answer is exactly the superclass's; this override changes nothing.
		return super.isBooleanFilterable(filterName);
	}
}
