package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Simple JavaBean that represents a SOAP object.
 */
public class PackageSoapDO extends FolderSoapDO {

    /**
     * Axis bean deserialization needs a public no-argument constructor.
     */
    public PackageSoapDO() { }

    /**
     * This method registers all serializable Java beans that are used in any
     * way by this object with the axis Call object, so that Axis knows how to
     * marshal/unmarshal them.
     */
    public static void registerTypeMappings(Call call) {
        // The parent's mappings are registered as well, because the inherited folder properties
        // are serialized as part of this bean.
        call.registerTypeMapping(PackageSoapDO.class, SfQName.getQName("PackageSoapDO"), BeanSerializerFactory.class, BeanDeserializerFactory.class);
        FolderSoapDO.registerTypeMappings(call);
    }
}
