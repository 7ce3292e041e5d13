/*
 * Describes which artifact-list fields can be filtered, and how. Each field is a stateless nested
 * class with one shared instance in a public constant; it reports its field name and the operation
 * codes it allows. Each kind of filter (numeric, date, multiselect, search, string, object type,
 * field value, boolean) has a lookup method that maps a name to one of those constants and a check
 * method that answers whether the lookup knows the name. Each lookup and its check list exactly
 * the same names, and any name they do not list is passed to FilterableCollection. A name can
 * belong to several kinds; "title" resolves to the same TITLE object from both the string and the
 * search lookup.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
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
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.AttachmentType;
import com.jalvinex.sf.server.types.CommentType;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * Filterable fields of artifact lists.
 */
public class ArtifactListFilter extends FilterableCollection {

	/**
	 * Serialization version of the collection. Changing it stops instances written with the old
	 * value from being read back.
	 */
	private static final long serialVersionUID = 7515790906909016072L;

	/**
	 * Shared instance. getStringFilterable returns this same object for "id".
	 */
	public static final IdFilter ID = new IdFilter();

	/**
	 * Holds no fields, so the single shared ID instance can serve every caller.
	 */
	private static class IdFilter implements StringFilterable {

		/**
		 * Fixed serialization version for this filter. Each nested filter keeps its own value, so
		 * editing one does not affect the others.
		 */
		private static final long serialVersionUID = 7718478654962093186L;

		/**
		 * Returns the same literal that getStringFilterable(String) and isStringFilterable match
		 * to reach this instance. Renaming one without the other breaks that link.
		 */
		public String getFieldName() {
			return "id";
		}

		public int[] getStringFilterOperations() {
			// A new array is built on each call, so a caller that edits the result does not change
			// what later callers get. Every plain string filter in this class returns these same
			// four codes in this order.
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	/**
	 * Shared instance that getNumericFilterable returns for "priority".
	 */
	public static final PriorityFilter PRIORITY = new PriorityFilter();

	/**
	 * Numeric-only filter; no lookup other than the numeric pair returns it.
	 */
	private static class PriorityFilter implements NumericFilterable {

		private static final long serialVersionUID = -1440874369858537854L;

		public String getFieldName() {
			return "priority";
		}

		/**
		 * Like the string filters, this builds a new array on each call, so callers may keep or
		 * edit the result.
		 */
		public int[] getNumericFilterOperations() {
			// Every numeric field in this class returns these same seven codes in this order.
			return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
					NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
					NumericFilter.NOT_EQUAL};
		}
	}

	/**
	 * Shared instance that both getStringFilterable and getSearchFilterable return for
	 * "projectPathString".
	 */
	public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

	/**
	 * Implements both the string and search interfaces. getStringFilterable and
	 * getSearchFilterable both return this one instance for "projectPathString".
	 */
	private static class ProjectPathStringFilter implements StringFilterable, SearchFilterable {

		private static final long serialVersionUID = 593172751309471992L;

		public String getFieldName() {
			return "projectPathString";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}

		/**
		 * Every per-field search filter in this class returns "id" as its primary key name.
		 */
		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			// The per-field search filters in this class return null here. Only the whole-object
			// filters at the end return a type.
			return null;
		}
	}

	/**
	 * Shared instance for "projectTitle", returned only by the string lookup.
	 */
	public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

	/**
	 * String-only filter; it has no search, field-value or primary-key methods.
	 */
	private static class ProjectTitleFilter implements StringFilterable {

		private static final long serialVersionUID = -287609171126491566L;

		public String getFieldName() {
			return "projectTitle";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	/**
	 * Shared instance for "projectId", returned only by the string lookup.
	 */
	public static final ProjectIdFilter PROJECT_ID = new ProjectIdFilter();

	/**
	 * String-only filter with the standard four string operations.
	 */
	private static class ProjectIdFilter implements StringFilterable {

		private static final long serialVersionUID = -53123964390717780L;

		public String getFieldName() {
			return "projectId";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	/**
	 * Shared instance for "folderPathString", reachable by name only through getSearchFilterable.
	 */
	public static final FolderPathStringFilter FOLDER_PATH_STRING = new FolderPathStringFilter();

	/**
	 * Search-only, with no string operations. For that reason "folderPathString" is absent from
	 * getStringFilterable and isStringFilterable, although "projectPathString" appears in both
	 * lookups.
	 */
	private static class FolderPathStringFilter implements SearchFilterable {

		private static final long serialVersionUID = 1798301517223590417L;

		/**
		 * getSearchFilterable matches this same literal to return the instance.
		 */
		public String getFieldName() {
			return "folderPathString";
		}

		/**
		 * Same "id" primary key name as the other per-field search filters.
		 */
		public String getPrimaryKeyName() {
			return "id";
		}

		/**
		 * Null here marks a per-field search filter, unlike the ARTIFACT, COMMENT and ATTACHMENT
		 * filters, which return a type.
		 */
		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "folderTitle", returned only by the string lookup.
	 */
	public static final FolderTitleFilter FOLDER_TITLE = new FolderTitleFilter();

	/**
	 * String-only filter with the standard four operations.
	 */
	private static class FolderTitleFilter implements StringFilterable {

		private static final long serialVersionUID = -7564072438501140568L;

		public String getFieldName() {
			return "folderTitle";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	/**
	 * Shared instance for "folderId", returned only by the string lookup.
	 */
	public static final FolderIdFilter FOLDER_ID = new FolderIdFilter();

	private static class FolderIdFilter implements StringFilterable {

		private static final long serialVersionUID = 5678430862714860640L;

		public String getFieldName() {
			return "folderId";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	/**
	 * Shared instance for "planningFolderId", returned only by the string lookup.
	 */
	public static final PlanningFolderIdFilter PLANNING_FOLDER_ID = new PlanningFolderIdFilter();

	private static class PlanningFolderIdFilter implements StringFilterable {

		private static final long serialVersionUID = 1028903637121922794L;

		public String getFieldName() {
			return "planningFolderId";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	/**
	 * Shared instance for "teamId", returned only by the string lookup.
	 */
	public static final TeamIdFilter TEAM_ID = new TeamIdFilter();

	private static class TeamIdFilter implements StringFilterable {

		private static final long serialVersionUID = -6594994863863073930L;

		public String getFieldName() {
			return "teamId";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	/**
	 * Shared instance for "title", returned by both the string and the search lookups.
	 */
	public static final TitleFilter TITLE = new TitleFilter();

	/**
	 * Implements both interfaces in one class, so one object answers both the string and the
	 * search lookup for "title".
	 */
	private static class TitleFilter implements StringFilterable, SearchFilterable {

		private static final long serialVersionUID = -9216151893383655259L;

		public String getFieldName() {
			return "title";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "name", returned by both the string and the search lookups.
	 */
	public static final NameFilter NAME = new NameFilter();

	/**
	 * Same shape as the title filter: four string operations plus the per-field search settings.
	 */
	private static class NameFilter implements StringFilterable, SearchFilterable {

		private static final long serialVersionUID = -9041700483334506339L;

		public String getFieldName() {
			return "name";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "description", returned by both the string and the search lookups.
	 */
	public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();

	/**
	 * Same shape as the title filter, under the field name "description".
	 */
	private static class DescriptionFilter implements StringFilterable, SearchFilterable {

		private static final long serialVersionUID = -1365333683056132009L;

		public String getFieldName() {
			return "description";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "artifactGroup", returned by getSearchFilterable and
	 * getFieldValueFilterable but not by getStringFilterable(String).
	 */
	public static final ArtifactGroupFilter ARTIFACT_GROUP = new ArtifactGroupFilter();

	/**
	 * A field-value filter that is also searchable. Its string operations are held by a separate
	 * nested view and are not implemented by this class.
	 */
	private static class ArtifactGroupFilter implements FieldValueFilterable, SearchFilterable {

		private static final long serialVersionUID = -619830154144136066L;

		/**
		 * The nested string view inherits this method, so its field name stays "artifactGroup"
		 * without being declared again.
		 */
		public String getFieldName() {
			return "artifactGroup";
		}

		/**
		 * Extends the outer filter, so this string view inherits the field name "artifactGroup",
		 * the primary key name and the null object type, and adds only the allowed string
		 * operations. It also inherits getStringFilterable, so asking this view for its string
		 * view returns the same instance.
		 */
		private static class ArtifactGroupFilterStringFilter extends ArtifactGroupFilter implements StringFilterable {

			private static final long serialVersionUID = -2740663547795097431L;

			public int[] getStringFilterOperations() {
				return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
						StringFilter.CONTAINS, StringFilter.IN};
			}
		}

		/**
		 * Created once, when the nested class is initialised. Every call to getStringFilterable
		 * returns this same object.
		 */
		private static final StringFilterable smStringFilter = new ArtifactGroupFilterStringFilter();

		/**
		 * The only route to this field's string operations. For example,
		 * getFieldValueFilterable("artifactGroup").getStringFilterable().getStringFilterOperations()
		 * yields the four standard codes, while getStringFilterable("artifactGroup") on the outer
		 * class falls through to the superclass.
		 */
		public StringFilterable getStringFilterable() {
			return smStringFilter;
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "status", returned by getSearchFilterable and getFieldValueFilterable.
	 */
	public static final StatusFilter STATUS = new StatusFilter();

	/**
	 * Field-value filter that is also searchable; its string operations live in the nested view
	 * below.
	 */
	private static class StatusFilter implements FieldValueFilterable, SearchFilterable {

		private static final long serialVersionUID = -8534357947176319214L;

		public String getFieldName() {
			return "status";
		}

		/**
		 * Same pattern as the artifact group string view: it inherits the field name "status" and
		 * the search settings from the outer filter.
		 */
		private static class StatusFilterStringFilter extends StatusFilter implements StringFilterable {

			private static final long serialVersionUID = -1492406168864280890L;

			public int[] getStringFilterOperations() {
				return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
						StringFilter.CONTAINS, StringFilter.IN};
			}
		}

		/**
		 * Built once, when StatusFilter is initialised, and returned by every call to
		 * getStringFilterable on any StatusFilter instance.
		 */
		private static final StringFilterable smStringFilter = new StatusFilterStringFilter();

		/**
		 * For example, STATUS.getStringFilterable().getFieldName() returns "status", inherited
		 * from this class, and its operations are the standard four codes.
		 */
		public StringFilterable getStringFilterable() {
			return smStringFilter;
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "statusId", returned by getSearchFilterable and getFieldValueFilterable.
	 */
	public static final StatusIdFilter STATUS_ID = new StatusIdFilter();

	/**
	 * Same field-value and search pattern as the status filter, under the name "statusId".
	 */
	private static class StatusIdFilter implements FieldValueFilterable, SearchFilterable {

		private static final long serialVersionUID = 6639061933991268728L;

		public String getFieldName() {
			return "statusId";
		}

		/**
		 * Inherits "statusId" and the search settings from the outer filter; only the string
		 * operation list is added here.
		 */
		private static class StatusIdFilterStringFilter extends StatusIdFilter implements StringFilterable {

			private static final long serialVersionUID = -3837286612092156239L;

			public int[] getStringFilterOperations() {
				return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
						StringFilter.CONTAINS, StringFilter.IN};
			}
		}

		/**
		 * Single shared string view for "statusId", created when StatusIdFilter is initialised.
		 */
		private static final StringFilterable smStringFilter = new StatusIdFilterStringFilter();

		/**
		 * Every call returns the same view, including calls made on that view itself, because it
		 * inherits this method.
		 */
		public StringFilterable getStringFilterable() {
			return smStringFilter;
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "statusClass". Unlike "status" and "statusId", it is a plain string
	 * filter, so getStringFilterable(String) returns it directly and the field-value lookup does
	 * not.
	 */
	public static final StatusClassFilter STATUS_CLASS = new StatusClassFilter();

	/**
	 * Implements the string and search interfaces directly, with no nested string view.
	 */
	private static class StatusClassFilter implements StringFilterable, SearchFilterable {

		private static final long serialVersionUID = -956050192236679699L;

		public String getFieldName() {
			return "statusClass";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "category", returned by getSearchFilterable and getFieldValueFilterable.
	 */
	public static final CategoryFilter CATEGORY = new CategoryFilter();

	/**
	 * Field-value filter that is also searchable, following the same pattern as the status filter.
	 */
	private static class CategoryFilter implements FieldValueFilterable, SearchFilterable {

		private static final long serialVersionUID = -2630008462050421073L;

		public String getFieldName() {
			return "category";
		}

		/**
		 * Inherits the "category" field name and the search settings, and adds the standard four
		 * string operations.
		 */
		private static class CategoryFilterStringFilter extends CategoryFilter implements StringFilterable {

			private static final long serialVersionUID = -1565667493251882527L;

			public int[] getStringFilterOperations() {
				return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
						StringFilter.CONTAINS, StringFilter.IN};
			}
		}

		/**
		 * One string view for "category", created when CategoryFilter is initialised.
		 */
		private static final StringFilterable smStringFilter = new CategoryFilterStringFilter();

		/**
		 * Returns the shared view. getStringFilterable(String) on the outer class does not list
		 * "category", so this is the way to reach it.
		 */
		public StringFilterable getStringFilterable() {
			return smStringFilter;
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "customer", returned by getSearchFilterable and getFieldValueFilterable.
	 */
	public static final CustomerFilter CUSTOMER = new CustomerFilter();

	/**
	 * Field-value filter that is also searchable, following the same pattern as the category
	 * filter.
	 */
	private static class CustomerFilter implements FieldValueFilterable, SearchFilterable {

		private static final long serialVersionUID = 3870617131454871955L;

		public String getFieldName() {
			return "customer";
		}

		/**
		 * Inherits "customer" and the search settings from its outer class, and adds the four
		 * string operations.
		 */
		private static class CustomerFilterStringFilter extends CustomerFilter implements StringFilterable {

			private static final long serialVersionUID = 5593526167304586641L;

			public int[] getStringFilterOperations() {
				return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
						StringFilter.CONTAINS, StringFilter.IN};
			}
		}

		/**
		 * One string view for "customer", created when CustomerFilter is initialised.
		 */
		private static final StringFilterable smStringFilter = new CustomerFilterStringFilter();

		/**
		 * Returns the shared string view for "customer".
		 */
		public StringFilterable getStringFilterable() {
			return smStringFilter;
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "submittedByUsername", returned by both the string and the search
	 * lookups.
	 */
	public static final SubmittedByUsernameFilter SUBMITTED_BY_USERNAME = new SubmittedByUsernameFilter();

	private static class SubmittedByUsernameFilter implements StringFilterable, SearchFilterable {

		private static final long serialVersionUID = 4538785810097021625L;

		public String getFieldName() {
			return "submittedByUsername";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "submittedByFullname", returned by both the string and the search
	 * lookups.
	 */
	public static final SubmittedByFullnameFilter SUBMITTED_BY_FULLNAME = new SubmittedByFullnameFilter();

	private static class SubmittedByFullnameFilter implements StringFilterable, SearchFilterable {

		private static final long serialVersionUID = -5671303928783574937L;

		public String getFieldName() {
			return "submittedByFullname";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "submittedDate", returned by getDateFilterable.
	 */
	public static final SubmittedDateFilter SUBMITTED_DATE = new SubmittedDateFilter();

	/**
	 * Date-only filter, with no string or search side.
	 */
	private static class SubmittedDateFilter implements DateFilterable {

		private static final long serialVersionUID = -1426701791651828639L;

		public String getFieldName() {
			return "submittedDate";
		}

		public int[] getDateFilterOperations() {
			// The three date fields share these two codes.
			return new int[]{DateFilter.AFTER, DateFilter.BEFORE};
		}
	}

	/**
	 * Shared instance for "closeDate", returned by getDateFilterable.
	 */
	public static final CloseDateFilter CLOSE_DATE = new CloseDateFilter();

	private static class CloseDateFilter implements DateFilterable {

		private static final long serialVersionUID = -92211296763940287L;

		public String getFieldName() {
			return "closeDate";
		}

		public int[] getDateFilterOperations() {
			return new int[]{DateFilter.AFTER, DateFilter.BEFORE};
		}
	}

	/**
	 * Shared instance for "assignedToUsername", returned by both the string and the search
	 * lookups.
	 */
	public static final AssignedToUsernameFilter ASSIGNED_TO_USERNAME = new AssignedToUsernameFilter();

	private static class AssignedToUsernameFilter implements StringFilterable, SearchFilterable {

		private static final long serialVersionUID = 4360640402957442687L;

		public String getFieldName() {
			return "assignedToUsername";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "assignedToFullname", returned by both the string and the search
	 * lookups.
	 */
	public static final AssignedToFullnameFilter ASSIGNED_TO_FULLNAME = new AssignedToFullnameFilter();

	private static class AssignedToFullnameFilter implements StringFilterable, SearchFilterable {

		private static final long serialVersionUID = -666032994001186762L;

		public String getFieldName() {
			return "assignedToFullname";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		public ObjectType getObjectType() {
			return null;
		}
	}

	/**
	 * Shared instance for "lastModifiedDate", returned by getDateFilterable.
	 */
	public static final LastModifiedDateFilter LAST_MODIFIED_DATE = new LastModifiedDateFilter();

	private static class LastModifiedDateFilter implements DateFilterable {

		private static final long serialVersionUID = -2169928442840464997L;

		public String getFieldName() {
			return "lastModifiedDate";
		}

		public int[] getDateFilterOperations() {
			return new int[]{DateFilter.AFTER, DateFilter.BEFORE};
		}
	}

	/**
	 * Shared instance for "estimatedEffort", returned by getNumericFilterable.
	 */
	public static final EstimatedEffortFilter ESTIMATED_EFFORT = new EstimatedEffortFilter();

	private static class EstimatedEffortFilter implements NumericFilterable {

		private static final long serialVersionUID = -937143761513907036L;

		public String getFieldName() {
			return "estimatedEffort";
		}

		public int[] getNumericFilterOperations() {
			return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
					NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
					NumericFilter.NOT_EQUAL};
		}
	}

	/**
	 * Shared instance for "actualEffort", returned by getNumericFilterable.
	 */
	public static final ActualEffortFilter ACTUAL_EFFORT = new ActualEffortFilter();

	private static class ActualEffortFilter implements NumericFilterable {

		private static final long serialVersionUID = 3504304893104543251L;

		public String getFieldName() {
			return "actualEffort";
		}

		public int[] getNumericFilterOperations() {
			return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
					NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
					NumericFilter.NOT_EQUAL};
		}
	}

	/**
	 * Shared instance for "remainingEffort", returned by getNumericFilterable.
	 */
	public static final RemainingEffortFilter REMAINING_EFFORT = new RemainingEffortFilter();

	private static class RemainingEffortFilter implements NumericFilterable {

		private static final long serialVersionUID = -338837774361483568L;

		public String getFieldName() {
			return "remainingEffort";
		}

		public int[] getNumericFilterOperations() {
			return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
					NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
					NumericFilter.NOT_EQUAL};
		}
	}

	/**
	 * Shared instance for "points", returned by getNumericFilterable.
	 */
	public static final PointsFilter POINTS = new PointsFilter();

	private static class PointsFilter implements NumericFilterable {

		private static final long serialVersionUID = 4614995310139589121L;

		public String getFieldName() {
			return "points";
		}

		public int[] getNumericFilterOperations() {
			return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
					NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
					NumericFilter.NOT_EQUAL};
		}
	}

	/**
	 * Shared instance for "autoSummingPoints", returned by getBooleanFilterable.
	 */
	public static final AutoSummingPointsFilter AUTO_SUMMING_POINTS = new AutoSummingPointsFilter();

	/**
	 * The name differs from AUTOSUMMING only in case and suffix. Both are matched exactly, so
	 * callers must use the precise spelling.
	 */
	private static class AutoSummingPointsFilter implements BooleanFilterable {

		private static final long serialVersionUID = 6644543458295494061L;

		public String getFieldName() {
			return "autoSummingPoints";
		}

		/**
		 * Empty array: this boolean field advertises no operations of its own.
		 */
		public int[] getBooleanFilterOperations() {
			return new int[]{};
		}
	}

	/**
	 * Shared instance for "autosumming", a separate filter from AUTO_SUMMING_POINTS.
	 */
	public static final AutosummingFilter AUTOSUMMING = new AutosummingFilter();

	private static class AutosummingFilter implements BooleanFilterable {

		private static final long serialVersionUID = -9028988057007913138L;

		public String getFieldName() {
			return "autosumming";
		}

		/**
		 * Empty, like the other boolean filter, and a new array on each call.
		 */
		public int[] getBooleanFilterOperations() {
			return new int[]{};
		}
	}

	/**
	 * Shared instance for "monitoringUserId". It is listed by the string lookup only, not by the
	 * search lookup.
	 */
	public static final MonitoringUserIdFilter MONITORING_USER_ID = new MonitoringUserIdFilter();

	private static class MonitoringUserIdFilter implements StringFilterable {

		private static final long serialVersionUID = -1443994549356332279L;

		public String getFieldName() {
			return "monitoringUserId";
		}

		public int[] getStringFilterOperations() {
			return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
					StringFilter.CONTAINS, StringFilter.IN};
		}
	}

	/**
	 * Shared instance for "multiselect", returned by getMultiselectFilterable.
	 */
	public static final MultiselectFilter MULTISELECT = new MultiselectFilter();

	/**
	 * Multiselect filter whose string operations come from a nested view, as with the field-value
	 * filters.
	 */
	private static class MultiselectFilter implements MultiselectFilterable {

		private static final long serialVersionUID = 7745738971493759513L;

		public String getFieldName() {
			return "multiselect";
		}

		/**
		 * Allows only operation 6, which is one entry of the four-code list the plain string
		 * fields permit.
		 */
		private static class MultiselectFilterStringFilter extends MultiselectFilter implements StringFilterable {

			private static final long serialVersionUID = 6617324820824517538L;

			public int[] getStringFilterOperations() {
				return new int[]{StringFilter.IN};
			}
		}

		/**
		 * Shared string view for "multiselect". It is returned from the multiselect filter, not
		 * from getStringFilterable(String) of this class, which does not list that name.
		 */
		private static final StringFilterable smStringFilter = new MultiselectFilterStringFilter();

		/**
		 * Returns the single shared view. Its field name, inherited from this class, is
		 * "multiselect".
		 */
		public StringFilterable getStringFilterable() {
			return smStringFilter;
		}
	}

	/**
	 * Must list the same names as isNumericFilterable. A name added to only one of the two lets
	 * the check and the lookup disagree.
	 */
	public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
		// Each test calls equals on the literal, so a null filterName makes every test false
		// instead of throwing NullPointerException, and the call reaches the superclass.
		if ("priority".equals(filterName)) {
			return PRIORITY;
		}
		else if ("estimatedEffort".equals(filterName)) {
			return ESTIMATED_EFFORT;
		}
		else if ("actualEffort".equals(filterName)) {
			return ACTUAL_EFFORT;
		}
		else if ("remainingEffort".equals(filterName)) {
			return REMAINING_EFFORT;
		}
		else if ("points".equals(filterName)) {
			return POINTS;
		}
		// Names not handled above, including null, are resolved by the superclass.
		return super.getNumericFilterable(filterName);
	}

	/**
	 * Lists the same five names as getNumericFilterable. For example, "points" returns true here
	 * and POINTS there, while "Points" fails both because equals is case-sensitive.
	 */
	public boolean isNumericFilterable(String filterName) {
		if ("priority".equals(filterName)) {
			return true;
		}
		else if ("estimatedEffort".equals(filterName)) {
			return true;
		}
		else if ("actualEffort".equals(filterName)) {
			return true;
		}
		else if ("remainingEffort".equals(filterName)) {
			return true;
		}
		else if ("points".equals(filterName)) {
			return true;
		}
		// Names not listed above are answered by the superclass, so the result for them depends on
		// FilterableCollection.
		return super.isNumericFilterable(filterName);
	}

	/**
	 * Keep in step with isDateFilterable. Each name returns its shared singleton.
	 */
	public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
		// The literal comes first in each test, so null input is tolerated and simply falls
		// through.
		if ("submittedDate".equals(filterName)) {
			return SUBMITTED_DATE;
		}
		else if ("closeDate".equals(filterName)) {
			return CLOSE_DATE;
		}
		else if ("lastModifiedDate".equals(filterName)) {
			return LAST_MODIFIED_DATE;
		}
		return super.getDateFilterable(filterName);
	}

	/**
	 * Answers true for the same three names that getDateFilterable resolves, and defers on the
	 * rest.
	 */
	public boolean isDateFilterable(String filterName) {
		if ("submittedDate".equals(filterName)) {
			return true;
		}
		else if ("closeDate".equals(filterName)) {
			return true;
		}
		else if ("lastModifiedDate".equals(filterName)) {
			return true;
		}
		return super.isDateFilterable(filterName);
	}

	/**
	 * "multiselect" is the only name handled here. Everything else goes to the superclass.
	 */
	public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
		// For any name other than "multiselect", including null, the superclass decides.
		if ("multiselect".equals(filterName)) {
			return MULTISELECT;
		}
		return super.getMultiselectFilterable(filterName);
	}

	/**
	 * Lists the same single name as getMultiselectFilterable.
	 */
	public boolean isMultiselectFilterable(String filterName) {
		if ("multiselect".equals(filterName)) {
			return true;
		}
		return super.isMultiselectFilterable(filterName);
	}

	/**
	 * Every name accepted here must also be accepted by isSearchFilterable, and the reverse, so
	 * that a true check is always followed by a successful lookup. Matching uses equals, so it is
	 * exact and case-sensitive. A null or unknown name matches no branch and goes to the
	 * superclass, whose method declares NoSuchFilterException.
	 */
	public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
		// Tests run in order and the first match returns. Each literal appears once, so the order
		// does not change any result.
		if ("projectPathString".equals(filterName)) {
			return PROJECT_PATH_STRING;
		}
		else if ("folderPathString".equals(filterName)) {
			return FOLDER_PATH_STRING;
		}
		else if ("title".equals(filterName)) {
			return TITLE;
		}
		else if ("name".equals(filterName)) {
			return NAME;
		}
		else if ("description".equals(filterName)) {
			return DESCRIPTION;
		}
		else if ("artifactGroup".equals(filterName)) {
			return ARTIFACT_GROUP;
		}
		else if ("status".equals(filterName)) {
			return STATUS;
		}
		else if ("statusId".equals(filterName)) {
			return STATUS_ID;
		}
		else if ("statusClass".equals(filterName)) {
			return STATUS_CLASS;
		}
		else if ("category".equals(filterName)) {
			return CATEGORY;
		}
		else if ("customer".equals(filterName)) {
			return CUSTOMER;
		}
		else if ("submittedByUsername".equals(filterName)) {
			return SUBMITTED_BY_USERNAME;
		}
		else if ("submittedByFullname".equals(filterName)) {
			return SUBMITTED_BY_FULLNAME;
		}
		else if ("assignedToUsername".equals(filterName)) {
			return ASSIGNED_TO_USERNAME;
		}
		else if ("assignedToFullname".equals(filterName)) {
			return ASSIGNED_TO_FULLNAME;
		}
		// Unlisted names, such as "Title" in the wrong case or "monitoringUserId", which is
		// string-only, are resolved by the superclass.
		return super.getSearchFilterable(filterName);
	}

	/**
	 * Lists the same fifteen names as getSearchFilterable, in the same order. For example,
	 * "folderPathString" is true here but false in isStringFilterable unless the superclass says
	 * otherwise.
	 */
	public boolean isSearchFilterable(String filterName) {
		if ("projectPathString".equals(filterName)) {
			return true;
		}
		else if ("folderPathString".equals(filterName)) {
			return true;
		}
		else if ("title".equals(filterName)) {
			return true;
		}
		else if ("name".equals(filterName)) {
			return true;
		}
		else if ("description".equals(filterName)) {
			return true;
		}
		else if ("artifactGroup".equals(filterName)) {
			return true;
		}
		else if ("status".equals(filterName)) {
			return true;
		}
		else if ("statusId".equals(filterName)) {
			return true;
		}
		else if ("statusClass".equals(filterName)) {
			return true;
		}
		else if ("category".equals(filterName)) {
			return true;
		}
		else if ("customer".equals(filterName)) {
			return true;
		}
		else if ("submittedByUsername".equals(filterName)) {
			return true;
		}
		else if ("submittedByFullname".equals(filterName)) {
			return true;
		}
		else if ("assignedToUsername".equals(filterName)) {
			return true;
		}
		else if ("assignedToFullname".equals(filterName)) {
			return true;
		}
		return super.isSearchFilterable(filterName);
	}

	/**
	 * Some names here also resolve in getSearchFilterable and return the same singleton:
	 * projectPathString, title, name, description, statusClass, and the submitted-by and
	 * assigned-to names. "folderPathString" is search-only, so it is not listed here.
	 */
	public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
		// "id" is handled only by this lookup; no search, field-value or other kind lists it.
		if ("id".equals(filterName)) {
			return ID;
		}
		else if ("projectPathString".equals(filterName)) {
			return PROJECT_PATH_STRING;
		}
		else if ("projectTitle".equals(filterName)) {
			return PROJECT_TITLE;
		}
		else if ("projectId".equals(filterName)) {
			return PROJECT_ID;
		}
		else if ("folderTitle".equals(filterName)) {
			return FOLDER_TITLE;
		}
		else if ("folderId".equals(filterName)) {
			return FOLDER_ID;
		}
		else if ("planningFolderId".equals(filterName)) {
			return PLANNING_FOLDER_ID;
		}
		else if ("teamId".equals(filterName)) {
			return TEAM_ID;
		}
		else if ("title".equals(filterName)) {
			return TITLE;
		}
		else if ("name".equals(filterName)) {
			return NAME;
		}
		else if ("description".equals(filterName)) {
			return DESCRIPTION;
		}
		else if ("statusClass".equals(filterName)) {
			return STATUS_CLASS;
		}
		else if ("submittedByUsername".equals(filterName)) {
			return SUBMITTED_BY_USERNAME;
		}
		else if ("submittedByFullname".equals(filterName)) {
			return SUBMITTED_BY_FULLNAME;
		}
		else if ("assignedToUsername".equals(filterName)) {
			return ASSIGNED_TO_USERNAME;
		}
		else if ("assignedToFullname".equals(filterName)) {
			return ASSIGNED_TO_FULLNAME;
		}
		else if ("monitoringUserId".equals(filterName)) {
			return MONITORING_USER_ID;
		}
		// Names such as "status" or "folderPathString" are not listed here and go to the
		// superclass.
		return super.getStringFilterable(filterName);
	}

	/**
	 * Lists the same seventeen names as getStringFilterable. A name added to only one of the two
	 * lets the check and the lookup disagree.
	 */
	public boolean isStringFilterable(String filterName) {
		if ("id".equals(filterName)) {
			return true;
		}
		else if ("projectPathString".equals(filterName)) {
			return true;
		}
		else if ("projectTitle".equals(filterName)) {
			return true;
		}
		else if ("projectId".equals(filterName)) {
			return true;
		}
		else if ("folderTitle".equals(filterName)) {
			return true;
		}
		else if ("folderId".equals(filterName)) {
			return true;
		}
		else if ("planningFolderId".equals(filterName)) {
			return true;
		}
		else if ("teamId".equals(filterName)) {
			return true;
		}
		else if ("title".equals(filterName)) {
			return true;
		}
		else if ("name".equals(filterName)) {
			return true;
		}
		else if ("description".equals(filterName)) {
			return true;
		}
		else if ("statusClass".equals(filterName)) {
			return true;
		}
		else if ("submittedByUsername".equals(filterName)) {
			return true;
		}
		else if ("submittedByFullname".equals(filterName)) {
			return true;
		}
		else if ("assignedToUsername".equals(filterName)) {
			return true;
		}
		else if ("assignedToFullname".equals(filterName)) {
			return true;
		}
		else if ("monitoringUserId".equals(filterName)) {
			return true;
		}
		return super.isStringFilterable(filterName);
	}

	/**
	 * No object-type filters are declared in this class, so both lookups only delegate to the
	 * superclass.
	 */
	public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
		// Kept only to delegate; adding an object-type field means adding the name to both
		// methods.
		return super.getObjectTypeFilterable(filterName);
	}

	/**
	 * Returns whatever the superclass decides for every name, since nothing is listed here.
	 */
	public boolean isObjectTypeFilterable(String filterName) {
		return super.isObjectTypeFilterable(filterName);
	}

	/**
	 * These five names also resolve through getSearchFilterable to the same instances. Their
	 * string operations come from getStringFilterable() on the returned object, because
	 * getStringFilterable(String) does not list these names.
	 */
	public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
		// Each listed name returns a filter that also implements SearchFilterable, so the caller
		// can use one object for both roles.
		if ("artifactGroup".equals(filterName)) {
			return ARTIFACT_GROUP;
		}
		else if ("status".equals(filterName)) {
			return STATUS;
		}
		else if ("statusId".equals(filterName)) {
			return STATUS_ID;
		}
		else if ("category".equals(filterName)) {
			return CATEGORY;
		}
		else if ("customer".equals(filterName)) {
			return CUSTOMER;
		}
		// Any other name, including plain string fields like "statusClass", is resolved by the
		// superclass.
		return super.getFieldValueFilterable(filterName);
	}

	/**
	 * Lists the same five names as getFieldValueFilterable.
	 */
	public boolean isFieldValueFilterable(String filterName) {
		if ("artifactGroup".equals(filterName)) {
			return true;
		}
		else if ("status".equals(filterName)) {
			return true;
		}
		else if ("statusId".equals(filterName)) {
			return true;
		}
		else if ("category".equals(filterName)) {
			return true;
		}
		else if ("customer".equals(filterName)) {
			return true;
		}
		return super.isFieldValueFilterable(filterName);
	}

	/**
	 * Keep in step with isBooleanFilterable. "autoSummingPoints" and "autosumming" are separate
	 * names with separate filters, and the case must match exactly.
	 */
	public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
		// Both tests use exact equals. For example, "autoSumming" matches neither name and goes to
		// the superclass.
		if ("autoSummingPoints".equals(filterName)) {
			return AUTO_SUMMING_POINTS;
		}
		else if ("autosumming".equals(filterName)) {
			return AUTOSUMMING;
		}
		return super.getBooleanFilterable(filterName);
	}

	/**
	 * Answers true for the same two names that getBooleanFilterable resolves.
	 */
	public boolean isBooleanFilterable(String filterName) {
		if ("autoSummingPoints".equals(filterName)) {
			return true;
		}
		else if ("autosumming".equals(filterName)) {
			return true;
		}
		return super.isBooleanFilterable(filterName);
	}

	/**
	 * Whole-object search filters. Here the field name is null and an object type is returned, the
	 * reverse of the per-field search filters above. No name lookup in this class returns these
	 * three, so callers reach them only through the constants.
	 */
	public static final ArtifactFilter ARTIFACT = new ArtifactFilter();

	/**
	 * Searchable across the whole artifact object rather than one field.
	 */
	private static class ArtifactFilter implements SearchFilterable {

		private static final long serialVersionUID = -7471773852659728871L;

		public String getFieldName() {
			// Null field name: this filter targets the artifact object type as a whole, not one
			// field.
			return null;
		}

		/**
		 * Uses the same "id" primary key name as the per-field search filters.
		 */
		public String getPrimaryKeyName() {
			return "id";
		}

		/**
		 * Takes its type from ArtifactType.getType() on each call rather than holding it in a
		 * field.
		 */
		public ObjectType getObjectType() {
			return ArtifactType.getType();
		}
	}

	/**
	 * Shared whole-object search filter for comments, reachable only through this constant.
	 */
	public static final CommentFilter COMMENT = new CommentFilter();

	/**
	 * Same shape as the artifact filter: null field name, "id" key and an object type.
	 */
	private static class CommentFilter implements SearchFilterable {

		private static final long serialVersionUID = -3253065490546617985L;

		/**
		 * Null, because the filter covers the comment object as a whole and not one named field.
		 */
		public String getFieldName() {
			return null;
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		/**
		 * Reads CommentType.getType() on each call; no reference is kept in the instance.
		 */
		public ObjectType getObjectType() {
			return CommentType.getType();
		}
	}

	/**
	 * Shared whole-object search filter for attachments, reachable only through this constant.
	 */
	public static final AttachmentFilter ATTACHMENT = new AttachmentFilter();

	/**
	 * Same shape as the artifact and comment filters.
	 */
	private static class AttachmentFilter implements SearchFilterable {

		private static final long serialVersionUID = -3817830339912776093L;

		/**
		 * Null field name, as for the other two whole-object filters.
		 */
		public String getFieldName() {
			return null;
		}

		public String getPrimaryKeyName() {
			return "id";
		}

		/**
		 * Reads AttachmentType.getType() on each call, so no object type is stored in the filter.
		 */
		public ObjectType getObjectType() {
			return AttachmentType.getType();
		}
	}


}
