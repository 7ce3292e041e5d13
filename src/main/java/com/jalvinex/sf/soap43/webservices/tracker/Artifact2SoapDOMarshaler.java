package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap43.types.SoapFieldValues;
import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDOMarshaler;

import java.util.Map;

import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Converts between Artifact2SoapDO and the server-side Artifact in both directions. Each instance
 * is bound to one session key.
 */
public class Artifact2SoapDOMarshaler extends ItemSoapDOMarshaler
{
    private UserSessionKey mSessionKey;

    /**
     * Override the constructor to "hide" it.
     *
     * @param sessionKey
     */
    private Artifact2SoapDOMarshaler(UserSessionKey sessionKey)
    {
        // Hide the constructor
        mSessionKey = sessionKey;
    }

    /**
     * Implement static getInstance() method to create and return an
     * instance of this marshaler.
     *
     * @return
     */
    public static Artifact2SoapDOMarshaler getInstance(UserSessionKey sessionKey)
    {
        // Every call builds a new marshaler for the given session. Instances are never cached or
        // shared.
        return new Artifact2SoapDOMarshaler( sessionKey);
    }


    /**
     * Converts a SOAP object into its RMI object equivalent.
     *
     * @param soapObject
     * @return
     */
    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        Artifact artifactRmiDo = new Artifact();
        protectedSoapToRmi(soapObject, artifactRmiDo);
        return artifactRmiDo;
    }

    /**
     * This writes into an existing Artifact and returns that same object. Every mapped field is
     * overwritten, even with null or 0, except the flex field map when the SOAP side has none.
     */
    public Object updateRmiObjectWithSoapObject(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        protectedSoapToRmi(soapObject, rmiObject);
        return rmiObject;
    }

    /**
     * This method contains the actual logic for converting a SOAP object to an RMI
     * object. It is declared protected so that RMI DOs that inherit from common base
     * classes can call this code without having to duplicate this code across
     * each marshaler instance. This allows the SOAP DO to maintain loose coupling
     * the the specific marshaler for the object from which it is inheriting
     * from.
     *
     * @param soapObject
     * @param rmiObject
     */
    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        // A wrong argument type fails here with a ClassCastException before any field is touched.
        Artifact2SoapDO artifactSoapDo = (Artifact2SoapDO)soapObject;
        Artifact artifactRmi = (Artifact)rmiObject;

        // The base item fields are copied first. The sets below then overwrite any field both
        // levels write, such as id and summary.
        super.protectedSoapToRmi(soapObject, rmiObject);

        // The SOAP id is a String, so it is parsed into the long id the Artifact holds.
        artifactRmi.setId(PersistenceUtil.safeParseLong(artifactSoapDo.getId()));
        artifactRmi.setSummary(artifactSoapDo.getSummary());
        artifactRmi.setDescription(artifactSoapDo.getDescription());
        artifactRmi.setCategory(artifactSoapDo.getCategory());
        artifactRmi.setGroup(artifactSoapDo.getGroup());
        artifactRmi.setStatus(artifactSoapDo.getStatus());
        artifactRmi.setCustomer(artifactSoapDo.getCustomer());
        // The numeric SOAP priority (0-5) is turned into the priority name the server stores.
        // getPriorityId reverses this in protectedRmiToSoap, so both lookups must agree for a
        // round trip to keep the value.
        artifactRmi.setPriority(getName(ArtifactFieldValue.FIELD_PRIORITY,
                                           artifactSoapDo.getPriority()));
        artifactRmi.setEstimatedHours(artifactSoapDo.getEstimatedHours());
        artifactRmi.setActualHours(artifactSoapDo.getActualHours());
        artifactRmi.setCloseDate(artifactSoapDo.getCloseDate());
        // A null flex field set leaves the Artifact's existing map as it was. On an update,
        // omitting flex fields keeps them.
        if (artifactSoapDo.getFlexFields() != null)
        {
            artifactRmi.setFlexFieldMap((Map<String, String>)new FieldValueMapMarshaler().soapToRmi(
                    artifactSoapDo.getFlexFields()));
        }
    }

    /**
     * Converts an RMI object into its SOAP object equivalent.
     *
     * @param rmiObject
     * @return
     */
    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        Artifact2SoapDO artifactSoapDo = new Artifact2SoapDO();
        protectedRmiToSoap(artifactSoapDo, rmiObject);
        return artifactSoapDo;
    }

    /**
     * This method contains the actual logic for converting a RMI object to a SOAP
     * object. It is declared protected so that RMI DOs that inherit from
     * common base classes can call this code without having to duplicate
     * this code across each marshaler instance. This allows the SOAP DO to
     * maintain loose coupling the the specific marshaler for the object
     * from which it is inheriting from.
     *
     * @param soapObject
     * @param rmiObject
     */
    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException
    {
        Artifact2SoapDO artifactSoapDo = (Artifact2SoapDO)soapObject;
        Artifact artifactRmi = (Artifact)rmiObject;

        // Base item fields first, then the artifact-specific fields below.
        super.protectedRmiToSoap(soapObject, rmiObject);

        artifactSoapDo.setSummary(artifactRmi.getSummary());
        artifactSoapDo.setDescription(artifactRmi.getDescription());
        artifactSoapDo.setCategory(artifactRmi.getCategory());
        artifactSoapDo.setGroup(artifactRmi.getGroup());
        artifactSoapDo.setStatus(artifactRmi.getStatus());
        artifactSoapDo.setCustomer(artifactRmi.getCustomer());
        // convert priority name back to integer.
        artifactSoapDo.setPriority(getPriorityId(artifactRmi.getPriority()));
        artifactSoapDo.setEstimatedHours(artifactRmi.getEstimatedHours());
        artifactSoapDo.setActualHours(artifactRmi.getActualHours());
        artifactSoapDo.setCloseDate(artifactRmi.getCloseDate());

        // With no flex field map on the server object, the SOAP flex fields stay null rather than
        // becoming an empty set.
        if (artifactRmi.getFlexFieldMap() != null)
        {
            artifactSoapDo.setFlexFields((SoapFieldValues)new FieldValueMapMarshaler().rmiToSoap(
                    artifactRmi.getFlexFieldMap()));
        }
    }

}
