/*
 * Declares which artifact graph report columns can be filtered, and with which operations. Each
 * private nested class describes one field, and one shared instance of each is exposed as a public
 * constant. The is/get method pairs map a filter name to that descriptor for each filter kind
 * (numeric, search, string, field value), and any name not matched here is passed on to
 * FilterableCollection. Date, multiselect, object-type and boolean lookups add no names of their
 * own. Every name that an is method accepts here is returned by the matching get method here,
 * without reaching the superclass.
 */
package com.jalvinex.sf.server.services.reporting;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.types.ObjectType;

public class ArtifactGraphReportListFilter extends FilterableCollection
{
	private static final long serialVersionUID = -1942150301093913097L;

	/**
	 * Constant for the "id" column, filterable with string operations only.
	 */
	public static final IdFilter ID = new IdFilter();

	static private class IdFilter implements StringFilterable
	{
		private static final long serialVersionUID = 3596592069492864264L;

		public String getFieldName()
		{
			return "id";
		}

		/**
		 * A new array is built on each call, so a caller that edits the result does not change
		 * what later callers see.
		 */
		public int[] getStringFilterOperations()
		{
			return new int[]
			{
				StringFilter.STARTS_WITH,
				StringFilter.ENDS_WITH,
				StringFilter.CONTAINS,
				StringFilter.IN
			};
		}
	}

	/**
	 * Constant for the "priority" column, which offers the seven numeric comparisons listed below.
	 */
	public static final PriorityFilter PRIORITY = new PriorityFilter();

	static private class PriorityFilter implements NumericFilterable
	{
		private static final long serialVersionUID = -4943623132421798438L;

		public String getFieldName()
		{
			return "priority";
		}

		public int[] getNumericFilterOperations()
		{
			return new int[]
			{
				NumericFilter.BETWEEN,
				NumericFilter.EQUAL,
				NumericFilter.GREATER,
				NumericFilter.GREATER_EQUAL,
				NumericFilter.LESS,
				NumericFilter.LESS_EQUAL,
				NumericFilter.NOT_EQUAL,
			};
		}
	}

	/**
	 * folderId uses the same four string operations as id.
	 */
	public static final FolderIdFilter FOLDER_ID = new FolderIdFilter();

	static private class FolderIdFilter implements StringFilterable
	{
		private static final long serialVersionUID = -2690544252325236380L;

		public String getFieldName()
		{
			return "folderId";
		}

		public int[] getStringFilterOperations()
		{
			return new int[]
			{
				StringFilter.STARTS_WITH,
				StringFilter.ENDS_WITH,
				StringFilter.CONTAINS,
				StringFilter.IN
			};
		}
	}

	/**
	 * Constant for "status", the only column returned as a field-value filterable; it is also
	 * search filterable.
	 */
	public static final StatusFilter STATUS = new StatusFilter();

	/**
	 * StatusFilter does not itself implement StringFilterable; its string operations are exposed
	 * through getStringFilterable, which returns a nested subclass instance.
	 */
	static private class StatusFilter implements FieldValueFilterable, SearchFilterable
	{
		private static final long serialVersionUID = -5011780461900513251L;

		public String getFieldName()
		{
			return "status";
		}

		/**
		 * Extending StatusFilter makes this subclass inherit getFieldName, so its string
		 * operations apply to the same "status" field.
		 */
		static private class StatusFilterStringFilter extends StatusFilter implements StringFilterable
		{
			private static final long serialVersionUID = 7465822603185615009L;

			public int[] getStringFilterOperations()
			{
				return new int[]
				{
					StringFilter.STARTS_WITH,
					StringFilter.ENDS_WITH,
					StringFilter.CONTAINS,
					StringFilter.IN
				};
			}
		}

		/**
		 * Created once when StatusFilter is initialised, and the same instance is returned on
		 * every call.
		 */
		private static final StringFilterable smStringFilter = new StatusFilterStringFilter();

		public com.jalvinex.sf.common.filter.StringFilterable getStringFilterable()
		{
			return smStringFilter;
		}

		/**
		 * Each search filterable in this file names "id" as its primary key.
		 */
		public String getPrimaryKeyName()
		{
			return "id";
		}

		/**
		 * Each search filterable in this file returns a null object type.
		 */
		public ObjectType getObjectType()
		{
			return null;
		}
	}

	public static final StatusClassFilter STATUS_CLASS = new StatusClassFilter();

	/**
	 * statusClass, assignedToUsername and assignedToFullname are each both string and search
	 * filterable, so the same constant is returned by both lookups.
	 */
	static private class StatusClassFilter implements StringFilterable, SearchFilterable
	{
		private static final long serialVersionUID = 1289433814211123500L;

		public String getFieldName()
		{
			return "statusClass";
		}

		public int[] getStringFilterOperations()
		{
			return new int[]
			{
				StringFilter.STARTS_WITH,
				StringFilter.ENDS_WITH,
				StringFilter.CONTAINS,
				StringFilter.IN
			};
		}

		public String getPrimaryKeyName()
		{
			return "id";
		}

		public ObjectType getObjectType()
		{
			return null;
		}
	}

	public static final AssignedToUsernameFilter ASSIGNED_TO_USERNAME = new AssignedToUsernameFilter();

	static private class AssignedToUsernameFilter implements StringFilterable, SearchFilterable
	{
		private static final long serialVersionUID = -3886431960301704084L;

		public String getFieldName()
		{
			return "assignedToUsername";
		}

		public int[] getStringFilterOperations()
		{
			return new int[]
			{
				StringFilter.STARTS_WITH,
				StringFilter.ENDS_WITH,
				StringFilter.CONTAINS,
				StringFilter.IN
			};
		}

		public String getPrimaryKeyName()
		{
			return "id";
		}

		public ObjectType getObjectType()
		{
			return null;
		}
	}

	public static final AssignedToFullnameFilter ASSIGNED_TO_FULLNAME = new AssignedToFullnameFilter();

	static private class AssignedToFullnameFilter implements StringFilterable, SearchFilterable
	{
		private static final long serialVersionUID = -8200096066955138319L;

		public String getFieldName()
		{
			return "assignedToFullname";
		}

		public int[] getStringFilterOperations()
		{
			return new int[]
			{
				StringFilter.STARTS_WITH,
				StringFilter.ENDS_WITH,
				StringFilter.CONTAINS,
				StringFilter.IN
			};
		}

		public String getPrimaryKeyName()
		{
			return "id";
		}

		public ObjectType getObjectType()
		{
			return null;
		}
	}

	/**
	 * Constant for "count", which offers the same seven numeric comparisons as priority.
	 */
	public static final CountFilter COUNT = new CountFilter();

	static private class CountFilter implements NumericFilterable
	{
		private static final long serialVersionUID = 1610309361111481126L;

		public String getFieldName()
		{
			return "count";
		}

		public int[] getNumericFilterOperations()
		{
			return new int[]
			{
				NumericFilter.BETWEEN,
				NumericFilter.EQUAL,
				NumericFilter.GREATER,
				NumericFilter.GREATER_EQUAL,
				NumericFilter.LESS,
				NumericFilter.LESS_EQUAL,
				NumericFilter.NOT_EQUAL,
			};
		}
	}

	/**
	 * Names are matched with case-sensitive equals on the literal, so a null or differently cased
	 * name falls through to the superclass.
	 */
	public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException
	{
		if ("priority".equals(filterName))
		{
			return PRIORITY;
		}
		if ("count".equals(filterName))
		{
			return COUNT;
		}

		return super.getNumericFilterable(filterName);
	}

	/**
	 * Answers true for the same two names, priority and count, that getNumericFilterable returns
	 * here.
	 */
	public boolean isNumericFilterable(String filterName)
	{
		if ("priority".equals(filterName))
		{
			return true;
		}
		if ("count".equals(filterName))
		{
			return true;
		}

		return super.isNumericFilterable(filterName);
	}

	/**
	 * Adds no date filters; every name goes straight to the superclass.
	 */
	public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException
	{
		return super.getDateFilterable(filterName);
	}

	public boolean isDateFilterable(String filterName)
	{
		return super.isDateFilterable(filterName);
	}

	public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException
	{
		return super.getMultiselectFilterable(filterName);
	}

	public boolean isMultiselectFilterable(String filterName)
	{
		return super.isMultiselectFilterable(filterName);
	}

	/**
	 * Maps four names to their search descriptors; for "status" this returns the same STATUS
	 * constant that getFieldValueFilterable returns.
	 */
	public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException
	{
		if ("status".equals(filterName))
		{
			return STATUS;
		}
		if ("statusClass".equals(filterName))
		{
			return STATUS_CLASS;
		}
		if ("assignedToUsername".equals(filterName))
		{
			return ASSIGNED_TO_USERNAME;
		}
		if ("assignedToFullname".equals(filterName))
		{
			return ASSIGNED_TO_FULLNAME;
		}

		return super.getSearchFilterable(filterName);
	}

	public boolean isSearchFilterable(String filterName)
	{
		if ("status".equals(filterName))
		{
			return true;
		}
		if ("statusClass".equals(filterName))
		{
			return true;
		}
		if ("assignedToUsername".equals(filterName))
		{
			return true;
		}
		if ("assignedToFullname".equals(filterName))
		{
			return true;
		}

		return super.isSearchFilterable(filterName);
	}

	/**
	 * "status" is not matched here and falls through to the superclass; its string operations are
	 * reachable through STATUS.getStringFilterable.
	 */
	public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException
	{
		if ("id".equals(filterName))
		{
			return ID;
		}
		if ("folderId".equals(filterName))
		{
			return FOLDER_ID;
		}
		if ("statusClass".equals(filterName))
		{
			return STATUS_CLASS;
		}
		if ("assignedToUsername".equals(filterName))
		{
			return ASSIGNED_TO_USERNAME;
		}
		if ("assignedToFullname".equals(filterName))
		{
			return ASSIGNED_TO_FULLNAME;
		}

		return super.getStringFilterable(filterName);
	}

	/**
	 * Accepts the same five names that getStringFilterable returns here.
	 */
	public boolean isStringFilterable(String filterName)
	{
		if ("id".equals(filterName))
		{
			return true;
		}
		if ("folderId".equals(filterName))
		{
			return true;
		}
		if ("statusClass".equals(filterName))
		{
			return true;
		}
		if ("assignedToUsername".equals(filterName))
		{
			return true;
		}
		if ("assignedToFullname".equals(filterName))
		{
			return true;
		}

		return super.isStringFilterable(filterName);
	}

	public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException
	{
		return super.getObjectTypeFilterable(filterName);
	}

	public boolean isObjectTypeFilterable(String filterName)
	{
		return super.isObjectTypeFilterable(filterName);
	}

	/**
	 * Only "status" is served as a field-value filter here.
	 */
	public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException
	{
		if ("status".equals(filterName))
		{
			return STATUS;
		}

		return super.getFieldValueFilterable(filterName);
	}

	public boolean isFieldValueFilterable(String filterName)
	{
		if ("status".equals(filterName))
		{
			return true;
		}

		return super.isFieldValueFilterable(filterName);
	}

	public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException
	{
		return super.getBooleanFilterable(filterName);
	}

	public boolean isBooleanFilterable(String filterName)
	{
		return super.isBooleanFilterable(filterName);
	}
}
