/*
 * Holds the fixed tables and string keys used by search: two sorted maps from an application or
 * object type name to the list of ObjectType values searchable under it, built once in the static
 * block, plus request, form and preference keys. The SCM map is filled first; the full map copies
 * it and adds three more entries, so every SCM key is also a key of the full map. Both public Map
 * constants refer to the same objects as the private fields.
 */
package com.jalvinex.sf.client.apps.search;

import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.NewsPostType;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PackageType;
import com.jalvinex.sf.server.types.PageType;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.ReleaseType;
import com.jalvinex.sf.server.types.ScmFileType;
import com.jalvinex.sf.server.types.TaskGroupType;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserType;
import com.jalvinex.sf.server.types.WikiApplication;
import com.jalvinex.sf.server.types.WikiPageType;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class contains a list of commons and constants related to search
 *
 */
public class SearchConstants {

   /**
    * Sorted by key in natural order; a second put with an equal key would replace the earlier list
    * rather than merge with it.
    */
   private static Map smScmSearchableApplications = new TreeMap();

   /**
    * Stays null until the static block assigns it; SEARCHABLE_APPLICATIONS is declared below that
    * block, and static initialisation runs in textual order, so it receives the filled map. Moving
    * that declaration above the block would leave it null.
    */
   private static Map smSearchableApplications;

   static {
      // Project and user entries are keyed by object type name, while the others use an
      // application name or, for the wiki, WikiApplication.getName().
      smScmSearchableApplications.put(ProjectType.getType().getObjectTypeName(), Arrays.asList(new ObjectType[]{
              ProjectType.getType()
      }));
      smScmSearchableApplications.put(UserType.getType().getObjectTypeName(), Arrays.asList(new ObjectType[]{
              UserType.getType()
      }));
      // Each value is a fixed-size list from Arrays.asList; add or remove on it throws
      // UnsupportedOperationException, though set works.
      smScmSearchableApplications.put(PackageType.getType().getApplicationName(), Arrays.asList(new ObjectType[]{
              FrsFileType.getType(), ReleaseType.getType(), PackageType.getType()
      }));
      smScmSearchableApplications.put(CommitType.getType().getApplicationName(), Arrays.asList(new ObjectType[]{
              ScmFileType.getType(), CommitType.getType()
      }));
      smScmSearchableApplications.put(NewsPostType.getType().getApplicationName(), Arrays.asList(new ObjectType[]{
              NewsPostType.getType()
      }));
      smScmSearchableApplications.put(WikiApplication.getName(), Arrays.asList(new ObjectType[]{
              WikiPageType.getType()
      }));
      smScmSearchableApplications.put(ForumType.getType().getApplicationName(), Arrays.asList(new ObjectType[]{
              PostType.getType(), TopicType.getType(), ForumType.getType()
      }));
      smScmSearchableApplications.put(PageType.getType().getApplicationName(), Arrays.asList(new ObjectType[]{
              PageType.getType()
      }));


      smSearchableApplications = new TreeMap();
      // putAll copies the entries, not the lists, so both maps hold the same list objects for the
      // shared keys.
      smSearchableApplications.putAll(smScmSearchableApplications);

      // Tracker, task and document entries go only into the full map, so
      // SEARCHABLE_APPLICATIONS_SCM never contains them.
      smSearchableApplications.put(TrackerType.getType().getApplicationName(), Arrays.asList(new ObjectType[]{
              ArtifactType.getType(), TrackerType.getType()
      }));
      smSearchableApplications.put(TaskGroupType.getType().getApplicationName(), Arrays.asList(new ObjectType[]{
              TaskType.getType(), TaskGroupType.getType()
      }));
      smSearchableApplications.put(DocumentFolderType.getType().getApplicationName(), Arrays.asList(new ObjectType[]{
              DocumentType.getType(), DocumentFolderType.getType()
      }));
   }

   /**
    * A Map containing keys as Application Code Names and values as the List of Searchable Types
    */
   public static final Map SEARCHABLE_APPLICATIONS = smSearchableApplications;
   /**
    * Refers to the same map as smScmSearchableApplications, which was created in its field
    * initialiser and filled by the static block before this line runs.
    */
   public static final Map SEARCHABLE_APPLICATIONS_SCM = smScmSearchableApplications;

   /**
    * The String constants from here on are compile-time constants, which Java copies into each
    * class that uses them; after changing a value, classes that refer to it must be recompiled
    * too.
    */
   public static final String MY_PROJECTS = "myProjects";

   public static final String TO_DATE_FIELD_PREFIX = "%to%";

   public static final String FROM_DATE_FIELD_PREFIX = "%fr%";

   public static final String SEARCH_TEXT = "searchText";
   public static final String ARTIFACT_ID = "artifactId";

   public static final String IN_TITLE = "inTitle";

   public static final String IN_DESCRIPTION = "inDescription";

   public static final String IN_ALL_TEXT_FIELDS = "inAllTextFields";

   public static final String INCLUDE_COMMENTS = "inComments";

   public static final String INCLUDE_ATTACHMENTS = "inAttachments";

   /**
    * Each date criterion comes as an after/before pair of keys, one pair for submission and one
    * for last modification.
    */
   public static final String SUBMITTED_AFTER = "submittedAfter";
   public static final String SUBMITTED_BEFORE = "submittedBefore";
   public static final String LAST_MODIFIED_AFTER = "lastModifiedAfter";
   public static final String LAST_MODIFIED_BEFORE = "lastModifiedBefore";
   public static final String SEARCH_OR_FILTER_NAME = "searchOrFilterName";
   public static final String SEARCH_OR_FILTER_ID = "searchOrFilterId";
   public static final String PRIORITIES = "priorities";
   public static final String ASSIGNED_TO = "assignedTo";
   public static final String PLANNING_FOLDER_ID = "planningFolderId";
   public static final String PLANNING_FOLDER_PATH = "planningFolderPath";
   public static final String PLANNING_FOLDER_RECURSION = "planningFolderRecursion";
   public static final String TEAM_ID = "team";
   public static final String TEAM_RECURSION = "teamRecursion";
   public static final String SUBMITTED_BY = "submittedBy";
   public static final String REPORTED_IN_RELEASE = "reportedInRelease";
   public static final String RESOLVED_IN_RELEASE = "resolvedInRelease";
   public static final String ME_OPTION_VALUE = "me";

   public static final String SEARCH_FIELD_VALUE_MAP = "searchFieldValueMap";
   public static final String FILTER_FIELD_VALUE_MAP = "filterFieldValueMap";

   /**
    * The personal value "search" also ends the public value "public_search", so these must be
    * compared whole: a suffix or contains test on "search" matches both.
    */
   public static final String PUBLIC_SAVE_SEARCH_TYPE = "public_search";
   public static final String PERSONAL_SAVE_SEARCH_TYPE = "search";
   public static final String SAVE_FILTER_TYPE = "filter";

   // Attributes for forwarding
   public static final String REQUEST_ID = "requestId";
   public static final String SESSION_EXPIRED = "sessionExpired";
   public static final String SAVED = "saved";
   public static final String UPDATED = "updated";

   // Search Settings Constants for storing preferences
   public static final String SEARCH_CRITERIA_VALUE_DELIMITER = "; ";

   // Field Value Constants
   public static final String FIELD_VALUE_ANY_VALUE = "any";

   // Date Fields
   public static final String SUBMITTED_PERIOD_OPTION = "submittedPeriodOption";
   /**
    * Pairs with SUBMITTED_PERIOD_OPTION; the same submitted/last-modified pairing holds for the
    * number-of-periods, periods and date-option keys below.
    */
   public static final String LAST_MODIFIED_PERIOD_OPTION = "lastModifiedPeriodOption";
   public static final String PERIOD_OPTION_WITHIN_THE_LAST = "withinTheLast";
   public static final String PERIOD_OPTION_BEFORE_THE_LAST = "beforeTheLast";
   public static final String SUBMITTED_NUMBER_OF_PERIODS = "submittedNumberOfPeriods";
   public static final String LAST_MODIFIED_NUMBER_OF_PERIODS = "lastModifiedNumberOfPeriods";
   public static final String SUBMITTED_PERIODS = "submittedPeriods";
   public static final String LAST_MODIFIED_PERIODS = "lastModifiedPeriods";
   /**
    * Four period units, listed from smallest to largest.
    */
   public static final String PERIODS_DAYS = "days";
   public static final String PERIODS_WEEKS = "weeks";
   public static final String PERIODS_MONTHS = "months";
   public static final String PERIODS_YEARS = "years";
   public static final String SUBMITTED_DATE_OPTION = "submittedDateOption";
   public static final String LAST_MODIFIED_DATE_OPTION = "lastModifiedDateOption";
   public static final String DATE_OPTION_RELATIVE_DATES = "relativeDates";
   public static final String DATE_OPTION_DATE_RANGE = "dateRange";
   public static final String DATE_OPTION_ANY_DATE = "anyDate";
}
