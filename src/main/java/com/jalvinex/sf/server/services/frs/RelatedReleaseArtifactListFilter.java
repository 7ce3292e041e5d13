/*
 * Declares the filter fields that can be applied to a list of artifacts related to a release, and
 * answers by-name lookups for them on behalf of FilterableCollection. Nine shared constants
 * describe string fields, and six of them are also search fields that report "id" as their primary
 * key name. Each lookup compares the requested name against each constant's getFieldName() in a
 * fixed order and returns the first match, or hands the name to the superclass when none matches.
 * Numeric, date, multiselect, object type, field value and boolean lookups add nothing and defer
 * to the superclass. The PACKAGE search filter is declared separately and is not listed in any
 * lookup here.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.common.filter.BooleanFilterable;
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
 * Holds a filter criteria for a RelatedReleaseArtifactList.
 *
 */
public class RelatedReleaseArtifactListFilter extends FilterableCollection {

    private static final long serialVersionUID = -5191712552561265424L;

    //These are the field definitions used by the Filterable Interfaces

    public static final ArtifactIdFilter ARTIFACT_ID = new ArtifactIdFilter();

    /**
     * String-only filter with no search side, so isSearchFilterable("artifactId") finds no match
     * here and the superclass decides.
     */
    private static class ArtifactIdFilter implements StringFilterable {
        private static final long serialVersionUID = 6411327209727088604L;

        /**
         * This string is the key the lookups below match exactly and case-sensitively, so renaming
         * it changes the name callers must pass.
         */
        public String getFieldName() {
            return "artifactId";
        }

        public int[] getStringFilterOperations() {
            // supported string filter operation codes
            // A new array is built on each call, so a caller that changes the returned codes never
            // affects later callers or the other filters. Every string filter in this class
            // returns the same four codes in the same order.
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Returned by both getStringFilterable and getSearchFilterable for "artifactName", so both
     * lookups hand out the same object.
     */
    public static final ArtifactNameFilter ARTIFACT_NAME = new ArtifactNameFilter();

    /**
     * Implements both interfaces, so the same constant answers string and search lookups.
     */
    private static class ArtifactNameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 7885962488319768097L;

        public String getFieldName() {
            return "artifactName";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * Every one of the six search fields in this class names "id" as its primary key.
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * No object type is given for the field-based search filters; only PACKAGE supplies one.
         */
        public ObjectType getObjectType() {
            return null;
        }
    }

    public static final ArtifactTitleFilter ARTIFACT_TITLE = new ArtifactTitleFilter();

    /**
     * Same shape as ArtifactNameFilter: string and search filterable, key "id", no object type.
     */
    private static class ArtifactTitleFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 8151609764460882578L;

        public String getFieldName() {
            return "artifactTitle";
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

    public static final ArtifactProjectTitleFilter ARTIFACT_PROJECT_TITLE = new ArtifactProjectTitleFilter();

    /**
     * String and search filter on the project title, with the same key name and null object type
     * as the other field search filters.
     */
    private static class ArtifactProjectTitleFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -1191142393184623027L;

        public String getFieldName() {
            return "artifactProjectTitle";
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

    public static final ArtifactProjectPathStringFilter ARTIFACT_PROJECT_PATH_STRING = new ArtifactProjectPathStringFilter();

    /**
     * String and search filter on the project path string; getArtifactPath on the row type
     * combines this value with the folder path and name.
     */
    private static class ArtifactProjectPathStringFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 3505124858793856839L;

        public String getFieldName() {
            return "artifactProjectPathString";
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

    public static final ArtifactFolderTitleFilter ARTIFACT_FOLDER_TITLE = new ArtifactFolderTitleFilter();

    /**
     * String and search filter on the folder title, built like the other field search filters.
     */
    private static class ArtifactFolderTitleFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 7313295901215072198L;

        public String getFieldName() {
            return "artifactFolderTitle";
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

    public static final ArtifactFolderPathStringFilter ARTIFACT_FOLDER_PATH_STRING = new ArtifactFolderPathStringFilter();

    /**
     * String and search filter on the folder path string, built like the other field search
     * filters.
     */
    private static class ArtifactFolderPathStringFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -5590073670314719905L;

        public String getFieldName() {
            return "artifactFolderPathString";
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

    public static final ReleaseIdFilter RELEASE_ID = new ReleaseIdFilter();

    /**
     * String-only like ArtifactIdFilter, so search lookups for "releaseId" fall through to the
     * superclass.
     */
    private static class ReleaseIdFilter implements StringFilterable {
        private static final long serialVersionUID = -2078283582540151937L;

        public String getFieldName() {
            return "releaseId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    public static final RelationshipNameFilter RELATIONSHIP_NAME = new RelationshipNameFilter();

    /**
     * String-only; the name appears in the string lookups but not the search lookups.
     */
    private static class RelationshipNameFilter implements StringFilterable {
        private static final long serialVersionUID = -6581728278967225579L;

        public String getFieldName() {
            return "relationshipName";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    // Implementation for the Filterable Interfaces
    public RelatedReleaseArtifactListFilter () {
        // No filters are registered at construction; the constants are static and the lookups
        // below are hard-coded.
        super();
    }

    /**
     * This class declares no numeric fields, so the answer and any NoSuchFilterException come
     * entirely from FilterableCollection; the other pass-through pairs below behave the same way
     * for their kinds.
     */
    public NumericFilterable getNumericFilterable(String filterName)
        throws NoSuchFilterException
    {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    public DateFilterable getDateFilterable(String filterName)
        throws NoSuchFilterException
    {
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    public MultiselectFilterable getMultiselectFilterable(String filterName)
        throws NoSuchFilterException
    {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

           /**
            * Used by the service to check for a SearchFilterable.
            *
            * @param filterName  the name of the filter to check for.
            * @return true if the the given name specifies a SearchFilterable,
            * else false.
            */
           public boolean isSearchFilterable(final String filterName)
           {
               // Matches the six search field names in order; for example "artifactTitle" succeeds
               // at the second test, while "artifactId" or a null name matches nothing here
               // because equals(null) is false, and goes to the superclass.
               if (ARTIFACT_NAME.getFieldName().equals(filterName))
               {
                   return true;
               }
               else if (ARTIFACT_TITLE.getFieldName().equals(filterName))
               {
                   return true;
               }
               else if (ARTIFACT_PROJECT_TITLE.getFieldName().equals(filterName))
               {
                   return true;
               }
               else if (ARTIFACT_PROJECT_PATH_STRING.getFieldName().equals(filterName))
               {
                   return true;
               }
               else if (ARTIFACT_FOLDER_TITLE.getFieldName().equals(filterName))
               {
                   return true;
               }
               else if (ARTIFACT_FOLDER_PATH_STRING.getFieldName().equals(filterName))
               {
                   return true;
               }
               else
               {
                   return super.isSearchFilterable(filterName);
               }
           }

           /**
            * Used by the service to get the specified SearchFilterable.
            *
            * @param filterName  the name of the filter to get.
            * @return the SearchFilterable defined by the given filterName.
            * @throws NoSuchFilterException if there is no SearchFilterable
            * corresponding to the given filterName.
            */
           public SearchFilterable getSearchFilterable(final String filterName)
           	throws NoSuchFilterException
           {
              // Tests the same six names in the same order as isSearchFilterable; the two lists
              // must stay matched, or a name reported searchable here would instead be resolved by
              // the superclass.
              if (ARTIFACT_NAME.getFieldName().equals(filterName))
              {
                  return ARTIFACT_NAME;
              }
              else if (ARTIFACT_TITLE.getFieldName().equals(filterName))
              {
                  return ARTIFACT_TITLE;
              }
              else if (ARTIFACT_PROJECT_TITLE.getFieldName().equals(filterName))
              {
                  return ARTIFACT_PROJECT_TITLE;
              }
              else if (ARTIFACT_PROJECT_PATH_STRING.getFieldName().equals(filterName))
              {
                  return ARTIFACT_PROJECT_PATH_STRING;
              }
              else if (ARTIFACT_FOLDER_TITLE.getFieldName().equals(filterName))
              {
                  return ARTIFACT_FOLDER_TITLE;
              }
              else if (ARTIFACT_FOLDER_PATH_STRING.getFieldName().equals(filterName))
              {
                  return ARTIFACT_FOLDER_PATH_STRING;
              }
              else
              {
                  // Names not declared here, including null, are resolved by the superclass, which
                  // may throw NoSuchFilterException.
                  return super.getSearchFilterable(filterName);
              }
           }

    /**
     * Used by the service to check for a StringFilterable.
     *
     * @param filterName  the name of the filter to check for.
     * @return true if the the given name specifies a StringFilterable,
     * else false.
     */
    public boolean isStringFilterable(String filterName) {
        // Covers all nine string fields: the six search fields plus artifactId, releaseId and
        // relationshipName.
        if (ARTIFACT_ID.getFieldName().equals(filterName))
            return true;
        else if (ARTIFACT_NAME.getFieldName().equals(filterName))
            return true;
        else if (ARTIFACT_TITLE.getFieldName().equals(filterName))
            return true;
        else if (ARTIFACT_PROJECT_TITLE.getFieldName().equals(filterName))
            return true;
        else if (ARTIFACT_PROJECT_PATH_STRING.getFieldName().equals(filterName))
            return true;
        else if (ARTIFACT_FOLDER_TITLE.getFieldName().equals(filterName))
            return true;
        else if (ARTIFACT_FOLDER_PATH_STRING.getFieldName().equals(filterName))
            return true;
        else if (RELEASE_ID.getFieldName().equals(filterName))
            return true;
        else if (RELATIONSHIP_NAME.getFieldName().equals(filterName))
            return true;
        else
            return super.isStringFilterable(filterName); 
       }

    /**
     * Used by the service to get the specified StringFilterable.
     *
     * @param filterName  the name of the filter to get.
     * @return the StringFilterable defined by the given filterName.
     * @throws NoSuchFilterException if there is no StringFilterable
     * corresponding to the given filterName.
     */
    public StringFilterable getStringFilterable(String filterName)
        throws NoSuchFilterException
    {
        // Mirrors isStringFilterable name for name; the returned object is the shared constant,
        // not a copy.
        if (ARTIFACT_ID.getFieldName().equals(filterName))
            return ARTIFACT_ID;
        else if (ARTIFACT_NAME.getFieldName().equals(filterName))
            return ARTIFACT_NAME;
        else if (ARTIFACT_TITLE.getFieldName().equals(filterName))
            return ARTIFACT_TITLE;
        else if (ARTIFACT_PROJECT_TITLE.getFieldName().equals(filterName))
            return ARTIFACT_PROJECT_TITLE;
        else if (ARTIFACT_PROJECT_PATH_STRING.getFieldName().equals(filterName))
            return ARTIFACT_PROJECT_PATH_STRING;
        else if (ARTIFACT_FOLDER_TITLE.getFieldName().equals(filterName))
            return ARTIFACT_FOLDER_TITLE;
        else if (ARTIFACT_FOLDER_PATH_STRING.getFieldName().equals(filterName))
            return ARTIFACT_FOLDER_PATH_STRING; 
        else if (RELEASE_ID.getFieldName().equals(filterName))
            return RELEASE_ID;
        else if (RELATIONSHIP_NAME.getFieldName().equals(filterName))
            return RELATIONSHIP_NAME;
        else
        	return super.getStringFilterable(filterName);
    }

    /**
     * No object type filter is declared here, so the superclass answers; the PACKAGE constant is
     * not consulted by this lookup.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
        throws NoSuchFilterException
    {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    public FieldValueFilterable getFieldValueFilterable(String filterName)
        throws NoSuchFilterException
    {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    public BooleanFilterable getBooleanFilterable(String filterName)
        throws NoSuchFilterException
    {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }

    /**
     * Search filter that targets packages by object type rather than by a field of the row.
     */
    public static final PackageFilter PACKAGE = new PackageFilter();

    private static class PackageFilter implements SearchFilterable {
        private static final long serialVersionUID = 3227944304557185717L;

        /**
         * A null field name means this filter can never match a name in the lookups of this class.
         */
        public String getFieldName() { return null; }
        public String getPrimaryKeyName() { return "id"; }
        /**
         * Supplies the package object type, with "id" as primary key, so a search through it is
         * tied to packages rather than to a column.
         */
        public ObjectType getObjectType() { return PackageType.getType(); }
    }

}
