/*
 * Copies a pluggable component between its SOAP bean and the server-side PluggableComponentDO,
 * field by field. The permission array and the two configuration parameter arrays are converted
 * element by element through their own marshalers. The public soapToRmi and rmiToSoap methods
 * create the target object and pass it to the protected fill method for that direction. Each fill
 * method runs the superclass step before copying the fields named here. On the SOAP-to-server
 * path, each converted permission is then stamped with the component's GUID, so the permissions
 * must already be set when that happens.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.webservices.cemain.ObjectSoapDOMarshaler;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;

import java.util.Arrays;

/**
 * Converts between PluggableComponentSoapDO and the server-side PluggableComponentDO in both directions, with their permissions and configuration parameters.
 */
public class PluggableComponentSoapDOMarshaler extends ObjectSoapDOMarshaler {
    /**
     * Created eagerly when the class loads. The constructor is private, so this is the only
     * instance, and the class keeps no per-call state in fields.
     */
    private static SoapMarshaler smInstance = new PluggableComponentSoapDOMarshaler();

    private PluggableComponentSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Returns a new PluggableComponentDO filled from soapObject, which must be a
     * PluggableComponentSoapDO or the cast in the fill method throws ClassCastException.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        PluggableComponentDO rmiDO = new PluggableComponentDO();
        protectedSoapToRmi(soapObject, rmiDO);
        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // None of the setters in this method set the id, so the id used for the permissions below
        // is whatever rmiDO holds after this superclass step.
        super.protectedSoapToRmi(soapObject, rmiObject);
        PluggableComponentSoapDO soapDO = (PluggableComponentSoapDO) soapObject;
        PluggableComponentDO rmiDO = (PluggableComponentDO) rmiObject;
        rmiDO.setName(soapDO.getName());
        rmiDO.setDescription(soapDO.getDescription());
        rmiDO.setCategory(soapDO.getCategory());
        rmiDO.setPrefix(soapDO.getPrefix());
        rmiDO.setBaseurl(soapDO.getBaseurl());
        rmiDO.setAdminurl(soapDO.getAdminurl());
        rmiDO.setGourl(soapDO.getGourl());
        rmiDO.setEndpoint(soapDO.getEndpoint());
        rmiDO.setIdPattern(soapDO.getIdPattern());
        rmiDO.setIsScmRequired(soapDO.getIsScmRequired());
        rmiDO.setIsPageComponentRequired(soapDO.getIsPageComponentRequired());
        rmiDO.setPrefixinxml(soapDO.getPrefixinxml());
        // Must run before the plug_id loop, which reads the array back from rmiDO. A null SOAP
        // array leaves permissions null, and the loop then does nothing.
        rmiDO.setPermissions((PluggablePermissionDO[]) convert(soapDO.getPermissions(), new PluggablePermissionDO[0], PluggablePermissionSoapDOMarshaler.getInstance(), true));
        // the permissions are the application's: they carry its id
        for (int i = 0; rmiDO.getPermissions() != null && rmiDO.getId() != null && i < rmiDO.getPermissions().length; i++) {
            // Example: two permissions and a component GUID "g" leave both with plug_id "g". With
            // a null id, no permission is touched.
            rmiDO.getPermissions()[i].setPlug_id(rmiDO.getId().getGuid());
        }
        rmiDO.setConfigParameters((PluggableComponentParameterDO[]) convert(soapDO.getConfigParameters(), new PluggableComponentParameterDO[0], PluggableComponentParameterSoapDOMarshaler.getInstance(), true));
        // Global parameters go through the same parameter marshaler as the per-component ones.
        rmiDO.setGlobalConfigParameters((PluggableComponentParameterDO[]) convert(soapDO.getGlobalConfigParameters(), new PluggableComponentParameterDO[0], PluggableComponentParameterSoapDOMarshaler.getInstance(), true));
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        PluggableComponentSoapDO soapDO = new PluggableComponentSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    /**
     * This direction sets no plug_id, since PluggablePermissionSoapDO holds only a permission and
     * a mapped-to field.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedRmiToSoap(soapObject, rmiObject);
        PluggableComponentSoapDO soapDO = (PluggableComponentSoapDO) soapObject;
        PluggableComponentDO rmiDO = (PluggableComponentDO) rmiObject;
        soapDO.setName(rmiDO.getName());
        soapDO.setDescription(rmiDO.getDescription());
        soapDO.setCategory(rmiDO.getCategory());
        soapDO.setPrefix(rmiDO.getPrefix());
        soapDO.setBaseurl(rmiDO.getBaseurl());
        soapDO.setAdminurl(rmiDO.getAdminurl());
        soapDO.setGourl(rmiDO.getGourl());
        soapDO.setEndpoint(rmiDO.getEndpoint());
        soapDO.setIdPattern(rmiDO.getIdPattern());
        soapDO.setIsScmRequired(rmiDO.getIsScmRequired());
        soapDO.setIsPageComponentRequired(rmiDO.getIsPageComponentRequired());
        soapDO.setPrefixinxml(rmiDO.getPrefixinxml());
        soapDO.setPermissions((PluggablePermissionSoapDO[]) convert(rmiDO.getPermissions(), new PluggablePermissionSoapDO[0], PluggablePermissionSoapDOMarshaler.getInstance(), false));
        soapDO.setConfigParameters((PluggableComponentParameterSoapDO[]) convert(rmiDO.getConfigParameters(), new PluggableComponentParameterSoapDO[0], PluggableComponentParameterSoapDOMarshaler.getInstance(), false));
        soapDO.setGlobalConfigParameters((PluggableComponentParameterSoapDO[]) convert(rmiDO.getGlobalConfigParameters(), new PluggableComponentParameterSoapDO[0], PluggableComponentParameterSoapDOMarshaler.getInstance(), false));
    }

    /**
     * Converts each element of an array with the given marshaler into an array of the type of
     * the empty one. A null array stays null.
     */
    private static Object[] convert(Object[] source, Object[] empty, SoapMarshaler marshaler, boolean toRmi) throws SoapMarshalingException {
        if (source == null) {
            return null;
        }
        // copyOf with the zero-length template makes an array of the template's runtime type and
        // the source's length, filled with nulls, so callers can cast the result to that type.
        // Example: three SOAP permissions and a PluggablePermissionDO[0] template give a
        // PluggablePermissionDO[3]. An empty source gives an empty array, not null.
        Object[] result = Arrays.copyOf(empty, source.length);
        for (int i = 0; i < source.length; i++) {
            // The direction flag picks soapToRmi or rmiToSoap for every element.
            result[i] = toRmi ? marshaler.soapToRmi(source[i]) : marshaler.rmiToSoap(source[i]);
        }
        return result;
    }
}
