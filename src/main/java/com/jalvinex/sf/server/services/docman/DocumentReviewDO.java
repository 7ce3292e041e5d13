package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentReviewType;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.SfKey;
import com.jalvinex.sf.server.types.SfTypeHelper;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * Data object for one document review. Equality covers the base-class state plus all seven
 * properties below, and both dates are held as private copies so callers cannot change them from
 * outside.
 */
public class DocumentReviewDO extends ObjectDO implements Cloneable, Serializable
{
    /**
     * Changing this value stops previously serialized instances from deserializing into this
     * class.
     */
    private static final long serialVersionUID = -257185427451607921L;

    // Properties
    private String title;
    private String description;
    private DocumentVersionKey documentVersionKey;
    /**
     * Stays 0 until set, because it is a primitive int and can never be null.
     */
    private int documentVersion;
    // new Date(Date), if !null
    private Date dueDate;
    // new Date(Date), if !null
    private Date endDate;
    private String status;

    /**
     * Default constructor
     */
    public DocumentReviewDO()
    {
        super();
    }

    /**
     * Clone method
     */
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone() copies the fields shallowly, so every property is set again through its
        // setter. The setters give the clone its own Date instances.
        DocumentReviewDO cloneObj = (DocumentReviewDO) super.clone();

        cloneObj.setTitle(getTitle());
        cloneObj.setDescription(getDescription());
        // setDocumentVersionKey assigns the reference directly, so the clone holds the same key
        // instance as this object.
        DocumentVersionKey concreteKey = this.getDocumentVersionKey();
        cloneObj.setDocumentVersionKey(concreteKey);
        cloneObj.setDocumentVersion(getDocumentVersion());
        // getDueDate returns a copy and setDueDate copies it again, so the clone and this object
        // never share a Date. The same applies to endDate below.
        cloneObj.setDueDate(getDueDate());
        cloneObj.setEndDate(getEndDate());
        cloneObj.setStatus(getStatus());

        return cloneObj;
    }

    /**
     * Get value of title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Set value of title
     *
     * @param title Value to set
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Compare <i>Title</i> value
     *
     * @param otherDO DocumentReviewDO instance being compared against
     * @return flag indicating if values are equal
     */
    private boolean compareTitle(DocumentReviewDO otherDO)
    {
        return DOUtil.compare(this.getTitle(), otherDO.getTitle());
    }

    /**
     * Get value of description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Set value of description
     *
     * @param description Value to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Compare <i>Description</i> value
     *
     * @param otherDO DocumentReviewDO instance being compared against
     * @return flag indicating if values are equal
     */
    private boolean compareDescription(DocumentReviewDO otherDO)
    {
        return DOUtil.compare(this.getDescription(), otherDO.getDescription());
    }

    /**
     * Get value of documentVersionKey
     */
    public DocumentVersionKey getDocumentVersionKey()
    {
        return documentVersionKey;
    }

    /**
     * Set value of documentVersionKey
     *
     * @param documentVersionKey Value to set
     */
    public void setDocumentVersionKey(DocumentVersionKey documentVersionKey)
    {
        this.documentVersionKey = documentVersionKey;
    }

    /**
     * Compare <i>DocumentVersionKey</i> value
     *
     * @param otherDO DocumentReviewDO instance being compared against
     * @return flag indicating if values are equal
     */
    private boolean compareDocumentVersionKey(DocumentReviewDO otherDO)
    {
        return DOUtil.compare(this.getDocumentVersionKey(), otherDO.getDocumentVersionKey());
    }

    /**
     * Get value of documentVersion
     */
    public int getDocumentVersion()
    {
        return documentVersion;
    }

    /**
     * Set value of documentVersion
     *
     * @param documentVersion Value to set
     */
    public void setDocumentVersion(int documentVersion)
    {
        this.documentVersion = documentVersion;
    }

    /**
     * Compare <i>DocumentVersion</i> value
     *
     * @param otherDO DocumentReviewDO instance being compared against
     * @return flag indicating if values are equal
     */
    private boolean compareDocumentVersion(DocumentReviewDO otherDO)
    {
        return DOUtil.compare(this.getDocumentVersion(), otherDO.getDocumentVersion());
    }

    /**
     * Get value of dueDate
     */
    public Date getDueDate()
    {
        if (dueDate == null) {
            return null;
        }
        // Returns a copy so that mutating the returned Date cannot change the stored value.
        return (Date) dueDate.clone();
    }

    /**
     * Set value of dueDate
     *
     * @param dueDate Value to set, if !null new Date(Date)
     */
    public void setDueDate(Date dueDate)
    {
        if (dueDate == null) {
            this.dueDate = null;
        } else {
            // Copies through getTime(), so a caller that later mutates its own Date does not alter
            // this review. A null argument clears the field.
            this.dueDate = new Date(dueDate.getTime());
        }
    }

    /**
     * Compare <i>DueDate</i> value
     *
     * @param otherDO DocumentReviewDO instance being compared against
     * @return flag indicating if values are equal
     */
    private boolean compareDueDate(DocumentReviewDO otherDO)
    {
        return DOUtil.compare(this.getDueDate(), otherDO.getDueDate());
    }

    /**
     * Get value of endDate
     */
    public Date getEndDate()
    {
        if (endDate == null) {
            return null;
        }
        return (Date) endDate.clone();
    }

    /**
     * Set value of endDate
     *
     * @param endDate Value to set, if !null new Date(Date)
     */
    public void setEndDate(Date endDate)
    {
        if (endDate == null) {
            this.endDate = null;
        } else {
            // Same copy rule as setDueDate: null clears the field, and anything else is stored as
            // a fresh Date.
            this.endDate = new Date(endDate.getTime());
        }
    }

    /**
     * Compare <i>EndDate</i> value
     *
     * @param otherDO DocumentReviewDO instance being compared against
     * @return flag indicating if values are equal
     */
    private boolean compareEndDate(DocumentReviewDO otherDO)
    {
        return DOUtil.compare(this.getEndDate(), otherDO.getEndDate());
    }

    /**
     * Get value of status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * Set value of status
     *
     * @param status Value to set
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * Compare <i>Status</i> value
     *
     * @param otherDO DocumentReviewDO instance being compared against
     * @return flag indicating if values are equal
     */
    private boolean compareStatus(DocumentReviewDO otherDO)
    {
        return DOUtil.compare(this.getStatus(), otherDO.getStatus());
    }


    /**
     * Equality test, tests all values for equality
     *
     * @param object The other DocumentReviewDO object being compared.
     * @return true if the two DocumentReviewDO objects are equal.
     */
    public boolean equals(Object object)
    {
        // Check that the other object is not null
        if (object == null) {
            return false;
        }

        // Check that the other object is of the same class
        if (this.getClass() != object.getClass()) {
            return false;
        }

        // compare the two objects
        DocumentReviewDO otherDO = (DocumentReviewDO) object;

        // Base-class state is compared first. The property checks short-circuit on the first
        // difference.
        if (super.equals(otherDO)
                && compareTitle(otherDO)
                && compareDescription(otherDO)
                && compareDocumentVersionKey(otherDO)
                && compareDocumentVersion(otherDO)
                && compareDueDate(otherDO)
                && compareEndDate(otherDO)
                && compareStatus(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Overriden hash code.
     */
    public int hashCode()
    {
        // Note: This making no attempt to correctly implement hashCode
        return super.hashCode();
    }

    /**
     * Helpful log message
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer("[DocumentReviewDO ");
        buffer.append("title = " + title + ", ");
        buffer.append("description = " + description + ", ");
        buffer.append("documentVersionKey = " + documentVersionKey + ", ");
        buffer.append("documentVersion = " + documentVersion + ", ");
        // These print the stored Date fields directly rather than the copies, in Date.toString()
        // form.
        buffer.append("dueDate = " + dueDate + ", ");
        buffer.append("endDate = " + endDate + ", ");
        buffer.append("status = " + status + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * {@inheritDoc}
     */
    public Collection auditableChanges(EntityDO object)
    {
        // Throws ClassCastException if the argument is not a DocumentReviewDO. This object
        // supplies the old values and the argument supplies the new values. Each differing
        // property adds one AuditChange, after the base-class changes, in the fixed order title,
        // description, documentVersionKey, documentVersion, dueDate, endDate, status.
        DocumentReviewDO otherDO = (DocumentReviewDO) object;
        // Get the list of base class audit changes
        Collection changes = super.auditableChanges(otherDO);

        if (!compareTitle(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            // Title
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getTitle();
            newValue = otherDO.getTitle();
            if (changeAdded) {
                /* no-op */
            } else {
                changes.add(new AuditChange("title", propertyType, oldValue, newValue));
            }
        }

        if (!compareDescription(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            // Description
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getDescription();
            newValue = otherDO.getDescription();
            if (changeAdded) {
                /* no-op */
            } else {
                changes.add(new AuditChange("description", propertyType, oldValue, newValue));
            }
        }

        if (!compareDocumentVersionKey(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            // DocumentVersionKey
            DocumentVersionKey oldDocumentVersionKey = this.getDocumentVersionKey();
            DocumentVersionKey newDocumentVersionKey = otherDO.getDocumentVersionKey();

            // Unlike the other properties, this audit type is looked up by name instead of using a
            // constant.
            propertyType = AuditingPropertyType.lookup("DocumentVersionKey");
            // The key is recorded by its guid. A missing key on either side is recorded as null.
            oldValue = oldDocumentVersionKey == null ? null : ((SfKey) oldDocumentVersionKey).getGuid();
            newValue = newDocumentVersionKey == null ? null : ((SfKey) newDocumentVersionKey).getGuid();

            if (changeAdded) {
                /* no-op */
            } else {
                changes.add(new AuditChange("documentVersionKey", propertyType, oldValue, newValue));
            }
        }

        if (!compareDocumentVersion(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            // DocumentVersion
            propertyType = AuditingPropertyType.INTEGER;
            // The int is recorded as a decimal string, so version 3 becomes "3". Unlike the other
            // values, this one is never null.
            oldValue = Integer.toString(this.getDocumentVersion());
            newValue = Integer.toString(otherDO.getDocumentVersion());

            if (changeAdded) {
                /* no-op */
            } else {
                changes.add(new AuditChange("documentVersion", propertyType, oldValue, newValue));
            }
        }

        if (!compareDueDate(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            // DueDate
            propertyType = AuditingPropertyType.DATE;
            // Dates are turned into text by SfTypeHelper using the "Date" conversion, so old and
            // new values share one format.
            oldValue = SfTypeHelper.convertToString("Date", this.getDueDate());
            newValue = SfTypeHelper.convertToString("Date", otherDO.getDueDate());

            if (changeAdded) {
                /* no-op */
            } else {
                changes.add(new AuditChange("dueDate", propertyType, oldValue, newValue));
            }
        }

        if (!compareEndDate(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            // EndDate
            propertyType = AuditingPropertyType.DATE;
            oldValue = SfTypeHelper.convertToString("Date", this.getEndDate());
            newValue = SfTypeHelper.convertToString("Date", otherDO.getEndDate());

            if (changeAdded) {
                /* no-op */
            } else {
                changes.add(new AuditChange("endDate", propertyType, oldValue, newValue));
            }
        }

        if (!compareStatus(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            // Status
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getStatus();
            newValue = otherDO.getStatus();
            if (changeAdded) {
                /* no-op */
            } else {
                changes.add(new AuditChange("status", propertyType, oldValue, newValue));
            }
        }

        return changes;
    }


    /*
    * (non-Javadoc)
    *
    * @see com.jalvinex.sf.server.services.core.ObjectDO#getType()
    */
    public ObjectType getType()
    {
        return DocumentReviewType.getType();
    }

    /**
     * Nothing is stored here, because the type is fixed by getType(). This only rejects a type
     * whose type string differs, by throwing SfSystemException. A null objectType throws
     * NullPointerException.
     */
    public void setType(ObjectType objectType)
    {
        // Ensure that the objectType is the same as that returned from getType...
        if (!objectType.getTypeString().equals(DocumentReviewType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Key of this document review, built from its id
     */
    public DocumentReviewKey key()
    {
        // Builds a new key from the id's guid on every call, so it needs a non-null id.
        return new DocumentReviewKey(getId().getGuid());
    }

}
