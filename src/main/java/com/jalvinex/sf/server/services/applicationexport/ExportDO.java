/*
 * Serializable holder that pairs a MIME type string with the raw bytes of an exported result. Both
 * fields start null from the no-arg constructor and are filled through the two-argument
 * constructor or the setters.
 */
package com.jalvinex.sf.server.services.applicationexport;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;

public class ExportDO implements Serializable {

	private static final long serialVersionUID = -5005166347972429182L;

    private String mMimeType;
    private byte[] mContent;

    public ExportDO() {
        mMimeType = null;
        mContent = null;
    }

	/**
	 * Stores the caller's array itself, not a copy, so later writes to that array change this
	 * object's content; the annotation silences the matching FindBugs warning.
	 */
	@SuppressFBWarnings("EI_EXPOSE_REP2")
	public ExportDO(String mimetype, byte[] content) {
        mMimeType = mimetype;
        mContent = content;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimetype) {
        mMimeType = mimetype;
    }

	/**
	 * Returns the stored array itself, so a caller can change the content in place.
	 */
	@SuppressFBWarnings("EI_EXPOSE_REP")
	public byte[] getContent() {
        return mContent;
    }

	@SuppressFBWarnings("EI_EXPOSE_REP2")
    public void setContent(byte[] content) {
        mContent = content;
    }

}
