/*
 * Holds one MIME part's data: its key, the key of a parent part, type, header text, two flags and
 * a stored file reference with its name. MimePartList fills it through the setters in addRow and
 * reads it back through getColumnDataById using MimePartListAlias ids. equals requires the exact
 * class, the superclass's agreement and a match on all eight fields, while hashCode uses only the
 * superclass.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.MimePartKey;
import com.jalvinex.sf.server.types.StoredFileKey;

import java.io.Serializable;

/**
 * One MIME part of a post.
 */
public class MimePartRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -204042519099165555L;

    private MimePartKey id;
    /**
     * Same key type as id, so it refers to another MimePartKey rather than to a stored file.
     */
    private MimePartKey parentMimeId;
    private String mimeType;
    private String header;
    /**
     * Boolean rather than boolean: null means the column was not loaded, and unboxing it in a
     * condition throws NullPointerException.
     */
    private Boolean isMultipart;
    private Boolean isPrimary;
    private StoredFileKey fileId;
    private String fileName;

    public MimePartKey getId() {
        return id;
    }

    public void setId(MimePartKey id) {
        this.id = id;
    }

    public MimePartKey getParentMimeId() {
        return parentMimeId;
    }

    public void setParentMimeId(MimePartKey parentMimeId) {
        this.parentMimeId = parentMimeId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public Boolean getIsMultipart() {
        return isMultipart;
    }

    public void setIsMultipart(Boolean isMultipart) {
        this.isMultipart = isMultipart;
    }

    public Boolean getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public StoredFileKey getFileId() {
        return fileId;
    }

    public void setFileId(StoredFileKey fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @param columnId a column id of MimePartListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The alias ids serve as case labels, so they must remain distinct compile-time constants
        // for this to compile.
        switch (columnId) {
            case MimePartListAlias.i_ID:
                // Returns the stored object as is, e.g. Boolean.TRUE for a multipart part or null
                // for an unloaded column.
                return getId();
            case MimePartListAlias.i_PARENT_MIME_ID:
                return getParentMimeId();
            case MimePartListAlias.i_MIME_TYPE:
                return getMimeType();
            case MimePartListAlias.i_HEADER:
                return getHeader();
            case MimePartListAlias.i_IS_MULTIPART:
                return getIsMultipart();
            case MimePartListAlias.i_IS_PRIMARY:
                return getIsPrimary();
            case MimePartListAlias.i_FILE_ID:
                return getFileId();
            case MimePartListAlias.i_FILE_NAME:
                return getFileName();
            default:
                // Any id outside 0..7 ends here.
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Checking the class first keeps the cast below from throwing; subclasses and other types
        // are unequal.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        MimePartRow otherRow = (MimePartRow) object;
        // All eight fields are compared in declaration order; the first mismatch returns false.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(parentMimeId, otherRow.parentMimeId)
                && DOUtil.compare(mimeType, otherRow.mimeType)
                && DOUtil.compare(header, otherRow.header)
                && DOUtil.compare(isMultipart, otherRow.isMultipart)
                && DOUtil.compare(isPrimary, otherRow.isPrimary)
                && DOUtil.compare(fileId, otherRow.fileId)
                && DOUtil.compare(fileName, otherRow.fileName);
    }

    public int hashCode() {
        // Field values stay out of the hash; because equal rows have passed super.equals, this
        // agrees with equals whenever the superclass hash agrees with its own equals.
        return super.hashCode();
    }

    public String toString() {
        // Prints fields in declaration order, nulls as "null", with the superclass text last.
        return "[MimePartRow " + "id = " + id
                + ", " + "parentMimeId = " + parentMimeId
                + ", " + "mimeType = " + mimeType
                + ", " + "header = " + header
                + ", " + "isMultipart = " + isMultipart
                + ", " + "isPrimary = " + isPrimary
                + ", " + "fileId = " + fileId
                + ", " + "fileName = " + fileName
                + ", " + super.toString() + "]";
    }
}
