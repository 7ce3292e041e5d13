/*
 * Adds package filters on top of the folder list filters: a status filter that serves both string
 * and search filtering, and a monitoringUserId filter for string filtering only. Each get/is pair
 * checks its own names first and otherwise delegates to FolderListFilter. The methods for numeric,
 * date, multiselect, object type, field value and boolean filters delegate unchanged. Names are
 * matched with exact, case-sensitive equals, and a null name always falls through to the
 * superclass.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.services.core.FolderListFilter;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PackageType;

public class PackageListFilter extends FolderListFilter {

	private static final long serialVersionUID = 5270720596853087977L;

	/**
	 * A shared singleton, returned by both the string lookup and the search lookup for "status".
	 */
	public static final StatusFilter STATUS = new StatusFilter();
	private static class StatusFilter implements StringFilterable, SearchFilterable {
		private static final long serialVersionUID = -7405822496971426364L;
		public String getFieldName() {
			return "status";
		}
		public ObjectType getObjectType() {
			// No object type is given; the filter works on the status field, keyed by the id
			// primary key.
			return null;
		}
		public int[] getStringFilterOperations() {
			// A new array is built on each call, so callers cannot change the allowed operations:
			// prefix, suffix, substring and set membership.
			return new int[] {
				StringFilter.STARTS_WITH,
				StringFilter.ENDS_WITH,
				StringFilter.CONTAINS,
				StringFilter.IN

			};
		}
		public String getPrimaryKeyName() {
			return "id";
		}
	}
	
	/**
	 * Returned only by getStringFilterable; it offers the same four string operations as status
	 * but no search.
	 */
	public static final MonitoringUserIdFilter MONITORING_USER_ID = new MonitoringUserIdFilter();
	private static class MonitoringUserIdFilter implements StringFilterable {
		private static final long serialVersionUID = -922240113702300383L;
		public String getFieldName() {
			return "monitoringUserId";
		}
		public int[] getStringFilterOperations() {
			return new int[] {
					StringFilter.STARTS_WITH,
					StringFilter.ENDS_WITH,
					StringFilter.CONTAINS,
					StringFilter.IN
			};
		}
	}

	public static final PackageFilter PACKAGE = new PackageFilter();

	/**
	 * A search filter with no field name, which identifies its target by PackageType and the id
	 * primary key instead.
	 */
	private static class PackageFilter implements SearchFilterable {

		private static final long serialVersionUID = -8896408715574621081L;

		public String getFieldName() {
			return null;
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return PackageType.getType();
		}
	}

	// Public Instance Methods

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
	 * Only status is added to the superclass search filters; monitoringUserId is not searchable
	 * here.
	 */
	public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
		if ("status".equals(filterName)) {
			return STATUS;
		} else {
			return super.getSearchFilterable(filterName);
		}
	}

	/**
	 * Kept in step with getSearchFilterable: the one name answered locally here is the one it
	 * resolves locally.
	 */
	public boolean isSearchFilterable(String filterName) {
		if ("status".equals(filterName)) {
			return true;
		} else {
			return super.isSearchFilterable(filterName);
		}
	}

	/**
	 * status and monitoringUserId resolve locally. Every other name, null included, goes to the
	 * superclass, which may throw NoSuchFilterException.
	 */
	public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
		if ("status".equals(filterName)) {
			return STATUS;
		} else if ("monitoringUserId".equals(filterName)) {
			return MONITORING_USER_ID;
		} else { 
			return super.getStringFilterable(filterName);
		}
	}

	/**
	 * Mirrors the name checks in getStringFilterable; changing one without the other would make
	 * the check and the lookup disagree.
	 */
	public boolean isStringFilterable(String filterName) {
		if ("status".equals(filterName)) {
			return true;
		} else if ("monitoringUserId".equals(filterName)) {
			return true;
		} else { 
			return super.isStringFilterable(filterName);
		}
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
}
