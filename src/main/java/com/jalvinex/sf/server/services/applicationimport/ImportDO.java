/*
 * Holds data to be imported as a MIME type string plus its content. Both fields are set through
 * the constructors or setters and stay null when the empty constructor is used.
 */
package com.jalvinex.sf.server.services.applicationimport;

/**
 * Standard import data as used by importer objects.
 */
public class ImportDO {

	private String mMimeType;
	/**
	 * This is a boxed Byte array, not the primitive byte[] used by ExportDO, so each element may
	 * be null and bytes must be copied one by one to convert.
	 */
	private Byte[] mContent;

	/**
	 * Empty constructor
	 */
	public ImportDO() {
		this.mMimeType = null;
		this.mContent = null;
	}

	public ImportDO(final String mimetype, final Byte[] content) {
		this.mMimeType = mimetype;
		this.mContent = content;
	}

	public String getMimeType() {
		return this.mMimeType;
	}

	public void setMimeType(final String mimetype) {
		this.mMimeType = mimetype;
	}

	public Byte[] getContent() {
		return this.mContent;
	}

	public void setContent(final Byte[] content) {
		this.mContent = content;
	}
}
