package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.DocumentReviewKey;

import java.io.Serializable;
import java.util.Date;

/*******************************************************************************
 * Row of a {@link ReviewResponseList}.
 * 
 * @see ReviewResponseList
 * @see ReviewResponseListAlias
 *******************************************************************************/
public class ReviewResponseRow extends CustomDataRow implements Cloneable, Serializable {
    
                    
    /** Data field serialVersionUID. */
    private static final long serialVersionUID = 6167839457397423230L;


    /** Data field id. */
    private  DocumentReviewKey id;  

    /** Data field createdBy. */
    private String createdBy;

    /** Data field createdByFullname. */
    private String createdByFullname;

    /** Data field dateCreated. */
    private Date dateCreated;

    /** Data field comment. */
    private String comment;

    /** Data field attachmentDOs. */
    private AttachmentDO[] attachmentDOs;

    
                
    /*****************************************************************
     * Returns a shallow copy of this row.
     ****************************************************************/
    @Override
    public Object clone() throws CloneNotSupportedException {
        // No field of this class is copied here; in particular this method does not duplicate the
        // attachmentDOs array.
        return super.clone();
    }


                
                
    
    /*****************************************************************
     * Gets the id for this ReviewResponseRow, which is of type
     * {@link DocumentReviewKey DocumentReviewKey}.
     ****************************************************************/
    public DocumentReviewKey getId() {
        return id;
    }

    /*****************************************************************
     * Sets the id for this ReviewResponseRow, which is of type
     * {@link DocumentReviewKey DocumentReviewKey}.
     ****************************************************************/
    public void setId( DocumentReviewKey id) {
        this.id = id;
    }

    /*****************************************************************
     * Returns true if the id field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is 
     * treated as another possible value.
     ****************************************************************/
    private boolean compareId(ReviewResponseRow otherDO) {
        return (DOUtil.compare(getId(), otherDO.getId()));
    }
    

               






                
    
    /*****************************************************************
     * Gets the createdBy for this ReviewResponseRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public String getCreatedBy() {
        return createdBy;
    }

    /*****************************************************************
     * Sets the createdBy for this ReviewResponseRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /*****************************************************************
     * Returns true if the createdBy field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is 
     * treated as another possible value.
     ****************************************************************/
    private boolean compareCreatedBy(ReviewResponseRow otherDO) {
        return (DOUtil.compare(getCreatedBy(), otherDO.getCreatedBy()));
    }
    

   

                
    
    /*****************************************************************
     * Gets the createdByFullname for this ReviewResponseRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public String getCreatedByFullname() {
        return createdByFullname;
    }

    /*****************************************************************
     * Sets the createdByFullname for this ReviewResponseRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public void setCreatedByFullname(String createdByFullname) {
        this.createdByFullname = createdByFullname;
    }

    /*****************************************************************
     * Returns true if the createdByFullname field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is 
     * treated as another possible value.
     ****************************************************************/
    private boolean compareCreatedByFullname(ReviewResponseRow otherDO) {
        return (DOUtil.compare(getCreatedByFullname(), otherDO.getCreatedByFullname()));
    }
    

   

                
    
    /*****************************************************************
     * Gets the dateCreated for this ReviewResponseRow, which is of type
     * {@link Date Date}.
     ****************************************************************/
    public Date getDateCreated() {
        if (dateCreated == null) {
            return null;
        }
        // Returns a copy, so changing it does not alter the row.
        return (Date) dateCreated.clone();
    }

    /*****************************************************************
     * Sets the dateCreated for this ReviewResponseRow, which is of type
     * {@link Date Date}.
     ****************************************************************/
    public void setDateCreated(Date dateCreated) {
        // Stores a copy of the time value, so the caller may reuse its Date afterwards; null
        // clears the field.
        if (dateCreated == null) {
            this.dateCreated = null;
        } else {
            this.dateCreated = new Date(dateCreated.getTime());
        }
    }

    /*****************************************************************
     * Returns true if the dateCreated field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is 
     * treated as another possible value.
     ****************************************************************/
    private boolean compareDateCreated(ReviewResponseRow otherDO) {
        return (DOUtil.compare(getDateCreated(), otherDO.getDateCreated()));
    }
    

   

                
    
    /*****************************************************************
     * Gets the comment for this ReviewResponseRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public String getComment() {
        return comment;
    }

    /*****************************************************************
     * Sets the comment for this ReviewResponseRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public void setComment(String comment) {
        this.comment = comment;
    }

    /*****************************************************************
     * Returns true if the comment field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is 
     * treated as another possible value.
     ****************************************************************/
    private boolean compareComment(ReviewResponseRow otherDO) {
        return (DOUtil.compare(getComment(), otherDO.getComment()));
    }
    

   

                
    
    /*****************************************************************
     * Gets the attachmentDOs for this ReviewResponseRow, which is of type
     * {@link AttachmentDO <code>AttachmentDO[]</code>}. Returns an
     * empty array if none are set.
     ****************************************************************/
    public AttachmentDO[] getAttachmentDOs() {
        // A null field reads as an empty array, so callers never see null. A new empty array is
        // made on each call.
        if (attachmentDOs == null) {
            return new AttachmentDO[0];
        }
        // The stored array itself is returned, not a copy; writes into it change this row.
        return attachmentDOs;
    }

    /*****************************************************************
     * Sets the attachmentDOs for this ReviewResponseRow, which is of type
     * {@link AttachmentDO <code>AttachmentDO[]</code>}.
     ****************************************************************/
    public void setAttachmentDOs(AttachmentDO[] attachmentDOs) {
        // The array is stored as passed, without copying, and null is kept as null.
        this.attachmentDOs = attachmentDOs;
    }

    /*****************************************************************
     * Returns true if the attachmentDOs field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is 
     * treated as another possible value.
     ****************************************************************/
    private boolean compareAttachmentDOs(ReviewResponseRow otherDO) {
        // Compared through the getter, so a null field is passed to DOUtil.compare as an empty
        // array rather than as null.
        return (DOUtil.compare(getAttachmentDOs(), otherDO.getAttachmentDOs()));
    }
    

   

                

    

                
    /*****************************************************************
     * Returns data field for given columnId.
     * 
     * @param columnId Id for a particular column in a List.
     * @return the data field for given columnId.
     ****************************************************************/
    public Object getColumnDataById(int columnId) {
        // Ids 0 to 5 are the same ones ReviewResponseList.addRow uses to fill the row; a change to
        // either mapping must be made in both.
        switch (columnId) {
            case ReviewResponseListAlias.i_ID:
                return getId();
            case ReviewResponseListAlias.i_CREATED_BY:
                return getCreatedBy();
            case ReviewResponseListAlias.i_CREATED_BY_FULLNAME:
                return getCreatedByFullname();
            case ReviewResponseListAlias.i_DATE_CREATED:
                return getDateCreated();
            case ReviewResponseListAlias.i_COMMENT:
                return getComment();
            case ReviewResponseListAlias.i_ATTACHMENT_DOS:
                // Never null: yields an empty array when no attachments are set.
                return getAttachmentDOs();
        }
        // Reached for any id without a case. For example, 6 gives the message "columnId: 6".
        String msg = "columnId: " + columnId;
        throw new IllegalArgumentException(msg);
    }
               
                
    
    /*****************************************************************
     * Determines whether two data objects are equal based on the 
     * value of their data fields.
     * 
     * @see #hashCode
     ****************************************************************/
    @Override
    public boolean equals(Object object) {
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // ReviewResponseRow and equals stays symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ReviewResponseRow otherDO = (ReviewResponseRow) object;
        // Starts with the base class and stops at the first field that differs.
        if (super.equals(otherDO) && compareId(otherDO)
                                  && compareCreatedBy(otherDO)
                                  && compareCreatedByFullname(otherDO)
                                  && compareDateCreated(otherDO)
                                  && compareComment(otherDO)
                                  && compareAttachmentDOs(otherDO)
              ) {
            return true;
        }
        return false;
    }



    /*****************************************************************
     * Returns the hash code of this data object.
     * 
     * @see #equals
     ****************************************************************/
    @Override
    public int hashCode() {
        // Only the base-class hash is used. Because equals also requires super.equals, equal rows
        // still hash alike, as long as CustomDataRow keeps its own equals and hashCode consistent.
        return super.hashCode();  
    }



    /*****************************************************************
     * Returns a String representation of this data object.
     ****************************************************************/
    @Override
    public String toString() {
        // Prints the raw fields. dateCreated is the stored instance. attachmentDOs uses the
        // array's default toString, which shows its type and identity hash rather than the
        // attachments, and a null array prints as "null".
        return "[ReviewResponseRow"
        + " id = " + id
        + ", createdBy = " + createdBy
        + ", createdByFullname = " + createdByFullname
        + ", dateCreated = " + dateCreated
        + ", comment = " + comment
        + ", attachmentDOs = " + attachmentDOs
                + ", " + super.toString()
                + "]";
    }
}
