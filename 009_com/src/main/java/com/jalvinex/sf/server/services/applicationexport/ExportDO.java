/*
 * Holds one export result as a MIME type string plus its raw bytes. The no-argument constructor
 * leaves both null; the export code in this package fills them, for example with "text/xml" and
 * UTF-8 encoded XML.
 */
package com.jalvinex.sf.server.services.applicationexport;

import java.io.Serializable;

/**
 * Standard export data as return by the ExportResult objects.
 */
public class ExportDO implements Serializable {

	private String mMimeType;
	private byte[] mContent;

	public ExportDO() {
		mMimeType = null;
		mContent = null;
	}

	public ExportDO(final String mimetype, byte[] data) {
		super();
		this.mMimeType = mimetype;
		this.mContent = data;
	}

	public String getMimeType() {
		return mMimeType;
	}

	public void setMimeType(final String mimetype) {
		this.mMimeType = mimetype;
	}

	/**
	 * Returns the same array held in the field, so any change a caller makes to it also changes
	 * this object.
	 */
	public byte[] getContent() {
		return mContent;
	}

	public void setContent(byte[] content) {
		this.mContent = content;
	}
}
