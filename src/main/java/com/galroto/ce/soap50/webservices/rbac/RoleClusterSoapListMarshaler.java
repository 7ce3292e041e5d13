package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SOAP marshaller for the operation clusters of a role: a map from cluster name to the set of
 * resources it is granted on. Each resource gives one row; a folder resource is named by its
 * path in the role's project and is sent as the folder id, the wildcard resource as an empty id.
 */
public class RoleClusterSoapListMarshaler extends AbstractSoapMarshaler
{
    /** The logged-in session key. */
    private UserSessionKey mSessionKey;

    /** The project in which the data objects should reside. */
    private ProjectPath mProjectPath;

    private RoleClusterSoapListMarshaler(final UserSessionKey inSessionKey,
                                         final ProjectPath inProjectPath)
    {
        mSessionKey = inSessionKey;
        mProjectPath = inProjectPath;
    }

    /**
     * Returns a new instance
     * @param inSessionKey the logged-in session key
     * @param inProjectPath the project in which the data objects should reside
     * @return a new instance
     */
    public static SoapMarshaler getInstance(final UserSessionKey inSessionKey,
                                            final ProjectPath inProjectPath)
    {
        return new RoleClusterSoapListMarshaler(inSessionKey, inProjectPath);
    }

    public boolean isStateless()
    {
        return false;
    }

    public Object soapToRmi(final Object inSoapObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Invalid call of soapToRmi method.");
    }

    protected void protectedSoapToRmi(final Object inSoapObject, final Object inRmiObject)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("Invalid call of protectedSoapToRmi method.");
    }

    public Object rmiToSoap(final Object inRmiObject)
        throws SoapMarshalingException
    {
        RoleClusterSoapList result = new RoleClusterSoapList();
        protectedRmiToSoap(result, inRmiObject);
        return result;
    }

    protected void protectedRmiToSoap(final Object inSoapObject, final Object inRmiObject)
        throws SoapMarshalingException
    {
        SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        List rows = new ArrayList();
        for (Iterator clusters = ((Map) inRmiObject).entrySet().iterator(); clusters.hasNext();)
        {
            Map.Entry cluster = (Map.Entry) clusters.next();
            for (Iterator resources = ((Set) cluster.getValue()).iterator(); resources.hasNext();)
            {
                String value = ((Resource) resources.next()).getResourceValue();
                RoleClusterSoapRow row = new RoleClusterSoapRow();
                row.setOperationClusterName((String) cluster.getKey());
                row.setFolderId(Resource.RESOURCE_WILDCARD_ID.equals(value) ? ""
                        : sfMain.getFolderKey(mSessionKey, new FolderPath(mProjectPath, value)).getGuid());
                rows.add(row);
            }
        }
        ((RoleClusterSoapList) inSoapObject).setDataRows(
                (RoleClusterSoapRow[]) rows.toArray(new RoleClusterSoapRow[0]));
    }
}
