/*
 * Registers the fields an artifact report list can be filtered on, and maps field names to shared
 * filter objects for the generic filter collection this class extends. Each field is a stateless
 * constant. Its behaviour is its name and a freshly built array of operation codes; searchable
 * fields also return an "id" key and an object type. Lookup methods come in pairs, one returning
 * the filter and one saying whether the name is known, for the numeric, date, multiselect, search,
 * string, field-value and boolean kinds; each pair compares the name against literals in order and
 * hands unmatched names to the superclass. A field-value or multiselect filter exposes its string
 * operations through a nested view object that its own getStringFilterable returns, not through
 * the string lookup. The get and is methods of each kind must name the same fields, or a check by
 * one and a fetch by the other disagree.
 */
package com.jalvinex.sf.server.services.reporting;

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
 * Filter class for artifact lists.
 */
@SuppressWarnings("all")
public class ArtifactReportListFilter extends FilterableCollection {
    /**
     * Java serialization checks this value when reading an instance back, so changing it makes
     * previously serialized filter collections unreadable.
     */
    private static final long serialVersionUID = 2926661579736993012L;
    /**
     * Each filter is a single shared constant, and the lookup methods below hand back these same
     * instances. Callers may therefore compare filters by identity.
     */
    public static final IdFilter ID = new IdFilter();
    /**
     * Filters the artifact id as a string. It is registered only in the string lookup, so numeric
     * operations are not offered for it.
     */
    private static class IdFilter implements StringFilterable {
        /**
         * The ID filter's serialization id. Java serialization compares it when a stream holding
         * an IdFilter is read back, so it has to stay as written even though the class body never
         * changes.
         */
        private static final long serialVersionUID = -8558654688356613427L;
        /**
         * The returned name is the key that getStringFilterable and isStringFilterable match
         * against. Renaming it without changing both lookups leaves the filter unreachable by
         * name.
         */
        public String getFieldName() {
            // The text "id" also appears as the primary key name in the search filters below, but
            // those are separate literals: renaming this field to, say, "artifactId" would leave
            // the search keys at "id". A lookup for "id" matches on the first comparison of
            // getStringFilterable.
            return "id";
        }
        public int[] getStringFilterOperations() {
            // Operation codes offered for string fields. Nearly every string filter in this class
            // returns these same four codes in this same order; the multiselect and user filters
            // offer fewer. A new array is built on every call, so changing a returned array does
            // not affect later calls.
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Priority is the one non-effort field in the numeric lookup. The other four there are actual,
     * estimated and remaining effort and points.
     */
    public static final PriorityFilter PRIORITY = new PriorityFilter();
    /**
     * Numeric filter for priority. It must appear in both getNumericFilterable and
     * isNumericFilterable, or callers that check first and fetch second will disagree.
     */
    private static class PriorityFilter implements NumericFilterable {
        /**
         * This id belongs to this class alone; the four other numeric filters carry different
         * values even though their bodies match this one.
         */
        private static final long serialVersionUID = 825279208288182622L;
        public String getFieldName() {
            // Matched on the first comparison in both numeric lookups, so
            // getNumericFilterable("priority") returns PRIORITY without testing the four effort
            // and points names.
            return "priority";
        }
        public int[] getNumericFilterOperations() {
            // Numeric operation codes. All five numeric filters return these seven codes in the
            // same order, so a change to one usually belongs in all five.
            return new int[] { NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL };
        }
    }
    /**
     * The project path, title and id filters are string-only. None of them is registered for
     * search or as a field value.
     */
    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();
    /**
     * Same shape as IdFilter: the filter's whole behaviour is its field name and the four string
     * operation codes. It has no primary key or object type, so it cannot be passed where a
     * SearchFilterable is required.
     */
    private static class ProjectPathStringFilter implements StringFilterable {
        /**
         * Stable serialization id for the project path filter; nested classes do not share the
         * enclosing collection's value.
         */
        private static final long serialVersionUID = 4889789614176146970L;
        public String getFieldName() {
            // Compared case-sensitively in both string lookups: "projectPathString" matches on the
            // second comparison, while "ProjectPathString" matches nothing here and reaches super
            // after all 53 comparisons.
            return "projectPathString";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Third string comparison. Its name differs from the artifact's own "title", which resolves to
     * TITLE, so an exact-match lookup never confuses the two.
     */
    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();
    private static class ProjectTitleFilter implements StringFilterable {
        private static final long serialVersionUID = -5484464264995967606L;
        public String getFieldName() {
            return "projectTitle";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Project id goes through the string lookup only, so it is offered STARTS_WITH, ENDS_WITH,
     * CONTAINS and IN and none of the seven numeric codes. isNumericFilterable("projectId") is
     * answered by super.
     */
    public static final ProjectIdFilter PROJECT_ID = new ProjectIdFilter();
    private static class ProjectIdFilter implements StringFilterable {
        private static final long serialVersionUID = 5721959114802829035L;
        public String getFieldName() {
            // Fourth string comparison, after "id", "projectPathString" and "projectTitle".
            return "projectId";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Folder title and folder id mirror the project title and id pair: string-only, not searchable
     * and not field values.
     */
    public static final FolderTitleFilter FOLDER_TITLE = new FolderTitleFilter();
    private static class FolderTitleFilter implements StringFilterable {
        private static final long serialVersionUID = 2389822345665847099L;
        public String getFieldName() {
            // Fifth comparison in getStringFilterable and in isStringFilterable; the two methods
            // list their names in the same order.
            return "folderTitle";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Folder id is a string filter like project id. A lookup for "folderId" matches on the sixth
     * comparison, the last of the project and folder group.
     */
    public static final FolderIdFilter FOLDER_ID = new FolderIdFilter();
    private static class FolderIdFilter implements StringFilterable {
        private static final long serialVersionUID = -4769932413980551782L;
        public String getFieldName() {
            return "folderId";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Title is registered in both the search lookup and the string lookup, and both return this
     * same instance.
     */
    public static final TitleFilter TITLE = new TitleFilter();
    /**
     * Implements both StringFilterable and SearchFilterable, so one object serves both lookups.
     */
    private static class TitleFilter implements StringFilterable, SearchFilterable {
        /**
         * A single serialization id covers both roles of the title filter, because one class and
         * one object serve the string and search lookups.
         */
        private static final long serialVersionUID = 5524945727204890202L;
        public String getFieldName() {
            // This literal is the key in four places: getStringFilterable, isStringFilterable,
            // getSearchFilterable and isSearchFilterable. Renaming the field means changing all
            // four, or TITLE becomes reachable by one kind of lookup but not the other.
            return "title";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
        /**
         * Search results for this filter are keyed by the "id" column. Every SearchFilterable in
         * this class uses the same key.
         */
        public String getPrimaryKeyName() {
            return "id";
        }
        /**
         * A null object type sets this field search apart from ARTIFACT, COMMENT and ATTACHMENT at
         * the end of the class. Those return a concrete type and a null field name, the reverse of
         * this one.
         */
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * Name and description follow the same pattern as title: each is reachable through both the
     * search lookup and the string lookup.
     */
    public static final NameFilter NAME = new NameFilter();
    /**
     * Same dual role as TitleFilter. It is the second search comparison and the eighth string
     * comparison, and both return the one NAME object.
     */
    private static class NameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 2015374996608806741L;
        public String getFieldName() {
            // Exact match only: "name" resolves here, while "Name" or "name " misses both lookups
            // and is passed to super.
            return "name";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
        public String getPrimaryKeyName() {
            return "id";
        }
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * Description is the third search comparison and the ninth string comparison, so "title",
     * "name" and "description" open the search lookup in that order.
     */
    public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();
    private static class DescriptionFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 118881909599968368L;
        public String getFieldName() {
            // Searched and string-filtered under the same name, so renaming it touches the same
            // four lookup methods as the title field.
            return "description";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
        public String getPrimaryKeyName() {
            return "id";
        }
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * Artifact group is a field-value filter that is also searchable. It is not in the string
     * lookup, so getStringFilterable("artifactGroup") falls through to super. String operations
     * for this field are reached through ARTIFACT_GROUP.getStringFilterable() instead.
     */
    public static final ArtifactGroupFilter ARTIFACT_GROUP = new ArtifactGroupFilter();
    /**
     * Registered in getFieldValueFilterable and getSearchFilterable, not in getStringFilterable.
     */
    private static class ArtifactGroupFilter implements FieldValueFilterable, SearchFilterable {
        /**
         * Serialization id of the outer artifact group class. The nested string view extends this
         * class, so when a view is serialized this class is described too, and reading it back
         * depends on this value as well as the view's own.
         */
        private static final long serialVersionUID = 4063536983249362439L;
        public String getFieldName() {
            // Shared with the string view through inheritance, so
            // ARTIFACT_GROUP.getStringFilterable().getFieldName() also returns "artifactGroup". It
            // is the fourth search comparison and the first field-value comparison.
            return "artifactGroup";
        }
        /**
         * Subclasses the enclosing filter so the string view inherits the field name
         * "artifactGroup", the "id" key and the null object type. Only the operation list is
         * added. Because it is a subclass, the string view is itself a FieldValueFilterable and
         * SearchFilterable.
         */
        private static class ArtifactGroupFilterStringFilter extends ArtifactGroupFilter implements StringFilterable {
            private static final long serialVersionUID = 5016477260160934984L;
            /**
             * Private so the only instance is the static one below.
             */
            private ArtifactGroupFilterStringFilter() { }
            /**
             * The ordinary four-code list. Among the nested views in this class, only the
             * multiselect and user views narrow it to IN alone.
             */
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        /**
         * One string view shared by every ArtifactGroupFilter instance. It is created when the
         * enclosing filter class is initialized.
         */
        private static final StringFilterable smStringFilter = new ArtifactGroupFilterStringFilter();
        /**
         * Always returns the same shared instance. Called on the string view itself, it returns
         * that view, because the method and the static field are inherited.
         */
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
        /**
         * The view inherits this method, so ARTIFACT_GROUP and its string view both report "id" as
         * their key.
         */
        public String getPrimaryKeyName() {
            return "id";
        }
        /**
         * Null here too, so the filter and its view both count as field searches, not object
         * searches.
         */
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * Status uses the same pattern as artifact group. It is searchable and a field value, its
     * string operations come only through STATUS.getStringFilterable(), and the string lookup does
     * not know the name "status".
     */
    public static final StatusFilter STATUS = new StatusFilter();
    /**
     * Fifth in getSearchFilterable and second in getFieldValueFilterable. Both return this same
     * object, so the result of either lookup for "status" is == STATUS.
     */
    private static class StatusFilter implements FieldValueFilterable, SearchFilterable {
        private static final long serialVersionUID = -5704332821897515897L;
        public String getFieldName() {
            // Distinct from "statusClass": equals compares whole strings, so "status" never
            // matches the longer name, and the two names resolve to different filters.
            return "status";
        }
        /**
         * Inherits "status", the "id" key and the null object type from StatusFilter and adds only
         * the operation codes.
         */
        private static class StatusFilterStringFilter extends StatusFilter implements StringFilterable {
            private static final long serialVersionUID = -7326973358096139325L;
            /**
             * Private constructor, called only from the static field initializer below, so exactly
             * one status view is created.
             */
            private StatusFilterStringFilter() { }
            /**
             * The same four codes STATUS_CLASS offers, but reached through
             * STATUS.getStringFilterable(), not through getStringFilterable("status").
             */
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        /**
         * Shared string view, created once when StatusFilter is initialized.
         */
        private static final StringFilterable smStringFilter = new StatusFilterStringFilter();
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
     * Unlike STATUS, status class is a plain string filter that is also searchable. It appears in
     * the string and search lookups and not in the field-value lookup.
     */
    public static final StatusClassFilter STATUS_CLASS = new StatusClassFilter();
    /**
     * Implements StringFilterable directly, so no separate string view is needed.
     */
    private static class StatusClassFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -8109010389852978839L;
        public String getFieldName() {
            // Tenth comparison in the string lookup and sixth in the search lookup. It is not
            // listed in getFieldValueFilterable, so isFieldValueFilterable("statusClass") is
            // answered by super.
            return "statusClass";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
        public String getPrimaryKeyName() {
            return "id";
        }
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * Category follows the status pattern: searchable, a field value, and string-filterable only
     * through CATEGORY.getStringFilterable().
     */
    public static final CategoryFilter CATEGORY = new CategoryFilter();
    /**
     * Seventh in the search lookup and third in the field-value lookup; both return this object.
     */
    private static class CategoryFilter implements FieldValueFilterable, SearchFilterable {
        private static final long serialVersionUID = -1973463847837849905L;
        public String getFieldName() {
            // Renaming this literal also renames the view's field, because the view inherits this
            // method. The four lookup literals for "category" in the search and field-value
            // methods must be changed by hand.
            return "category";
        }
        /**
         * Inherits the field name and search settings from CategoryFilter and adds only the
         * operation codes.
         */
        private static class CategoryFilterStringFilter extends CategoryFilter implements StringFilterable {
            /**
             * The view's own serialization id, separate from the id of the CategoryFilter it
             * extends.
             */
            private static final long serialVersionUID = 4936679630648719602L;
            private CategoryFilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        /**
         * Static, so there is one category view for the class rather than one per object; CATEGORY
         * and the view itself both hand back this instance.
         */
        private static final StringFilterable smStringFilter = new CategoryFilterStringFilter();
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
     * Customer follows the same field-value-plus-search pattern as category and status.
     */
    public static final CustomerFilter CUSTOMER = new CustomerFilter();
    /**
     * Eighth search comparison and fourth field-value comparison, the last searchable name in the
     * field-value list before "groupValue".
     */
    private static class CustomerFilter implements FieldValueFilterable, SearchFilterable {
        private static final long serialVersionUID = 4066893529106616523L;
        public String getFieldName() {
            // Matched in the search and field-value lookups. The string lookups do not list it, so
            // getStringFilterable("customer") passes to super.
            return "customer";
        }
        /**
         * Inherits the field name and search settings from CustomerFilter and adds only the
         * operation codes.
         */
        private static class CustomerFilterStringFilter extends CustomerFilter implements StringFilterable {
            private static final long serialVersionUID = -5312606006829703609L;
            /**
             * Private, so no second customer view can be built from outside; the static
             * initializer below is its only caller.
             */
            private CustomerFilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        /**
         * Created while CustomerFilter itself is being initialized. Building a subclass instance
         * here works because Java lets the initializing thread use a class whose initialization it
         * has already started.
         */
        private static final StringFilterable smStringFilter = new CustomerFilterStringFilter();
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
     * The submitter is filterable by username and by full name as two separate fields. Each is
     * registered in both the search lookup and the string lookup.
     */
    public static final SubmittedByUsernameFilter SUBMITTED_BY_USERNAME = new SubmittedByUsernameFilter();
    /**
     * Ninth in the search lookup and eleventh in the string lookup; both return this object.
     */
    private static class SubmittedByUsernameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -3569662001609908514L;
        public String getFieldName() {
            // Username and full name are separate fields, so a lookup for "submittedByUsername"
            // returns only this filter and never SUBMITTED_BY_FULLNAME.
            return "submittedByUsername";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
        public String getPrimaryKeyName() {
            return "id";
        }
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * Tenth in the search lookup and twelfth in the string lookup.
     */
    public static final SubmittedByFullnameFilter SUBMITTED_BY_FULLNAME = new SubmittedByFullnameFilter();
    private static class SubmittedByFullnameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -3697486796236446142L;
        public String getFieldName() {
            // Differs from the username filter only in its name and serialization id; both classes
            // return the same operation codes, "id" key and null type.
            return "submittedByFullname";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
        public String getPrimaryKeyName() {
            return "id";
        }
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * Date filter for the submitted date. All 33 date filters in this class return the same two
     * operation codes.
     */
    public static final SubmittedDateFilter SUBMITTED_DATE = new SubmittedDateFilter();
    /**
     * Date-only: no string, search or field-value lookup names it, so getDateFilterable is the one
     * method that returns it, on the first of its 33 comparisons.
     */
    private static class SubmittedDateFilter implements DateFilterable {
        private static final long serialVersionUID = 6072936428517443610L;
        public String getFieldName() {
            // "submittedDate" is not the same name as "submittedByUsername" or
            // "submittedByFullname". Those two are string and search fields; this one is a date.
            return "submittedDate";
        }
        public int[] getDateFilterOperations() {
            // Date operation codes. Submitted, last-modified and close date and the d0 to d29
            // slots all use this same pair.
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Eleventh in the search lookup and thirteenth in the string lookup.
     */
    public static final AssignedToUsernameFilter ASSIGNED_TO_USERNAME = new AssignedToUsernameFilter();
    private static class AssignedToUsernameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -4587696175866048938L;
        public String getFieldName() {
            return "assignedToUsername";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
        public String getPrimaryKeyName() {
            return "id";
        }
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * Last of the twelve search names, so a search lookup for an unknown name makes all twelve
     * comparisons before super. In the string lookup it is fourteenth.
     */
    public static final AssignedToFullnameFilter ASSIGNED_TO_FULLNAME = new AssignedToFullnameFilter();
    private static class AssignedToFullnameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -1389501808496019025L;
        public String getFieldName() {
            return "assignedToFullname";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
        public String getPrimaryKeyName() {
            return "id";
        }
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * Last-modified date uses the same two date operations as the submitted date.
     */
    public static final LastModifiedDateFilter LAST_MODIFIED_DATE = new LastModifiedDateFilter();
    /**
     * Second date comparison. It has SubmittedDateFilter's shape and differs only in name and
     * serialization id.
     */
    private static class LastModifiedDateFilter implements DateFilterable {
        private static final long serialVersionUID = -1906565185029087497L;
        public String getFieldName() {
            return "lastModifiedDate";
        }
        /**
         * The numeric list starts with BETWEEN; this list has only AFTER and BEFORE.
         */
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Close date uses the same two date operations.
     */
    public static final CloseDateFilter CLOSE_DATE = new CloseDateFilter();
    /**
     * Third date comparison, the last built-in date before the d0 to d29 slots.
     */
    private static class CloseDateFilter implements DateFilterable {
        private static final long serialVersionUID = 9103180779438039987L;
        public String getFieldName() {
            return "closeDate";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Actual effort is numeric and shares the seven numeric operation codes with priority.
     */
    public static final ActualEffortFilter ACTUAL_EFFORT = new ActualEffortFilter();
    /**
     * Second numeric comparison, after priority.
     */
    private static class ActualEffortFilter implements NumericFilterable {
        private static final long serialVersionUID = -1425176404401162643L;
        public String getFieldName() {
            // Listed only in the numeric lookups; isStringFilterable("actualEffort") is answered
            // by super.
            return "actualEffort";
        }
        public int[] getNumericFilterOperations() {
            return new int[] { NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL };
        }
    }
    /**
     * Estimated effort is numeric, with the same seven operation codes.
     */
    public static final EstimatedEffortFilter ESTIMATED_EFFORT = new EstimatedEffortFilter();
    /**
     * Third numeric comparison; "estimatedEffort" is reached after "priority" and "actualEffort"
     * fail.
     */
    private static class EstimatedEffortFilter implements NumericFilterable {
        private static final long serialVersionUID = 7660567012027688212L;
        public String getFieldName() {
            return "estimatedEffort";
        }
        public int[] getNumericFilterOperations() {
            return new int[] { NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL };
        }
    }
    /**
     * Remaining effort is numeric, with the same seven operation codes.
     */
    public static final RemainingEffortFilter REMAINING_EFFORT = new RemainingEffortFilter();
    /**
     * Fourth numeric comparison, just before points.
     */
    private static class RemainingEffortFilter implements NumericFilterable {
        private static final long serialVersionUID = -4518212190009386045L;
        public String getFieldName() {
            return "remainingEffort";
        }
        public int[] getNumericFilterOperations() {
            return new int[] { NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL };
        }
    }
    /**
     * Boolean filter that offers no operations, because its operation list below is empty. It is
     * still reachable through getBooleanFilterable, and isBooleanFilterable reports true for it.
     */
    public static final AutosummingFilter AUTOSUMMING = new AutosummingFilter();
    /**
     * Boolean-only: no other lookup lists it, so getBooleanFilterable is the one place that
     * returns it, on that method's first comparison.
     */
    private static class AutosummingFilter implements BooleanFilterable {
        private static final long serialVersionUID = 6277501725153262083L;
        public String getFieldName() {
            // Lower-case "autosumming"; "autoSumming" matches neither this entry nor
            // "autoSummingPoints" and is passed to super.
            return "autosumming";
        }
        public int[] getBooleanFilterOperations() {
            // Empty operation list, so callers iterating over the offered operations get nothing
            // for this field.
            return new int[] { };
        }
    }
    /**
     * Points is numeric, with the same seven operation codes as priority and the effort fields.
     */
    public static final PointsFilter POINTS = new PointsFilter();
    /**
     * Last numeric name: "points" matches on the fifth comparison, and any unlisted name makes all
     * five comparisons before reaching super.
     */
    private static class PointsFilter implements NumericFilterable {
        private static final long serialVersionUID = -3360244250999269643L;
        public String getFieldName() {
            return "points";
        }
        public int[] getNumericFilterOperations() {
            return new int[] { NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL };
        }
    }
    /**
     * Note the casing: the name is "autoSummingPoints", while the other boolean field is
     * "autosumming" in lower case. The lookups compare with equals, so case must match exactly.
     */
    public static final AutoSummingPointsFilter AUTO_SUMMING_POINTS = new AutoSummingPointsFilter();
    /**
     * Second boolean filter, with the same empty operation list and no search or field-value role.
     */
    private static class AutoSummingPointsFilter implements BooleanFilterable {
        private static final long serialVersionUID = -28382589912692526L;
        public String getFieldName() {
            return "autoSummingPoints";
        }
        public int[] getBooleanFilterOperations() {
            // Empty operation list, as for AUTOSUMMING.
            return new int[] { };
        }
    }
    /**
     * Group value is a field-value filter that is not searchable. It appears only in the
     * field-value lookups.
     */
    public static final GroupValueFilter GROUP_VALUE = new GroupValueFilter();
    /**
     * Field value only. Unlike the four searchable field values it does not implement
     * SearchFilterable, so it has no primary key or object type, and
     * getSearchFilterable("groupValue") passes to super.
     */
    private static class GroupValueFilter implements FieldValueFilterable {
        private static final long serialVersionUID = -2183338619523523358L;
        public String getFieldName() {
            // Fifth comparison in both field-value lookups, between the four searchable names and
            // the fv slots.
            return "groupValue";
        }
        /**
         * Inherits "groupValue" from the enclosing filter and adds only the string operation
         * codes.
         */
        private static class GroupValueFilterStringFilter extends GroupValueFilter implements StringFilterable {
            private static final long serialVersionUID = 7024478826906637282L;
            /**
             * Private constructor; the only group value view is the one the static field below
             * builds.
             */
            private GroupValueFilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        /**
         * Shared string view for group value, created once when GroupValueFilter is initialized.
         */
        private static final StringFilterable smStringFilter = new GroupValueFilterStringFilter();
        /**
         * Returns the shared view; its field name, inherited from this class, is "groupValue".
         */
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * The reported-in and resolved-in release filters exist as title and id pairs. All four are
     * plain string filters.
     */
    public static final ReportedInReleaseTitleFilter REPORTED_IN_RELEASE_TITLE = new ReportedInReleaseTitleFilter();
    /**
     * Fifteenth string comparison. In both string lookups the reported-in pair comes before the
     * resolved-in pair.
     */
    private static class ReportedInReleaseTitleFilter implements StringFilterable {
        private static final long serialVersionUID = 7295880956419103257L;
        public String getFieldName() {
            return "reportedInReleaseTitle";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    public static final ReportedInReleaseIdFilter REPORTED_IN_RELEASE_ID = new ReportedInReleaseIdFilter();
    /**
     * Release id is matched as text, so it gets the four string codes and none of the numeric
     * ones. It is the sixteenth string comparison.
     */
    private static class ReportedInReleaseIdFilter implements StringFilterable {
        private static final long serialVersionUID = 4233258277877357884L;
        public String getFieldName() {
            return "reportedInReleaseId";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Seventeenth string comparison; the title and id of each release pair are adjacent in both
     * string lookups.
     */
    public static final ResolvedInReleaseTitleFilter RESOLVED_IN_RELEASE_TITLE = new ResolvedInReleaseTitleFilter();
    private static class ResolvedInReleaseTitleFilter implements StringFilterable {
        private static final long serialVersionUID = -2563273172020512854L;
        public String getFieldName() {
            return "resolvedInReleaseTitle";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Eighteenth string comparison, closing the release group.
     */
    public static final ResolvedInReleaseIdFilter RESOLVED_IN_RELEASE_ID = new ResolvedInReleaseIdFilter();
    private static class ResolvedInReleaseIdFilter implements StringFilterable {
        private static final long serialVersionUID = 8164770415248274512L;
        public String getFieldName() {
            return "resolvedInReleaseId";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * The dependency parent and dependency children fields are filtered as strings with the common
     * four operations.
     */
    public static final DependencyParentFilter DEPENDENCY_PARENT = new DependencyParentFilter();
    /**
     * Nineteenth string comparison. The dependency fields are string-only and not searchable.
     */
    private static class DependencyParentFilter implements StringFilterable {
        private static final long serialVersionUID = -5540742772116010535L;
        public String getFieldName() {
            return "dependencyParent";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    public static final DependencyChildrenFilter DEPENDENCY_CHILDREN = new DependencyChildrenFilter();
    private static class DependencyChildrenFilter implements StringFilterable {
        private static final long serialVersionUID = 4274418516275022735L;
        public String getFieldName() {
            // Twentieth string comparison. "dependencyChildren" is plural, and the lookup literal
            // must match that spelling exactly.
            return "dependencyChildren";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Monitoring user id is a plain string filter.
     */
    public static final MonitoringUserIdFilter MONITORING_USER_ID = new MonitoringUserIdFilter();
    /**
     * Twenty-first string comparison, the last named field before the text0 to text29 slots.
     */
    private static class MonitoringUserIdFilter implements StringFilterable {
        private static final long serialVersionUID = -50063893563245013L;
        public String getFieldName() {
            return "monitoringUserId";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Field-value slots fv0 to fv29 all share one shape. Each is a field value with a nested
     * string view and is not searchable. A new slot needs a class, a constant, and entries in both
     * getFieldValueFilterable and isFieldValueFilterable.
     */
    public static final Fv0Filter FV0 = new Fv0Filter();
    /**
     * Sixth field-value comparison, right after "groupValue". In general "fvN" matches on
     * comparison N + 6, so "fv29" needs 35.
     */
    private static class Fv0Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 4310934752170756153L;
        public String getFieldName() {
            // Not in the string lookup: getStringFilterable("fv0") goes to super, and the string
            // operations for this slot come from FV0.getStringFilterable().
            return "fv0";
        }
        /**
         * As with every fvN slot, the string view inherits the slot's field name and adds only the
         * operation codes.
         */
        private static class Fv0FilterStringFilter extends Fv0Filter implements StringFilterable {
            /**
             * The view's serialization id; the outer Fv0Filter keeps a different one.
             */
            private static final long serialVersionUID = 6143473362829355004L;
            private Fv0FilterStringFilter() { }
            /**
             * The same four codes as the named string fields; the fv slots are not narrowed to IN
             * like the multiselect view.
             */
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        /**
         * Shared string view for fv0. Each fvN class holds its own separate view.
         */
        private static final StringFilterable smStringFilter = new Fv0FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * "fv1" matches only itself: equals compares whole strings, so the lookup never confuses it
     * with "fv10" to "fv19". FV1 matches on the seventh field-value comparison.
     */
    public static final Fv1Filter FV1 = new Fv1Filter();
    private static class Fv1Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -8267463800837106707L;
        public String getFieldName() {
            return "fv1";
        }
        /**
         * As for fv0, the view is a subclass of Fv1Filter, so its field name is "fv1" without any
         * override.
         */
        private static class Fv1FilterStringFilter extends Fv1Filter implements StringFilterable {
            private static final long serialVersionUID = -4919919068944803322L;
            private Fv1FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv1FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Eighth field-value comparison (2 + 6). Like every fv slot it implements only
     * FieldValueFilterable and has no search role.
     */
    public static final Fv2Filter FV2 = new Fv2Filter();
    private static class Fv2Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -8756511635891029310L;
        public String getFieldName() {
            return "fv2";
        }
        private static class Fv2FilterStringFilter extends Fv2Filter implements StringFilterable {
            private static final long serialVersionUID = -375915640610255765L;
            private Fv2FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        /**
         * One view per fv class: FV2's view is a different object from FV1's, even though both
         * offer the same four codes.
         */
        private static final StringFilterable smStringFilter = new Fv2FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Ninth field-value comparison; "fv3" is reached after the five named field values and fv0 to
     * fv2 fail.
     */
    public static final Fv3Filter FV3 = new Fv3Filter();
    private static class Fv3Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -1026307352475483026L;
        public String getFieldName() {
            return "fv3";
        }
        private static class Fv3FilterStringFilter extends Fv3Filter implements StringFilterable {
            private static final long serialVersionUID = -4568818971666022726L;
            private Fv3FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        /**
         * Built when Fv3Filter is initialized, which happens before the constant FV3 is assigned,
         * because creating the constant's object initializes its class first.
         */
        private static final StringFilterable smStringFilter = new Fv3FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Tenth field-value comparison. "FV4" in upper case misses this entry and every other,
     * reaching super after 35 comparisons.
     */
    public static final Fv4Filter FV4 = new Fv4Filter();
    private static class Fv4Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 8653916941886522517L;
        public String getFieldName() {
            return "fv4";
        }
        private static class Fv4FilterStringFilter extends Fv4Filter implements StringFilterable {
            private static final long serialVersionUID = -700360124122711265L;
            private Fv4FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv4FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Eleventh field-value comparison.
     */
    public static final Fv5Filter FV5 = new Fv5Filter();
    private static class Fv5Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 307422888614028462L;
        public String getFieldName() {
            return "fv5";
        }
        private static class Fv5FilterStringFilter extends Fv5Filter implements StringFilterable {
            private static final long serialVersionUID = -5914588551419305892L;
            /**
             * Private constructor; FV5's view comes only from the static field below.
             */
            private Fv5FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv5FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twelfth field-value comparison.
     */
    public static final Fv6Filter FV6 = new Fv6Filter();
    private static class Fv6Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -5089406482984332591L;
        public String getFieldName() {
            return "fv6";
        }
        private static class Fv6FilterStringFilter extends Fv6Filter implements StringFilterable {
            private static final long serialVersionUID = -352275573501469816L;
            private Fv6FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv6FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Thirteenth field-value comparison.
     */
    public static final Fv7Filter FV7 = new Fv7Filter();
    private static class Fv7Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -7063919977781593262L;
        public String getFieldName() {
            return "fv7";
        }
        private static class Fv7FilterStringFilter extends Fv7Filter implements StringFilterable {
            private static final long serialVersionUID = -6107785812951398702L;
            private Fv7FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv7FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Fourteenth field-value comparison.
     */
    public static final Fv8Filter FV8 = new Fv8Filter();
    private static class Fv8Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -6597508789172186745L;
        public String getFieldName() {
            return "fv8";
        }
        private static class Fv8FilterStringFilter extends Fv8Filter implements StringFilterable {
            private static final long serialVersionUID = 6595283122724900910L;
            private Fv8FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv8FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Fifteenth field-value comparison, the last single-digit slot.
     */
    public static final Fv9Filter FV9 = new Fv9Filter();
    private static class Fv9Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 6454748441298615551L;
        public String getFieldName() {
            return "fv9";
        }
        private static class Fv9FilterStringFilter extends Fv9Filter implements StringFilterable {
            private static final long serialVersionUID = 2070114104362670630L;
            private Fv9FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv9FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * "fv10" is the sixteenth field-value comparison; a lookup for "fv1" stops at the seventh and
     * never reaches this one.
     */
    public static final Fv10Filter FV10 = new Fv10Filter();
    private static class Fv10Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 3669570980735951329L;
        public String getFieldName() {
            // The literal here and the one in each lookup must match exactly; a slot renamed in
            // only one place becomes unreachable by name.
            return "fv10";
        }
        private static class Fv10FilterStringFilter extends Fv10Filter implements StringFilterable {
            private static final long serialVersionUID = 2444334445302056313L;
            private Fv10FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv10FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Seventeenth field-value comparison.
     */
    public static final Fv11Filter FV11 = new Fv11Filter();
    private static class Fv11Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -4316363509297853677L;
        public String getFieldName() {
            return "fv11";
        }
        private static class Fv11FilterStringFilter extends Fv11Filter implements StringFilterable {
            private static final long serialVersionUID = -5444011976645213570L;
            private Fv11FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv11FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Eighteenth field-value comparison.
     */
    public static final Fv12Filter FV12 = new Fv12Filter();
    private static class Fv12Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 1244458121387753764L;
        public String getFieldName() {
            return "fv12";
        }
        private static class Fv12FilterStringFilter extends Fv12Filter implements StringFilterable {
            private static final long serialVersionUID = 8212639870394464146L;
            private Fv12FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv12FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Nineteenth field-value comparison.
     */
    public static final Fv13Filter FV13 = new Fv13Filter();
    private static class Fv13Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -2436198313867676046L;
        public String getFieldName() {
            return "fv13";
        }
        private static class Fv13FilterStringFilter extends Fv13Filter implements StringFilterable {
            private static final long serialVersionUID = 1076578713352830164L;
            private Fv13FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv13FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twentieth field-value comparison.
     */
    public static final Fv14Filter FV14 = new Fv14Filter();
    private static class Fv14Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 9139538747855953718L;
        public String getFieldName() {
            return "fv14";
        }
        private static class Fv14FilterStringFilter extends Fv14Filter implements StringFilterable {
            private static final long serialVersionUID = 671629100109872888L;
            private Fv14FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv14FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twenty-first field-value comparison.
     */
    public static final Fv15Filter FV15 = new Fv15Filter();
    private static class Fv15Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -3438383642207548065L;
        public String getFieldName() {
            return "fv15";
        }
        private static class Fv15FilterStringFilter extends Fv15Filter implements StringFilterable {
            private static final long serialVersionUID = 3015998285393400444L;
            private Fv15FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv15FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twenty-second field-value comparison.
     */
    public static final Fv16Filter FV16 = new Fv16Filter();
    private static class Fv16Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 958848909375295054L;
        public String getFieldName() {
            return "fv16";
        }
        private static class Fv16FilterStringFilter extends Fv16Filter implements StringFilterable {
            private static final long serialVersionUID = -5578230479722069370L;
            private Fv16FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv16FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twenty-third field-value comparison.
     */
    public static final Fv17Filter FV17 = new Fv17Filter();
    private static class Fv17Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -462581521689321428L;
        public String getFieldName() {
            return "fv17";
        }
        private static class Fv17FilterStringFilter extends Fv17Filter implements StringFilterable {
            private static final long serialVersionUID = -1261638093893450995L;
            private Fv17FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv17FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twenty-fourth field-value comparison.
     */
    public static final Fv18Filter FV18 = new Fv18Filter();
    private static class Fv18Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 3419689452881465133L;
        public String getFieldName() {
            return "fv18";
        }
        private static class Fv18FilterStringFilter extends Fv18Filter implements StringFilterable {
            private static final long serialVersionUID = -5903184638171378221L;
            private Fv18FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv18FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twenty-fifth field-value comparison, the last of the teens.
     */
    public static final Fv19Filter FV19 = new Fv19Filter();
    private static class Fv19Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -3003870414043345026L;
        public String getFieldName() {
            return "fv19";
        }
        private static class Fv19FilterStringFilter extends Fv19Filter implements StringFilterable {
            private static final long serialVersionUID = 7119324920529290783L;
            private Fv19FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv19FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twenty-sixth field-value comparison (20 + 6).
     */
    public static final Fv20Filter FV20 = new Fv20Filter();
    private static class Fv20Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 1349748668126041107L;
        public String getFieldName() {
            return "fv20";
        }
        private static class Fv20FilterStringFilter extends Fv20Filter implements StringFilterable {
            private static final long serialVersionUID = 4019753347737854581L;
            private Fv20FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv20FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twenty-seventh field-value comparison.
     */
    public static final Fv21Filter FV21 = new Fv21Filter();
    private static class Fv21Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -4825230838696993940L;
        public String getFieldName() {
            return "fv21";
        }
        private static class Fv21FilterStringFilter extends Fv21Filter implements StringFilterable {
            private static final long serialVersionUID = 8395148627450324793L;
            private Fv21FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv21FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twenty-eighth field-value comparison.
     */
    public static final Fv22Filter FV22 = new Fv22Filter();
    private static class Fv22Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 6401425041156126841L;
        public String getFieldName() {
            return "fv22";
        }
        private static class Fv22FilterStringFilter extends Fv22Filter implements StringFilterable {
            private static final long serialVersionUID = -5710562218267164463L;
            private Fv22FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv22FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Twenty-ninth field-value comparison.
     */
    public static final Fv23Filter FV23 = new Fv23Filter();
    private static class Fv23Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -7584812596044752523L;
        public String getFieldName() {
            return "fv23";
        }
        private static class Fv23FilterStringFilter extends Fv23Filter implements StringFilterable {
            private static final long serialVersionUID = -7183991162907956559L;
            private Fv23FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv23FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Thirtieth field-value comparison.
     */
    public static final Fv24Filter FV24 = new Fv24Filter();
    private static class Fv24Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 6046926664836481184L;
        public String getFieldName() {
            return "fv24";
        }
        private static class Fv24FilterStringFilter extends Fv24Filter implements StringFilterable {
            private static final long serialVersionUID = 6557821967369236115L;
            private Fv24FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv24FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Thirty-first field-value comparison.
     */
    public static final Fv25Filter FV25 = new Fv25Filter();
    private static class Fv25Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -8464250066533376232L;
        public String getFieldName() {
            return "fv25";
        }
        private static class Fv25FilterStringFilter extends Fv25Filter implements StringFilterable {
            private static final long serialVersionUID = 8263271716611484358L;
            private Fv25FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv25FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Thirty-second field-value comparison.
     */
    public static final Fv26Filter FV26 = new Fv26Filter();
    private static class Fv26Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -2936539103165999314L;
        public String getFieldName() {
            return "fv26";
        }
        private static class Fv26FilterStringFilter extends Fv26Filter implements StringFilterable {
            private static final long serialVersionUID = 7672163218666459183L;
            private Fv26FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv26FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Thirty-third field-value comparison.
     */
    public static final Fv27Filter FV27 = new Fv27Filter();
    private static class Fv27Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 7034304716995147017L;
        public String getFieldName() {
            return "fv27";
        }
        private static class Fv27FilterStringFilter extends Fv27Filter implements StringFilterable {
            private static final long serialVersionUID = -5620673387045657520L;
            private Fv27FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv27FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Thirty-fourth field-value comparison.
     */
    public static final Fv28Filter FV28 = new Fv28Filter();
    private static class Fv28Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -3006198440018167961L;
        public String getFieldName() {
            return "fv28";
        }
        private static class Fv28FilterStringFilter extends Fv28Filter implements StringFilterable {
            private static final long serialVersionUID = 9170315486713536941L;
            private Fv28FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv28FilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Last slot: "fv29" matches on the 35th and final field-value comparison, and "fv30", which
     * has no entry, goes to super.
     */
    public static final Fv29Filter FV29 = new Fv29Filter();
    private static class Fv29Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 2802905505937089619L;
        public String getFieldName() {
            return "fv29";
        }
        private static class Fv29FilterStringFilter extends Fv29Filter implements StringFilterable {
            private static final long serialVersionUID = 3519626427150652228L;
            private Fv29FilterStringFilter() { }
            public int[] getStringFilterOperations() {
                return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                        StringFilter.CONTAINS, StringFilter.IN };
            }
        }
        private static final StringFilterable smStringFilter = new Fv29FilterStringFilter();
        public StringFilterable getStringFilterable() {
            // The FV29 view is returned as StringFilterable, but it also extends Fv29Filter and is
            // therefore a FieldValueFilterable too.
            return smStringFilter;
        }
    }
    /**
     * Text slots text0 to text29 are plain string filters. Each must be listed in both
     * getStringFilterable and isStringFilterable.
     */
    public static final Text0Filter TEXT0 = new Text0Filter();
    /**
     * Twenty-second string comparison. "textN" matches on comparison N + 22, so "text29" needs 51.
     */
    private static class Text0Filter implements StringFilterable {
        private static final long serialVersionUID = 431155329852217969L;
        public String getFieldName() {
            // text0 is not a field value: unlike fv0 it has no nested view and is reached directly
            // by name in the string lookup.
            return "text0";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Twenty-third string comparison. "text1" is an exact literal, so it does not also match
     * "text10" to "text19".
     */
    public static final Text1Filter TEXT1 = new Text1Filter();
    private static class Text1Filter implements StringFilterable {
        private static final long serialVersionUID = -6672103718769607297L;
        public String getFieldName() {
            return "text1";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Twenty-fourth string comparison.
     */
    public static final Text2Filter TEXT2 = new Text2Filter();
    private static class Text2Filter implements StringFilterable {
        private static final long serialVersionUID = -8385639267503104858L;
        public String getFieldName() {
            return "text2";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Twenty-fifth string comparison.
     */
    public static final Text3Filter TEXT3 = new Text3Filter();
    private static class Text3Filter implements StringFilterable {
        private static final long serialVersionUID = -3128284237419352593L;
        public String getFieldName() {
            return "text3";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Twenty-sixth string comparison.
     */
    public static final Text4Filter TEXT4 = new Text4Filter();
    private static class Text4Filter implements StringFilterable {
        private static final long serialVersionUID = 6364966973074375646L;
        public String getFieldName() {
            return "text4";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Twenty-seventh string comparison.
     */
    public static final Text5Filter TEXT5 = new Text5Filter();
    private static class Text5Filter implements StringFilterable {
        private static final long serialVersionUID = -7645480892674153167L;
        public String getFieldName() {
            return "text5";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Twenty-eighth string comparison.
     */
    public static final Text6Filter TEXT6 = new Text6Filter();
    private static class Text6Filter implements StringFilterable {
        private static final long serialVersionUID = -8795839711561155722L;
        public String getFieldName() {
            return "text6";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Twenty-ninth string comparison.
     */
    public static final Text7Filter TEXT7 = new Text7Filter();
    private static class Text7Filter implements StringFilterable {
        private static final long serialVersionUID = -5976214381614065446L;
        public String getFieldName() {
            return "text7";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Thirtieth string comparison.
     */
    public static final Text8Filter TEXT8 = new Text8Filter();
    private static class Text8Filter implements StringFilterable {
        private static final long serialVersionUID = -2955354127596016107L;
        public String getFieldName() {
            return "text8";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Thirty-first string comparison, the last single-digit text slot.
     */
    public static final Text9Filter TEXT9 = new Text9Filter();
    private static class Text9Filter implements StringFilterable {
        private static final long serialVersionUID = 1662281068665852028L;
        public String getFieldName() {
            return "text9";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Thirty-second string comparison; "text10" is reached only after "text1" has failed.
     */
    public static final Text10Filter TEXT10 = new Text10Filter();
    private static class Text10Filter implements StringFilterable {
        private static final long serialVersionUID = 8207948755596296140L;
        public String getFieldName() {
            // The text slots are string-only: none is listed in the search, field-value or date
            // lookups, so isSearchFilterable("text10") is answered by super.
            return "text10";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Thirty-third string comparison.
     */
    public static final Text11Filter TEXT11 = new Text11Filter();
    private static class Text11Filter implements StringFilterable {
        private static final long serialVersionUID = -1365309681653165840L;
        public String getFieldName() {
            return "text11";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Thirty-fourth string comparison.
     */
    public static final Text12Filter TEXT12 = new Text12Filter();
    private static class Text12Filter implements StringFilterable {
        private static final long serialVersionUID = 1726734111151220000L;
        public String getFieldName() {
            return "text12";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Thirty-fifth string comparison.
     */
    public static final Text13Filter TEXT13 = new Text13Filter();
    private static class Text13Filter implements StringFilterable {
        private static final long serialVersionUID = 3713131133397364250L;
        public String getFieldName() {
            return "text13";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Thirty-sixth string comparison.
     */
    public static final Text14Filter TEXT14 = new Text14Filter();
    private static class Text14Filter implements StringFilterable {
        private static final long serialVersionUID = 5216836115804711105L;
        public String getFieldName() {
            return "text14";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Thirty-seventh string comparison.
     */
    public static final Text15Filter TEXT15 = new Text15Filter();
    private static class Text15Filter implements StringFilterable {
        private static final long serialVersionUID = 6624077089336057448L;
        public String getFieldName() {
            return "text15";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Thirty-eighth string comparison.
     */
    public static final Text16Filter TEXT16 = new Text16Filter();
    private static class Text16Filter implements StringFilterable {
        private static final long serialVersionUID = 7946028914264095341L;
        public String getFieldName() {
            return "text16";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Thirty-ninth string comparison.
     */
    public static final Text17Filter TEXT17 = new Text17Filter();
    private static class Text17Filter implements StringFilterable {
        private static final long serialVersionUID = -6207699434951454265L;
        public String getFieldName() {
            return "text17";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Fortieth string comparison.
     */
    public static final Text18Filter TEXT18 = new Text18Filter();
    private static class Text18Filter implements StringFilterable {
        private static final long serialVersionUID = -7882117817920862024L;
        public String getFieldName() {
            return "text18";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Forty-first string comparison.
     */
    public static final Text19Filter TEXT19 = new Text19Filter();
    private static class Text19Filter implements StringFilterable {
        private static final long serialVersionUID = 2691533227957609659L;
        public String getFieldName() {
            return "text19";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Forty-second string comparison (20 + 22).
     */
    public static final Text20Filter TEXT20 = new Text20Filter();
    private static class Text20Filter implements StringFilterable {
        private static final long serialVersionUID = 8750124561420267471L;
        public String getFieldName() {
            return "text20";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Forty-third string comparison.
     */
    public static final Text21Filter TEXT21 = new Text21Filter();
    private static class Text21Filter implements StringFilterable {
        private static final long serialVersionUID = -926461531028119015L;
        public String getFieldName() {
            return "text21";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Forty-fourth string comparison.
     */
    public static final Text22Filter TEXT22 = new Text22Filter();
    private static class Text22Filter implements StringFilterable {
        private static final long serialVersionUID = -8364133711170314455L;
        public String getFieldName() {
            return "text22";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Forty-fifth string comparison.
     */
    public static final Text23Filter TEXT23 = new Text23Filter();
    private static class Text23Filter implements StringFilterable {
        private static final long serialVersionUID = -1001842530410348063L;
        public String getFieldName() {
            return "text23";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Forty-sixth string comparison.
     */
    public static final Text24Filter TEXT24 = new Text24Filter();
    private static class Text24Filter implements StringFilterable {
        private static final long serialVersionUID = -7787028845026964201L;
        public String getFieldName() {
            return "text24";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Forty-seventh string comparison.
     */
    public static final Text25Filter TEXT25 = new Text25Filter();
    private static class Text25Filter implements StringFilterable {
        private static final long serialVersionUID = -4757617596582105419L;
        public String getFieldName() {
            return "text25";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Forty-eighth string comparison.
     */
    public static final Text26Filter TEXT26 = new Text26Filter();
    private static class Text26Filter implements StringFilterable {
        private static final long serialVersionUID = 4768273450036163422L;
        public String getFieldName() {
            return "text26";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Forty-ninth string comparison.
     */
    public static final Text27Filter TEXT27 = new Text27Filter();
    private static class Text27Filter implements StringFilterable {
        private static final long serialVersionUID = -8543613568703582529L;
        public String getFieldName() {
            return "text27";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Fiftieth string comparison.
     */
    public static final Text28Filter TEXT28 = new Text28Filter();
    private static class Text28Filter implements StringFilterable {
        private static final long serialVersionUID = -5829516766029471918L;
        public String getFieldName() {
            return "text28";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Last text slot, the fifty-first string comparison; "text30" has no entry and passes
     * planningFolderId and teamId before reaching super.
     */
    public static final Text29Filter TEXT29 = new Text29Filter();
    private static class Text29Filter implements StringFilterable {
        private static final long serialVersionUID = 3444241870972902566L;
        public String getFieldName() {
            return "text29";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Date slots d0 to d29 offer the same two date operations as the built-in date fields. Each
     * must be listed in both getDateFilterable and isDateFilterable.
     */
    public static final D0Filter D0 = new D0Filter();
    /**
     * Fourth date comparison. "dN" matches on comparison N + 4, so "d29" needs 33.
     */
    private static class D0Filter implements DateFilterable {
        private static final long serialVersionUID = 6810644765402655632L;
        public String getFieldName() {
            // d0 is date-only. The string lookup has no "d0" entry, so isStringFilterable("d0") is
            // answered by super.
            return "d0";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Fifth date comparison. "d1" is an exact literal and does not match "d10" to "d19".
     */
    public static final D1Filter D1 = new D1Filter();
    private static class D1Filter implements DateFilterable {
        private static final long serialVersionUID = 275801452276635473L;
        public String getFieldName() {
            return "d1";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Sixth date comparison.
     */
    public static final D2Filter D2 = new D2Filter();
    private static class D2Filter implements DateFilterable {
        private static final long serialVersionUID = -2803163067993341952L;
        public String getFieldName() {
            return "d2";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Seventh date comparison.
     */
    public static final D3Filter D3 = new D3Filter();
    private static class D3Filter implements DateFilterable {
        private static final long serialVersionUID = -4471294667720533005L;
        public String getFieldName() {
            return "d3";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Eighth date comparison.
     */
    public static final D4Filter D4 = new D4Filter();
    private static class D4Filter implements DateFilterable {
        private static final long serialVersionUID = 2978373377546163039L;
        public String getFieldName() {
            return "d4";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Ninth date comparison.
     */
    public static final D5Filter D5 = new D5Filter();
    private static class D5Filter implements DateFilterable {
        private static final long serialVersionUID = 7172539505877158242L;
        public String getFieldName() {
            return "d5";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Tenth date comparison.
     */
    public static final D6Filter D6 = new D6Filter();
    private static class D6Filter implements DateFilterable {
        private static final long serialVersionUID = 3768694263969012613L;
        public String getFieldName() {
            return "d6";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Eleventh date comparison.
     */
    public static final D7Filter D7 = new D7Filter();
    private static class D7Filter implements DateFilterable {
        private static final long serialVersionUID = 7709954720837830114L;
        public String getFieldName() {
            return "d7";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twelfth date comparison.
     */
    public static final D8Filter D8 = new D8Filter();
    private static class D8Filter implements DateFilterable {
        private static final long serialVersionUID = 7856471765414398734L;
        public String getFieldName() {
            return "d8";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Thirteenth date comparison, the last single-digit date slot.
     */
    public static final D9Filter D9 = new D9Filter();
    private static class D9Filter implements DateFilterable {
        private static final long serialVersionUID = -8117826640120934176L;
        public String getFieldName() {
            return "d9";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Fourteenth date comparison (10 + 4).
     */
    public static final D10Filter D10 = new D10Filter();
    private static class D10Filter implements DateFilterable {
        private static final long serialVersionUID = 4681706296630456955L;
        public String getFieldName() {
            return "d10";
        }
        public int[] getDateFilterOperations() {
            // Like the built-in dates, each d slot builds a new two-element array per call.
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Fifteenth date comparison.
     */
    public static final D11Filter D11 = new D11Filter();
    private static class D11Filter implements DateFilterable {
        private static final long serialVersionUID = -2542379219437447570L;
        public String getFieldName() {
            return "d11";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Sixteenth date comparison.
     */
    public static final D12Filter D12 = new D12Filter();
    private static class D12Filter implements DateFilterable {
        private static final long serialVersionUID = 1638392115050028601L;
        public String getFieldName() {
            return "d12";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Seventeenth date comparison.
     */
    public static final D13Filter D13 = new D13Filter();
    private static class D13Filter implements DateFilterable {
        private static final long serialVersionUID = -9157439245540058322L;
        public String getFieldName() {
            return "d13";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Eighteenth date comparison.
     */
    public static final D14Filter D14 = new D14Filter();
    private static class D14Filter implements DateFilterable {
        private static final long serialVersionUID = 2775873523802327198L;
        public String getFieldName() {
            return "d14";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Nineteenth date comparison.
     */
    public static final D15Filter D15 = new D15Filter();
    private static class D15Filter implements DateFilterable {
        private static final long serialVersionUID = -3977401073331560507L;
        public String getFieldName() {
            return "d15";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twentieth date comparison.
     */
    public static final D16Filter D16 = new D16Filter();
    private static class D16Filter implements DateFilterable {
        private static final long serialVersionUID = 6092307805827769005L;
        public String getFieldName() {
            return "d16";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twenty-first date comparison.
     */
    public static final D17Filter D17 = new D17Filter();
    private static class D17Filter implements DateFilterable {
        private static final long serialVersionUID = -219065594521355691L;
        public String getFieldName() {
            return "d17";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twenty-second date comparison.
     */
    public static final D18Filter D18 = new D18Filter();
    private static class D18Filter implements DateFilterable {
        private static final long serialVersionUID = -6259011947390056570L;
        public String getFieldName() {
            return "d18";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twenty-third date comparison.
     */
    public static final D19Filter D19 = new D19Filter();
    private static class D19Filter implements DateFilterable {
        private static final long serialVersionUID = -5329847923474663972L;
        public String getFieldName() {
            return "d19";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twenty-fourth date comparison.
     */
    public static final D20Filter D20 = new D20Filter();
    private static class D20Filter implements DateFilterable {
        private static final long serialVersionUID = 7086235794275829306L;
        public String getFieldName() {
            return "d20";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twenty-fifth date comparison.
     */
    public static final D21Filter D21 = new D21Filter();
    private static class D21Filter implements DateFilterable {
        private static final long serialVersionUID = 2727523613442378790L;
        public String getFieldName() {
            return "d21";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twenty-sixth date comparison.
     */
    public static final D22Filter D22 = new D22Filter();
    private static class D22Filter implements DateFilterable {
        private static final long serialVersionUID = 31621992130866090L;
        public String getFieldName() {
            return "d22";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twenty-seventh date comparison.
     */
    public static final D23Filter D23 = new D23Filter();
    private static class D23Filter implements DateFilterable {
        private static final long serialVersionUID = -7827613466087411408L;
        public String getFieldName() {
            return "d23";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twenty-eighth date comparison.
     */
    public static final D24Filter D24 = new D24Filter();
    private static class D24Filter implements DateFilterable {
        private static final long serialVersionUID = -6767978876849587856L;
        public String getFieldName() {
            return "d24";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Twenty-ninth date comparison.
     */
    public static final D25Filter D25 = new D25Filter();
    private static class D25Filter implements DateFilterable {
        private static final long serialVersionUID = -1271765742286820642L;
        public String getFieldName() {
            return "d25";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Thirtieth date comparison.
     */
    public static final D26Filter D26 = new D26Filter();
    private static class D26Filter implements DateFilterable {
        private static final long serialVersionUID = 8953170924087798710L;
        public String getFieldName() {
            return "d26";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Thirty-first date comparison.
     */
    public static final D27Filter D27 = new D27Filter();
    private static class D27Filter implements DateFilterable {
        private static final long serialVersionUID = -1092595760467970601L;
        public String getFieldName() {
            return "d27";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Thirty-second date comparison.
     */
    public static final D28Filter D28 = new D28Filter();
    private static class D28Filter implements DateFilterable {
        private static final long serialVersionUID = -8859440830910158243L;
        public String getFieldName() {
            return "d28";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Last date slot: "d29" matches on the 33rd comparison, and "d30" runs all 33 before super.
     */
    public static final D29Filter D29 = new D29Filter();
    private static class D29Filter implements DateFilterable {
        private static final long serialVersionUID = 9207687016965862316L;
        public String getFieldName() {
            return "d29";
        }
        public int[] getDateFilterOperations() {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
        }
    }
    /**
     * Multiselect filter. Its string view offers a single operation code, unlike the four offered
     * by ordinary string fields.
     */
    public static final MultiselectFilter MULTISELECT = new MultiselectFilter();
    /**
     * Multiselect kind: listed only in the multiselect lookups, as the first of two comparisons;
     * the string lookup does not name it.
     */
    private static class MultiselectFilter implements MultiselectFilterable {
        private static final long serialVersionUID = -3596417935588929223L;
        public String getFieldName() {
            // Inherited by the view, so MULTISELECT.getStringFilterable().getFieldName() is
            // "multiselect".
            return "multiselect";
        }
        /**
         * Inherits "multiselect" from the enclosing filter and narrows the string operations to
         * one code.
         */
        private static class MultiselectFilterStringFilter extends MultiselectFilter implements StringFilterable {
            /**
             * The view's own serialization id, separate from MultiselectFilter's.
             */
            private static final long serialVersionUID = 8913830149607614868L;
            /**
             * Private constructor; the static field below builds the only multiselect view.
             */
            private MultiselectFilterStringFilter() { }
            public int[] getStringFilterOperations() {
                // Only this one code is offered. Widening it changes what callers may apply to
                // multiselect values.
                return new int[] { StringFilter.IN };
            }
        }
        /**
         * Shared string view, created once when MultiselectFilter is initialized.
         */
        private static final StringFilterable smStringFilter = new MultiselectFilterStringFilter();
        /**
         * Returns the IN-only view. Calling it on the view returns the view again, since the
         * method and field are inherited.
         */
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * User filter, registered with the multiselect filter in the multiselect lookups. It also
     * offers only one string operation.
     */
    public static final UserFilter USER = new UserFilter();
    /**
     * Second multiselect comparison, with the same shape as the multiselect filter.
     */
    private static class UserFilter implements MultiselectFilterable {
        private static final long serialVersionUID = -3211374209378481463L;
        public String getFieldName() {
            // Exact match on "user": "userId" matches nothing, and "monitoringUserId" resolves to
            // the string filter MONITORING_USER_ID.
            return "user";
        }
        /**
         * View for the user filter. Like the multiselect view it extends its outer filter, so its
         * field name is "user".
         */
        private static class UserFilterStringFilter extends UserFilter implements StringFilterable {
            private static final long serialVersionUID = 488017153136424612L;
            /**
             * Private constructor; the static field below is its only caller.
             */
            private UserFilterStringFilter() { }
            public int[] getStringFilterOperations() {
                // Same single code as the multiselect filter.
                return new int[] { StringFilter.IN };
            }
        }
        /**
         * Created once when UserFilter is initialized; USER.getStringFilterable() and the view
         * itself both return it.
         */
        private static final StringFilterable smStringFilter = new UserFilterStringFilter();
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }
    /**
     * Planning folder id and team id are plain string filters. They are the last two entries in
     * the string lookup.
     */
    public static final PlanningFolderIdFilter PLANNING_FOLDER_ID = new PlanningFolderIdFilter();
    /**
     * Fifty-second string comparison, after all thirty text slots.
     */
    private static class PlanningFolderIdFilter implements StringFilterable {
        private static final long serialVersionUID = -2468585358307090442L;
        public String getFieldName() {
            return "planningFolderId";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    public static final TeamIdFilter TEAM_ID = new TeamIdFilter();
    /**
     * Fifty-third and final string comparison, passed by every unlisted name before it goes to
     * super.
     */
    private static class TeamIdFilter implements StringFilterable {
        private static final long serialVersionUID = -8285030604766444378L;
        public String getFieldName() {
            return "teamId";
        }
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Maps a numeric field name to its shared filter. Unknown names, and a null name, are passed
     * to super unchanged; super decides whether to throw NoSuchFilterException.
     */
    public NumericFilterable getNumericFilterable(String pFilterName) throws NoSuchFilterException {
        // Every branch returns, so the trailing else, although it binds only to the last if, runs
        // only when no name matched. The comparison is written literal-first, so a null name never
        // throws here.
        if ("priority".equals(pFilterName)) { return PRIORITY; }
        // Names are tested in declaration order, so "actualEffort" matches on the second test,
        // once "priority" has failed.
        if ("actualEffort".equals(pFilterName)) { return ACTUAL_EFFORT; }
        if ("estimatedEffort".equals(pFilterName)) { return ESTIMATED_EFFORT; }
        if ("remainingEffort".equals(pFilterName)) { return REMAINING_EFFORT; }
        if ("points".equals(pFilterName)) { return POINTS; }
        else { return super.getNumericFilterable(pFilterName); }
    }
    /**
     * Must list exactly the names handled by getNumericFilterable. A name added to one but not the
     * other makes "is" and "get" disagree.
     */
    public boolean isNumericFilterable(String pFilterName) {
        // Mirrors getNumericFilterable name for name and in the same order. A null name matches
        // nothing here and is passed to super.
        if ("priority".equals(pFilterName)) { return true; }
        if ("actualEffort".equals(pFilterName)) { return true; }
        if ("estimatedEffort".equals(pFilterName)) { return true; }
        if ("remainingEffort".equals(pFilterName)) { return true; }
        if ("points".equals(pFilterName)) { return true; }
        else { return super.isNumericFilterable(pFilterName); }
    }
    /**
     * Maps date field names to filters: three built-in dates, then d0 to d29, 33 comparisons in
     * all. Each name occurs once, so order changes only how many comparisons run before a match.
     */
    public DateFilterable getDateFilterable(String pFilterName) throws NoSuchFilterException {
        // Returns SUBMITTED_DATE on the first comparison; the built-in dates are tested before the
        // thirty numbered slots.
        if ("submittedDate".equals(pFilterName)) { return SUBMITTED_DATE; }
        if ("lastModifiedDate".equals(pFilterName)) { return LAST_MODIFIED_DATE; }
        if ("closeDate".equals(pFilterName)) { return CLOSE_DATE; }
        // The numbered slots start here, with "d0" as the fourth comparison.
        if ("d0".equals(pFilterName)) { return D0; }
        // "d1" matches only itself: equals compares whole strings, so this is not a prefix test
        // that would also catch "d10".
        if ("d1".equals(pFilterName)) { return D1; }
        if ("d2".equals(pFilterName)) { return D2; }
        if ("d3".equals(pFilterName)) { return D3; }
        if ("d4".equals(pFilterName)) { return D4; }
        if ("d5".equals(pFilterName)) { return D5; }
        if ("d6".equals(pFilterName)) { return D6; }
        if ("d7".equals(pFilterName)) { return D7; }
        if ("d8".equals(pFilterName)) { return D8; }
        if ("d9".equals(pFilterName)) { return D9; }
        // "d10" is the fourteenth comparison, reached only after "d1" to "d9" have failed.
        if ("d10".equals(pFilterName)) { return D10; }
        if ("d11".equals(pFilterName)) { return D11; }
        if ("d12".equals(pFilterName)) { return D12; }
        if ("d13".equals(pFilterName)) { return D13; }
        if ("d14".equals(pFilterName)) { return D14; }
        if ("d15".equals(pFilterName)) { return D15; }
        if ("d16".equals(pFilterName)) { return D16; }
        if ("d17".equals(pFilterName)) { return D17; }
        if ("d18".equals(pFilterName)) { return D18; }
        if ("d19".equals(pFilterName)) { return D19; }
        if ("d20".equals(pFilterName)) { return D20; }
        if ("d21".equals(pFilterName)) { return D21; }
        if ("d22".equals(pFilterName)) { return D22; }
        if ("d23".equals(pFilterName)) { return D23; }
        if ("d24".equals(pFilterName)) { return D24; }
        if ("d25".equals(pFilterName)) { return D25; }
        if ("d26".equals(pFilterName)) { return D26; }
        if ("d27".equals(pFilterName)) { return D27; }
        if ("d28".equals(pFilterName)) { return D28; }
        // The last date name: "d29" matches on comparison 33, and an unknown name such as "d30"
        // runs all 33 before reaching super.
        if ("d29".equals(pFilterName)) { return D29; }
        else { return super.getDateFilterable(pFilterName); }
    }
    /**
     * Must stay in step with getDateFilterable; the same 33 names return true here.
     */
    public boolean isDateFilterable(String pFilterName) {
        // The same 33 names as getDateFilterable in the same order, returning true instead of a
        // filter.
        if ("submittedDate".equals(pFilterName)) { return true; }
        if ("lastModifiedDate".equals(pFilterName)) { return true; }
        if ("closeDate".equals(pFilterName)) { return true; }
        if ("d0".equals(pFilterName)) { return true; }
        if ("d1".equals(pFilterName)) { return true; }
        if ("d2".equals(pFilterName)) { return true; }
        if ("d3".equals(pFilterName)) { return true; }
        if ("d4".equals(pFilterName)) { return true; }
        if ("d5".equals(pFilterName)) { return true; }
        if ("d6".equals(pFilterName)) { return true; }
        if ("d7".equals(pFilterName)) { return true; }
        if ("d8".equals(pFilterName)) { return true; }
        if ("d9".equals(pFilterName)) { return true; }
        if ("d10".equals(pFilterName)) { return true; }
        if ("d11".equals(pFilterName)) { return true; }
        if ("d12".equals(pFilterName)) { return true; }
        if ("d13".equals(pFilterName)) { return true; }
        if ("d14".equals(pFilterName)) { return true; }
        if ("d15".equals(pFilterName)) { return true; }
        if ("d16".equals(pFilterName)) { return true; }
        if ("d17".equals(pFilterName)) { return true; }
        if ("d18".equals(pFilterName)) { return true; }
        if ("d19".equals(pFilterName)) { return true; }
        if ("d20".equals(pFilterName)) { return true; }
        if ("d21".equals(pFilterName)) { return true; }
        if ("d22".equals(pFilterName)) { return true; }
        if ("d23".equals(pFilterName)) { return true; }
        if ("d24".equals(pFilterName)) { return true; }
        if ("d25".equals(pFilterName)) { return true; }
        if ("d26".equals(pFilterName)) { return true; }
        if ("d27".equals(pFilterName)) { return true; }
        if ("d28".equals(pFilterName)) { return true; }
        if ("d29".equals(pFilterName)) { return true; }
        else { return super.isDateFilterable(pFilterName); }
    }
    /**
     * Only "multiselect" and "user" are handled here. Anything else goes to super.
     */
    public MultiselectFilterable getMultiselectFilterable(String pFilterName) throws NoSuchFilterException {
        // First of two comparisons. MULTISELECT is returned as a MultiselectFilterable, and its
        // string operations come from its own getStringFilterable.
        if ("multiselect".equals(pFilterName)) { return MULTISELECT; }
        // Second and last comparison; any other name reaches super once both have failed.
        if ("user".equals(pFilterName)) { return USER; }
        else { return super.getMultiselectFilterable(pFilterName); }
    }
    /**
     * Must list the same two names as getMultiselectFilterable.
     */
    public boolean isMultiselectFilterable(String pFilterName) {
        // The same two names as getMultiselectFilterable; "User" with a capital letter does not
        // match.
        if ("multiselect".equals(pFilterName)) { return true; }
        if ("user".equals(pFilterName)) { return true; }
        else { return super.isMultiselectFilterable(pFilterName); }
    }
    /**
     * Twelve searchable fields. Four of them, artifactGroup, status, category and customer, return
     * field-value filters that are also searchable. The others return filters that are also
     * registered for string filtering.
     */
    public com.jalvinex.sf.common.filter.SearchFilterable getSearchFilterable(String pFilterName) throws NoSuchFilterException {
        // The first three search names are also string names and return the same objects as the
        // string lookup.
        if ("title".equals(pFilterName)) { return TITLE; }
        if ("name".equals(pFilterName)) { return NAME; }
        if ("description".equals(pFilterName)) { return DESCRIPTION; }
        // ARTIFACT_GROUP is returned as a SearchFilterable here and as a FieldValueFilterable by
        // getFieldValueFilterable; it is one object either way.
        if ("artifactGroup".equals(pFilterName)) { return ARTIFACT_GROUP; }
        // "status" and "statusClass" are separate exact matches, so their order does not affect
        // which filter a name gets.
        if ("status".equals(pFilterName)) { return STATUS; }
        if ("statusClass".equals(pFilterName)) { return STATUS_CLASS; }
        if ("category".equals(pFilterName)) { return CATEGORY; }
        if ("customer".equals(pFilterName)) { return CUSTOMER; }
        if ("submittedByUsername".equals(pFilterName)) { return SUBMITTED_BY_USERNAME; }
        if ("submittedByFullname".equals(pFilterName)) { return SUBMITTED_BY_FULLNAME; }
        if ("assignedToUsername".equals(pFilterName)) { return ASSIGNED_TO_USERNAME; }
        // Twelfth and last search comparison, the last of four user-name searches.
        if ("assignedToFullname".equals(pFilterName)) { return ASSIGNED_TO_FULLNAME; }
        else { return super.getSearchFilterable(pFilterName); }
    }
    /**
     * Must list the same twelve names as getSearchFilterable.
     */
    public boolean isSearchFilterable(String pFilterName) {
        // The same twelve names as getSearchFilterable, in the same order.
        if ("title".equals(pFilterName)) { return true; }
        if ("name".equals(pFilterName)) { return true; }
        if ("description".equals(pFilterName)) { return true; }
        if ("artifactGroup".equals(pFilterName)) { return true; }
        if ("status".equals(pFilterName)) { return true; }
        if ("statusClass".equals(pFilterName)) { return true; }
        if ("category".equals(pFilterName)) { return true; }
        if ("customer".equals(pFilterName)) { return true; }
        if ("submittedByUsername".equals(pFilterName)) { return true; }
        if ("submittedByFullname".equals(pFilterName)) { return true; }
        if ("assignedToUsername".equals(pFilterName)) { return true; }
        if ("assignedToFullname".equals(pFilterName)) { return true; }
        else { return super.isSearchFilterable(pFilterName); }
    }
    /**
     * Maps string field names to filters, 53 comparisons in all. For example, "teamId" matches
     * only on the 53rd comparison, and an unknown name runs all 53 before reaching super. Artifact
     * group, status, category, customer, group value and the fvN slots are absent. Their string
     * views are reached through each filter's getStringFilterable, and a name such as "status"
     * falls through to super here.
     */
    public com.jalvinex.sf.common.filter.StringFilterable getStringFilterable(String pFilterName) throws NoSuchFilterException {
        // Lookups use case-sensitive equals, so "ID" or "Title" does not match.
        if ("id".equals(pFilterName)) { return ID; }
        // Second string comparison; the project and folder names follow "id" and come before the
        // artifact's own title.
        if ("projectPathString".equals(pFilterName)) { return PROJECT_PATH_STRING; }
        if ("projectTitle".equals(pFilterName)) { return PROJECT_TITLE; }
        if ("projectId".equals(pFilterName)) { return PROJECT_ID; }
        if ("folderTitle".equals(pFilterName)) { return FOLDER_TITLE; }
        if ("folderId".equals(pFilterName)) { return FOLDER_ID; }
        // TITLE is returned here as a StringFilterable and by getSearchFilterable as a
        // SearchFilterable; both are the same object.
        if ("title".equals(pFilterName)) { return TITLE; }
        if ("name".equals(pFilterName)) { return NAME; }
        if ("description".equals(pFilterName)) { return DESCRIPTION; }
        // "statusClass" is listed but "status" is not, so getStringFilterable("status") makes all
        // 53 comparisons here before super.
        if ("statusClass".equals(pFilterName)) { return STATUS_CLASS; }
        if ("submittedByUsername".equals(pFilterName)) { return SUBMITTED_BY_USERNAME; }
        if ("submittedByFullname".equals(pFilterName)) { return SUBMITTED_BY_FULLNAME; }
        if ("assignedToUsername".equals(pFilterName)) { return ASSIGNED_TO_USERNAME; }
        if ("assignedToFullname".equals(pFilterName)) { return ASSIGNED_TO_FULLNAME; }
        if ("reportedInReleaseTitle".equals(pFilterName)) { return REPORTED_IN_RELEASE_TITLE; }
        if ("reportedInReleaseId".equals(pFilterName)) { return REPORTED_IN_RELEASE_ID; }
        if ("resolvedInReleaseTitle".equals(pFilterName)) { return RESOLVED_IN_RELEASE_TITLE; }
        if ("resolvedInReleaseId".equals(pFilterName)) { return RESOLVED_IN_RELEASE_ID; }
        if ("dependencyParent".equals(pFilterName)) { return DEPENDENCY_PARENT; }
        if ("dependencyChildren".equals(pFilterName)) { return DEPENDENCY_CHILDREN; }
        if ("monitoringUserId".equals(pFilterName)) { return MONITORING_USER_ID; }
        // The text slots start at comparison 22, and "textN" is tested at N + 22.
        if ("text0".equals(pFilterName)) { return TEXT0; }
        // "text1" does not match "text10" to "text19"; each of those is its own exact literal
        // further down.
        if ("text1".equals(pFilterName)) { return TEXT1; }
        if ("text2".equals(pFilterName)) { return TEXT2; }
        if ("text3".equals(pFilterName)) { return TEXT3; }
        if ("text4".equals(pFilterName)) { return TEXT4; }
        if ("text5".equals(pFilterName)) { return TEXT5; }
        if ("text6".equals(pFilterName)) { return TEXT6; }
        if ("text7".equals(pFilterName)) { return TEXT7; }
        if ("text8".equals(pFilterName)) { return TEXT8; }
        if ("text9".equals(pFilterName)) { return TEXT9; }
        if ("text10".equals(pFilterName)) { return TEXT10; }
        if ("text11".equals(pFilterName)) { return TEXT11; }
        if ("text12".equals(pFilterName)) { return TEXT12; }
        if ("text13".equals(pFilterName)) { return TEXT13; }
        if ("text14".equals(pFilterName)) { return TEXT14; }
        if ("text15".equals(pFilterName)) { return TEXT15; }
        if ("text16".equals(pFilterName)) { return TEXT16; }
        if ("text17".equals(pFilterName)) { return TEXT17; }
        if ("text18".equals(pFilterName)) { return TEXT18; }
        if ("text19".equals(pFilterName)) { return TEXT19; }
        if ("text20".equals(pFilterName)) { return TEXT20; }
        if ("text21".equals(pFilterName)) { return TEXT21; }
        if ("text22".equals(pFilterName)) { return TEXT22; }
        if ("text23".equals(pFilterName)) { return TEXT23; }
        if ("text24".equals(pFilterName)) { return TEXT24; }
        if ("text25".equals(pFilterName)) { return TEXT25; }
        if ("text26".equals(pFilterName)) { return TEXT26; }
        if ("text27".equals(pFilterName)) { return TEXT27; }
        if ("text28".equals(pFilterName)) { return TEXT28; }
        // Last text slot, comparison 51.
        if ("text29".equals(pFilterName)) { return TEXT29; }
        // Planning folder id and team id follow the text slots as comparisons 52 and 53.
        if ("planningFolderId".equals(pFilterName)) { return PLANNING_FOLDER_ID; }
        if ("teamId".equals(pFilterName)) { return TEAM_ID; }
        else { return super.getStringFilterable(pFilterName); }
    }
    /**
     * Must list exactly the 53 names handled by getStringFilterable. For "status", this returns
     * whatever super reports, even though STATUS offers a string view.
     */
    public boolean isStringFilterable(String pFilterName) {
        // The same 53 names as getStringFilterable in the same order, returning true instead of a
        // filter.
        if ("id".equals(pFilterName)) { return true; }
        if ("projectPathString".equals(pFilterName)) { return true; }
        if ("projectTitle".equals(pFilterName)) { return true; }
        if ("projectId".equals(pFilterName)) { return true; }
        if ("folderTitle".equals(pFilterName)) { return true; }
        if ("folderId".equals(pFilterName)) { return true; }
        if ("title".equals(pFilterName)) { return true; }
        if ("name".equals(pFilterName)) { return true; }
        if ("description".equals(pFilterName)) { return true; }
        // The names of fields reached only through a nested view, such as "category", "customer",
        // "artifactGroup", "groupValue", "multiselect", "user" and the fv slots, are not listed,
        // so this method reports super's answer for them.
        if ("statusClass".equals(pFilterName)) { return true; }
        if ("submittedByUsername".equals(pFilterName)) { return true; }
        if ("submittedByFullname".equals(pFilterName)) { return true; }
        if ("assignedToUsername".equals(pFilterName)) { return true; }
        if ("assignedToFullname".equals(pFilterName)) { return true; }
        if ("reportedInReleaseTitle".equals(pFilterName)) { return true; }
        if ("reportedInReleaseId".equals(pFilterName)) { return true; }
        if ("resolvedInReleaseTitle".equals(pFilterName)) { return true; }
        if ("resolvedInReleaseId".equals(pFilterName)) { return true; }
        if ("dependencyParent".equals(pFilterName)) { return true; }
        if ("dependencyChildren".equals(pFilterName)) { return true; }
        if ("monitoringUserId".equals(pFilterName)) { return true; }
        if ("text0".equals(pFilterName)) { return true; }
        if ("text1".equals(pFilterName)) { return true; }
        if ("text2".equals(pFilterName)) { return true; }
        if ("text3".equals(pFilterName)) { return true; }
        if ("text4".equals(pFilterName)) { return true; }
        if ("text5".equals(pFilterName)) { return true; }
        if ("text6".equals(pFilterName)) { return true; }
        if ("text7".equals(pFilterName)) { return true; }
        if ("text8".equals(pFilterName)) { return true; }
        if ("text9".equals(pFilterName)) { return true; }
        if ("text10".equals(pFilterName)) { return true; }
        if ("text11".equals(pFilterName)) { return true; }
        if ("text12".equals(pFilterName)) { return true; }
        if ("text13".equals(pFilterName)) { return true; }
        if ("text14".equals(pFilterName)) { return true; }
        if ("text15".equals(pFilterName)) { return true; }
        if ("text16".equals(pFilterName)) { return true; }
        if ("text17".equals(pFilterName)) { return true; }
        if ("text18".equals(pFilterName)) { return true; }
        if ("text19".equals(pFilterName)) { return true; }
        if ("text20".equals(pFilterName)) { return true; }
        if ("text21".equals(pFilterName)) { return true; }
        if ("text22".equals(pFilterName)) { return true; }
        if ("text23".equals(pFilterName)) { return true; }
        if ("text24".equals(pFilterName)) { return true; }
        if ("text25".equals(pFilterName)) { return true; }
        if ("text26".equals(pFilterName)) { return true; }
        if ("text27".equals(pFilterName)) { return true; }
        if ("text28".equals(pFilterName)) { return true; }
        if ("text29".equals(pFilterName)) { return true; }
        if ("planningFolderId".equals(pFilterName)) { return true; }
        if ("teamId".equals(pFilterName)) { return true; }
        else { return super.isStringFilterable(pFilterName); }
    }
    /**
     * No object-type filters are defined here. Both object-type methods defer entirely to super.
     */
    public com.jalvinex.sf.common.filter.ObjectTypeFilterable getObjectTypeFilterable(String pFilterName) throws NoSuchFilterException {
        // This class adds no object-type names, so the result for any name is super's, including
        // for "title", which is a search and string field here.
        return super.getObjectTypeFilterable(pFilterName);
    }
    public boolean isObjectTypeFilterable(String pFilterName) {
        // Like the get method, answers only through super; the three object-level search constants
        // are not consulted.
        return super.isObjectTypeFilterable(pFilterName);
    }
    /**
     * Maps field-value names to filters: four searchable fields, group value, then fv0 to fv29, 35
     * comparisons in all.
     */
    public FieldValueFilterable getFieldValueFilterable(String pFilterName) throws NoSuchFilterException {
        // The instance returned for these four names is the same one getSearchFilterable returns.
        if ("artifactGroup".equals(pFilterName)) { return ARTIFACT_GROUP; }
        // Second field-value comparison. "status" returns STATUS as a FieldValueFilterable, not
        // its string view.
        if ("status".equals(pFilterName)) { return STATUS; }
        if ("category".equals(pFilterName)) { return CATEGORY; }
        if ("customer".equals(pFilterName)) { return CUSTOMER; }
        // "groupValue" is the one field value here without a search role; it sits between the
        // searchable names and the fv slots.
        if ("groupValue".equals(pFilterName)) { return GROUP_VALUE; }
        // The fv slots start at comparison 6, and "fvN" is tested at N + 6.
        if ("fv0".equals(pFilterName)) { return FV0; }
        if ("fv1".equals(pFilterName)) { return FV1; }
        if ("fv2".equals(pFilterName)) { return FV2; }
        if ("fv3".equals(pFilterName)) { return FV3; }
        if ("fv4".equals(pFilterName)) { return FV4; }
        if ("fv5".equals(pFilterName)) { return FV5; }
        if ("fv6".equals(pFilterName)) { return FV6; }
        if ("fv7".equals(pFilterName)) { return FV7; }
        if ("fv8".equals(pFilterName)) { return FV8; }
        if ("fv9".equals(pFilterName)) { return FV9; }
        if ("fv10".equals(pFilterName)) { return FV10; }
        if ("fv11".equals(pFilterName)) { return FV11; }
        if ("fv12".equals(pFilterName)) { return FV12; }
        if ("fv13".equals(pFilterName)) { return FV13; }
        if ("fv14".equals(pFilterName)) { return FV14; }
        if ("fv15".equals(pFilterName)) { return FV15; }
        if ("fv16".equals(pFilterName)) { return FV16; }
        if ("fv17".equals(pFilterName)) { return FV17; }
        if ("fv18".equals(pFilterName)) { return FV18; }
        if ("fv19".equals(pFilterName)) { return FV19; }
        if ("fv20".equals(pFilterName)) { return FV20; }
        if ("fv21".equals(pFilterName)) { return FV21; }
        if ("fv22".equals(pFilterName)) { return FV22; }
        if ("fv23".equals(pFilterName)) { return FV23; }
        if ("fv24".equals(pFilterName)) { return FV24; }
        if ("fv25".equals(pFilterName)) { return FV25; }
        if ("fv26".equals(pFilterName)) { return FV26; }
        if ("fv27".equals(pFilterName)) { return FV27; }
        if ("fv28".equals(pFilterName)) { return FV28; }
        // Thirty-fifth and last comparison; "fv30" falls through to super.
        if ("fv29".equals(pFilterName)) { return FV29; }
        else { return super.getFieldValueFilterable(pFilterName); }
    }
    /**
     * Must list the same 35 names as getFieldValueFilterable.
     */
    public boolean isFieldValueFilterable(String pFilterName) {
        // The same 35 names in the same order as getFieldValueFilterable.
        if ("artifactGroup".equals(pFilterName)) { return true; }
        if ("status".equals(pFilterName)) { return true; }
        if ("category".equals(pFilterName)) { return true; }
        if ("customer".equals(pFilterName)) { return true; }
        if ("groupValue".equals(pFilterName)) { return true; }
        if ("fv0".equals(pFilterName)) { return true; }
        if ("fv1".equals(pFilterName)) { return true; }
        if ("fv2".equals(pFilterName)) { return true; }
        if ("fv3".equals(pFilterName)) { return true; }
        if ("fv4".equals(pFilterName)) { return true; }
        if ("fv5".equals(pFilterName)) { return true; }
        if ("fv6".equals(pFilterName)) { return true; }
        if ("fv7".equals(pFilterName)) { return true; }
        if ("fv8".equals(pFilterName)) { return true; }
        if ("fv9".equals(pFilterName)) { return true; }
        if ("fv10".equals(pFilterName)) { return true; }
        if ("fv11".equals(pFilterName)) { return true; }
        if ("fv12".equals(pFilterName)) { return true; }
        if ("fv13".equals(pFilterName)) { return true; }
        if ("fv14".equals(pFilterName)) { return true; }
        if ("fv15".equals(pFilterName)) { return true; }
        if ("fv16".equals(pFilterName)) { return true; }
        if ("fv17".equals(pFilterName)) { return true; }
        if ("fv18".equals(pFilterName)) { return true; }
        if ("fv19".equals(pFilterName)) { return true; }
        if ("fv20".equals(pFilterName)) { return true; }
        if ("fv21".equals(pFilterName)) { return true; }
        if ("fv22".equals(pFilterName)) { return true; }
        if ("fv23".equals(pFilterName)) { return true; }
        if ("fv24".equals(pFilterName)) { return true; }
        if ("fv25".equals(pFilterName)) { return true; }
        if ("fv26".equals(pFilterName)) { return true; }
        if ("fv27".equals(pFilterName)) { return true; }
        if ("fv28".equals(pFilterName)) { return true; }
        if ("fv29".equals(pFilterName)) { return true; }
        else { return super.isFieldValueFilterable(pFilterName); }
    }
    /**
     * Both boolean filters returned here offer an empty operation list.
     */
    public BooleanFilterable getBooleanFilterable(String pFilterName) throws NoSuchFilterException {
        // Lower-case "autosumming" first, then camel-case "autoSummingPoints". A name spelled
        // "autosummingPoints", with a lower-case s, matches neither entry and goes to super.
        if ("autosumming".equals(pFilterName)) { return AUTOSUMMING; }
        if ("autoSummingPoints".equals(pFilterName)) { return AUTO_SUMMING_POINTS; }
        else { return super.getBooleanFilterable(pFilterName); }
    }
    /**
     * Must list the same two names as getBooleanFilterable, including the mixed casing of
     * "autoSummingPoints".
     */
    public boolean isBooleanFilterable(String pFilterName) {
        // The same two names, with the same casing, as getBooleanFilterable.
        if ("autosumming".equals(pFilterName)) { return true; }
        if ("autoSummingPoints".equals(pFilterName)) { return true; }
        else { return super.isBooleanFilterable(pFilterName); }
    }

    /**
     * Object-level search filters for artifacts, comments and attachments. They are not returned
     * by getSearchFilterable for any name, so callers reach them only through these constants.
     */
    public static final ArtifactFilter ARTIFACT = new ArtifactFilter();
    /**
     * Search over whole artifact objects rather than a single field.
     */
    private static class ArtifactFilter implements SearchFilterable {
        /**
         * Serialization id for the artifact object search; the comment and attachment searches
         * have their own.
         */
        private static final long serialVersionUID = -7564711246848232703L;
        /**
         * The null field name marks this as an object-level search. The per-field search filters
         * return a field name and a null object type instead.
         */
        public String getFieldName() { return null; }
        /**
         * Keyed by "id", like every other search filter in this class.
         */
        public String getPrimaryKeyName() { return "id"; }
        /**
         * The object type is supplied by ArtifactType.getType() on each call rather than stored in
         * a field.
         */
        public ObjectType getObjectType() { return ArtifactType.getType(); }
    }
    /**
     * Object-level search over comments. It has the same shape as ARTIFACT and differs only in the
     * type returned.
     */
    public static final CommentFilter COMMENT = new CommentFilter();
    /**
     * Same getters as ArtifactFilter, but the object type comes from CommentType.getType() on each
     * call.
     */
    private static class CommentFilter implements SearchFilterable {
        private static final long serialVersionUID = -6401248631119378329L;
        /**
         * A null field name, as for the artifact object search, marks a search over whole
         * comments, not one field.
         */
        public String getFieldName() { return null; }
        public String getPrimaryKeyName() { return "id"; }
        public ObjectType getObjectType() { return CommentType.getType(); }
    }
    /**
     * Object-level search over attachments. It has the same shape as ARTIFACT and differs only in
     * the type returned.
     */
    public static final AttachmentFilter ATTACHMENT = new AttachmentFilter();
    /**
     * Attachment object search; only getObjectType differs from the comment and artifact searches.
     */
    private static class AttachmentFilter implements SearchFilterable {
        private static final long serialVersionUID = -7436078926237290643L;
        /**
         * Null field name again, so this filter has no name any lookup method in this class could
         * match.
         */
        public String getFieldName() { return null; }
        public String getPrimaryKeyName() { return "id"; }
        public ObjectType getObjectType() { return AttachmentType.getType(); }
    }
}
