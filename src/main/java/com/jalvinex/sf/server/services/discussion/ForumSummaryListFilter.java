/*
 * Defines which fields of a forum summary list can be filtered, and how, by mapping filter names
 * to one descriptor object per field. Each nested class has no instance state. It reports a field
 * name and the operation codes allowed on that field, and the class exposes one public static
 * final instance of each. The get/is method pairs for each filter kind match the incoming name
 * against string literals in an if-else chain. A match returns the shared descriptor or true, and
 * any other name is passed on to the FilterableCollection superclass, which decides the result or
 * exception. For every name handled here, the is and get chains of a kind list the same names, so
 * a true from isX means getX returns a descriptor from this class.
 */
package com.jalvinex.sf.server.services.discussion;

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
import com.jalvinex.sf.server.types.ObjectType;

public class ForumSummaryListFilter extends FilterableCollection {
   /**
    * Fixed serialization version for this collection; changing it makes previously serialized
    * forms of the class fail to deserialize.
    */
   private static final long serialVersionUID = 3049658002753433889L;
   /**
    * Single shared instance; both getSearchFilterable and getStringFilterable return this same
    * object for the name "id".
    */
   public static final IdFilter ID = new IdFilter();
   /**
    * Implements both StringFilterable and SearchFilterable, so one descriptor serves the string
    * lookup and the search lookup for the same field.
    */
   private static class IdFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = -1518594665382948977L;
      public String getFieldName() {
         return "id";
      }
      public int[] getStringFilterOperations() {
         // A fresh array is built on each call, so a caller that edits the returned operations
         // cannot change what later callers see.
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
      public String getPrimaryKeyName() {
         // The id, title and description search descriptors all report "id" here, whatever their
         // own field name.
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final TitleFilter TITLE = new TitleFilter();
   /**
    * Same shape as IdFilter: a string and search descriptor whose getFieldName value, "title",
    * matches the literal used in the lookup chains.
    */
   private static class TitleFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = -3645409253589669699L;
      public String getFieldName() {
         return "title";
      }
      public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
      public String getPrimaryKeyName() {
         // Returns "id" rather than "title", matching IdFilter and DescriptionFilter.
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();
   /**
    * Third and last search-capable descriptor; getSearchFilterable recognises only id, title and
    * description.
    */
   private static class DescriptionFilter implements StringFilterable, SearchFilterable {
      private static final long serialVersionUID = -489829933423465756L;
      public String getFieldName() {
         return "description";
      }
      public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
      public String getPrimaryKeyName() {
         return "id";
      }
      public ObjectType getObjectType() {
         return null;
      }
   }
   public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();
   /**
    * Implements only StringFilterable, so getStringFilterable returns it while getSearchFilterable
    * passes "projectPathString" on to the superclass.
    */
   private static class ProjectPathStringFilter implements StringFilterable {
      private static final long serialVersionUID = 2875687403258350112L;
      public String getFieldName() {
         return "projectPathString";
      }
      public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
   }
   public static final FolderNameFilter FOLDER_NAME = new FolderNameFilter();
   /**
    * String-only descriptor with the same four string operations as the other string fields.
    */
   private static class FolderNameFilter implements StringFilterable {
      private static final long serialVersionUID = 3533808891081761978L;
      public String getFieldName() {
         return "folderName";
      }
      public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
   }
   public static final TopicCountFilter TOPIC_COUNT = new TopicCountFilter();
   /**
    * Numeric descriptor; getNumericFilterable and isNumericFilterable recognise "topicCount" and
    * return this instance or true.
    */
   private static class TopicCountFilter implements NumericFilterable {
      private static final long serialVersionUID = -8996779444228853572L;
      public String getFieldName() {
         return "topicCount";
      }
      public int[] getNumericFilterOperations() {
         // Seven comparison operations are offered, including BETWEEN and NOT_EQUAL; every numeric
         // descriptor in this class returns this same set.
         return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                 NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
      }
   }
   public static final PostCountFilter POST_COUNT = new PostCountFilter();
   /**
    * Numeric descriptor for "postCount", with the same seven operations as TopicCountFilter.
    */
   private static class PostCountFilter implements NumericFilterable {
      private static final long serialVersionUID = 8106757006243138596L;
      public String getFieldName() {
         return "postCount";
      }
      public int[] getNumericFilterOperations() {
         return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                 NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
      }
   }
   public static final PendingPostCountFilter PENDING_POST_COUNT = new PendingPostCountFilter();
   /**
    * Numeric descriptor for "pendingPostCount"; its field name must stay equal to the literal in
    * the numeric lookup chains.
    */
   private static class PendingPostCountFilter implements NumericFilterable {
      private static final long serialVersionUID = -5737537437540486497L;
      public String getFieldName() {
         return "pendingPostCount";
      }
      public int[] getNumericFilterOperations() {
         return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                 NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
      }
   }
   public static final ParticipantCountFilter PARTICIPANT_COUNT = new ParticipantCountFilter();
   /**
    * Last of the four numeric descriptors that the numeric lookups recognise.
    */
   private static class ParticipantCountFilter implements NumericFilterable {
      private static final long serialVersionUID = 7849882764459651754L;
      public String getFieldName() {
         return "participantCount";
      }
      public int[] getNumericFilterOperations() {
         return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                 NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
      }
   }
   public static final LastPostByUserNameFilter LAST_POST_BY_USER_NAME = new LastPostByUserNameFilter();
   /**
    * String-only descriptor; getFieldName returns "lastPostByUserName".
    */
   private static class LastPostByUserNameFilter implements StringFilterable {
      private static final long serialVersionUID = -8008698117111563999L;
      public String getFieldName() {
         return "lastPostByUserName";
      }
      public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
   }
   public static final LastPostByFullNameFilter LAST_POST_BY_FULL_NAME = new LastPostByFullNameFilter();
   /**
    * String-only descriptor for "lastPostByFullName", reachable only through getStringFilterable.
    */
   private static class LastPostByFullNameFilter implements StringFilterable {
      private static final long serialVersionUID = -736328114244784254L;
      public String getFieldName() {
         return "lastPostByFullName";
      }
      public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
   }
   public static final LastPostDateFilter LAST_POST_DATE = new LastPostDateFilter();
   /**
    * Date descriptor; unlike the numeric ones it offers no equality or range operation.
    */
   private static class LastPostDateFilter implements DateFilterable {
      private static final long serialVersionUID = -3962785990037428743L;
      public String getFieldName() {
         return "lastPostDate";
      }
      public int[] getDateFilterOperations() {
         // Only AFTER and BEFORE are offered; a caller wanting a window combines one of each.
         return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
      }
   }
   public static final CreatedByUserNameFilter CREATED_BY_USER_NAME = new CreatedByUserNameFilter();
   /**
    * String-only descriptor; getFieldName returns "createdByUserName".
    */
   private static class CreatedByUserNameFilter implements StringFilterable {
      private static final long serialVersionUID = -858055411350751650L;
      public String getFieldName() {
         return "createdByUserName";
      }
      public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
   }
   public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();
   /**
    * String-only descriptor; getFieldName returns "createdByFullName".
    */
   private static class CreatedByFullNameFilter implements StringFilterable {
      private static final long serialVersionUID = -1913634954983494622L;
      public String getFieldName() {
         return "createdByFullName";
      }
      public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
   }
   public static final CreatedDateFilter CREATED_DATE = new CreatedDateFilter();
   /**
    * Second of the two date descriptors; getDateFilterable and isDateFilterable recognise
    * "createdDate".
    */
   private static class CreatedDateFilter implements DateFilterable {
      private static final long serialVersionUID = 1010700159673691722L;
      public String getFieldName() {
         return "createdDate";
      }
      public int[] getDateFilterOperations() {
         return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
      }
   }
   public static final MonitoringUserIdFilter MONITORING_USER_ID = new MonitoringUserIdFilter();
   /**
    * String-only descriptor; getFieldName returns "monitoringUserId", and it offers the same four
    * string operations as every other string field here.
    */
   private static class MonitoringUserIdFilter implements StringFilterable {
      private static final long serialVersionUID = 8405346968252551364L;
      public String getFieldName() {
         return "monitoringUserId";
      }
      public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
   }
   public static final SubscriptionTypeFilter SUBSCRIPTION_TYPE = new SubscriptionTypeFilter();
   /**
    * String-only descriptor for "subscriptionType"; it is the last name in the string lookup
    * chains.
    */
   private static class SubscriptionTypeFilter implements StringFilterable {
      private static final long serialVersionUID = -4481178319861981721L;
      public String getFieldName() {
         return "subscriptionType";
      }
      public int[] getStringFilterOperations() {
         return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
      }
   }
   /**
    * Walks the four numeric names in order; for example "postCount" fails the first test and
    * returns POST_COUNT, while "createdDate" matches none and goes to the superclass. The literal
    * is on the left of each equals call, so a null name matches nothing and is also passed to the
    * superclass.
    */
   public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
      if ("topicCount".equals(filterName)) {
         return TOPIC_COUNT;
      } else if ("postCount".equals(filterName)) {
         return POST_COUNT;
      } else if ("pendingPostCount".equals(filterName)) {
         return PENDING_POST_COUNT;
      } else if ("participantCount".equals(filterName)) {
         return PARTICIPANT_COUNT;
      } else {
         // Unknown names are resolved by the superclass, which may supply further filters or throw
         // NoSuchFilterException.
         return super.getNumericFilterable(filterName);
      }
   }
   /**
    * Must list the same names as getNumericFilterable; a name added to only one of the two would
    * make the check and the lookup disagree.
    */
   public boolean isNumericFilterable(String filterName) {
      if ("topicCount".equals(filterName)) {
         return true;
      } else if ("postCount".equals(filterName)) {
         return true;
      } else if ("pendingPostCount".equals(filterName)) {
         return true;
      } else if ("participantCount".equals(filterName)) {
         return true;
      } else {
         return super.isNumericFilterable(filterName);
      }
   }
   /**
    * Recognises "lastPostDate" and "createdDate"; for example "lastPostDate" returns
    * LAST_POST_DATE, and any other name goes to the superclass.
    */
   public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
      if ("lastPostDate".equals(filterName)) {
         return LAST_POST_DATE;
      } else if ("createdDate".equals(filterName)) {
         return CREATED_DATE;
      } else {
         return super.getDateFilterable(filterName);
      }
   }
   /**
    * Mirrors getDateFilterable name for name.
    */
   public boolean isDateFilterable(String filterName) {
      if ("lastPostDate".equals(filterName)) {
         return true;
      } else if ("createdDate".equals(filterName)) {
         return true;
      } else {
         return super.isDateFilterable(filterName);
      }
   }
   /**
    * No multiselect fields are declared here, so the result depends entirely on the superclass.
    */
   public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
      return super.getMultiselectFilterable(filterName);
   }
   public boolean isMultiselectFilterable(String filterName) {
      return super.isMultiselectFilterable(filterName);
   }
   /**
    * Only three names resolve locally, and each returned object is also what getStringFilterable
    * returns for that name.
    */
   public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
      if ("id".equals(filterName)) {
         return ID;
      } else if ("title".equals(filterName)) {
         return TITLE;
      } else if ("description".equals(filterName)) {
         return DESCRIPTION;
      } else {
         return super.getSearchFilterable(filterName);
      }
   }
   /**
    * Returns true for the same three names that getSearchFilterable resolves locally.
    */
   public boolean isSearchFilterable(String filterName) {
      if ("id".equals(filterName)) {
         return true;
      } else if ("title".equals(filterName)) {
         return true;
      } else if ("description".equals(filterName)) {
         return true;
      } else {
         return super.isSearchFilterable(filterName);
      }
   }
   /**
    * Covers eleven names: the three search fields followed by the eight string-only fields. For
    * example "folderName" passes five tests before returning FOLDER_NAME, and "topicCount" falls
    * through to the superclass.
    */
   public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
      if ("id".equals(filterName)) {
         return ID;
      } else if ("title".equals(filterName)) {
         return TITLE;
      } else if ("description".equals(filterName)) {
         return DESCRIPTION;
      } else if ("projectPathString".equals(filterName)) {
         return PROJECT_PATH_STRING;
      } else if ("folderName".equals(filterName)) {
         return FOLDER_NAME;
      } else if ("lastPostByUserName".equals(filterName)) {
         return LAST_POST_BY_USER_NAME;
      } else if ("lastPostByFullName".equals(filterName)) {
         return LAST_POST_BY_FULL_NAME;
      } else if ("createdByUserName".equals(filterName)) {
         return CREATED_BY_USER_NAME;
      } else if ("createdByFullName".equals(filterName)) {
         return CREATED_BY_FULL_NAME;
      } else if ("monitoringUserId".equals(filterName)) {
         return MONITORING_USER_ID;
      } else if ("subscriptionType".equals(filterName)) {
         return SUBSCRIPTION_TYPE;
      } else {
         return super.getStringFilterable(filterName);
      }
   }
   /**
    * Keeps the same eleven names in the same order as getStringFilterable, so a true here always
    * pairs with a local descriptor there.
    */
   public boolean isStringFilterable(String filterName) {
      if ("id".equals(filterName)) {
         return true;
      } else if ("title".equals(filterName)) {
         return true;
      } else if ("description".equals(filterName)) {
         return true;
      } else if ("projectPathString".equals(filterName)) {
         return true;
      } else if ("folderName".equals(filterName)) {
         return true;
      } else if ("lastPostByUserName".equals(filterName)) {
         return true;
      } else if ("lastPostByFullName".equals(filterName)) {
         return true;
      } else if ("createdByUserName".equals(filterName)) {
         return true;
      } else if ("createdByFullName".equals(filterName)) {
         return true;
      } else if ("monitoringUserId".equals(filterName)) {
         return true;
      } else if ("subscriptionType".equals(filterName)) {
         return true;
      } else {
         return super.isStringFilterable(filterName);
      }
   }
   /**
    * Pure delegation; no object-type filters are added by this class.
    */
   public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
      return super.getObjectTypeFilterable(filterName);
   }
   public boolean isObjectTypeFilterable(String filterName) {
      return super.isObjectTypeFilterable(filterName);
   }
   /**
    * Pure delegation; no field-value filters are declared here.
    */
   public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
      return super.getFieldValueFilterable(filterName);
   }
   public boolean isFieldValueFilterable(String filterName) {
      return super.isFieldValueFilterable(filterName);
   }
   /**
    * Pure delegation; no boolean fields are declared in this collection.
    */
   public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
      return super.getBooleanFilterable(filterName);
   }
   public boolean isBooleanFilterable(String filterName) {
      return super.isBooleanFilterable(filterName);
   }
}
