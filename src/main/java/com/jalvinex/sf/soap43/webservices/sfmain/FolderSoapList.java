/*
 * An abstract Axis bean that holds FolderSoapRow entries in the package-private mDataRows array.
 * registerTypeMappings binds the class to the QName that SfQName derives from it, using the Axis
 * bean serializer factories.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

import com.jalvinex.sf.soap43.types.SfQName;

public abstract class FolderSoapList {

    /**
     * The data in the array format
     */
    FolderSoapRow[] mDataRows;

    public FolderSoapList() {
    }

    public static void registerTypeMappings(Call call) {
        call.registerTypeMapping(FolderSoapList.class,
                                 SfQName.getQName(FolderSoapList.class),
                                 org.apache.axis.encoding.ser.BeanSerializerFactory.class,
                                 org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
    }
}
