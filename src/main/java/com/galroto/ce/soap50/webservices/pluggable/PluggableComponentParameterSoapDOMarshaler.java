/*
 * Converts parameter beans in both directions through a single shared instance. Each public entry
 * point creates an empty target object and fills it in the matching protected method. The
 * protected methods run the AbstractSoapMarshaler step first, then copy the same seven fields, so
 * a round trip keeps all of them.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;

/**
 * Converts between PluggableComponentParameterSoapDO and the server-side PluggableComponentParameterDO in both directions.
 */
public class PluggableComponentParameterSoapDOMarshaler extends AbstractSoapMarshaler {
    /**
     * Eager singleton; with the constructor private, getInstance is the only way to obtain it.
     */
    private static SoapMarshaler smInstance = new PluggableComponentParameterSoapDOMarshaler();

    private PluggableComponentParameterSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * The result is a new PluggableComponentParameterDO; the SOAP bean passed in is only read.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        PluggableComponentParameterDO rmiDO = new PluggableComponentParameterDO();
        protectedSoapToRmi(soapObject, rmiDO);
        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // The superclass step runs before the field copies, so any value it sets on these seven
        // fields is overwritten by the copies below.
        super.protectedSoapToRmi(soapObject, rmiObject);
        // Both casts throw ClassCastException if the caller passes the wrong types.
        PluggableComponentParameterSoapDO soapDO = (PluggableComponentParameterSoapDO) soapObject;
        PluggableComponentParameterDO rmiDO = (PluggableComponentParameterDO) rmiObject;
        rmiDO.setName(soapDO.getName());
        rmiDO.setTitle(soapDO.getTitle());
        rmiDO.setDescription(soapDO.getDescription());
        rmiDO.setDisplayType(soapDO.getDisplayType());
        rmiDO.setValueType(soapDO.getValueType());
        rmiDO.setDefaultValue(soapDO.getDefaultValue());
        rmiDO.setEditable(soapDO.getEditable());
    }

    /**
     * The result is a new bean; the server-side object passed in is only read.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        PluggableComponentParameterSoapDO soapDO = new PluggableComponentParameterSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedRmiToSoap(soapObject, rmiObject);
        PluggableComponentParameterSoapDO soapDO = (PluggableComponentParameterSoapDO) soapObject;
        PluggableComponentParameterDO rmiDO = (PluggableComponentParameterDO) rmiObject;
        soapDO.setName(rmiDO.getName());
        soapDO.setTitle(rmiDO.getTitle());
        soapDO.setDescription(rmiDO.getDescription());
        soapDO.setDisplayType(rmiDO.getDisplayType());
        soapDO.setValueType(rmiDO.getValueType());
        soapDO.setDefaultValue(rmiDO.getDefaultValue());
        // Editable is copied as a primitive boolean, so it never arrives as null.
        soapDO.setEditable(rmiDO.getEditable());
    }
}
