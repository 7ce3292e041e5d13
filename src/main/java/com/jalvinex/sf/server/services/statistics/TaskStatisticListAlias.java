/*
 * Maps the 42 column names of task statistic lists to integer ids 0 to 41 and back. Both
 * directions share one static HashMap that the static initializer fills once when the class loads;
 * getColumnName and getColumnId only read it afterwards, and getNextColumnId reports the first id
 * past the table. The id constants are protected, so the list class in this package uses them
 * directly to route positional values, while names are exposed as the public String constants.
 */
package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of TaskStatisticList. Ids follow TaskStatisticRow.getColumnDataById.
 */
public class TaskStatisticListAlias
{

    /**
     * Holds name-to-id and id-to-name entries side by side in one raw map. Keys cannot clash
     * because a String key never equals an Integer key, so "open" and 3 are separate entries
     * pointing at each other. The shown code writes the map only in the static initializer.
     */
    private static HashMap smFieldMap = new HashMap();

    /**
     * Public column names; each must be unique in this class, since a second put with the same
     * name would replace the earlier entry's id.
     */
    public static final String ID = "id";
    public static final String CONTEXT = "context";
    public static final String STAT_DATE = "statDate";
    public static final String OPEN = "open";
    public static final String CREATED = "created";
    public static final String CLOSED = "closed";
    public static final String EDITED = "edited";
    public static final String STATUS_OK = "statusOk";
    public static final String STATUS_NOT_STARTED = "statusNotStarted";
    public static final String STATUS_ALERT = "statusAlert";
    public static final String STATUS_WARNING = "statusWarning";
    public static final String STATUS_COMPLETE = "statusComplete";
    public static final String PRIORITY_HIGHEST = "priorityHighest";
    public static final String PRIORITY_HIGH = "priorityHigh";
    public static final String PRIORITY_MEDIUM = "priorityMedium";
    public static final String PRIORITY_LOW = "priorityLow";
    public static final String PRIORITY_LOWEST = "priorityLowest";
    public static final String STATUS_ALERT_PRIORITY_LOWEST = "statusAlertPriorityLowest";
    public static final String STATUS_ALERT_PRIORITY_LOW = "statusAlertPriorityLow";
    public static final String STATUS_ALERT_PRIORITY_MEDIUM = "statusAlertPriorityMedium";
    public static final String STATUS_ALERT_PRIORITY_HIGH = "statusAlertPriorityHigh";
    public static final String STATUS_ALERT_PRIORITY_HIGHEST = "statusAlertPriorityHighest";
    public static final String STATUS_COMPLETE_PRIORITY_LOWEST = "statusCompletePriorityLowest";
    public static final String STATUS_COMPLETE_PRIORITY_LOW = "statusCompletePriorityLow";
    public static final String STATUS_COMPLETE_PRIORITY_MEDIUM = "statusCompletePriorityMedium";
    public static final String STATUS_COMPLETE_PRIORITY_HIGH = "statusCompletePriorityHigh";
    public static final String STATUS_COMPLETE_PRIORITY_HIGHEST = "statusCompletePriorityHighest";
    public static final String STATUS_OK_PRIORITY_LOWEST = "statusOkPriorityLowest";
    public static final String STATUS_OK_PRIORITY_LOW = "statusOkPriorityLow";
    public static final String STATUS_OK_PRIORITY_MEDIUM = "statusOkPriorityMedium";
    public static final String STATUS_OK_PRIORITY_HIGH = "statusOkPriorityHigh";
    public static final String STATUS_OK_PRIORITY_HIGHEST = "statusOkPriorityHighest";
    public static final String STATUS_NOT_STARTED_PRIORITY_LOWEST = "statusNotStartedPriorityLowest";
    public static final String STATUS_NOT_STARTED_PRIORITY_LOW = "statusNotStartedPriorityLow";
    public static final String STATUS_NOT_STARTED_PRIORITY_MEDIUM = "statusNotStartedPriorityMedium";
    public static final String STATUS_NOT_STARTED_PRIORITY_HIGH = "statusNotStartedPriorityHigh";
    public static final String STATUS_NOT_STARTED_PRIORITY_HIGHEST = "statusNotStartedPriorityHighest";
    public static final String STATUS_WARNING_PRIORITY_LOWEST = "statusWarningPriorityLowest";
    public static final String STATUS_WARNING_PRIORITY_LOW = "statusWarningPriorityLow";
    public static final String STATUS_WARNING_PRIORITY_MEDIUM = "statusWarningPriorityMedium";
    public static final String STATUS_WARNING_PRIORITY_HIGH = "statusWarningPriorityHigh";
    public static final String STATUS_WARNING_PRIORITY_HIGHEST = "statusWarningPriorityHighest";

    /**
     * Offset added to every id below; with 0 the ids run from 0 to 41. Changing it shifts every id
     * and getNextColumnId together, since all are written relative to it.
     */
    protected static final int smBaseFieldId = 0;
    /**
     * Ids 0 to 6 are the key, context, date and four Integer totals (open, created, closed,
     * edited); ids must stay contiguous so that getNextColumnId remains one past the last.
     */
    protected static final int i_ID = smBaseFieldId + 0;
    protected static final int i_CONTEXT = smBaseFieldId + 1;
    protected static final int i_STAT_DATE = smBaseFieldId + 2;
    protected static final int i_OPEN = smBaseFieldId + 3;
    protected static final int i_CREATED = smBaseFieldId + 4;
    protected static final int i_CLOSED = smBaseFieldId + 5;
    protected static final int i_EDITED = smBaseFieldId + 6;
    /**
     * Ids 7 to 11 are the five status totals, in the order ok, not started, alert, warning,
     * complete.
     */
    protected static final int i_STATUS_OK = smBaseFieldId + 7;
    protected static final int i_STATUS_NOT_STARTED = smBaseFieldId + 8;
    protected static final int i_STATUS_ALERT = smBaseFieldId + 9;
    protected static final int i_STATUS_WARNING = smBaseFieldId + 10;
    protected static final int i_STATUS_COMPLETE = smBaseFieldId + 11;
    /**
     * Ids 12 to 16 are the five priority totals, running from highest down to lowest.
     */
    protected static final int i_PRIORITY_HIGHEST = smBaseFieldId + 12;
    protected static final int i_PRIORITY_HIGH = smBaseFieldId + 13;
    protected static final int i_PRIORITY_MEDIUM = smBaseFieldId + 14;
    protected static final int i_PRIORITY_LOW = smBaseFieldId + 15;
    protected static final int i_PRIORITY_LOWEST = smBaseFieldId + 16;
    /**
     * Ids 17 to 41 form five blocks of five, one per status in the order alert, complete, ok, not
     * started, warning, each running from lowest up to highest priority. This status order differs
     * from ids 7 to 11, so the id is 17 + 5 × block + step: ok is block 2 and high is step 3,
     * giving 17 + 10 + 3 = 30 for i_STATUS_OK_PRIORITY_HIGH.
     */
    protected static final int i_STATUS_ALERT_PRIORITY_LOWEST = smBaseFieldId + 17;
    protected static final int i_STATUS_ALERT_PRIORITY_LOW = smBaseFieldId + 18;
    protected static final int i_STATUS_ALERT_PRIORITY_MEDIUM = smBaseFieldId + 19;
    protected static final int i_STATUS_ALERT_PRIORITY_HIGH = smBaseFieldId + 20;
    protected static final int i_STATUS_ALERT_PRIORITY_HIGHEST = smBaseFieldId + 21;
    protected static final int i_STATUS_COMPLETE_PRIORITY_LOWEST = smBaseFieldId + 22;
    protected static final int i_STATUS_COMPLETE_PRIORITY_LOW = smBaseFieldId + 23;
    protected static final int i_STATUS_COMPLETE_PRIORITY_MEDIUM = smBaseFieldId + 24;
    protected static final int i_STATUS_COMPLETE_PRIORITY_HIGH = smBaseFieldId + 25;
    protected static final int i_STATUS_COMPLETE_PRIORITY_HIGHEST = smBaseFieldId + 26;
    protected static final int i_STATUS_OK_PRIORITY_LOWEST = smBaseFieldId + 27;
    protected static final int i_STATUS_OK_PRIORITY_LOW = smBaseFieldId + 28;
    protected static final int i_STATUS_OK_PRIORITY_MEDIUM = smBaseFieldId + 29;
    protected static final int i_STATUS_OK_PRIORITY_HIGH = smBaseFieldId + 30;
    protected static final int i_STATUS_OK_PRIORITY_HIGHEST = smBaseFieldId + 31;
    protected static final int i_STATUS_NOT_STARTED_PRIORITY_LOWEST = smBaseFieldId + 32;
    protected static final int i_STATUS_NOT_STARTED_PRIORITY_LOW = smBaseFieldId + 33;
    protected static final int i_STATUS_NOT_STARTED_PRIORITY_MEDIUM = smBaseFieldId + 34;
    protected static final int i_STATUS_NOT_STARTED_PRIORITY_HIGH = smBaseFieldId + 35;
    protected static final int i_STATUS_NOT_STARTED_PRIORITY_HIGHEST = smBaseFieldId + 36;
    /**
     * Last block; its highest entry, 41, is the largest id and must stay one below
     * getNextColumnId.
     */
    protected static final int i_STATUS_WARNING_PRIORITY_LOWEST = smBaseFieldId + 37;
    protected static final int i_STATUS_WARNING_PRIORITY_LOW = smBaseFieldId + 38;
    protected static final int i_STATUS_WARNING_PRIORITY_MEDIUM = smBaseFieldId + 39;
    protected static final int i_STATUS_WARNING_PRIORITY_HIGH = smBaseFieldId + 40;
    protected static final int i_STATUS_WARNING_PRIORITY_HIGHEST = smBaseFieldId + 41;

    /**
     * Runs once when the class is first initialized, before any lookup in it, and registers every
     * column twice: name to id and id to name. A column added above without both puts here would
     * be found in one direction only.
     */
    static
    {
        // The Integer wrappers serve as keys and values; HashMap matches keys by equals, so the
        // fresh Integer built at lookup time finds the entry stored here.
        smFieldMap.put( ID, new Integer( i_ID ) );
        smFieldMap.put( new Integer( i_ID ), ID );
        smFieldMap.put( CONTEXT, new Integer( i_CONTEXT ) );
        smFieldMap.put( new Integer( i_CONTEXT ), CONTEXT );
        smFieldMap.put( STAT_DATE, new Integer( i_STAT_DATE ) );
        smFieldMap.put( new Integer( i_STAT_DATE ), STAT_DATE );
        smFieldMap.put( OPEN, new Integer( i_OPEN ) );
        smFieldMap.put( new Integer( i_OPEN ), OPEN );
        smFieldMap.put( CREATED, new Integer( i_CREATED ) );
        smFieldMap.put( new Integer( i_CREATED ), CREATED );
        smFieldMap.put( CLOSED, new Integer( i_CLOSED ) );
        smFieldMap.put( new Integer( i_CLOSED ), CLOSED );
        smFieldMap.put( EDITED, new Integer( i_EDITED ) );
        smFieldMap.put( new Integer( i_EDITED ), EDITED );
        smFieldMap.put( STATUS_OK, new Integer( i_STATUS_OK ) );
        smFieldMap.put( new Integer( i_STATUS_OK ), STATUS_OK );
        smFieldMap.put( STATUS_NOT_STARTED, new Integer( i_STATUS_NOT_STARTED ) );
        smFieldMap.put( new Integer( i_STATUS_NOT_STARTED ), STATUS_NOT_STARTED );
        smFieldMap.put( STATUS_ALERT, new Integer( i_STATUS_ALERT ) );
        smFieldMap.put( new Integer( i_STATUS_ALERT ), STATUS_ALERT );
        smFieldMap.put( STATUS_WARNING, new Integer( i_STATUS_WARNING ) );
        smFieldMap.put( new Integer( i_STATUS_WARNING ), STATUS_WARNING );
        smFieldMap.put( STATUS_COMPLETE, new Integer( i_STATUS_COMPLETE ) );
        smFieldMap.put( new Integer( i_STATUS_COMPLETE ), STATUS_COMPLETE );
        smFieldMap.put( PRIORITY_HIGHEST, new Integer( i_PRIORITY_HIGHEST ) );
        smFieldMap.put( new Integer( i_PRIORITY_HIGHEST ), PRIORITY_HIGHEST );
        smFieldMap.put( PRIORITY_HIGH, new Integer( i_PRIORITY_HIGH ) );
        smFieldMap.put( new Integer( i_PRIORITY_HIGH ), PRIORITY_HIGH );
        smFieldMap.put( PRIORITY_MEDIUM, new Integer( i_PRIORITY_MEDIUM ) );
        smFieldMap.put( new Integer( i_PRIORITY_MEDIUM ), PRIORITY_MEDIUM );
        smFieldMap.put( PRIORITY_LOW, new Integer( i_PRIORITY_LOW ) );
        smFieldMap.put( new Integer( i_PRIORITY_LOW ), PRIORITY_LOW );
        smFieldMap.put( PRIORITY_LOWEST, new Integer( i_PRIORITY_LOWEST ) );
        smFieldMap.put( new Integer( i_PRIORITY_LOWEST ), PRIORITY_LOWEST );
        smFieldMap.put( STATUS_ALERT_PRIORITY_LOWEST, new Integer( i_STATUS_ALERT_PRIORITY_LOWEST ) );
        smFieldMap.put( new Integer( i_STATUS_ALERT_PRIORITY_LOWEST ), STATUS_ALERT_PRIORITY_LOWEST );
        smFieldMap.put( STATUS_ALERT_PRIORITY_LOW, new Integer( i_STATUS_ALERT_PRIORITY_LOW ) );
        smFieldMap.put( new Integer( i_STATUS_ALERT_PRIORITY_LOW ), STATUS_ALERT_PRIORITY_LOW );
        smFieldMap.put( STATUS_ALERT_PRIORITY_MEDIUM, new Integer( i_STATUS_ALERT_PRIORITY_MEDIUM ) );
        smFieldMap.put( new Integer( i_STATUS_ALERT_PRIORITY_MEDIUM ), STATUS_ALERT_PRIORITY_MEDIUM );
        smFieldMap.put( STATUS_ALERT_PRIORITY_HIGH, new Integer( i_STATUS_ALERT_PRIORITY_HIGH ) );
        smFieldMap.put( new Integer( i_STATUS_ALERT_PRIORITY_HIGH ), STATUS_ALERT_PRIORITY_HIGH );
        smFieldMap.put( STATUS_ALERT_PRIORITY_HIGHEST, new Integer( i_STATUS_ALERT_PRIORITY_HIGHEST ) );
        smFieldMap.put( new Integer( i_STATUS_ALERT_PRIORITY_HIGHEST ), STATUS_ALERT_PRIORITY_HIGHEST );
        smFieldMap.put( STATUS_COMPLETE_PRIORITY_LOWEST, new Integer( i_STATUS_COMPLETE_PRIORITY_LOWEST ) );
        smFieldMap.put( new Integer( i_STATUS_COMPLETE_PRIORITY_LOWEST ), STATUS_COMPLETE_PRIORITY_LOWEST );
        smFieldMap.put( STATUS_COMPLETE_PRIORITY_LOW, new Integer( i_STATUS_COMPLETE_PRIORITY_LOW ) );
        smFieldMap.put( new Integer( i_STATUS_COMPLETE_PRIORITY_LOW ), STATUS_COMPLETE_PRIORITY_LOW );
        smFieldMap.put( STATUS_COMPLETE_PRIORITY_MEDIUM, new Integer( i_STATUS_COMPLETE_PRIORITY_MEDIUM ) );
        smFieldMap.put( new Integer( i_STATUS_COMPLETE_PRIORITY_MEDIUM ), STATUS_COMPLETE_PRIORITY_MEDIUM );
        smFieldMap.put( STATUS_COMPLETE_PRIORITY_HIGH, new Integer( i_STATUS_COMPLETE_PRIORITY_HIGH ) );
        smFieldMap.put( new Integer( i_STATUS_COMPLETE_PRIORITY_HIGH ), STATUS_COMPLETE_PRIORITY_HIGH );
        smFieldMap.put( STATUS_COMPLETE_PRIORITY_HIGHEST, new Integer( i_STATUS_COMPLETE_PRIORITY_HIGHEST ) );
        smFieldMap.put( new Integer( i_STATUS_COMPLETE_PRIORITY_HIGHEST ), STATUS_COMPLETE_PRIORITY_HIGHEST );
        smFieldMap.put( STATUS_OK_PRIORITY_LOWEST, new Integer( i_STATUS_OK_PRIORITY_LOWEST ) );
        smFieldMap.put( new Integer( i_STATUS_OK_PRIORITY_LOWEST ), STATUS_OK_PRIORITY_LOWEST );
        smFieldMap.put( STATUS_OK_PRIORITY_LOW, new Integer( i_STATUS_OK_PRIORITY_LOW ) );
        smFieldMap.put( new Integer( i_STATUS_OK_PRIORITY_LOW ), STATUS_OK_PRIORITY_LOW );
        smFieldMap.put( STATUS_OK_PRIORITY_MEDIUM, new Integer( i_STATUS_OK_PRIORITY_MEDIUM ) );
        smFieldMap.put( new Integer( i_STATUS_OK_PRIORITY_MEDIUM ), STATUS_OK_PRIORITY_MEDIUM );
        smFieldMap.put( STATUS_OK_PRIORITY_HIGH, new Integer( i_STATUS_OK_PRIORITY_HIGH ) );
        smFieldMap.put( new Integer( i_STATUS_OK_PRIORITY_HIGH ), STATUS_OK_PRIORITY_HIGH );
        smFieldMap.put( STATUS_OK_PRIORITY_HIGHEST, new Integer( i_STATUS_OK_PRIORITY_HIGHEST ) );
        smFieldMap.put( new Integer( i_STATUS_OK_PRIORITY_HIGHEST ), STATUS_OK_PRIORITY_HIGHEST );
        smFieldMap.put( STATUS_NOT_STARTED_PRIORITY_LOWEST, new Integer( i_STATUS_NOT_STARTED_PRIORITY_LOWEST ) );
        smFieldMap.put( new Integer( i_STATUS_NOT_STARTED_PRIORITY_LOWEST ), STATUS_NOT_STARTED_PRIORITY_LOWEST );
        smFieldMap.put( STATUS_NOT_STARTED_PRIORITY_LOW, new Integer( i_STATUS_NOT_STARTED_PRIORITY_LOW ) );
        smFieldMap.put( new Integer( i_STATUS_NOT_STARTED_PRIORITY_LOW ), STATUS_NOT_STARTED_PRIORITY_LOW );
        smFieldMap.put( STATUS_NOT_STARTED_PRIORITY_MEDIUM, new Integer( i_STATUS_NOT_STARTED_PRIORITY_MEDIUM ) );
        smFieldMap.put( new Integer( i_STATUS_NOT_STARTED_PRIORITY_MEDIUM ), STATUS_NOT_STARTED_PRIORITY_MEDIUM );
        smFieldMap.put( STATUS_NOT_STARTED_PRIORITY_HIGH, new Integer( i_STATUS_NOT_STARTED_PRIORITY_HIGH ) );
        smFieldMap.put( new Integer( i_STATUS_NOT_STARTED_PRIORITY_HIGH ), STATUS_NOT_STARTED_PRIORITY_HIGH );
        smFieldMap.put( STATUS_NOT_STARTED_PRIORITY_HIGHEST, new Integer( i_STATUS_NOT_STARTED_PRIORITY_HIGHEST ) );
        smFieldMap.put( new Integer( i_STATUS_NOT_STARTED_PRIORITY_HIGHEST ), STATUS_NOT_STARTED_PRIORITY_HIGHEST );
        smFieldMap.put( STATUS_WARNING_PRIORITY_LOWEST, new Integer( i_STATUS_WARNING_PRIORITY_LOWEST ) );
        smFieldMap.put( new Integer( i_STATUS_WARNING_PRIORITY_LOWEST ), STATUS_WARNING_PRIORITY_LOWEST );
        smFieldMap.put( STATUS_WARNING_PRIORITY_LOW, new Integer( i_STATUS_WARNING_PRIORITY_LOW ) );
        smFieldMap.put( new Integer( i_STATUS_WARNING_PRIORITY_LOW ), STATUS_WARNING_PRIORITY_LOW );
        smFieldMap.put( STATUS_WARNING_PRIORITY_MEDIUM, new Integer( i_STATUS_WARNING_PRIORITY_MEDIUM ) );
        smFieldMap.put( new Integer( i_STATUS_WARNING_PRIORITY_MEDIUM ), STATUS_WARNING_PRIORITY_MEDIUM );
        smFieldMap.put( STATUS_WARNING_PRIORITY_HIGH, new Integer( i_STATUS_WARNING_PRIORITY_HIGH ) );
        smFieldMap.put( new Integer( i_STATUS_WARNING_PRIORITY_HIGH ), STATUS_WARNING_PRIORITY_HIGH );
        smFieldMap.put( STATUS_WARNING_PRIORITY_HIGHEST, new Integer( i_STATUS_WARNING_PRIORITY_HIGHEST ) );
        smFieldMap.put( new Integer( i_STATUS_WARNING_PRIORITY_HIGHEST ), STATUS_WARNING_PRIORITY_HIGHEST );
    }

    /**
     * One past the largest id, 41; with smBaseFieldId 0 this is 42, the number of columns. A new
     * column needs the next id, both map entries and this value raised by one.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 42;
    }

    /**
     * Translates an id into its column name, for example 2 gives "statDate".
     */
    protected static String getColumnName( int argColId )
    {
        // The boxed id only hits id-to-name entries, because those are the map's only Integer
        // keys.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // Any id outside 0 to 41 misses, for example 42 throws IllegalArgumentException with
            // message "columnId: 42"; it is unchecked, so callers need no throws clause for it.
            throw new IllegalArgumentException( "columnId: " + argColId );
        }
        return columnName;
    }

    /**
     * Translates a name into its id, for example "context" gives 1.
     */
    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // A String key only meets name-to-id entries; the lookup is case sensitive, so "statusok"
        // misses while "statusOk" gives 7. A null name is an allowed HashMap key and simply finds
        // nothing.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // Every miss, including null, surfaces as the checked InvalidColumnNameException
            // carrying the name that failed.
            throw new InvalidColumnNameException( argColumnName );
        }
        return columnId.intValue();
    }
}
