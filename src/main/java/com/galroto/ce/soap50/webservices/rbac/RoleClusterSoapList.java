/*
 * Wraps an array of RoleClusterSoapRow so that Axis can send a role's cluster grants as one bean.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP list of role cluster rows.
 */
public class RoleClusterSoapList {
    /**
     * Holds one entry per resource of each cluster, so the same cluster name can appear in several
     * rows.
     */
    private RoleClusterSoapRow[] mDataRows;

    public RoleClusterSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(RoleClusterSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RoleClusterSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The row mappings are registered as well, so that Axis knows the array's element type.
        RoleClusterSoapRow.registerTypeMappings(call);
    }
}
