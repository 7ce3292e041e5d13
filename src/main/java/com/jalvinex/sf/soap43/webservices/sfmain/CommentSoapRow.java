/*
 * A SOAP bean that carries one comment: its id, transaction id, creator, creator's full name,
 * creation date and description. CommentSoapRowMarshaler fills it through the setters. Only the
 * description passes through SoapSafeString.getContent on the way in; every other setter stores
 * its argument unchanged. registerTypeMappings binds the class to a QName in the web-services
 * namespace, with Axis bean serializer and deserializer factories, so Axis maps it to and from XML
 * through its getter/setter pairs.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;

public class CommentSoapRow {
    private String id;

    private String transactionId;

    private String createdBy;

    private String createdByFullname;

    private Date dateCreated;

    private String description;

    /**
     * Axis's bean deserializer creates instances through this public no-argument constructor.
     */
    public CommentSoapRow() {
    }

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
        // The stored value is whatever getContent returns for the argument, so getDescription need
        // not echo what was passed in.
        this.description = SoapSafeString.getContent(description);
    }

    public static void registerTypeMappings(Call call) {
        // The QName's local part is a literal, so renaming the class does not change the XML type
        // name.
        call.registerTypeMapping(CommentSoapRow.class,
                                 new QName(SfQName.WEBSERVICES_NAMESPACE, "CommentSoapRow"),
                                 org.apache.axis.encoding.ser.BeanSerializerFactory.class,
                                 org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
    }

}
