/*
 * Adds five project columns on top of ProjectListAlias and numbers them after its last id, so the
 * two id ranges never overlap. Its own map holds only these five names and ids, in both
 * directions. getColumnName and getColumnId try that map first and hand any miss to
 * ProjectListAlias. getNextColumnId tells a further alias where to continue, as
 * ExtraDetailedProjectListAlias does.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of DetailedProjectList. Ids follow DetailedProjectRow.getColumnDataById.
 * Names and ids not defined here are looked up in ProjectListAlias.
 */
public class DetailedProjectListAlias extends ProjectListAlias
{

    /**
     * Private to this class and holding only the columns added here; ProjectListAlias columns are
     * reached through the fallback in the lookups.
     */
    private static HashMap smFieldMap = new HashMap();

    public static final String ADMIN_USERNAMES = "adminUsernames";
    public static final String ADMIN_FULL_NAMES = "adminFullNames";
    public static final String ADMIN_GROUP_NAMES = "adminGroupNames";
    public static final String MEMBER_COUNT = "memberCount";
    public static final String MEMBER_PROJECTS = "memberProjects";

    /**
     * This value is computed when the class initializes, not at compile time, so the id fields
     * must stay ahead of the static block that reads them. If ProjectListAlias.getNextColumnId
     * returns N, the ids below run from N to N+4.
     */
    protected static final int smBaseFieldId = ProjectListAlias.getNextColumnId();
    protected static final int i_ADMIN_USERNAMES = smBaseFieldId + 0;
    protected static final int i_ADMIN_FULL_NAMES = smBaseFieldId + 1;
    protected static final int i_ADMIN_GROUP_NAMES = smBaseFieldId + 2;
    protected static final int i_MEMBER_COUNT = smBaseFieldId + 3;
    protected static final int i_MEMBER_PROJECTS = smBaseFieldId + 4;

    static
    {
        smFieldMap.put( ADMIN_USERNAMES, new Integer( i_ADMIN_USERNAMES ) );
        smFieldMap.put( new Integer( i_ADMIN_USERNAMES ), ADMIN_USERNAMES );
        smFieldMap.put( ADMIN_FULL_NAMES, new Integer( i_ADMIN_FULL_NAMES ) );
        smFieldMap.put( new Integer( i_ADMIN_FULL_NAMES ), ADMIN_FULL_NAMES );
        smFieldMap.put( ADMIN_GROUP_NAMES, new Integer( i_ADMIN_GROUP_NAMES ) );
        smFieldMap.put( new Integer( i_ADMIN_GROUP_NAMES ), ADMIN_GROUP_NAMES );
        smFieldMap.put( MEMBER_COUNT, new Integer( i_MEMBER_COUNT ) );
        smFieldMap.put( new Integer( i_MEMBER_COUNT ), MEMBER_COUNT );
        smFieldMap.put( MEMBER_PROJECTS, new Integer( i_MEMBER_PROJECTS ) );
        smFieldMap.put( new Integer( i_MEMBER_PROJECTS ), MEMBER_PROJECTS );
    }

    protected static int getNextColumnId()
    {
        // N+5, one past memberProjects.
        return smBaseFieldId + 5;
    }

    protected static String getColumnName( int argColId )
    {
        // An id not added here, such as one of ProjectListAlias's own, is resolved there; the
        // result for an id unknown to both levels is whatever ProjectListAlias does.
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            return ProjectListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        // A name defined here wins; any other goes to ProjectListAlias.getColumnId, and whatever
        // that returns or throws passes through unchanged.
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            return ProjectListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
