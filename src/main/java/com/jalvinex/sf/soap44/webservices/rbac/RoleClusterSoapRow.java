/*
 * Holds one operation-cluster and folder pair as a JavaBean that Axis serializes through its
 * getters and setters. RoleClusterSoapListMarshaler fills these rows, and registerTypeMappings
 * ties the class to its XML type name.
 */
package com.jalvinex.sf.soap44.webservices.rbac;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP object representing one RoleCluster.
 *
 */
public class RoleClusterSoapRow
{
    /** Name of the operation cluster. */
    private String operationClusterName;

    /** Id of the folder. */
    private String folderId;

    /**
     * Construct a RoleClusterSoapRow.
     */
    public RoleClusterSoapRow()
    {
    }

    /**
     * Filled from the part before the comma of a stored cluster,folder value, for example cluster1
     * from "cluster1,folder1".
     */
    public String getOperationClusterName()
    {
        return operationClusterName;
    }

    public void setOperationClusterName( final String inOperationClusterName )
    {
        operationClusterName = inOperationClusterName;
    }

    /**
     * Filled from the part after that comma, so folder1 in the same example.
     */
    public String getFolderId()
    {
        return folderId;
    }

    public void setFolderId( final String inFolderId )
    {
        folderId = inFolderId;
    }

    /**
     * Registers the Axis bean type mapping for this class.
     */
    public static void registerTypeMappings( final Call inHttpCall )
    {
        // Both factories get the same QName, so the type name written on output matches the one
        // read on input.
        final QName typeQName
            = new QName( SfQName.SF_RBAC_NS,
                              "RoleClusterSoapRow" );
        inHttpCall.registerTypeMapping(
            RoleClusterSoapRow.class,
            typeQName,
            new BeanSerializerFactory( RoleClusterSoapRow.class,
                                       typeQName ),
            new BeanDeserializerFactory( RoleClusterSoapRow.class,
                                         typeQName ) );
    }
}
