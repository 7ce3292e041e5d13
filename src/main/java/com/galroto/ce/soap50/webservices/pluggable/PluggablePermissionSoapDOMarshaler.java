/*
 * Copies a component permission between its SOAP bean and PluggablePermissionDO. Each public
 * method makes a new target and fills it through the protected method of the same direction. That
 * method runs the superclass step and then copies the permission and mapped-to strings. The
 * component marshaler calls this class for every element of a permission array, through the one
 * shared instance.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;

/**
 * Converts between PluggablePermissionSoapDO and the server-side PluggablePermissionDO in both directions.
 */
public class PluggablePermissionSoapDOMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new PluggablePermissionSoapDOMarshaler();

    private PluggablePermissionSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        PluggablePermissionDO rmiDO = new PluggablePermissionDO();
        protectedSoapToRmi(soapObject, rmiDO);
        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // The plug id is not copied here. On the way to the server, the component marshaler sets
        // it after the whole array is converted.
        super.protectedSoapToRmi(soapObject, rmiObject);
        PluggablePermissionSoapDO soapDO = (PluggablePermissionSoapDO) soapObject;
        PluggablePermissionDO rmiDO = (PluggablePermissionDO) rmiObject;
        rmiDO.setPermission(soapDO.getPermission());
        rmiDO.setDapMappedTo(soapDO.getDapMappedTo());
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        PluggablePermissionSoapDO soapDO = new PluggablePermissionSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // The casts below throw ClassCastException if the arguments are not a
        // PluggablePermissionSoapDO and a PluggablePermissionDO.
        super.protectedRmiToSoap(soapObject, rmiObject);
        PluggablePermissionSoapDO soapDO = (PluggablePermissionSoapDO) soapObject;
        PluggablePermissionDO rmiDO = (PluggablePermissionDO) rmiObject;
        soapDO.setPermission(rmiDO.getPermission());
        soapDO.setDapMappedTo(rmiDO.getDapMappedTo());
    }
}
