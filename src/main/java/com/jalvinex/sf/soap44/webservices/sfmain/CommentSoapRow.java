/*
 * Holds one comment as a flat bean of strings plus a creation date, so that Axis can serialize it
 * with its bean serializer. CommentSoapRowMarshaler fills it through the setters.
 * registerTypeMappings must run on a Call before such a row can be sent or read as the
 * urn:sfmain44 CommentSoapRow type.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import java.util.Date;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;

/**
 * A java-bean that represents the marshallable data transfer object for the comment entity.
 */
public class CommentSoapRow {

    /**
     * Kept as a string, which the marshaler takes from the toString() of the server object's id.
     */
    private String id;
    private String transactionId;
    private String createdBy;
    private String createdByFullname;
    private Date dateCreated;
    private String description;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTransactionId() {
        return transactionId;
    }
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
    public String getCreatedBy() {
        return createdBy;
    }
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
    public String getCreatedByFullname() {
        return createdByFullname;
    }
    public void setCreatedByFullname(String createdByFullname) {
        this.createdByFullname = createdByFullname;
    }
    public Date getDateCreated() {
        return dateCreated;
    }
    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        // Only the description goes through SoapSafeString, and the field keeps that wrapper's
        // toString() result instead of the raw argument.
        this.description = new SoapSafeString(description).toString();
    }

    /**
     * Registers the soap type mapping used by this bean
     *
     * @param call soap call
     */
    public static void registerTypeMappings(Call call) {
        // The bean factories on both sides let Axis map each getter and setter pair to an element
        // of the named XML type.
        call.registerTypeMapping(CommentSoapRow.class, new SfQName("urn:sfmain44", "CommentSoapRow"),
         BeanSerializerFactory.class,
         BeanDeserializerFactory.class);
    }
}
