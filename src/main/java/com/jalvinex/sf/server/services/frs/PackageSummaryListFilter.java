package com.jalvinex.sf.server.services.frs;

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
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PackageType;

/**
 * Each is*Filterable list must name the same strings as its get*Filterable partner, so a name
 * reported as supported always gets a descriptor from this class rather than from the superclass.
 * The serialVersionUID values fix the serialized form of these classes if they are serialized, so
 * changing one would stop older serialized copies from being read.
 */
public class PackageSummaryListFilter extends FilterableCollection {

   private static final long serialVersionUID = -8147792368625677905L;

   /**
    * A string-only descriptor: "id" is in the string lookups but not in the search lookups, so
    * isSearchFilterable("id") is decided by the superclass.
    */
   private static class IdFilter implements StringFilterable {
      private static final long serialVersionUID = 4628244140296682845L;
      public String getFieldName() {
         return "id";
      }
      /**
       * A new array is built on every call, so a caller that changes the returned operations
       * alters only its own copy and not what later callers see.
       */
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
   }
   /**
    * The one shared instance that getStringFilterable returns for "id". Because it is static and
    * final, every lookup gives back the same object.
    */
   public static final IdFilter ID = new IdFilter();

   /**
    * Listed in both the string and the search lookups under the same name, and both return the
    * same PROJECT_PATH_STRING instance.
    */
   private static class ProjectPathStringFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = -4097790211818693655L;
      public String getFieldName() {
         return "projectPathString";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
      /**
       * Every search descriptor in this class except PACKAGE names "id" as its primary key and
       * pairs it with a null object type.
       */
      public String getPrimaryKeyName() {
         return "id";
      }
      /**
       * Returning null here separates this field-based search descriptor from PACKAGE, which
       * returns PackageType.getType() and has no field name.
       */
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

   /**
    * Works the same way as the project path descriptor, but for "folderPathString", and is in both
    * the string and the search lookups.
    */
   private static class FolderPathStringFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = -6230642429176876511L;
      public String getFieldName() {
         return "folderPathString";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
      public String getPrimaryKeyName() {
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final FolderPathStringFilter FOLDER_PATH_STRING = new FolderPathStringFilter();

   /**
    * String and search descriptor for "title". Its name, "title", is matched exactly, so "Title"
    * is not found by this class.
    */
   private static class TitleFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = -5554716769984553555L;
      public String getFieldName() {
         return "title";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
      public String getPrimaryKeyName() {
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final TitleFilter TITLE = new TitleFilter();

   /**
    * String and search descriptor for "description", with the same four string operations as the
    * other text fields.
    */
   private static class DescriptionFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = 806238040379772701L;
      public String getFieldName() {
         return "description";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
      public String getPrimaryKeyName() {
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();

   /**
    * Status is filtered as free text with the usual string operations, not as a multiselect;
    * isMultiselectFilterable("status") is left to the superclass.
    */
   private static class StatusFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = -5877278229075913284L;
      public String getFieldName() {
         return "status";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
      public String getPrimaryKeyName() {
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final StatusFilter STATUS = new StatusFilter();

   /**
    * A date and search descriptor but not a string one. "dateCreated" therefore is not in the
    * string lookups, and isStringFilterable("dateCreated") falls through to the superclass.
    */
   private static class DateCreatedFilter implements DateFilterable, SearchFilterable {
      private static final long serialVersionUID = -8194251707139445027L;
      public String getFieldName() {
         return "dateCreated";
      }
      /**
       * Only AFTER and BEFORE are offered, so a date range needs two filters on this same field.
       */
      public int[] getDateFilterOperations() {
         return new int[]{
            DateFilter.AFTER,
            DateFilter.BEFORE
         };
      }
      public String getPrimaryKeyName() {
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final DateCreatedFilter DATE_CREATED = new DateCreatedFilter();

   /**
    * String-only like ID. "monitoringUserId" is absent from both search lookups.
    */
   private static class MonitoringUserIdFilter implements StringFilterable {
      private static final long serialVersionUID = -753623830784981920L;
      public String getFieldName() {
         return "monitoringUserId";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
   }
   public static final MonitoringUserIdFilter MONITORING_USER_ID = new MonitoringUserIdFilter();

   /**
    * String-only descriptor for "latestRelease"; it has no search counterpart, unlike
    * latestReleaseTitle.
    */
   private static class LatestReleaseFilter implements StringFilterable {
      private static final long serialVersionUID = 1583014393904271868L;
      public String getFieldName() {
         return "latestRelease";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
   }
   public static final LatestReleaseFilter LATEST_RELEASE = new LatestReleaseFilter();

   /**
    * String and search descriptor for the latest release's title.
    */
   private static class LatestReleaseTitleFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = -7781548168785820825L;
      public String getFieldName() {
         return "latestReleaseTitle";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
      public String getPrimaryKeyName() {
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final LatestReleaseTitleFilter LATEST_RELEASE_TITLE = new LatestReleaseTitleFilter();

   /**
    * String-only; "latestReleaseMaturity" is not searchable, and isMultiselectFilterable for it is
    * decided by the superclass.
    */
   private static class LatestReleaseMaturityFilter implements StringFilterable {
      private static final long serialVersionUID = -9001616704030094889L;
      public String getFieldName() {
         return "latestReleaseMaturity";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
   }
   public static final LatestReleaseMaturityFilter LATEST_RELEASE_MATURITY = new LatestReleaseMaturityFilter();

   /**
    * The second date field. Both date lookups and both search lookups return this same instance
    * for "latestReleaseDateCreated".
    */
   private static class LatestReleaseDateCreatedFilter implements DateFilterable, SearchFilterable {
      private static final long serialVersionUID = 7939858061565618331L;
      public String getFieldName() {
         return "latestReleaseDateCreated";
      }
      public int[] getDateFilterOperations() {
         return new int[]{
            DateFilter.AFTER,
            DateFilter.BEFORE
         };
      }
      public String getPrimaryKeyName() {
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final LatestReleaseDateCreatedFilter LATEST_RELEASE_DATE_CREATED = new LatestReleaseDateCreatedFilter();

   /**
    * String and search descriptor for the username of whoever created the latest release.
    */
   private static class LatestReleaseCreatedByUsernameFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = 2671709323710275687L;
      public String getFieldName() {
         return "latestReleaseCreatedByUsername";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
      public String getPrimaryKeyName() {
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final LatestReleaseCreatedByUsernameFilter LATEST_RELEASE_CREATED_BY_USERNAME = new LatestReleaseCreatedByUsernameFilter();

   /**
    * String and search descriptor for that creator's full name.
    */
   private static class LatestReleaseCreatedByFullNameFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = 9213264454955484586L;
      public String getFieldName() {
         return "latestReleaseCreatedByFullName";
      }
      public int[] getStringFilterOperations() {
         return new int[]{
            StringFilter.STARTS_WITH,
            StringFilter.ENDS_WITH,
            StringFilter.CONTAINS,
            StringFilter.IN
         };
      }
      public String getPrimaryKeyName() {
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final LatestReleaseCreatedByFullNameFilter LATEST_RELEASE_CREATED_BY_FULL_NAME = new LatestReleaseCreatedByFullNameFilter();

   /**
    * No numeric fields are declared here, so the superclass alone decides the result.
    */
   public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
      return super.getNumericFilterable(filterName);
   }

   public boolean isNumericFilterable(String filterName) {
      return super.isNumericFilterable(filterName);
   }

   /**
    * Matches by exact equality with the literal on the left, so a null filterName matches no
    * branch and goes to the superclass without a NullPointerException here. For example,
    * "dateCreated" returns DATE_CREATED, while "title" is not a date field and goes to super,
    * which is declared to throw NoSuchFilterException.
    */
   public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
      if ("dateCreated".equals(filterName)) {
         return DATE_CREATED;
      } else if ("latestReleaseDateCreated".equals(filterName)) {
         return LATEST_RELEASE_DATE_CREATED;
      } else {
         return super.getDateFilterable(filterName);
      }
   }

   /**
    * Must name the same two fields as getDateFilterable; adding a date field to only one of the
    * pair would make the two lookups disagree.
    */
   public boolean isDateFilterable(String filterName) {
      if ("dateCreated".equals(filterName)) {
         return true;
      } else if ("latestReleaseDateCreated".equals(filterName)) {
         return true;
      } else {
         return super.isDateFilterable(filterName);
      }
   }

   /**
    * Delegates unchanged; no field in this class is offered as multiselect.
    */
   public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
      return super.getMultiselectFilterable(filterName);
   }

   public boolean isMultiselectFilterable(String filterName) {
      return super.isMultiselectFilterable(filterName);
   }

   /**
    * Ten names resolve here; the two date fields among them return the same singletons as
    * getDateFilterable. Any other name, including "id", "monitoringUserId", "latestRelease" and
    * "latestReleaseMaturity", is passed to the superclass.
    */
   public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
      if ("projectPathString".equals(filterName)) {
         return PROJECT_PATH_STRING;
      } else if ("folderPathString".equals(filterName)) {
         return FOLDER_PATH_STRING;
      } else if ("title".equals(filterName)) {
         return TITLE;
      } else if ("description".equals(filterName)) {
         return DESCRIPTION;
      } else if ("status".equals(filterName)) {
         return STATUS;
      } else if ("dateCreated".equals(filterName)) {
         return DATE_CREATED;
      } else if ("latestReleaseTitle".equals(filterName)) {
         return LATEST_RELEASE_TITLE;
      } else if ("latestReleaseDateCreated".equals(filterName)) {
         return LATEST_RELEASE_DATE_CREATED;
      } else if ("latestReleaseCreatedByUsername".equals(filterName)) {
         return LATEST_RELEASE_CREATED_BY_USERNAME;
      } else if ("latestReleaseCreatedByFullName".equals(filterName)) {
         return LATEST_RELEASE_CREATED_BY_FULL_NAME;
      } else {
         return super.getSearchFilterable(filterName);
      }
   }

   /**
    * Kept in step with getSearchFilterable branch by branch. For example, "status" gives true here
    * and STATUS there, while "latestRelease" is decided by super in both.
    */
   public boolean isSearchFilterable(String filterName) {
      if ("projectPathString".equals(filterName)) {
         return true;
      } else if ("folderPathString".equals(filterName)) {
         return true;
      } else if ("title".equals(filterName)) {
         return true;
      } else if ("description".equals(filterName)) {
         return true;
      } else if ("status".equals(filterName)) {
         return true;
      } else if ("dateCreated".equals(filterName)) {
         return true;
      } else if ("latestReleaseTitle".equals(filterName)) {
         return true;
      } else if ("latestReleaseDateCreated".equals(filterName)) {
         return true;
      } else if ("latestReleaseCreatedByUsername".equals(filterName)) {
         return true;
      } else if ("latestReleaseCreatedByFullName".equals(filterName)) {
         return true;
      } else {
         return super.isSearchFilterable(filterName);
      }
   }

   /**
    * Twelve names resolve here: all the text fields, whether or not they are searchable. The two
    * date fields are not listed, so "dateCreated" goes to super.
    */
   public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
      if ("id".equals(filterName)) {
         return ID;
      } else if ("projectPathString".equals(filterName)) {
         return PROJECT_PATH_STRING;
      } else if ("folderPathString".equals(filterName)) {
         return FOLDER_PATH_STRING;
      } else if ("title".equals(filterName)) {
         return TITLE;
      } else if ("description".equals(filterName)) {
         return DESCRIPTION;
      } else if ("status".equals(filterName)) {
         return STATUS;
      } else if ("monitoringUserId".equals(filterName)) {
         return MONITORING_USER_ID;
      } else if ("latestRelease".equals(filterName)) {
         return LATEST_RELEASE;
      } else if ("latestReleaseTitle".equals(filterName)) {
         return LATEST_RELEASE_TITLE;
      } else if ("latestReleaseMaturity".equals(filterName)) {
         return LATEST_RELEASE_MATURITY;
      } else if ("latestReleaseCreatedByUsername".equals(filterName)) {
         return LATEST_RELEASE_CREATED_BY_USERNAME;
      } else if ("latestReleaseCreatedByFullName".equals(filterName)) {
         return LATEST_RELEASE_CREATED_BY_FULL_NAME;
      } else {
         return super.getStringFilterable(filterName);
      }
   }

   /**
    * Lists exactly the twelve names of getStringFilterable, in the same order, so adding a string
    * field means editing both methods and declaring a descriptor constant.
    */
   public boolean isStringFilterable(String filterName) {
      if ("id".equals(filterName)) {
         return true;
      } else if ("projectPathString".equals(filterName)) {
         return true;
      } else if ("folderPathString".equals(filterName)) {
         return true;
      } else if ("title".equals(filterName)) {
         return true;
      } else if ("description".equals(filterName)) {
         return true;
      } else if ("status".equals(filterName)) {
         return true;
      } else if ("monitoringUserId".equals(filterName)) {
         return true;
      } else if ("latestRelease".equals(filterName)) {
         return true;
      } else if ("latestReleaseTitle".equals(filterName)) {
         return true;
      } else if ("latestReleaseMaturity".equals(filterName)) {
         return true;
      } else if ("latestReleaseCreatedByUsername".equals(filterName)) {
         return true;
      } else if ("latestReleaseCreatedByFullName".equals(filterName)) {
         return true;
      } else {
         return super.isStringFilterable(filterName);
      }
   }

   /**
    * Delegates unchanged; the only descriptor here that carries an object type is PACKAGE, and it
    * is a SearchFilterable rather than an ObjectTypeFilterable.
    */
   public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
      return super.getObjectTypeFilterable(filterName);
   }

   public boolean isObjectTypeFilterable(String filterName) {
      return super.isObjectTypeFilterable(filterName);
   }

   /**
    * Delegates unchanged, like the boolean pair below; no field in this class declares these kinds
    * of filter.
    */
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

   /**
    * A search descriptor that names no field (getFieldName returns null) and sets the object type
    * to PackageType.getType(), keeping "id" as its primary key.
    */
   private static class PackageFilter implements SearchFilterable {
      private static final long serialVersionUID = -5487193160769983429L;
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
   /**
    * Not returned by any lookup method in this class; callers reach it directly through this
    * constant.
    */
   public static final PackageFilter PACKAGE = new PackageFilter();

}
