/*
 * One grant of an operation cluster on a single folder, or on every folder, kept as a two-field
 * JavaBean for Axis.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP object representing one RoleCluster.
 */
public class RoleClusterSoapRow {
    /**
     * Key of the role's cluster map; one row is written per resource, so a name can repeat.
     */
    private String mOperationClusterName;
    /**
     * GUID of the folder the cluster is granted on, or an empty string for the wildcard resource.
     */
    private String mFolderId;

    public String getOperationClusterName() {
        return mOperationClusterName;
    }

    public void setOperationClusterName(String operationClusterName) {
        mOperationClusterName = operationClusterName;
    }

    public String getFolderId() {
        return mFolderId;
    }

    public void setFolderId(String folderId) {
        mFolderId = folderId;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RoleClusterSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
