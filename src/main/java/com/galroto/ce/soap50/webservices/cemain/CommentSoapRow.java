/*
 * Carries one comment's guid, transaction guid, author, author's full name, creation date and text
 * as a bean that Axis serializes through its getters and setters. Only setDescription processes
 * its value, storing the result of SoapSafeString.makeSafe; the other setters keep their argument
 * as given. registerTypeMappings binds the class to its qualified name on an Axis call.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.SoapSafeString;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A java-bean that represents the marshallable data transfer object for the comment entity.
 */
public class CommentSoapRow {
    /**
     * Guid string of the comment; always set by CommentSoapListMarshaler.
     */
    private String mId;
    /**
     * Guid string of the transaction the comment belongs to, or null when the server row has none.
     */
    private String mTransactionId;
    private String mCreatedBy;
    private String mCreatedByFullname;
    private Date mDateCreated;
    /**
     * Holds the makeSafe result, so getDescription may not return the exact text passed to the
     * setter.
     */
    private String mDescription;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public String getCreatedByFullname() {
        return mCreatedByFullname;
    }

    public void setCreatedByFullname(String createdByFullname) {
        mCreatedByFullname = createdByFullname;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        mDateCreated = dateCreated;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = SoapSafeString.makeSafe(description);
    }

    /**
     * Registers only this class; none of its properties needs a mapping of its own.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = CommentSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
