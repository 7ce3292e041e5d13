package com.jalvinex.sf.server.services.reporting;

import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ReleaseType;

/**
 * Tracker-specific reporting defines
 */
public class TrackerReportConstants {
    /*
    * The generic name of this report
    */
    public static final String REPORT_NAME = "tracker_report";

    /*
     * Report parameter name strings.
     */
    /*
     * The list of trackers
     */
    public static final String PARAMETER_TRACKERS = "trackers";

    /*
     * The list of priorities
     */
    public static final String PARAMETER_PRIORITY = "priority";

    // Prefix name of the meta status
    public static final String PREFIX_META_STATUS = "meta!!";
    /*
     * The statuses to filter on
     */
    public static final String PARAMETER_STATUS = "status";

    /*
     * The categories to filter on
     */
    public static final String PARAMETER_CATEGORY = "category";

    /*
     * The Reported in releases to filter on
     */
    public static final String PARAMETER_REPORTED_IN_RELEASES = "reportedInReleases";

    /*
     * The Fixed in releases to filter on
     */
    public static final String PARAMETER_FIXED_IN_RELEASES = "fixedInReleases";

    /*
     * The folders to filter on
     */
    public static final String PARAMETER_PLANNING_FOLDER = "planningFolder";

    /*
     * The users who the artifact is assigned to
     */
    public static final String PARAMETER_ASSIGNED_TO = "assignedTo";

    /*
     * The users who created the artifact
     */
    public static final String PARAMETER_CREATED_BY = "createdBy";

    /*
     * The minimum date created that will be accepted
     */
    public static final String PARAMETER_MIN_CREATED_DATE = "minCreatedDate";

    /*
     * The maximum date created that will be accepted
     */
    public static final String PARAMETER_MAX_CREATED_DATE = "maxCreatedDate";

    /*
     * The minimum date edited that will be accepted
     */
    public static final String PARAMETER_MIN_EDITED_DATE = "minEditedDate";

    /*
     * The maximum date edited that will be accepted
     */
    public static final String PARAMETER_MAX_EDITED_DATE = "maxEditedDate";

    /*
     * The minimum date closed that will be accepted
     */
    public static final String PARAMETER_MIN_CLOSED_DATE = "minClosedDate";

    /*
     * The maximum date closed that will be accepted
     */
    public static final String PARAMETER_MAX_CLOSED_DATE = "maxClosedDate";

    /*
     * The ID to filter on
     */
    public static final String PARAMETER_ID = "id";

    /*
     * The title to filter on
     */
    public static final String PARAMETER_TITLE = "title";

    /*
     * The assigned to field
     */
    public static final String PARAMETER_ASSIGNED_TO_FULL_NAME = "assignedToFullname";

    /*
     * The submitted by field
     */
    public static final String PARAMETER_SUBMITTED_BY_FULL_NAME = "submittedByFullname";

    /*
     * The folder title field
     */
    public static final String PARAMETER_FOLDER_TITLE = "folderTitle";

    /**
     * The "depends-on" folders to filter on
     */
    public static final String PARAMETER_DEPENDENCY_PARENT = "dependencyParent";

    /**
     * The "children" folders to filter on
     */
    public static final String PARAMETER_DEPENDENCY_CHILDREN = "dependencyChildren";


    /**
     * The group key for the artifact priority values.
     * This is used to obtain the priority's display name.
     * Example: "artifact.priority.value.2".
     */
    public static final String TRACKER_PRIORITY_VALUE = "artifact.priority.value.";

    /*
     * Tracker tool
     */
    public static final String TRACKER = "tracker";

    /*
     * No user string
     */
    public static final String USER_NONE = "No user";

    /*
     * Action paths
     */
    public static final String URL_LIST_ARTIFACTS = "tracker/do/listArtifacts";
    public static final String URL_VIEW_ARTIFACT = "tracker/do/viewArtifact";

    /*
     * Aliases
     */
    public static final String ALIAS_REPORTED_IN_RELEASE_ID = "reportedInReleaseId";
    /**
     * The alias text is resolvedInReleaseId, not a fixed-in name. FixedInReleaseFilter reports
     * this exact string as its field name, so changing it changes which field that filter names.
     */
    public static final String ALIAS_FIXED_IN_RELEASE_ID = "resolvedInReleaseId";
    public static final String ALIAS_CLOSED_DATE = "closeDate";

    /**
     * Single shared, stateless instances. The filter classes are private, so these fields are the
     * only way other code reaches them.
     */
    public static final ReportedInReleaseFilter FILTER_REPORTED_IN_RELEASE = new ReportedInReleaseFilter();
    public static final FixedInReleaseFilter FILTER_FIXED_IN_RELEASE = new FixedInReleaseFilter();
    public static final String COMMON_FILTER = "common";

    public static final String NONE_VALUE = "None";
    public static final String SINGLE_SELECT_FLEX_FIELD = "fv";
    public static final String MULTI_SELECT_FLEX_FIELD = "multiselect";
    public static final String USER_FLEX_FIELD = "user";

    public static final String SUM_OF_EFFORT = "Sum Of Effort";
    public static final String SUM_OF_POINTS = "Sum Of Points";

    /**
     * Single shared instance of the private ClosedDateFilter, reached only through this field.
     */
    public static final ClosedDateFilter FILTER_CLOSED_DATE = new ClosedDateFilter();


    /**
     * Filters on the reported-in release through its id alias.
     */
    private static class ReportedInReleaseFilter implements StringFilterable {
        public String getFieldName() {
            return ALIAS_REPORTED_IN_RELEASE_ID;
        }

        /**
         * A new array is built on every call, so a caller may change it without affecting other
         * callers. It holds the same two codes as FixedInReleaseFilter, so the two release fields
         * filter alike.
         */
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.EQUALS, StringFilter.IN};
        }

        /**
         * Typed by release because the field holds a release id, not an artifact value.
         */
        public ObjectType getObjectType() {
            return ReleaseType.getType();
        }

    }


    /**
     * Same shape as ReportedInReleaseFilter, but keyed on the fixed-in release alias.
     */
    private static class FixedInReleaseFilter implements StringFilterable {
        public String getFieldName() {
            return ALIAS_FIXED_IN_RELEASE_ID;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.EQUALS, StringFilter.IN};
        }

        public ObjectType getObjectType() {
            return ReleaseType.getType();
        }

    }

    /**
     * Filters artifacts by the date they were closed, through the closeDate alias.
     */
    private static class ClosedDateFilter implements DateFilterable {

        public String getFieldName() {
            return ALIAS_CLOSED_DATE;
        }


        /**
         * A fresh array is returned per call, with the three codes in the order listed.
         */
        public int[] getDateFilterOperations() {
            return new int[]{DateFilter.AFTER,
                    DateFilter.BEFORE, DateFilter.BETWEEN};
        }

        /**
         * Typed by artifact, unlike the two release filters, since the closed date belongs to the
         * artifact itself.
         */
        public ObjectType getObjectType() {
            return ArtifactType.getType();
        }
    }

}
