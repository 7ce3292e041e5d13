/*
 * Holds one line of an object's audit history as a JavaBean for Axis: the operation, the property
 * changed with its old and new values, an attached comment, and who made the change and when. The
 * old value, new value and comment setters store the result of SoapSafeString.makeSafe rather than
 * the raw text. The other setters store their argument unchanged. registerTypeMappings binds the
 * class to its qualified name on an Axis call.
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
 * One change, or comment, of the audit history of an object.
 */
public class AuditHistorySoapRow {
    /**
     * Copied from the change record's operation, or the literal "comment" for a row built from a
     * comment alone.
     */
    private String mOperation;
    /**
     * Null on comment-only rows, as are mOldValue and mNewValue, since those rows record no
     * property change.
     */
    private String mPropertyName;
    private String mOldValue;
    private String mNewValue;
    /**
     * Description of the comment in the same transaction, or null when there is none.
     */
    private String mComment;
    /**
     * Filled from the createdBy of the change or comment; mModifierFullName takes that creator's
     * full name.
     */
    private String mModifiedBy;
    private String mModifierFullName;
    /**
     * The creation date of the change or comment.
     */
    private Date mDateModified;

    public String getOperation() {
        return mOperation;
    }

    public void setOperation(String operation) {
        mOperation = operation;
    }

    public String getPropertyName() {
        return mPropertyName;
    }

    public void setPropertyName(String propertyName) {
        mPropertyName = propertyName;
    }

    public String getOldValue() {
        return mOldValue;
    }

    public void setOldValue(String oldValue) {
        mOldValue = SoapSafeString.makeSafe(oldValue);
    }

    public String getNewValue() {
        return mNewValue;
    }

    public void setNewValue(String newValue) {
        mNewValue = SoapSafeString.makeSafe(newValue);
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = SoapSafeString.makeSafe(comment);
    }

    public String getModifiedBy() {
        return mModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        mModifiedBy = modifiedBy;
    }

    public String getModifierFullName() {
        return mModifierFullName;
    }

    public void setModifierFullName(String modifierFullName) {
        mModifierFullName = modifierFullName;
    }

    public Date getDateModified() {
        return mDateModified;
    }

    public void setDateModified(Date dateModified) {
        mDateModified = dateModified;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = AuditHistorySoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
