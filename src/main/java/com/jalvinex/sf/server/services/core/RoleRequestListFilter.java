/*
 * Declares which fields of a role request list can be filtered, and with which operations. Twelve
 * text fields accept starts-with, ends-with, contains and in, and two date fields accept after and
 * before. Each field is described by one shared singleton descriptor. Each get...Filterable method
 * maps a field name to its descriptor, and the matching is...Filterable method reports whether
 * that name is handled; any name or filter type not listed here falls back to
 * FilterableCollection. A field's name string appears three times (in its descriptor, its get
 * branch and its is branch), and all three must match exactly, because every lookup compares
 * exact, case-sensitive strings.
 */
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
 * <p/>
 * This class provides the filters available on the fields of a role request list.
 */
public class RoleRequestListFilter extends FilterableCollection {
	private static final long serialVersionUID = 6969558368825065893L;

	/**
	 * Descriptor for the request key column. The name it returns is the same literal that
	 * getStringFilterable and isStringFilterable test for, so renaming it here alone would break
	 * the lookup.
	 */
	private static class IdFilter implements StringFilterable {
		private static final long serialVersionUID = -3886187705405458352L;

		public String getFieldName() {
			return "id";
		}

		/**
		 * A fresh array is built on each call, so a caller that changes the returned array cannot
		 * alter the operations seen by other callers of this shared instance.
		 */
		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	/**
	 * One instance per field is shared by every filter collection, and getStringFilterable returns
	 * this same object for "id".
	 */
	public static final IdFilter ID = new IdFilter();

	/**
	 * This and the following text descriptors repeat IdFilter's pattern with a different field
	 * name and the same four string operations.
	 */
	private static class RoleIdFilter implements StringFilterable {
		private static final long serialVersionUID = -3485636610802731095L;

		public String getFieldName() {
			return "roleId";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final RoleIdFilter ROLE_ID = new RoleIdFilter();

	private static class RoleTitleFilter implements StringFilterable {
		private static final long serialVersionUID = -6414915424876167623L;

		public String getFieldName() {
			return "roleTitle";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final RoleTitleFilter ROLE_TITLE = new RoleTitleFilter();

	private static class RoleTypeFilter implements StringFilterable {
		private static final long serialVersionUID = 2325942371393805263L;

		public String getFieldName() {
			return "roleType";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final RoleTypeFilter ROLE_TYPE = new RoleTypeFilter();

	private static class ProjectIdFilter implements StringFilterable {
		private static final long serialVersionUID = -1964095108163477679L;

		public String getFieldName() {
			return "projectId";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final ProjectIdFilter PROJECT_ID = new ProjectIdFilter();

	/**
	 * The field name is spelled "projetPath", and the string lookups below use that exact
	 * spelling; a request for "projectPath" would not match this branch and would fall back to the
	 * superclass.
	 */
	private static class ProjetPathFilter implements StringFilterable {
		private static final long serialVersionUID = 4386484364031977593L;

		public String getFieldName() {
			return "projetPath";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final ProjetPathFilter PROJET_PATH = new ProjetPathFilter();

	/**
	 * Uses the same "projet" spelling as ProjetPathFilter, matched literally by the lookup
	 * methods.
	 */
	private static class ProjetTitleFilter implements StringFilterable {
		private static final long serialVersionUID = -4965534728781139694L;

		public String getFieldName() {
			return "projetTitle";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final ProjetTitleFilter PROJET_TITLE = new ProjetTitleFilter();

	private static class CreatedByUsernameFilter implements StringFilterable {
		private static final long serialVersionUID = 3347185374669360777L;

		public String getFieldName() {
			return "createdByUsername";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final CreatedByUsernameFilter CREATED_BY_USERNAME = new CreatedByUsernameFilter();

	private static class CreatedByFullNameFilter implements StringFilterable {
		private static final long serialVersionUID = 3169633147309882045L;

		public String getFieldName() {
			return "createdByFullName";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

	/**
	 * Date descriptors implement DateFilterable instead of StringFilterable, so they are found
	 * only through getDateFilterable, not through the string lookups.
	 */
	private static class CreatedDateFilter implements DateFilterable {
		private static final long serialVersionUID = -1753853314124090257L;

		public String getFieldName() {
			return "createdDate";
		}

		/**
		 * Only range bounds are offered for dates; no equality or text operations are listed.
		 */
		public int[] getDateFilterOperations() {
			return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
		}
	}

	public static final CreatedDateFilter CREATED_DATE = new CreatedDateFilter();

	/**
	 * Declared the same way as CreatedDateFilter, with its own field name.
	 */
	private static class LastModifiedDateFilter implements DateFilterable {
		private static final long serialVersionUID = -5218191284904328647L;

		public String getFieldName() {
			return "lastModifiedDate";
		}

		public int[] getDateFilterOperations() {
			return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
		}
	}

	public static final LastModifiedDateFilter LAST_MODIFIED_DATE = new LastModifiedDateFilter();

	private static class LastModifiedUsernameFilter implements StringFilterable {
		private static final long serialVersionUID = 730755121717716139L;

		public String getFieldName() {
			return "lastModifiedUsername";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final LastModifiedUsernameFilter LAST_MODIFIED_USERNAME = new LastModifiedUsernameFilter();

	private static class LastModifiedUserFullNameFilter implements StringFilterable {
		private static final long serialVersionUID = 8983648258401683445L;

		public String getFieldName() {
			return "lastModifiedUserFullName";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final LastModifiedUserFullNameFilter LAST_MODIFIED_USER_FULL_NAME = new LastModifiedUserFullNameFilter();

	/**
	 * Status is filtered as free text with the same four operations as the other text fields, not
	 * as a fixed choice list.
	 */
	private static class StatusFilter implements StringFilterable {
		private static final long serialVersionUID = 6662600974652438743L;

		public String getFieldName() {
			return "status";
		}

		public int[] getStringFilterOperations() {
			return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
					StringFilter.IN };
		}
	}

	public static final StatusFilter STATUS = new StatusFilter();

	/**
	 * No numeric fields are declared, so every name is passed unchanged to the superclass.
	 */
	public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
		// No fields of this type
		return super.getNumericFilterable(filterName);
	}

	public boolean isNumericFilterable(String filterName) {
		// No fields of this type
		return super.isNumericFilterable(filterName);
	}

	/**
	 * Returns the shared date descriptor for either date field name. Because the literal is the
	 * receiver of equals, a null filterName does not throw here and goes to the superclass like
	 * any unknown name.
	 */
	public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
		if ("createdDate".equals(filterName)) {
			return CREATED_DATE;
		} else if ("lastModifiedDate".equals(filterName)) {
			return LAST_MODIFIED_DATE;
		} else {
			return super.getDateFilterable(filterName);
		}
	}

	/**
	 * Must accept exactly the names that getDateFilterable resolves, so a caller that checks first
	 * and then fetches always gets a descriptor for the names listed here.
	 */
	public boolean isDateFilterable(String filterName) {
		if ("createdDate".equals(filterName)) {
			return true;
		} else if ("lastModifiedDate".equals(filterName)) {
			return true;
		} else {
			return super.isDateFilterable(filterName);
		}
	}

	/**
	 * No multiselect fields are declared, so every lookup is deferred to the superclass.
	 */
	public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
		// No fields of this type
		return super.getMultiselectFilterable(filterName);
	}

	public boolean isMultiselectFilterable(String filterName) {
		// No fields of this type
		return super.isMultiselectFilterable(filterName);
	}

	/**
	 * No search fields are declared, so both search methods defer entirely to the superclass.
	 */
	public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
		// No fields of this type
		return super.getSearchFilterable(filterName);
	}

	public boolean isSearchFilterable(String filterName) {
		// Really no fields to search
		return super.isSearchFilterable(filterName);
	}

	/**
	 * Checks the twelve text field names in turn and returns the matching singleton. For example,
	 * "roleType" passes the first three tests and returns ROLE_TYPE on the fourth. A date name
	 * such as "createdDate" matches no branch and goes to the superclass.
	 */
	public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
		if ("id".equals(filterName)) {
			return ID;
		} else if ("roleId".equals(filterName)) {
			return ROLE_ID;
		} else if ("roleTitle".equals(filterName)) {
			return ROLE_TITLE;
		} else if ("roleType".equals(filterName)) {
			return ROLE_TYPE;
		} else if ("projectId".equals(filterName)) {
			return PROJECT_ID;
		} else if ("projetPath".equals(filterName)) {
			return PROJET_PATH;
		} else if ("projetTitle".equals(filterName)) {
			return PROJET_TITLE;
		} else if ("createdByUsername".equals(filterName)) {
			return CREATED_BY_USERNAME;
		} else if ("createdByFullName".equals(filterName)) {
			return CREATED_BY_FULL_NAME;
		} else if ("lastModifiedUsername".equals(filterName)) {
			return LAST_MODIFIED_USERNAME;
		} else if ("lastModifiedUserFullName".equals(filterName)) {
			return LAST_MODIFIED_USER_FULL_NAME;
		} else if ("status".equals(filterName)) {
			return STATUS;
		} else {
			return super.getStringFilterable(filterName);
		}
	}

	/**
	 * Lists the same twelve names as getStringFilterable, and the two must stay in step when a
	 * field is added or removed. An unlisted or null name is answered by the superclass.
	 */
	public boolean isStringFilterable(String filterName) {
		if ("id".equals(filterName)) {
			return true;
		} else if ("roleId".equals(filterName)) {
			return true;
		} else if ("roleTitle".equals(filterName)) {
			return true;
		} else if ("roleType".equals(filterName)) {
			return true;
		} else if ("projectId".equals(filterName)) {
			return true;
		} else if ("projetPath".equals(filterName)) {
			return true;
		} else if ("projetTitle".equals(filterName)) {
			return true;
		} else if ("createdByUsername".equals(filterName)) {
			return true;
		} else if ("createdByFullName".equals(filterName)) {
			return true;
		} else if ("lastModifiedUsername".equals(filterName)) {
			return true;
		} else if ("lastModifiedUserFullName".equals(filterName)) {
			return true;
		} else if ("status".equals(filterName)) {
			return true;
		} else {
			return super.isStringFilterable(filterName);
		}
	}

	/**
	 * No object-type fields are declared, so every lookup is deferred to the superclass.
	 */
	public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
		// No fields of this type
		return super.getObjectTypeFilterable(filterName);
	}

	public boolean isObjectTypeFilterable(String filterName) {
		// No fields of this type
		return super.isObjectTypeFilterable(filterName);
	}

	/**
	 * No field-value fields are declared, so every lookup is deferred to the superclass.
	 */
	public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
		// No fields of this type
		return super.getFieldValueFilterable(filterName);
	}

	public boolean isFieldValueFilterable(String filterName) {
		// No fields of this type
		return super.isFieldValueFilterable(filterName);
	}

	/**
	 * No boolean fields are declared, so both boolean methods defer entirely to the superclass.
	 */
	public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
		// No fields of this type
		return super.getBooleanFilterable(filterName);
	}

	public boolean isBooleanFilterable(String filterName) {
		// No fields of this type
		return super.isBooleanFilterable(filterName);
	}
}
