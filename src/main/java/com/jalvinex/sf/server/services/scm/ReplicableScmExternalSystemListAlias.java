/*
 * Adds three SCM column names to those of ScmExternalSystemListAlias, numbering them right after
 * the parent's last id. Lookups try this class's own map first and hand anything not found to the
 * parent's static methods, so the two classes together act as one name and id table.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.HashMap;

/**
 * Names and ids of the columns of ReplicableScmExternalSystemList. Ids follow ReplicableScmExternalSystemRow.getColumnDataById.
 * Names and ids not defined here are looked up in ScmExternalSystemListAlias.
 */
public class ReplicableScmExternalSystemListAlias extends ScmExternalSystemListAlias
{

    private static HashMap smFieldMap = new HashMap();

    public static final String SCM_URL = "scmUrl";
    public static final String SCM_VIEWER_URL = "scmViewerUrl";
    public static final String IS_SVN_EDGE = "isSvnEdge";

    /**
     * Taken from a method call, so these ids are set at class initialization and are not
     * compile-time constants; if the parent returns N, the ids are N, N+1 and N+2.
     */
    protected static final int smBaseFieldId = ScmExternalSystemListAlias.getNextColumnId();
    protected static final int i_SCM_URL = smBaseFieldId + 0;
    protected static final int i_SCM_VIEWER_URL = smBaseFieldId + 1;
    protected static final int i_IS_SVN_EDGE = smBaseFieldId + 2;

    static
    {
        smFieldMap.put( SCM_URL, new Integer( i_SCM_URL ) );
        smFieldMap.put( new Integer( i_SCM_URL ), SCM_URL );
        smFieldMap.put( SCM_VIEWER_URL, new Integer( i_SCM_VIEWER_URL ) );
        smFieldMap.put( new Integer( i_SCM_VIEWER_URL ), SCM_VIEWER_URL );
        smFieldMap.put( IS_SVN_EDGE, new Integer( i_IS_SVN_EDGE ) );
        smFieldMap.put( new Integer( i_IS_SVN_EDGE ), IS_SVN_EDGE );
    }

    /**
     * N + 3, the first id free for columns added after IS_SVN_EDGE.
     */
    protected static int getNextColumnId()
    {
        return smBaseFieldId + 3;
    }

    protected static String getColumnName( int argColId )
    {
        String columnName = ( String ) smFieldMap.get( new Integer( argColId ) );
        if ( columnName == null )
        {
            // An id not found here is passed to the parent rather than refused, so the parent's
            // method decides how an unknown id ends.
            return ScmExternalSystemListAlias.getColumnName( argColId );
        }
        return columnName;
    }

    protected static int getColumnId( String argColumnName ) throws InvalidColumnNameException
    {
        Integer columnId = ( Integer ) smFieldMap.get( argColumnName );
        if ( columnId == null )
        {
            // A name declared here wins over the same name in the parent, which is asked only when
            // this map has no entry.
            return ScmExternalSystemListAlias.getColumnId( argColumnName );
        }
        return columnId.intValue();
    }
}
