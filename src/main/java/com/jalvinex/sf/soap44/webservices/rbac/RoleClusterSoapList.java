/*
 * Carries role cluster rows over SOAP as a JavaBean with a dataRows property, and registers Axis
 * bean serializers for it on a Call.
 */
package com.jalvinex.sf.soap44.webservices.rbac;

import com.jalvinex.sf.soap44.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP list of role cluster rows.
 */
public class RoleClusterSoapList {
    /**
     * Starts as an empty array, so a new list reports zero rows rather than null.
     */
    RoleClusterSoapRow[] mDataRows = new RoleClusterSoapRow[]{};

    public RoleClusterSoapList() {
    }

    public RoleClusterSoapRow[] getDataRows() {
        return this.mDataRows;
    }

    public void setDataRows(RoleClusterSoapRow[] rows) {
        // Stores the given array itself, so a null argument is kept and later returned by
        // getDataRows.
        this.mDataRows = rows;
    }

    public static void registerTypeMappings(Call call) {
        // The type is named RoleClusterSoapList in the RBAC_APP_URN namespace.
        QName qName = new QName(SfQName.RBAC_APP_URN, "RoleClusterSoapList");
        // Register bean serializers to handle classes that are not basic types.
        call.registerTypeMapping(RoleClusterSoapList.class, qName,
                new BeanSerializerFactory(RoleClusterSoapList.class, qName),
                new BeanDeserializerFactory(RoleClusterSoapList.class, qName));
    }
}
