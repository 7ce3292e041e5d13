/*
 * Describes which fields of a project request list can be filtered, and with which operations, by
 * giving a FilterableCollection subclass one shared descriptor object per field. Six text fields
 * (id, title, description, homePage, createdByUsername, createdByFullName) answer to string
 * filters, and createdDate answers to date filters. Callers ask an is...Filterable method whether
 * a name is supported, then fetch its descriptor with the matching get...Filterable method. Both
 * methods test the name against the same literals, and any other name, like every other filter
 * kind, is passed on to the FilterableCollection base class.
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

public class ProjectRequestListFilter extends FilterableCollection
{
	private static final long serialVersionUID = -8475467135535806576L;

	/**
	 * Descriptor for the id field. The name it reports must match the literal tested in
	 * getStringFilterable and isStringFilterable, or a lookup by one name would hand back a
	 * descriptor naming another field.
	 */
	private static class IdFilter implements StringFilterable
	{
		private static final long serialVersionUID = 7451238174254837363L;

		public String getFieldName()
		{
			return "id";
		}
		
		// supported string filter operation codes
		public int[] getStringFilterOperations()
		{
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	/**
	 * One shared instance, returned by getStringFilterable for "id" to every caller. The other
	 * descriptor constants below follow the same pattern.
	 */
	public static final IdFilter ID = new IdFilter();

	private static class TitleFilter implements StringFilterable
	{
		private static final long serialVersionUID = -5145638557717633853L;

		public String getFieldName()
		{
			return "title";
		}
		
		public int[] getStringFilterOperations()
		{
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	public static final TitleFilter TITLE = new TitleFilter();

	private static class DescriptionFilter implements StringFilterable
	{
		private static final long serialVersionUID = 730983805648453658L;

		public String getFieldName()
		{
			return "description";
		}
		
		public int[] getStringFilterOperations()
		{
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();

	private static class HomePageFilter implements StringFilterable
	{
		private static final long serialVersionUID = 5271026844693422625L;

		public String getFieldName()
		{
			return "homePage";
		}
		
		public int[] getStringFilterOperations()
		{
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	public static final HomePageFilter HOME_PAGE = new HomePageFilter();

	private static class CreatedByUsernameFilter implements StringFilterable
	{
		private static final long serialVersionUID = 6913643919175162817L;

		public String getFieldName()
		{
			return "createdByUsername";
		}
		
		public int[] getStringFilterOperations()
		{
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	public static final CreatedByUsernameFilter CREATED_BY_USERNAME = new CreatedByUsernameFilter();

	private static class CreatedByFullNameFilter implements StringFilterable
	{
		private static final long serialVersionUID = 6509152598543105699L;

		public String getFieldName()
		{
			return "createdByFullName";
		}
		
		public int[] getStringFilterOperations()
		{
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

	/**
	 * Date descriptor for createdDate. It lists only AFTER and BEFORE as operations.
	 */
	private static class CreatedDateFilter implements DateFilterable
	{
		private static final long serialVersionUID = 1973822866653127149L;

		public String getFieldName()
		{
			return "createdDate";
		}
		
		// supported date filter operation codes
		public int[] getDateFilterOperations()
		{
			return new int[]{DateFilter.AFTER, DateFilter.BEFORE};
		}
	}

	public static final CreatedDateFilter CREATED_DATE = new CreatedDateFilter();

	/**
	 * Pass-through only: this class declares no numeric fields, so numeric lookups get whatever
	 * the base class answers.
	 */
	public NumericFilterable getNumericFilterable(String filterName) throws
		NoSuchFilterException
	{
		return super.getNumericFilterable(filterName);
	}

	public boolean isNumericFilterable(String filterName)
	{
		return super.isNumericFilterable(filterName);
	}

	/**
	 * Uses "createdDate".equals(filterName), which matches case-sensitively. A null name or
	 * "CreatedDate" therefore falls through to the base class instead of failing here.
	 */
	public DateFilterable getDateFilterable(String filterName) throws
		NoSuchFilterException
	{
		if ("createdDate".equals(filterName))
		{
			return CREATED_DATE;
		}
		return super.getDateFilterable(filterName);
	}

	/**
	 * Must stay in step with getDateFilterable, since a true answer tells the caller that the
	 * getter will resolve this name.
	 */
	public boolean isDateFilterable(String filterName)
	{
		if ("createdDate".equals(filterName))
		{
			return true;
		}
		return super.isDateFilterable(filterName);
	}

	/**
	 * The multiselect, search, object-type and field-value pairs, like the numeric pair, delegate
	 * unchanged because this collection adds no fields of those kinds.
	 */
	public MultiselectFilterable getMultiselectFilterable(String filterName) throws
		NoSuchFilterException
	{
		return super.getMultiselectFilterable(filterName);
	}

	public boolean isMultiselectFilterable(String filterName)
	{
		return super.isMultiselectFilterable(filterName);
	}

	public SearchFilterable getSearchFilterable(String filterName) throws
		NoSuchFilterException
	{
		return super.getSearchFilterable(filterName);
	}

	public boolean isSearchFilterable(String filterName)
	{
		return super.isSearchFilterable(filterName);
	}

	/**
	 * Resolves the six text fields through a fixed if/else chain. For example, "homePage" fails
	 * three comparisons and returns HOME_PAGE, while "homepage" matches none and goes to the base
	 * class. Adding a string field needs a new descriptor, a branch here and a branch in
	 * isStringFilterable.
	 */
	public StringFilterable getStringFilterable(String filterName) throws
		NoSuchFilterException
	{
		if ("id".equals(filterName))
		{
			return ID;
		}
		else if ("title".equals(filterName))
		{
			return TITLE;
		}
		else if ("description".equals(filterName))
		{
			return DESCRIPTION;
		}
		else if ("homePage".equals(filterName))
		{
			return HOME_PAGE;
		}
		else if ("createdByUsername".equals(filterName))
		{
			return CREATED_BY_USERNAME;
		}
		else if ("createdByFullName".equals(filterName))
		{
			return CREATED_BY_FULL_NAME;
		}
		return super.getStringFilterable(filterName);
	}

	/**
	 * Returns true for exactly the six literals that getStringFilterable resolves, so the check
	 * and the fetch agree.
	 */
	public boolean isStringFilterable(String filterName)
	{
		if ("id".equals(filterName))
		{
			return true;
		}
		else if ("title".equals(filterName))
		{
			return true;
		}
		else if ("description".equals(filterName))
		{
			return true;
		}
		else if ("homePage".equals(filterName))
		{
			return true;
		}
		else if ("createdByUsername".equals(filterName))
		{
			return true;
		}
		else if ("createdByFullName".equals(filterName))
		{
			return true;
		}
		return super.isStringFilterable(filterName);
	}

	public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws
		NoSuchFilterException
	{
		return super.getObjectTypeFilterable(filterName);
	}

	public boolean isObjectTypeFilterable(String filterName)
	{
		return super.isObjectTypeFilterable(filterName);
	}

	public FieldValueFilterable getFieldValueFilterable(String filterName) throws
		NoSuchFilterException
	{
		return super.getFieldValueFilterable(filterName);
	}

	public boolean isFieldValueFilterable(String filterName)
	{
		return super.isFieldValueFilterable(filterName);
	}

	/**
	 * Boolean lookups delegate too, so the row's preserveHtmlHead flag gets no filter from this
	 * class.
	 */
	public BooleanFilterable getBooleanFilterable(String filterName) throws
		NoSuchFilterException
	{
		return super.getBooleanFilterable(filterName);
	}

	public boolean isBooleanFilterable(String filterName)
	{
		return super.isBooleanFilterable(filterName);
	}

}
