/*
 * Declares which fields of a monitoring subscription exception list can be filtered, and with
 * which operations. Five fields are string-filterable with starts-with, ends-with, contains and
 * in, and objectTypeName is exposed as an object-type filter. Each filter kind has a lookup pair,
 * getXFilterable and isXFilterable, that matches the field name exactly and otherwise falls back
 * to the FilterableCollection base class. Kinds this list does not define go straight to the base,
 * and the filter descriptors are shared constants.
 */
package com.jalvinex.sf.server.services.monitoring;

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

public class MonitoringSubscriptionExceptionListFilter extends FilterableCollection {
    private static final long serialVersionUID = -9064044878310436142L;

    // id filter field
    public static final IdFilter ID = new IdFilter();

    /**
     * Each private filter class is instantiated once into the public constant above it, so callers
     * reach it only through that constant or the lookup methods, typed as its filter interface.
     */
    private static class IdFilter implements StringFilterable {
        private static final long serialVersionUID = -6629419649421891466L;

        public String getFieldName() {
            return "id";
        }

        /**
         * A new array is returned on every call, so a caller that changes it cannot alter the
         * operations other callers see.
         */
        public int[] getStringFilterOperations() {
            return new int[] {
                    StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                            StringFilter.IN
            };
        }
    }// -- end of: IdFilter

    // objectKey filter field
    public static final ObjectKeyFilter OBJECT_KEY = new ObjectKeyFilter();

    private static class ObjectKeyFilter implements StringFilterable {
        private static final long serialVersionUID = 770291489241246017L;

        public String getFieldName() {
            return "objectKey";
        }

        public int[] getStringFilterOperations() {
            return new int[] {
                    StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                            StringFilter.IN
            };
        }
    }// -- end of: ObjectKeyFilter

    // objectTypeName filter field
    public static final ObjectTypeNameFilter OBJECT_TYPE_NAME = new ObjectTypeNameFilter();

    /**
     * Marks objectTypeName as an object-type filter; its string view is a separate object reached
     * through getStringFilterable().
     */
    private static class ObjectTypeNameFilter implements ObjectTypeFilterable {
        private static final long serialVersionUID = 6233978325314914146L;

        public String getFieldName() {
            return "objectTypeName";
        }

        /**
         * Subclass that also implements StringFilterable and returns an empty operations array, so
         * the field offers no string operations even when viewed as a string filter.
         */
        private static class ObjectTypeNameFilterStringFilter extends ObjectTypeNameFilter implements StringFilterable {
            private static final long serialVersionUID = -635699323683115483L;

            public int[] getStringFilterOperations() {
                return new int[] {};
            }
        }

        /**
         * Created once when ObjectTypeNameFilter is initialised and shared by every call to
         * getStringFilterable().
         */
        private static final StringFilterable smStringFilter = new ObjectTypeNameFilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }// -- end of: ObjectTypeNameFilter

    // objectTitle filter field
    public static final ObjectTitleFilter OBJECT_TITLE = new ObjectTitleFilter();

    private static class ObjectTitleFilter implements StringFilterable {
        private static final long serialVersionUID = 3808444466576430448L;

        public String getFieldName() {
            return "objectTitle";
        }

        public int[] getStringFilterOperations() {
            return new int[] {
                    StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                            StringFilter.IN
            };
        }
    }// -- end of: ObjectTitleFilter

    // projectTitle filter field
    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

    private static class ProjectTitleFilter implements StringFilterable {
        private static final long serialVersionUID = 2617257108683229288L;

        public String getFieldName() {
            return "projectTitle";
        }

        public int[] getStringFilterOperations() {
            return new int[] {
                    StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                            StringFilter.IN
            };
        }
    }// -- end of: ProjectTitleFilter

    // projectPathString filter field
    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    private static class ProjectPathStringFilter implements StringFilterable {
        private static final long serialVersionUID = -4279448318901712416L;

        public String getFieldName() {
            return "projectPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[] {
                    StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                            StringFilter.IN
            };
        }
    }// -- end of: ProjectPathStringFilter

    /**
     * These overrides down to isNumericFilterable, and the field-value and boolean pairs at the
     * end, only forward to the base class, since this list declares no date, multiselect, search,
     * numeric, field-value or boolean fields.
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    /**
     * Case-sensitive exact match on five names. objectTypeName is not among them, so a request for
     * it goes to the base class rather than returning the string view of OBJECT_TYPE_NAME. Putting
     * the literal first keeps a null name from throwing here.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("id".equals(filterName)) {
            return ID;
        }

        if ("objectKey".equals(filterName)) {
            return OBJECT_KEY;
        }

        if ("objectTitle".equals(filterName)) {
            return OBJECT_TITLE;
        }

        if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        }

        if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        }

        return super.getStringFilterable(filterName);
    }

    /**
     * Must list the same five names as getStringFilterable; otherwise a field could be reported
     * filterable yet not be found, or the reverse.
     */
    public boolean isStringFilterable(String filterName) {
        if ("id".equals(filterName)) {
            return true;
        }

        if ("objectKey".equals(filterName)) {
            return true;
        }

        if ("objectTitle".equals(filterName)) {
            return true;
        }

        if ("projectTitle".equals(filterName)) {
            return true;
        }

        if ("projectPathString".equals(filterName)) {
            return true;
        }

        return super.isStringFilterable(filterName);
    }

    /**
     * Only objectTypeName maps to a local descriptor, and every other name is resolved by the base
     * class.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        if ("objectTypeName".equals(filterName)) {
            return OBJECT_TYPE_NAME;
        }

        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * Kept in step with getObjectTypeFilterable: true for objectTypeName, otherwise whatever the
     * base class answers.
     */
    public boolean isObjectTypeFilterable(String filterName) {
        if ("objectTypeName".equals(filterName)) {
            return true;
        }

        return super.isObjectTypeFilterable(filterName);
    }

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
}
