/*
 * Copies artifact dependency data between the server-side ArtifactDependencyRow and the
 * ArtifactDependencySoapRow bean. Each public method creates a new target object and passes it,
 * with the source, to the protected method for that direction, which null-checks, casts and
 * copies. The two directions are not mirror images: the status class values only go from the
 * server row to the SOAP bean. One instance is created lazily and shared, and the list marshaler
 * uses this same instance for each row.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.common.util.AssertArgument;
import com.jalvinex.sf.server.types.ArtifactDependencyRow;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshaler class to marshal ArtifactDependencyRows for
 * SOAP
 */
public class ArtifactDependencySoapRowMarshaler extends AbstractSoapMarshaler
{
    /**
     * The shared marshaler; it stays null until getInstance first runs.
     */
    private static SoapMarshaler smInstance;

    private ArtifactDependencySoapRowMarshaler()
    {
        super();
    }

    public static SoapMarshaler getInstance()
    {
        // Creates the instance on the first call and returns it on every later call.
        if (smInstance == null)
        {
            smInstance = new ArtifactDependencySoapRowMarshaler();
        }
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        // Each call fills a new server row, so results from separate calls are independent.
        Object rmiObject = new ArtifactDependencyRow();
        protectedSoapToRmi(soapObject, rmiObject);
        return rmiObject;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        AssertArgument.isNotNull("soapObject", soapObject);
        AssertArgument.isNotNull("rmiObject", rmiObject);
        ArtifactDependencySoapRow soapRow = (ArtifactDependencySoapRow)soapObject;
        ArtifactDependencyRow rmiRow = (ArtifactDependencyRow)rmiObject;

        // Eight values are copied here. The bean's originStatusClass and targetStatusClass are not
        // read, so a SOAP-to-server conversion carries no status classes.
        rmiRow.setOriginId(soapRow.getOriginId());
        rmiRow.setOriginTitle(soapRow.getOriginTitle());
        rmiRow.setTargetId(soapRow.getTargetId());
        rmiRow.setTargetTitle(soapRow.getTargetTitle());
        rmiRow.setDescription(soapRow.getDescription());
        rmiRow.setOriginStatus(soapRow.getOriginStatus());
        rmiRow.setTargetStatus(soapRow.getTargetStatus());
        rmiRow.setHasViewPermission(soapRow.getHasViewPermission());
    }

    public Object rmiToSoap(Object rmiObject)
		throws SoapMarshalingException
    {
        // A new bean is created for every row the list marshaler converts.
        Object soapObject = new ArtifactDependencySoapRow();
        protectedRmiToSoap(soapObject, rmiObject);
        return soapObject;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
		throws SoapMarshalingException
    {
        AssertArgument.isNotNull("soapObject", soapObject);
        AssertArgument.isNotNull("rmiObject", rmiObject);
        ArtifactDependencySoapRow soapRow = (ArtifactDependencySoapRow)soapObject;
        ArtifactDependencyRow rmiRow = (ArtifactDependencyRow)rmiObject;

        // All ten bean fields are set here, two more than the reverse direction copies. As a
        // result, converting a row to SOAP and back loses the status classes.
        soapRow.setOriginId(rmiRow.getOriginId());
        soapRow.setOriginTitle(rmiRow.getOriginTitle());
        soapRow.setTargetId(rmiRow.getTargetId());
        soapRow.setTargetTitle(rmiRow.getTargetTitle());
        soapRow.setDescription(rmiRow.getDescription());
        soapRow.setOriginStatus(rmiRow.getOriginStatus());
        soapRow.setTargetStatus(rmiRow.getTargetStatus());
        soapRow.setOriginStatusClass(rmiRow.getOriginStatusClass());
        soapRow.setTargetStatusClass(rmiRow.getTargetStatusClass());
        // The server row exposes the permission through hasViewPermission() rather than a
        // get-prefixed getter.
        soapRow.setHasViewPermission(rmiRow.hasViewPermission());
    }
}
