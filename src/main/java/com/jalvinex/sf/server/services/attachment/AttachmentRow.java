/*
 * Holds one attachment record as a mutable row: keys that link it to an object, a transaction, a
 * stored file and a raw file, plus the file name, MIME type, size, creator fields, creation date
 * and a deleted flag. Each column has a getter/setter pair and a private compare helper that
 * passes both rows' values to DOUtil.compare. getColumnDataById exposes the same values by
 * AttachmentListAlias column id. equals runs the superclass check first and then chains the
 * compare helpers. The creation date is copied on both set and get, so no caller holds the stored
 * Date instance.
 */
package com.jalvinex.sf.server.services.attachment;

public class AttachmentRow extends com.jalvinex.sf.server.services.core.CustomDataRow implements java.lang.Cloneable, java.io.Serializable {

	/**
	 * Fixed serialization id; if it changes, rows serialized with the current value can no longer
	 * be deserialized.
	 */
	private static final long serialVersionUID = -7904277620489503601L;

	private com.jalvinex.sf.server.types.AttachmentKey id;

	private com.jalvinex.sf.server.types.ObjectKey objectId;

	private com.jalvinex.sf.server.types.TransactionKey transactionId;

	private com.jalvinex.sf.server.types.StoredFileKey storedFileId;

	private com.jalvinex.sf.server.types.GuidKey rawFileId;

	private java.lang.String fileName;

	private java.lang.String mimeType;

	/**
	 * A primitive long, so a row whose size was never set reports 0 rather than null;
	 * getColumnDataById boxes it.
	 */
	private long fileSize;

	private java.lang.String createdBy;

	private java.lang.String createdByFullname;

	private java.util.Date dateCreated;

	/**
	 * A primitive, so a row that was never marked reads as false.
	 */
	private boolean deleted;

	/**
	 * This override adds no copying of its own, so the key, string and date fields are copied only
	 * as deeply as the superclass clone copies them.
	 */
	@Override
	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		return super.clone();
	}
	
	
	// ------------------
	// Id
	// ------------------
	public com.jalvinex.sf.server.types.AttachmentKey getId() {
		return this.id;
	}

	public void setId(com.jalvinex.sf.server.types.AttachmentKey id) {
		this.id = id;
	}

	/**
	 * Each compare helper hands the two rows' getter values to DOUtil.compare; equals calls them
	 * in column order.
	 */
	private boolean compareId(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getId(), otherDO.getId());
	}


	// ------------------
	// ObjectId
	// ------------------
	public com.jalvinex.sf.server.types.ObjectKey getObjectId() {
		return this.objectId;
	}

	public void setObjectId(com.jalvinex.sf.server.types.ObjectKey objectId) {
		this.objectId = objectId;
	}

	private boolean compareObjectId(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getObjectId(), otherDO.getObjectId());
	}


	// ------------------
	// TransactionId
	// ------------------
	public com.jalvinex.sf.server.types.TransactionKey getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(com.jalvinex.sf.server.types.TransactionKey transactionId) {
		this.transactionId = transactionId;
	}

	private boolean compareTransactionId(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getTransactionId(), otherDO.getTransactionId());
	}


	// ------------------
	// StoredFileId
	// ------------------
	public com.jalvinex.sf.server.types.StoredFileKey getStoredFileId() {
		return this.storedFileId;
	}

	public void setStoredFileId(com.jalvinex.sf.server.types.StoredFileKey storedFileId) {
		this.storedFileId = storedFileId;
	}

	private boolean compareStoredFileId(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getStoredFileId(), otherDO.getStoredFileId());
	}


	// ------------------
	// RawFileId
	// ------------------
	public com.jalvinex.sf.server.types.GuidKey getRawFileId() {
		return this.rawFileId;
	}

	public void setRawFileId(com.jalvinex.sf.server.types.GuidKey rawFileId) {
		this.rawFileId = rawFileId;
	}

	private boolean compareRawFileId(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getRawFileId(), otherDO.getRawFileId());
	}


	// ------------------
	// FileName
	// ------------------
	public java.lang.String getFileName() {
		return this.fileName;
	}

	public void setFileName(java.lang.String fileName) {
		this.fileName = fileName;
	}

	private boolean compareFileName(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getFileName(), otherDO.getFileName());
	}


	// ------------------
	// MimeType
	// ------------------
	public java.lang.String getMimeType() {
		return this.mimeType;
	}

	public void setMimeType(java.lang.String mimeType) {
		this.mimeType = mimeType;
	}

	private boolean compareMimeType(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getMimeType(), otherDO.getMimeType());
	}


	// ------------------
	// FileSize
	// ------------------
	public long getFileSize() {
		return this.fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	private boolean compareFileSize(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getFileSize(), otherDO.getFileSize());
	}


	// ------------------
	// CreatedBy
	// ------------------
	public java.lang.String getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(java.lang.String createdBy) {
		this.createdBy = createdBy;
	}

	private boolean compareCreatedBy(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getCreatedBy(), otherDO.getCreatedBy());
	}


	// ------------------
	// CreatedByFullname
	// ------------------
	public java.lang.String getCreatedByFullname() {
		return this.createdByFullname;
	}

	public void setCreatedByFullname(java.lang.String createdByFullname) {
		this.createdByFullname = createdByFullname;
	}

	private boolean compareCreatedByFullname(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getCreatedByFullname(), otherDO.getCreatedByFullname());
	}


	// ------------------
	// DateCreated
	// ------------------
	public java.util.Date getDateCreated() {
		// Returns a clone, so a caller that changes the returned Date cannot alter this row; a
		// null date stays null.
		if (this.dateCreated == null) {
			return null;
		} else {
			return (java.util.Date) this.dateCreated.clone();
		}
	}

	public void setDateCreated(java.util.Date dateCreated) {
		if (dateCreated == null) {
			this.dateCreated = null;
		} else {
			// Stores a new Date with the same millisecond value rather than the caller's object,
			// so later changes to the argument do not reach this row.
			this.dateCreated = new java.util.Date(dateCreated.getTime());
		}
	}

	/**
	 * Goes through the getters, so DOUtil.compare receives fresh copies and never the stored
	 * instances.
	 */
	private boolean compareDateCreated(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getDateCreated(), otherDO.getDateCreated());
	}


	// ------------------
	// Deleted
	// ------------------
	public boolean getDeleted() {
		return this.deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	private boolean compareDeleted(AttachmentRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getDeleted(), otherDO.getDeleted());
	}

	/*
	 * @see com.jalvinex.sf.server.services.core.CustomDataRow#getColumnDataById(int)
	 */
	public java.lang.Object getColumnDataById(int columnId) {
		// Returns the value of the getter that matches an AttachmentListAlias column id. An id
		// with no case, for example 99, ends in IllegalArgumentException with the message
		// "columnId: 99".
		switch (columnId) {
			case AttachmentListAlias.i_ID:
				return getId();
			case AttachmentListAlias.i_OBJECT_ID:
				return getObjectId();
			case AttachmentListAlias.i_TRANSACTION_ID:
				return getTransactionId();
			case AttachmentListAlias.i_STORED_FILE_ID:
				return getStoredFileId();
			case AttachmentListAlias.i_RAW_FILE_ID:
				return getRawFileId();
			case AttachmentListAlias.i_FILE_NAME:
				return getFileName();
			case AttachmentListAlias.i_MIME_TYPE:
				return getMimeType();
			case AttachmentListAlias.i_FILE_SIZE:
				// The primitive size is wrapped in a Long because the method returns Object; the
				// deleted flag below is autoboxed to Boolean in the same way.
				return new java.lang.Long(getFileSize());
			case AttachmentListAlias.i_CREATED_BY:
				return getCreatedBy();
			case AttachmentListAlias.i_CREATED_BY_FULLNAME:
				return getCreatedByFullname();
			case AttachmentListAlias.i_DATE_CREATED:
				return getDateCreated();
			case AttachmentListAlias.i_DELETED:
				return getDeleted();
			default:
				String msg = "columnId: " + columnId;
				throw new java.lang.IllegalArgumentException(msg);
		}
	}

	/**
	 * Uses getClass instead of instanceof, so an instance of a subclass is never equal to an
	 * AttachmentRow. After the superclass check, the && chain stops at the first column that
	 * differs.
	 */
	@Override
	public boolean equals(Object object) {
		boolean isEqual;
	
		//is of same class
		if (object == null || this.getClass() != object.getClass()) {
			return false;
		}
		AttachmentRow otherDO = (AttachmentRow) object;
		// test super type
		if ( !super.equals(otherDO) ) {
			return false;
		}
		isEqual = compareId(otherDO) && 
			compareObjectId(otherDO) && 
			compareTransactionId(otherDO) && 
			compareStoredFileId(otherDO) && 
			compareRawFileId(otherDO) && 
			compareFileName(otherDO) && 
			compareMimeType(otherDO) && 
			compareFileSize(otherDO) && 
			compareCreatedBy(otherDO) && 
			compareCreatedByFullname(otherDO) && 
			compareDateCreated(otherDO) && 
			compareDeleted(otherDO) &&
			 true;
		return isEqual;
	}

	/**
	 * Returns only the superclass hash. equals is true only when super.equals is true, so equal
	 * rows still hash alike, as long as the superclass keeps its own equals and hashCode
	 * consistent. Rows that differ only in this class's columns get the same hash.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
	/* (non-Javadoc)
	 * @see com.jalvinex.sf.server.services.core.CustomDataRow#toString()
	 */
	@Override
	public java.lang.String toString() {
	// Reads the fields directly instead of through the getters, so no Date copy is made. Null keys
	// and strings print as "null", and the superclass text is appended last before the closing
	// bracket.
	StringBuffer buf = new StringBuffer(); 
	buf.append("[AttachmentRow ");
	buf.append("id = ").append(id);
	buf.append(", objectId = ").append(objectId);
	buf.append(", transactionId = ").append(transactionId);
	buf.append(", storedFileId = ").append(storedFileId);
	buf.append(", rawFileId = ").append(rawFileId);
	buf.append(", fileName = ").append(fileName);
	buf.append(", mimeType = ").append(mimeType);
	buf.append(", fileSize = ").append(fileSize);
	buf.append(", createdBy = ").append(createdBy);
	buf.append(", createdByFullname = ").append(createdByFullname);
	buf.append(", dateCreated = ").append(dateCreated);
	buf.append(", deleted = ").append(deleted);
	buf.append(", ").append(super.toString());
	buf.append("]"); 
	return buf.toString();
	}

}
