/*
 * Adds five filterable fields to the detailed project list filter: two numeric, one date, one
 * string and one boolean. A caller can ask an is...Filterable method whether a name supports a
 * filter type, then fetch that field's descriptor with the matching get...Filterable method. Each
 * descriptor reports its field name and the operation codes the framework may apply. Names matched
 * here return the static descriptor at once, and any other name falls through to the base class,
 * so the base-class fields remain reachable through this subclass.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Adds filters for the extra project columns. Each get/is pair checks its own names first and
 * defers all other names to the base class. The names in each pair must stay in step.
 */
public class ExtraDetailedProjectListFilter extends DetailedProjectListFilter {

    private static final long serialVersionUID = 3223422385273635636L;

    /**
     * Filter objects are shared singletons returned to every caller.
     */
    public static final ActivityRankingFilter ACTIVITY_RANKING = new ActivityRankingFilter();

    /**
     * Numeric descriptor for the activityRanking field; getNumericFilterable returns the
     * ACTIVITY_RANKING instance for that exact name.
     */
    private static class ActivityRankingFilter implements NumericFilterable {

        private static final long serialVersionUID = -5285804584211336615L;

        public String getFieldName() {
            // This name must equal the string tested in getNumericFilterable and
            // isNumericFilterable.
            return "activityRanking";
        }

        public int[] getNumericFilterOperations() {
            // The operation codes are passed unchanged to the filter framework. Both numeric
            // filters use the same pair.
            return new int[] { NumericFilter.BETWEEN, NumericFilter.LESS };
        }
    }

    /**
     * Returned by getDateFilterable and reported by isDateFilterable for the name "lastActivity".
     */
    public static final LastActivityFilter LAST_ACTIVITY = new LastActivityFilter();

    private static class LastActivityFilter implements DateFilterable {

        private static final long serialVersionUID = 5611190345951390650L;

        public String getFieldName() {
            return "lastActivity";
        }

        public int[] getDateFilterOperations() {
            // AFTER is the only operation offered here, so unlike the numeric fields this date
            // field has no BETWEEN range.
            return new int[] { DateFilter.AFTER };
        }
    }

    /**
     * isBooleanFilterable still answers true for "hasPublicPackage", even though this descriptor's
     * operation list is empty.
     */
    public static final HasPublicPackageFilter HAS_PUBLIC_PACKAGE = new HasPublicPackageFilter();

    private static class HasPublicPackageFilter implements BooleanFilterable {

        private static final long serialVersionUID = 3666484460533647693L;

        public String getFieldName() {
            return "hasPublicPackage";
        }

        public int[] getBooleanFilterOperations() {
            // An empty array means no boolean operations are offered for this field.
            return new int[] {};
        }
    }

    public static final CategoriesFilter CATEGORIES = new CategoriesFilter();

    private static class CategoriesFilter implements StringFilterable {

        private static final long serialVersionUID = 7884767468851036625L;

        public String getFieldName() {
            return "categories";
        }

        public int[] getStringFilterOperations() {
            // Categories are filtered as a string even though a row holds them as FolderPath[].
            return new int[] { StringFilter.CONTAINS };
        }
    }

    /**
     * Numeric descriptor whose name "aggregateDownloadCount" is the second string tested in both
     * numeric lookup methods.
     */
    public static final AggregateDownloadCountFilter AGGREGATE_DOWNLOAD_COUNT = new AggregateDownloadCountFilter();

    private static class AggregateDownloadCountFilter implements NumericFilterable {

        private static final long serialVersionUID = 1560012974085495060L;

        public String getFieldName() {
            return "aggregateDownloadCount";
        }

        public int[] getNumericFilterOperations() {
            return new int[] { NumericFilter.BETWEEN, NumericFilter.LESS };
        }
    }

    /**
     * Names not handled here go to the base class, which declares NoSuchFilterException.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // The literal is on the left of equals, so a null filterName fails both tests without an
        // exception here and goes on to the base class. For example, "aggregateDownloadCount"
        // fails the first test, matches the second, and returns AGGREGATE_DOWNLOAD_COUNT without
        // consulting the base class.
        if ("activityRanking".equals(filterName)) {
            return ACTIVITY_RANKING;
        } else if ("aggregateDownloadCount".equals(filterName)) {
            return AGGREGATE_DOWNLOAD_COUNT;
        } else {
            // Whether an unknown name throws NoSuchFilterException or returns a result is decided
            // by the base class.
            return super.getNumericFilterable(filterName);
        }
    }

    /**
     * Must test the same names as getNumericFilterable, so that a true answer here for a name of
     * this class is matched by a descriptor from the get method.
     */
    public boolean isNumericFilterable(String filterName) {
        if ("activityRanking".equals(filterName)) {
            return true;
        } else if ("aggregateDownloadCount".equals(filterName)) {
            return true;
        } else {
            return super.isNumericFilterable(filterName);
        }
    }

    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        // Any other date name, including base-class fields, is resolved by the base class.
        if ("lastActivity".equals(filterName)) {
            return LAST_ACTIVITY;
        } else {
            return super.getDateFilterable(filterName);
        }
    }

    public boolean isDateFilterable(String filterName) {
        if ("lastActivity".equals(filterName)) {
            return true;
        } else {
            return super.isDateFilterable(filterName);
        }
    }

    /**
     * The filter types below add nothing of their own and only defer to the base class.
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        // These overrides change no behaviour, so a name answered for these types depends only on
        // the base class.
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

    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // The string filter for "categories" offers only CONTAINS, as set in CategoriesFilter.
        if ("categories".equals(filterName)) {
            return CATEGORIES;
        } else {
            return super.getStringFilterable(filterName);
        }
    }

    /**
     * Paired with getStringFilterable; both test only "categories" before deferring to the base
     * class.
     */
    public boolean isStringFilterable(String filterName) {
        if ("categories".equals(filterName)) {
            return true;
        } else {
            return super.isStringFilterable(filterName);
        }
    }

    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        // Returns the boolean descriptor even though it lists no operations, so callers receive an
        // empty operation array rather than an exception.
        if ("hasPublicPackage".equals(filterName)) {
            return HAS_PUBLIC_PACKAGE;
        } else {
            return super.getBooleanFilterable(filterName);
        }
    }

    /**
     * Mirrors getBooleanFilterable: "hasPublicPackage" answers true here, and every other name is
     * answered by the base class.
     */
    public boolean isBooleanFilterable(String filterName) {
        if ("hasPublicPackage".equals(filterName)) {
            return true;
        } else {
            return super.isBooleanFilterable(filterName);
        }
    }
}
