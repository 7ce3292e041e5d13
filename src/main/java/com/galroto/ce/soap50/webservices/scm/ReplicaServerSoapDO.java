/*
 * SOAP bean describing a replica server: id, name, hostname, description, managing user's name and
 * full name, master external system id, and pending and approved flags. It extends ItemSoapDO, and
 * registerTypeMappings registers this bean and then the parent's mappings with an Axis Call.
 * ReplicaServerSoapDOMarshaler fills it from, and reads it back into, ReplicaServerDO.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.ItemSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Holds Replica Server Data information.
 */
public class ReplicaServerSoapDO extends ItemSoapDO {

    /**
     * The overridden getId and setId read and write this field, not storage inherited from
     * ItemSoapDO, so the id travels through this class's own accessors.
     */
    private String id;
    private String name, hostname, description, managedByUsername, managedByUserFullname, masterExternalSystemId;
    /**
     * Primitive booleans default to false when no setter is called, so an unset bean reads as
     * neither pending nor approved.
     */
    private boolean isPending, isApproved;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getManagedByUsername() {
        return managedByUsername;
    }

    public void setManagedByUsername(String managedByUsername) {
        this.managedByUsername = managedByUsername;
    }

    public String getManagedByUserFullname() {
        return managedByUserFullname;
    }

    public void setManagedByUserFullname(String managedByUserFullname) {
        this.managedByUserFullname = managedByUserFullname;
    }

    public String getMasterExternalSystemId() {
        return masterExternalSystemId;
    }

    public void setMasterExternalSystemId(String masterExternalSystemId) {
        this.masterExternalSystemId = masterExternalSystemId;
    }

    /**
     * Named getIsPending rather than isPending, so bean introspection sees a property called
     * isPending; getIsApproved works the same way.
     */
    public boolean getIsPending() {
        return isPending;
    }

    public void setIsPending(boolean pending) {
        this.isPending = pending;
    }

    public boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(boolean approved) {
        this.isApproved = approved;
    }

    /**
     * Registers this class's QName and Axis bean factories first, then ItemSoapDO's, so inherited
     * fields are covered as well.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ReplicaServerSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));
        ItemSoapDO.registerTypeMappings(call);
    }


}
