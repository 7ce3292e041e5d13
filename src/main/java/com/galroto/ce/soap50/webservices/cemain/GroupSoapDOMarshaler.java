/*
 * Turns a GroupSoapDO into a new server GroupDO and back, through one shared instance. Each public
 * method creates an empty target and hands it to its protected step. That step first runs the
 * superclass step on the same pair and then copies full name and description. Subclasses can reuse
 * the protected steps on targets they create themselves.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.group.GroupDO;

/**
 * Converts between GroupSoapDO and the server-side GroupDO in both directions.
 */
public class GroupSoapDOMarshaler extends ObjectSoapDOMarshaler {
    /**
     * Built once when the class loads; the private constructor keeps this the only instance.
     */
    private static SoapMarshaler smInstance = new GroupSoapDOMarshaler();

    private GroupSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        GroupDO rmiDO = new GroupDO();
        protectedSoapToRmi(soapObject, rmiDO);
        return rmiDO;
    }

    /**
     * Both arguments must be of the cast types, or a ClassCastException results. The superclass
     * step runs before the two group fields are copied.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedSoapToRmi(soapObject, rmiObject);
        GroupSoapDO soapDO = (GroupSoapDO) soapObject;
        GroupDO rmiDO = (GroupDO) rmiObject;
        rmiDO.setFullName(soapDO.getFullName());
        rmiDO.setDescription(soapDO.getDescription());
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        GroupSoapDO soapDO = new GroupSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedRmiToSoap(soapObject, rmiObject);
        GroupSoapDO soapDO = (GroupSoapDO) soapObject;
        GroupDO rmiDO = (GroupDO) rmiObject;
        soapDO.setFullName(rmiDO.getFullName());
        soapDO.setDescription(rmiDO.getDescription());
    }
}
