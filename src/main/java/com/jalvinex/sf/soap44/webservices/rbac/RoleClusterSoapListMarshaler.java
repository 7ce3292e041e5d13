package com.jalvinex.sf.soap44.webservices.rbac;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.types.OperationReturnSet;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * SOAP marshaller for a list of RoleClusterDOs.
 *
 */
public class RoleClusterSoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * A role id equal to this value marks a wildcard entry. Its clusters are expanded through
     * getClusterFolderPairs instead of being copied as one row each.
     */
    private static final String WILDCARD_RESOURCE = "*";

    /** The logged-in session key. */
    private UserSessionKey mSessionKey;

    /** The project in which the data objects should reside. */
    private ProjectPath mProjectPath;

    /**
     * Construct the RoleClusterSoapListMarshaler object.
     *
     * @param inSessionKey the logged-in session key
     * @param inProjectPath the project in which the data objects should reside
     */
    private RoleClusterSoapListMarshaler( final UserSessionKey inSessionKey,
                                          final ProjectPath inProjectPath )
    {
        // The session key and project are read only when a wildcard entry is expanded on the
        // server.
        mSessionKey = inSessionKey;
        mProjectPath = inProjectPath;
    }

    /**
     * Returns a new instance
     * @param inSessionKey the logged-in session key
     * @param inProjectPath the project in which the data objects should reside
     * @return a new instance
     */
    public static SoapMarshaler getInstance( final UserSessionKey inSessionKey,
                                             final ProjectPath inProjectPath )
    {
        // Always return a new instance. This is not a singleton!
        return new RoleClusterSoapListMarshaler( inSessionKey, inProjectPath );
    }

    /**
     * Converts the given SOAP representation to an RMI representation.
     *
     * @inheritDoc
     *
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException  if this SOAP object cannot be converted
     *                                      into a RMI object for some reason
     */
    public Object soapToRmi( final Object inSoapObject )
        throws SoapMarshalingException
    {
        // This marshaller is write-only. This method should not be called!
        throw new SoapMarshalingException( "Invalid call of soapToRmi method." );
    }

    /**
     * @inheritDoc
     */
    protected void protectedSoapToRmi( final Object inSoapObject,
                               final Object inRmiObject )
        throws SoapMarshalingException
    {
        // This marshaller is write-only. This method should not be called!
        throw new SoapMarshalingException( "Invalid call of protectedSoapToRmi method." );
    }

    /**
     * Converts the given RMI representation to a SOAP representation.
     *
     * @inheritDoc
     *
     * @throws com.jalvinex.sf.soap44.marshaling.SoapMarshalingException  if this SOAP object cannot be converted
     *                                      into a RMI object for some reason
     */
    public Object rmiToSoap( final Object inRmiObject )
        throws SoapMarshalingException
    {
        RoleClusterSoapList result = new RoleClusterSoapList();
        protectedRmiToSoap( result, inRmiObject );

        return result;
    }

    /**
     * @inheritDoc
     */
    protected void protectedRmiToSoap( final Object inSoapObject,
                               final Object inRmiObject )
        throws SoapMarshalingException
    {
        // This is checked only when assertions are enabled. Otherwise a wrong type fails at the
        // cast below with ClassCastException.
        assert inRmiObject instanceof OperationReturnSet :
            "This value must be an OperationReturnSet!";

        OperationReturnSet rows = (OperationReturnSet) inRmiObject;

        String key;
        String value;
        String[] destArray;

        RoleClusterSoapList result = (RoleClusterSoapList) inSoapObject;
        // The array starts with one slot per input row and is resized when a wildcard entry
        // expands. Every slot is filled through the shared indexCounter.
        RoleClusterSoapRow[] dataRows
            = new RoleClusterSoapRow[ rows.getNumberRows() ];
        RoleClusterSoapRow[] newDataRows;
        // One buffer is reused for every row, since getRow overwrites it. Columns 0, 1 and 2 are
        // read as role id, cluster and folder.
        destArray = new String[ rows.getNumberColumns() ];
        // This is looked up once per call. It is null if the JNDI lookup failed, and it is
        // dereferenced only in the wildcard branch.
        final SfMain sfMain = getSfMain();

        /* Example:
         *   hashtable: <roleId : cluster1, folder1>
         *   rows: <roleId, cluster1, folder1>
         *          <roleId, cluster2, folder2>
         *          <roleSpySpyId, MainFolder, Project1>
         */
        final Hashtable hashtable = new Hashtable();

        for( int row = 0; row < rows.getNumberRows(); row++ )
        {
            rows.getRow( row, destArray );
            key = destArray[ 0 ];
            // Cluster and folder are packed as "cluster,folder". For example, rows <r1, c1, f1>
            // and <r1, c2, f2> give r1 -> "c1,f1#c2,f2". Values must not contain ',' or '#',
            // because the splits below use them as separators.
            value = destArray[ 1 ] + "," + destArray[ 2 ];

            // Rows are grouped by role id, and entries under one key keep their input order.
            if( hashtable.containsKey( key ) )
            {
                value = (String) hashtable.get( key ) + "#" + value;
                hashtable.put( key, value );
            }
            else
            {
                hashtable.put( key, value );
            }
        }

        // retrieve roleId: to see whether it is sth like '*' or not
        Set roleIds = hashtable.keySet();
        Iterator it = roleIds.iterator();
        int indexCounter = 0;
        // At most one wildcard key exists, since Hashtable keys are unique.
        while( it.hasNext() )
        {
            key = (String) it.next();
            if( key.equals( WILDCARD_RESOURCE ) )
            {
                String wildcardStr = (String) hashtable.get( key );
                if( sfMain == null )
                {
                    throw new SoapMarshalingException( "SfMain could not be looked up." );
                }

                // There could be many strings separated by "#"
                String[] valueArray = wildcardStr.split( "#" );
                String[] temp;

                for( int i = 0; i < valueArray.length; i++ )
                {
                    // Only the cluster part is used here. The folder stored with a wildcard entry
                    // is ignored.
                    temp = valueArray[ i ].split( "," );
                    // temp[0]=clusterId, temp[1]=Folder
                    String clusterId = temp[ 0 ];

                    // Each returned pair is stored as-is, so the output may have a different
                    // number of rows than the input for this role id.
                    newDataRows = sfMain.getClusterFolderPairs( mSessionKey, mProjectPath, clusterId );
                    RoleClusterSoapRow[] grown
                        = new RoleClusterSoapRow[ dataRows.length + newDataRows.length - 1 ];
                    System.arraycopy( dataRows, 0, grown, 0, indexCounter );
                    dataRows = grown;
                    for( int j = 0; j < newDataRows.length; j++ )
                    {
                        dataRows[ indexCounter ] = newDataRows[ j ];
                        indexCounter++;
                    }
                }
                // This removal keeps the loop below from emitting the wildcard entry a second
                // time.
                hashtable.remove( WILDCARD_RESOURCE );

                // The break stops the loop before it.next() runs on the now-modified key set. The
                // Hashtable iterator is fail-fast and would otherwise throw
                // ConcurrentModificationException.
                break;
            }
        }

        // normal case
        final Enumeration keys = hashtable.keys();
        // Hashtable enumeration order is unspecified, so the rows of different role ids do not
        // keep their input order. The role id is not carried into the output rows.
        while( keys.hasMoreElements() )
        {
            key = (String) keys.nextElement();
            value = (String) hashtable.get( key );
            String[] temp;
            String[] valueArray = value.split( "#" );
            for( int i = 0; i < valueArray.length; i++ )
            {
                // Every stored value was built with a comma, so temp has at least two entries
                // unless a field itself contained ',' or '#'.
                temp = valueArray[ i ].split( "," );
                RoleClusterSoapRow nextRow = new RoleClusterSoapRow();
                nextRow.setOperationClusterName( temp[ 0 ] );
                nextRow.setFolderId( temp[ 1 ] );
                dataRows[ indexCounter ] = nextRow;
                indexCounter++;
            }
        }

        // Wildcard expansions come first, then the remaining rows.
        result.setDataRows( dataRows );
    }

    /**
     * Returns an instance of SfMain.
     * @return an instance of SfMain
     * @see SfMain
     */
    private static SfMain getSfMain()
    {
        // This returns null instead of throwing when the name "SfMain" cannot be resolved.
        InitialContext ctx = null;
        try
        {
            ctx = new InitialContext();
            final Object objref = ctx.lookup( "SfMain" );
            return (SfMain) PortableRemoteObject.narrow( objref,
                                                         SfMain.class );
        }
        catch( NamingException ex )
        {
            return null;
        }
        finally
        {
            if( ctx != null )
            {
                try
                {
                    ctx.close();
                }
                catch( NamingException ex )
                {
                    // ignored
                }
            }
        }
    }

    /**
     * @inheritDoc
     */
    public boolean isStateless()
    {
        // The instance holds a per-call session key and project, so it cannot be shared.
        return false;
    }
}
