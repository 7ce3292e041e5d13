/*
 * Describes the filterable fields of a task statistic list to the shared filter framework: one
 * string field, one date field and 39 numeric count fields. Each field is a stateless singleton
 * that holds only a field name and its allowed operation codes. Callers ask by name through paired
 * is-check and getter methods. This class answers for its own names by exact, case-sensitive
 * string comparison, and passes every other name to the superclass. Filter kinds it declares
 * nothing for are delegated outright. The singletons are created once when the class initializes
 * and never change, so a getter hands out the same instance for a name on each call. Adding a
 * field takes three coordinated edits: a constant with its nested class, a branch in the getter,
 * and a branch in the matching is-check.
 */
package com.jalvinex.sf.server.services.statistics;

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

/**
 * Declares which fields of a task statistic list can be filtered and which operation codes each
 * field allows. Each filter type has a pair of methods, a getter and an is-check. Both must
 * recognise exactly the same names, or a name could pass the check and then not be found.
 */
public class TaskStatisticListFilter extends FilterableCollection {
    /**
     * Fixed value so the serialized form of this class stays stable. Changing it makes streams
     * written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1303662792007442188L;

    /**
     * The field is public but its type is private, so code outside this class can only use it
     * through StringFilterable. The same holds for every filter constant below.
     */
    public static final ContextFilter CONTEXT = new ContextFilter();

    /**
     * One shared instance carries no state, only the field name and its allowed operations.
     */
    private static class ContextFilter implements StringFilterable
    {
        /**
         * Each nested class keeps its own id, independent of the outer class and of the other
         * nested classes, so editing one leaves the rest untouched. An id only takes effect if the
         * type is serializable through the interface it implements. If it is, a stream written
         * before this value changes will not read back afterwards.
         */
        private static final long serialVersionUID = 867006688463599315L;
        /**
         * Nothing ties this string to the literals in the lookup methods at compile time. Renaming
         * the field means editing this return, getStringFilterable and isStringFilterable
         * together. Otherwise the name this object reports no longer resolves back to it.
         */
        public String getFieldName() {
            // Must equal the literal that getStringFilterable and isStringFilterable compare
            // against. The match is case-sensitive, so "Context" would not be found.
            return "context";
        }

        /**
         * A fresh array on each call, so a caller that edits the result cannot change what later
         * callers see. The codes are kept exactly as listed.
         */
        public int[] getStringFilterOperations() {
            // Four codes and no equality code, unlike the seven-code numeric list. A caller that
            // searches this array for any operation outside these four finds nothing for the
            // "context" field.
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * The only date field in this collection. getDateFilterable and isDateFilterable look it up by
     * the name "statDate".
     */
    public static final StatDateFilter STAT_DATE = new StatDateFilter();

    /**
     * A private nested type cannot be instantiated outside this class, so STAT_DATE stays the only
     * instance. The date getter can return it by reference on every call, and since the class has
     * no fields there is nothing in it for a caller to change.
     */
    private static class StatDateFilter implements DateFilterable
    {
        private static final long serialVersionUID = 5994065310137259195L;
        /**
         * The date lookup methods compare against this exact string, so the capital D matters.
         * "statdate" or "StatDate" would fall through to the superclass rather than resolve here.
         */
        public String getFieldName() {
            return "statDate";
        }

        /**
         * Three date operation codes, which differ from the numeric set used by every other field
         * here.
         */
        public int[] getDateFilterOperations() {
            // No BETWEEN code appears, unlike the numeric list, so a caller checking this array
            // for BETWEEN on statDate gets no match. The returned order is AFTER, BEFORE, ON, and
            // nothing shown here depends on that order.
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    /**
     * OPEN, CREATED, CLOSED and EDITED are the four plain count fields. The status, priority and
     * combined status-priority fields follow them.
     */
    public static final OpenFilter OPEN = new OpenFilter();

    /**
     * Each of the 39 numeric classes below has the same shape as this one: its own
     * serialVersionUID, a field name literal and the seven-code list. At runtime only the name
     * string tells them apart, because their operation lists are equal element by element.
     */
    private static class OpenFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 2666289433514763925L;
        public String getFieldName() {
            // One of the four plain counts. The numeric getter tests this name first, so "open"
            // resolves after a single comparison.
            return "open";
        }

        /**
         * Every numeric field in this class returns this same seven-code list in this same order.
         * If you change one list, compare it with the other thirty-eight.
         */
        public int[] getNumericFilterOperations() {
            // The array has seven entries, with BETWEEN first and NOT_EQUAL last. A caller testing
            // membership has to scan all of them. Nothing in the shown code relies on where a
            // given code sits in the array.
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * All constants are created once, in declaration order, when the class initializes. None of
     * them reads another during construction, so reordering the declarations changes no value.
     */
    public static final CreatedFilter CREATED = new CreatedFilter();

    /**
     * Same body as OpenFilter apart from its name and id. The numeric getter resolves it on the
     * second comparison.
     */
    private static class CreatedFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 2588183502291680709L;
        public String getFieldName() {
            return "created";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Singleton for the closed count. The numeric getter resolves it on the third comparison and
     * returns the same reference each time.
     */
    public static final ClosedFilter CLOSED = new ClosedFilter();

    private static class ClosedFilter implements NumericFilterable
    {
        /**
         * Each nested class has a different id value, and nothing shown derives one from another.
         * A class copied to add a new field keeps the copied id unless it is given a fresh one.
         */
        private static final long serialVersionUID = 8381973775248646815L;
        public String getFieldName() {
            return "closed";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Last of the four plain counts. It is the fourth name that both numeric lookups test.
     */
    public static final EditedFilter EDITED = new EditedFilter();

    private static class EditedFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 5308742080126440712L;
        public String getFieldName() {
            return "edited";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * The five status fields are statusOk, statusNotStarted, statusAlert, statusWarning and
     * statusComplete. The combined fields further down reuse these five status words.
     */
    public static final StatusOkFilter STATUS_OK = new StatusOkFilter();

    /**
     * The five single-status classes follow the same pattern as the plain counts and differ only
     * in name and id.
     */
    private static class StatusOkFilter implements NumericFilterable
    {
        /**
         * A negative serialVersionUID is valid. Only equality with the value in the stream
         * matters.
         */
        private static final long serialVersionUID = -485679039387783319L;
        public String getFieldName() {
            // This string is also the opening of the five combined names in the Ok group. Because
            // equals compares whole strings, "statusOkPriorityHigh" never resolves to this object.
            return "statusOk";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusNotStartedFilter STATUS_NOT_STARTED = new StatusNotStartedFilter();

    private static class StatusNotStartedFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -453502146309683571L;
        public String getFieldName() {
            // The name has two capitals inside it, N and S. A caller passing "statusNotstarted" or
            // "statusnotstarted" does not match here and falls through to the superclass.
            return "statusNotStarted";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusAlertFilter STATUS_ALERT = new StatusAlertFilter();

    private static class StatusAlertFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -1177519857301902696L;
        public String getFieldName() {
            // Single-status count for the Alert word. The Alert combined group is the first of the
            // five combined groups in both lookups, even though Alert is third among the
            // single-status names.
            return "statusAlert";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusWarningFilter STATUS_WARNING = new StatusWarningFilter();

    private static class StatusWarningFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -5546558006163460534L;
        public String getFieldName() {
            // The single-status names are listed Ok, NotStarted, Alert, Warning, Complete. The
            // combined groups are listed Alert, Complete, Ok, NotStarted, Warning instead. This
            // changes no result, because every comparison is an exact match.
            return "statusWarning";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusCompleteFilter STATUS_COMPLETE = new StatusCompleteFilter();

    private static class StatusCompleteFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 5092461977243320362L;
        public String getFieldName() {
            // Last of the single-status names. The numeric getter reaches it on the ninth
            // comparison, after the four plain counts and four other status names.
            return "statusComplete";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * The five priority fields, from highest to lowest. The combined fields reuse these five
     * priority words.
     */
    public static final PriorityHighestFilter PRIORITY_HIGHEST = new PriorityHighestFilter();

    /**
     * Priority singletons are declared highest to lowest. The combined groups list their
     * priorities the other way round, lowest to highest, and each lookup follows the declaration
     * order of its group.
     */
    private static class PriorityHighestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 4438216402757708137L;
        public String getFieldName() {
            return "priorityHighest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final PriorityHighFilter PRIORITY_HIGH = new PriorityHighFilter();

    private static class PriorityHighFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 7240338911696845840L;
        public String getFieldName() {
            // Like every numeric singleton, this one is returned by reference. Two lookups of
            // "priorityHigh" therefore give the identical object, and comparing them with ==
            // holds.
            return "priorityHigh";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final PriorityMediumFilter PRIORITY_MEDIUM = new PriorityMediumFilter();

    private static class PriorityMediumFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -2122632331146426655L;
        public String getFieldName() {
            return "priorityMedium";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final PriorityLowFilter PRIORITY_LOW = new PriorityLowFilter();

    private static class PriorityLowFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -3525736570742293146L;
        public String getFieldName() {
            // "priorityLow" and "priorityLowest" share their first eleven characters but compare
            // unequal. Each name resolves only to its own object.
            return "priorityLow";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final PriorityLowestFilter PRIORITY_LOWEST = new PriorityLowestFilter();

    private static class PriorityLowestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 5565362771100616166L;
        public String getFieldName() {
            // Last single-word priority name. The getter reaches it on the fourteenth comparison,
            // and only combined names are tested after it.
            return "priorityLowest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * From here on the fields combine a status word with a priority word. That gives 5 statuses x
     * 5 priorities = 25 fields, and with 4 count fields, 5 status and 5 priority fields, 39
     * numeric fields in all.
     */
    public static final StatusAlertPriorityLowestFilter STATUS_ALERT_PRIORITY_LOWEST = new StatusAlertPriorityLowestFilter();

    /**
     * First of the 25 combined classes. It offers the same seven operation codes as the plain
     * counts, so a combined field takes the same numeric operations as any other count here.
     */
    private static class StatusAlertPriorityLowestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -3469020554620763884L;
        public String getFieldName() {
            // Names are built as status word + "Priority" + priority word. This name must appear
            // verbatim in both numeric lookup methods below.
            return "statusAlertPriorityLowest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusAlertPriorityLowFilter STATUS_ALERT_PRIORITY_LOW = new StatusAlertPriorityLowFilter();

    private static class StatusAlertPriorityLowFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -4363240053214570217L;
        public String getFieldName() {
            // Resolved on the sixteenth numeric comparison. That comes right after
            // statusAlertPriorityLowest, whose name begins with this one.
            return "statusAlertPriorityLow";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Medium sits in the middle of each combined group. It is the third of five branches in both
     * lookups for every status word.
     */
    public static final StatusAlertPriorityMediumFilter STATUS_ALERT_PRIORITY_MEDIUM = new StatusAlertPriorityMediumFilter();

    private static class StatusAlertPriorityMediumFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 6672824570368071694L;
        public String getFieldName() {
            return "statusAlertPriorityMedium";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Alert with High priority. It is distinct from statusAlertPriorityHighest, which is the next
     * and last Alert branch in both lookups.
     */
    public static final StatusAlertPriorityHighFilter STATUS_ALERT_PRIORITY_HIGH = new StatusAlertPriorityHighFilter();

    private static class StatusAlertPriorityHighFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 6479017613624880152L;
        public String getFieldName() {
            return "statusAlertPriorityHigh";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusAlertPriorityHighestFilter STATUS_ALERT_PRIORITY_HIGHEST = new StatusAlertPriorityHighestFilter();

    private static class StatusAlertPriorityHighestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -585578940384354207L;
        public String getFieldName() {
            // Closes the Alert group. The Complete group that follows uses the same priority order
            // and naming pattern.
            return "statusAlertPriorityHighest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Complete-status combinations, lowest to highest priority, with the same naming pattern as
     * the Alert group.
     */
    public static final StatusCompletePriorityLowestFilter STATUS_COMPLETE_PRIORITY_LOWEST = new StatusCompletePriorityLowestFilter();

    private static class StatusCompletePriorityLowestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -5134474091820472880L;
        public String getFieldName() {
            // Complete group, five names from "statusCompletePriorityLowest" to
            // "statusCompletePriorityHighest". The numeric getter finds them on comparisons 20 to
            // 24.
            return "statusCompletePriorityLowest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusCompletePriorityLowFilter STATUS_COMPLETE_PRIORITY_LOW = new StatusCompletePriorityLowFilter();

    private static class StatusCompletePriorityLowFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 628483616722959618L;
        public String getFieldName() {
            return "statusCompletePriorityLow";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Complete with Medium priority. It is comparison 22 in the numeric getter.
     */
    public static final StatusCompletePriorityMediumFilter STATUS_COMPLETE_PRIORITY_MEDIUM = new StatusCompletePriorityMediumFilter();

    private static class StatusCompletePriorityMediumFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -6080152056693866891L;
        public String getFieldName() {
            return "statusCompletePriorityMedium";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusCompletePriorityHighFilter STATUS_COMPLETE_PRIORITY_HIGH = new StatusCompletePriorityHighFilter();

    private static class StatusCompletePriorityHighFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 2505671579665300527L;
        public String getFieldName() {
            return "statusCompletePriorityHigh";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusCompletePriorityHighestFilter STATUS_COMPLETE_PRIORITY_HIGHEST = new StatusCompletePriorityHighestFilter();

    private static class StatusCompletePriorityHighestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -1882398223854349232L;
        public String getFieldName() {
            return "statusCompletePriorityHighest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Ok-status combinations. The name prefix is "statusOk", not "statusOK", and the match is
     * case-sensitive.
     */
    public static final StatusOkPriorityLowestFilter STATUS_OK_PRIORITY_LOWEST = new StatusOkPriorityLowestFilter();

    private static class StatusOkPriorityLowestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -6377961218868804597L;
        public String getFieldName() {
            // Ok group, found on comparisons 25 to 29 of the numeric getter, after the 24 names
            // checked before it.
            return "statusOkPriorityLowest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusOkPriorityLowFilter STATUS_OK_PRIORITY_LOW = new StatusOkPriorityLowFilter();

    private static class StatusOkPriorityLowFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -1243764523521021017L;
        public String getFieldName() {
            return "statusOkPriorityLow";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Ok with Medium priority. It is comparison 27 in the numeric getter.
     */
    public static final StatusOkPriorityMediumFilter STATUS_OK_PRIORITY_MEDIUM = new StatusOkPriorityMediumFilter();

    private static class StatusOkPriorityMediumFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 3878937972056189422L;
        public String getFieldName() {
            return "statusOkPriorityMedium";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusOkPriorityHighFilter STATUS_OK_PRIORITY_HIGH = new StatusOkPriorityHighFilter();

    private static class StatusOkPriorityHighFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -855545184135792927L;
        public String getFieldName() {
            return "statusOkPriorityHigh";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusOkPriorityHighestFilter STATUS_OK_PRIORITY_HIGHEST = new StatusOkPriorityHighestFilter();

    private static class StatusOkPriorityHighestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -2390901644930281455L;
        public String getFieldName() {
            return "statusOkPriorityHighest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * NotStarted-status combinations.
     */
    public static final StatusNotStartedPriorityLowestFilter STATUS_NOT_STARTED_PRIORITY_LOWEST = new StatusNotStartedPriorityLowestFilter();

    private static class StatusNotStartedPriorityLowestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -556066078675413018L;
        public String getFieldName() {
            // NotStarted group, comparisons 30 to 34. These are the longest names here, up to 31
            // characters for statusNotStartedPriorityHighest.
            return "statusNotStartedPriorityLowest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusNotStartedPriorityLowFilter STATUS_NOT_STARTED_PRIORITY_LOW = new StatusNotStartedPriorityLowFilter();

    private static class StatusNotStartedPriorityLowFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -5526543581595656290L;
        public String getFieldName() {
            return "statusNotStartedPriorityLow";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * NotStarted with Medium priority. It is comparison 32 in the numeric getter.
     */
    public static final StatusNotStartedPriorityMediumFilter STATUS_NOT_STARTED_PRIORITY_MEDIUM = new StatusNotStartedPriorityMediumFilter();

    private static class StatusNotStartedPriorityMediumFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 8063363427545837423L;
        public String getFieldName() {
            return "statusNotStartedPriorityMedium";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusNotStartedPriorityHighFilter STATUS_NOT_STARTED_PRIORITY_HIGH = new StatusNotStartedPriorityHighFilter();

    private static class StatusNotStartedPriorityHighFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -1889507661757204604L;
        public String getFieldName() {
            return "statusNotStartedPriorityHigh";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusNotStartedPriorityHighestFilter STATUS_NOT_STARTED_PRIORITY_HIGHEST = new StatusNotStartedPriorityHighestFilter();

    private static class StatusNotStartedPriorityHighestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -2549812558984477743L;
        public String getFieldName() {
            return "statusNotStartedPriorityHighest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Warning-status combinations, the last numeric group. The lookups list the groups in the same
     * order as the declarations.
     */
    public static final StatusWarningPriorityLowestFilter STATUS_WARNING_PRIORITY_LOWEST = new StatusWarningPriorityLowestFilter();

    private static class StatusWarningPriorityLowestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -3889544289546575037L;
        public String getFieldName() {
            // Warning group, comparisons 35 to 39. statusWarningPriorityHighest is the 39th and
            // last numeric name, so a name this class does not know costs 39 failed comparisons
            // before the superclass is asked.
            return "statusWarningPriorityLowest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusWarningPriorityLowFilter STATUS_WARNING_PRIORITY_LOW = new StatusWarningPriorityLowFilter();

    private static class StatusWarningPriorityLowFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -6903211293058643942L;
        public String getFieldName() {
            return "statusWarningPriorityLow";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Warning with Medium priority. It is comparison 37 in the numeric getter.
     */
    public static final StatusWarningPriorityMediumFilter STATUS_WARNING_PRIORITY_MEDIUM = new StatusWarningPriorityMediumFilter();

    private static class StatusWarningPriorityMediumFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -4349814479758534885L;
        public String getFieldName() {
            return "statusWarningPriorityMedium";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusWarningPriorityHighFilter STATUS_WARNING_PRIORITY_HIGH = new StatusWarningPriorityHighFilter();

    private static class StatusWarningPriorityHighFilter implements NumericFilterable
    {
        private static final long serialVersionUID = 3007689803977766479L;
        public String getFieldName() {
            return "statusWarningPriorityHigh";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    public static final StatusWarningPriorityHighestFilter STATUS_WARNING_PRIORITY_HIGHEST = new StatusWarningPriorityHighestFilter();

    private static class StatusWarningPriorityHighestFilter implements NumericFilterable
    {
        private static final long serialVersionUID = -873115155380155521L;
        public String getFieldName() {
            // The final numeric field. Any numeric field added after it still needs its own branch
            // in both lookup methods, because neither lookup scans these declarations.
            return "statusWarningPriorityHighest";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }



    /**
     * Maps a field name to its shared numeric filter instance. The string literal sits on the left
     * of equals, so a null filterName matches nothing and goes to the superclass instead of
     * throwing NullPointerException. The first match wins, but all names are distinct whole
     * strings. So "statusAlert" never catches "statusAlertPriorityLow", and the order of the
     * checks does not change the result.
     */
    public NumericFilterable getNumericFilterable(final String filterName) throws NoSuchFilterException {
        // Worked trace for "statusAlertPriorityLow": the first 14 single-word checks fail, and the
        // 15th, against "statusAlertPriorityLowest", fails on unequal strings. The 16th matches
        // and returns STATUS_ALERT_PRIORITY_LOW. For "Open", all 39 checks fail because equals is
        // case-sensitive, and the call falls through to the superclass.
        if ("open".equals(filterName)) {
            return TaskStatisticListFilter.OPEN;
        }
        if ("created".equals(filterName)) {
            return TaskStatisticListFilter.CREATED;
        }
        if ("closed".equals(filterName)) {
            return TaskStatisticListFilter.CLOSED;
        }
        if ("edited".equals(filterName)) {
            return TaskStatisticListFilter.EDITED;
        }
        // An exact comparison. A passed-in "statusOkPriorityHigh" does not stop here even though
        // it starts with "statusOk". It goes on to match its own branch at comparison 28.
        if ("statusOk".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_OK;
        }
        if ("statusNotStarted".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_NOT_STARTED;
        }
        if ("statusAlert".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_ALERT;
        }
        if ("statusWarning".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_WARNING;
        }
        if ("statusComplete".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_COMPLETE;
        }
        // Priority names are checked highest first. "priorityHigh" fails this test and matches at
        // the next one, the 11th comparison.
        if ("priorityHighest".equals(filterName)) {
            return TaskStatisticListFilter.PRIORITY_HIGHEST;
        }
        if ("priorityHigh".equals(filterName)) {
            return TaskStatisticListFilter.PRIORITY_HIGH;
        }
        if ("priorityMedium".equals(filterName)) {
            return TaskStatisticListFilter.PRIORITY_MEDIUM;
        }
        if ("priorityLow".equals(filterName)) {
            return TaskStatisticListFilter.PRIORITY_LOW;
        }
        if ("priorityLowest".equals(filterName)) {
            return TaskStatisticListFilter.PRIORITY_LOWEST;
        }
        // The combined names start here. To add a field, declare its constant and class above,
        // then add a branch here and in isNumericFilterable.
        if ("statusAlertPriorityLowest".equals(filterName)) {
            // From here the checks follow the combined declaration order group by group. Each
            // status word has five branches, lowest priority first.
            return TaskStatisticListFilter.STATUS_ALERT_PRIORITY_LOWEST;
        }
        if ("statusAlertPriorityLow".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_ALERT_PRIORITY_LOW;
        }
        if ("statusAlertPriorityMedium".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_ALERT_PRIORITY_MEDIUM;
        }
        if ("statusAlertPriorityHigh".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_ALERT_PRIORITY_HIGH;
        }
        if ("statusAlertPriorityHighest".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_ALERT_PRIORITY_HIGHEST;
        }
        // A typo in any of these literals still compiles. The field's getFieldName would report
        // the correct name, but this getter would no longer map it back. Matching each literal to
        // its nested class's string has to be checked by hand.
        if ("statusCompletePriorityLowest".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_COMPLETE_PRIORITY_LOWEST;
        }
        if ("statusCompletePriorityLow".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_COMPLETE_PRIORITY_LOW;
        }
        if ("statusCompletePriorityMedium".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_COMPLETE_PRIORITY_MEDIUM;
        }
        if ("statusCompletePriorityHigh".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_COMPLETE_PRIORITY_HIGH;
        }
        if ("statusCompletePriorityHighest".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_COMPLETE_PRIORITY_HIGHEST;
        }
        // Ok group branches. The five returns come in the same lowest-to-highest order as their
        // declarations.
        if ("statusOkPriorityLowest".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_OK_PRIORITY_LOWEST;
        }
        if ("statusOkPriorityLow".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_OK_PRIORITY_LOW;
        }
        if ("statusOkPriorityMedium".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_OK_PRIORITY_MEDIUM;
        }
        if ("statusOkPriorityHigh".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_OK_PRIORITY_HIGH;
        }
        if ("statusOkPriorityHighest".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_OK_PRIORITY_HIGHEST;
        }
        // NotStarted group. Lookups for these names go through 29 failed comparisons before the
        // first of them is tested.
        if ("statusNotStartedPriorityLowest".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_NOT_STARTED_PRIORITY_LOWEST;
        }
        if ("statusNotStartedPriorityLow".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_NOT_STARTED_PRIORITY_LOW;
        }
        if ("statusNotStartedPriorityMedium".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_NOT_STARTED_PRIORITY_MEDIUM;
        }
        if ("statusNotStartedPriorityHigh".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_NOT_STARTED_PRIORITY_HIGH;
        }
        if ("statusNotStartedPriorityHighest".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_NOT_STARTED_PRIORITY_HIGHEST;
        }
        // Warning group, the last five branches. A name matched here has gone through 34 to 38
        // failed comparisons first.
        if ("statusWarningPriorityLowest".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_WARNING_PRIORITY_LOWEST;
        }
        if ("statusWarningPriorityLow".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_WARNING_PRIORITY_LOW;
        }
        if ("statusWarningPriorityMedium".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_WARNING_PRIORITY_MEDIUM;
        }
        if ("statusWarningPriorityHigh".equals(filterName)) {
            return TaskStatisticListFilter.STATUS_WARNING_PRIORITY_HIGH;
        }
        if ("statusWarningPriorityHighest".equals(filterName)) {
            // Last of the 39 branches. Any name still unmatched after this point has been compared
            // against every numeric field of this class.
            return TaskStatisticListFilter.STATUS_WARNING_PRIORITY_HIGHEST;
        }
        // Any name not declared in this class, including null, gets whatever the superclass
        // returns for it.
        return super.getNumericFilterable(filterName);
    }

    /**
     * Must accept exactly the names that getNumericFilterable resolves, 39 in all. A name added to
     * only one of the two methods would pass this check and then not be resolved by this class.
     */
    public boolean isNumericFilterable(final String filterName) {
        // Same order and same literals as getNumericFilterable. isNumericFilterable("open")
        // returns true at the first test. isNumericFilterable("Open") and
        // isNumericFilterable(null) fail every branch and return the superclass answer.
        if ("open".equals(filterName)) {
            return true;
        }
        if ("created".equals(filterName)) {
            return true;
        }
        if ("closed".equals(filterName)) {
            return true;
        }
        if ("edited".equals(filterName)) {
            return true;
        }
        // Single-status names start here, in the same order as the getter. Compared side by side,
        // the two methods line up branch for branch.
        if ("statusOk".equals(filterName)) {
            return true;
        }
        if ("statusNotStarted".equals(filterName)) {
            return true;
        }
        if ("statusAlert".equals(filterName)) {
            return true;
        }
        if ("statusWarning".equals(filterName)) {
            return true;
        }
        if ("statusComplete".equals(filterName)) {
            return true;
        }
        if ("priorityHighest".equals(filterName)) {
            return true;
        }
        if ("priorityHigh".equals(filterName)) {
            return true;
        }
        if ("priorityMedium".equals(filterName)) {
            return true;
        }
        if ("priorityLow".equals(filterName)) {
            return true;
        }
        if ("priorityLowest".equals(filterName)) {
            return true;
        }
        // Combined names, 25 branches. Each true result here is paired with a getter branch that
        // returns the matching constant. A name stays resolvable after passing this check only
        // while its literal is present in both places.
        if ("statusAlertPriorityLowest".equals(filterName)) {
            return true;
        }
        if ("statusAlertPriorityLow".equals(filterName)) {
            return true;
        }
        if ("statusAlertPriorityMedium".equals(filterName)) {
            return true;
        }
        if ("statusAlertPriorityHigh".equals(filterName)) {
            return true;
        }
        if ("statusAlertPriorityHighest".equals(filterName)) {
            return true;
        }
        if ("statusCompletePriorityLowest".equals(filterName)) {
            return true;
        }
        if ("statusCompletePriorityLow".equals(filterName)) {
            return true;
        }
        if ("statusCompletePriorityMedium".equals(filterName)) {
            return true;
        }
        if ("statusCompletePriorityHigh".equals(filterName)) {
            return true;
        }
        if ("statusCompletePriorityHighest".equals(filterName)) {
            return true;
        }
        if ("statusOkPriorityLowest".equals(filterName)) {
            return true;
        }
        if ("statusOkPriorityLow".equals(filterName)) {
            return true;
        }
        if ("statusOkPriorityMedium".equals(filterName)) {
            return true;
        }
        if ("statusOkPriorityHigh".equals(filterName)) {
            return true;
        }
        if ("statusOkPriorityHighest".equals(filterName)) {
            return true;
        }
        if ("statusNotStartedPriorityLowest".equals(filterName)) {
            return true;
        }
        if ("statusNotStartedPriorityLow".equals(filterName)) {
            return true;
        }
        if ("statusNotStartedPriorityMedium".equals(filterName)) {
            return true;
        }
        if ("statusNotStartedPriorityHigh".equals(filterName)) {
            return true;
        }
        if ("statusNotStartedPriorityHighest".equals(filterName)) {
            return true;
        }
        if ("statusWarningPriorityLowest".equals(filterName)) {
            return true;
        }
        if ("statusWarningPriorityLow".equals(filterName)) {
            return true;
        }
        if ("statusWarningPriorityMedium".equals(filterName)) {
            return true;
        }
        if ("statusWarningPriorityHigh".equals(filterName)) {
            return true;
        }
        if ("statusWarningPriorityHighest".equals(filterName)) {
            // Last true branch. Any name that gets past it is not one of this class's 39 numeric
            // fields.
            return true;
        }
        // Unknown names get the superclass answer, so fields defined there stay filterable.
        return super.isNumericFilterable(filterName);
    }

    /**
     * Only "statDate" is resolved here. Every other name goes to the superclass.
     */
    public DateFilterable getDateFilterable(final String filterName) throws NoSuchFilterException {
        // A null or unknown name fails this test, because the literal is on the left of equals,
        // and is passed to the superclass unchanged.
        if ("statDate".equals(filterName)) {
            return TaskStatisticListFilter.STAT_DATE;
        }
        // Names that this class resolves as numeric or string filters, such as "open" or
        // "context", are not treated as dates here. They reach the superclass like any other name.
        return super.getDateFilterable(filterName);
    }

    /**
     * Kept in step with getDateFilterable, which recognises the same single name.
     */
    public boolean isDateFilterable(final String filterName) {
        // Returns true for statDate without asking the superclass. The getter likewise returns
        // STAT_DATE without asking it, so the two answers for this name always come from this
        // class.
        if ("statDate".equals(filterName)) {
            return true;
        }
        return super.isDateFilterable(filterName);
    }

    /**
     * This collection adds no multiselect fields, so the lookup depends entirely on the
     * superclass.
     */
    public MultiselectFilterable getMultiselectFilterable(final String filterName) throws NoSuchFilterException {
        // The override only calls super, so its results match the superclass exactly. No name
        // declared in this class, including "statDate" or "context", is treated as multiselect
        // here.
        return super.getMultiselectFilterable(filterName);
    }

    /**
     * Paired with getMultiselectFilterable, and likewise adds no names.
     */
    public boolean isMultiselectFilterable(final String filterName) {
        // Delegates just as its getter does, so the pair agrees whenever the superclass's own pair
        // agrees.
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * No search fields are declared here, so the superclass decides.
     */
    public SearchFilterable getSearchFilterable(final String filterName) throws NoSuchFilterException {
        // Returns the superclass result as is. The string field "context" gets no special
        // treatment here, so whether it is also searchable is up to the superclass.
        return super.getSearchFilterable(filterName);
    }

    /**
     * Pure delegation that mirrors getSearchFilterable, so this class adds no searchable names.
     */
    public boolean isSearchFilterable(final String filterName) {
        return super.isSearchFilterable(filterName);
    }

    /**
     * Only "context" is resolved here, and the match is case-sensitive like the others.
     */
    public StringFilterable getStringFilterable(final String filterName) throws NoSuchFilterException {
        // Worked example: "context" returns CONTEXT on the first and only comparison. "Context" or
        // null fail it and go to the superclass.
        if ("context".equals(filterName)) {
            return TaskStatisticListFilter.CONTEXT;
        }
        return super.getStringFilterable(filterName);
    }

    /**
     * Kept in step with getStringFilterable, which recognises the same single name.
     */
    public boolean isStringFilterable(final String filterName) {
        // Answers true only for the exact string "context". Every other name, including those this
        // class resolves as numeric or date filters, is decided by the superclass.
        if ("context".equals(filterName)) {
            return true;
        }
        return super.isStringFilterable(filterName);
    }

    /**
     * No object-type fields are declared here. The getter and its is-check both go straight to the
     * superclass.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(final String filterName) throws NoSuchFilterException {
        // The superclass result is returned unchanged, so any object-type field known there stays
        // resolvable through this class.
        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * Delegates like its getter, so this class neither adds nor hides object-type names.
     */
    public boolean isObjectTypeFilterable(final String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * No field-value filters are added by this class. Both lookups return the superclass result
     * unchanged.
     */
    public FieldValueFilterable getFieldValueFilterable(final String filterName) throws NoSuchFilterException {
        // Returned as is from the superclass. None of the 41 names declared in this class is
        // looked up as a field-value filter here.
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * Mirrors getFieldValueFilterable by passing the same name on unchanged.
     */
    public boolean isFieldValueFilterable(final String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * No boolean fields are declared here. The getter and its is-check both go to the superclass,
     * so they stay consistent with each other.
     */
    public BooleanFilterable getBooleanFilterable(final String filterName) throws NoSuchFilterException {
        // Delegation only. Whether any name, including one of this class's own names, counts as a
        // boolean field is whatever the superclass reports.
        return super.getBooleanFilterable(filterName);
    }

    /**
     * Passes the same name to the superclass as getBooleanFilterable does, so a true answer here
     * refers to a field that only the superclass getter can resolve.
     */
    public boolean isBooleanFilterable(final String filterName) {
        return super.isBooleanFilterable(filterName);
    }

}
