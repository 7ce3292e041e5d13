package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * Soap encapsulation of a list of folder rows
 */
public abstract class FolderSoapList {

    FolderSoapRow[] mDataRows;


    /**
     * registers the soap type mapping used by this bean
     */
    public static void registerTypeMappings(Call call) {
        // Registered under urn:sfmain44 with the name FolderSoapList; a peer reading this type
        // must use the same pair.
        SfQName sfQName = new SfQName("urn:sfmain44", "FolderSoapList");
        call.registerTypeMapping(FolderSoapList.class, sfQName,
         BeanSerializerFactory.class,
         BeanDeserializerFactory.class);
    }
}
