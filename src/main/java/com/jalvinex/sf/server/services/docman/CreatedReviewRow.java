/*
 * Holds one row of the review list as eight nullable fields, each with a getter, a setter and a
 * private compare helper used by equals. getColumnDataById reads a field by its
 * CreatedReviewListAlias column id, the counterpart of the id-driven setters in
 * CreatedReviewList.addRow. The due date is copied on the way in and on the way out, so the row
 * owns its Date. getProjectPath turns the stored path string into a ProjectPath on each call.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ProjectPath;

import java.util.Date;

public class CreatedReviewRow extends CustomDataRow implements Cloneable,
        java.io.Serializable {
    private static final long serialVersionUID = -7715662290017635930L;
    private com.jalvinex.sf.server.types.DocumentReviewKey id;
    private com.jalvinex.sf.server.types.DocumentKey documentId;
    private java.lang.String title;
    private java.lang.Integer reviewerCount;
    private java.lang.Integer respondedReviewerCount;
    private java.util.Date dueDate;
    private java.lang.String projectPathString;
    private java.lang.String projectTitle;

    public CreatedReviewRow() {
        super();
    }

    /**
     * Delegates to CustomDataRow.clone; no field of this class is copied here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public com.jalvinex.sf.server.types.DocumentReviewKey getId() {
        return id;
    }

    /**
     * @param id The id to set.
     */
    public void setId(com.jalvinex.sf.server.types.DocumentReviewKey id) {
        this.id = id;
    }

    /**
     * Each compare helper passes both values through DOUtil.compare and is used only by equals.
     */
    private boolean compareId(CreatedReviewRow otherDO) {
        return DOUtil.compare(getId(), otherDO.getId());
    }

    public com.jalvinex.sf.server.types.DocumentKey getDocumentId() {
        return documentId;
    }

    /**
     * @param documentId The documentId to set.
     */
    public void setDocumentId(com.jalvinex.sf.server.types.DocumentKey documentId) {
        this.documentId = documentId;
    }

    private boolean compareDocumentId(CreatedReviewRow otherDO) {
        return DOUtil.compare(getDocumentId(), otherDO.getDocumentId());
    }

    public java.lang.String getTitle() {
        return title;
    }

    /**
     * @param title The title to set.
     */
    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    private boolean compareTitle(CreatedReviewRow otherDO) {
        return DOUtil.compare(getTitle(), otherDO.getTitle());
    }

    public java.lang.Integer getReviewerCount() {
        return reviewerCount;
    }

    /**
     * @param reviewerCount The reviewerCount to set.
     */
    public void setReviewerCount(java.lang.Integer reviewerCount) {
        this.reviewerCount = reviewerCount;
    }

    private boolean compareReviewerCount(CreatedReviewRow otherDO) {
        return DOUtil.compare(getReviewerCount(), otherDO.getReviewerCount());
    }

    public java.lang.Integer getRespondedReviewerCount() {
        return respondedReviewerCount;
    }

    /**
     * @param respondedReviewerCount The respondedReviewerCount to set.
     */
    public void setRespondedReviewerCount(java.lang.Integer respondedReviewerCount) {
        this.respondedReviewerCount = respondedReviewerCount;
    }

    private boolean compareRespondedReviewerCount(CreatedReviewRow otherDO) {
        return DOUtil.compare(
                getRespondedReviewerCount(),
                otherDO.getRespondedReviewerCount());
    }

    /**
     * Returns a clone, so a caller that changes the returned Date cannot change this row; null
     * stays null.
     */
    public java.util.Date getDueDate() {
        if (dueDate == null) {
            return null;
        }
        return (Date) dueDate.clone();
    }

    /**
     * @param dueDate The dueDate to set.
     */
    public void setDueDate(java.util.Date dueDate) {
        // Stores a new Date built from the given time, so later changes to the caller's Date do
        // not reach the row.
        if (dueDate == null) {
            this.dueDate = null;
        } else {
            this.dueDate = new java.util.Date(dueDate.getTime());
        }
    }

    /**
     * Goes through getDueDate, so each comparison works on copies of both dates.
     */
    private boolean compareDueDate(CreatedReviewRow otherDO) {
        return DOUtil.compare(getDueDate(), otherDO.getDueDate());
    }

    public java.lang.String getProjectPathString() {
        return projectPathString;
    }

    /**
     * @param projectPathString The projectPathString to set.
     */
    public void setProjectPathString(java.lang.String projectPathString) {
        this.projectPathString = projectPathString;
    }

    private boolean compareProjectPathString(CreatedReviewRow otherDO) {
        return DOUtil.compare(getProjectPathString(), otherDO.getProjectPathString());
    }

    public java.lang.String getProjectTitle() {
        return projectTitle;
    }

    /**
     * @param projectTitle The projectTitle to set.
     */
    public void setProjectTitle(java.lang.String projectTitle) {
        this.projectTitle = projectTitle;
    }

    private boolean compareProjectTitle(CreatedReviewRow otherDO) {
        return DOUtil.compare(getProjectTitle(), otherDO.getProjectTitle());
    }

    /**
     * Converts a String representation of a projectPath into a real ProjectPath object.
     *
     * @return ProjectPath object
     */
    public ProjectPath getProjectPath() {
        // Parses projectPathString anew on each call with nothing cached, so changing the string
        // through setProjectPathString changes the next result.
        return ProjectPath.createProjectPathFromString(getProjectPathString());
    }

    /**
     * Maps a column id to its getter, mirroring the setters chosen in CreatedReviewList.addRow;
     * the due date comes back as a copy through getDueDate.
     */
    public Object getColumnDataById(int columnId) {
        switch (columnId) {
            case CreatedReviewListAlias.i_ID:
                return getId();
            case CreatedReviewListAlias.i_DOCUMENT_ID:
                return getDocumentId();
            case CreatedReviewListAlias.i_TITLE:
                return getTitle();
            case CreatedReviewListAlias.i_REVIEWER_COUNT:
                return getReviewerCount();
            case CreatedReviewListAlias.i_RESPONDED_REVIEWER_COUNT:
                return getRespondedReviewerCount();
            case CreatedReviewListAlias.i_DUE_DATE:
                return getDueDate();
            case CreatedReviewListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case CreatedReviewListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            // Any id outside the eight listed fails with a message that holds the id, rather than
            // returning null, so an unknown column cannot pass for an empty value.
            default:
                throw new java.lang.IllegalArgumentException(
                        "columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Compares with getClass rather than instanceof, so a subclass instance never equals a
        // plain CreatedReviewRow, even with the same field values.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        CreatedReviewRow otherDO = (CreatedReviewRow) object;
        // Superclass state is checked first, then the fields in declaration order; && stops at the
        // first mismatch, so later compare helpers do not run.
        if (super.equals(otherDO)
                && compareId(otherDO)
                && compareDocumentId(otherDO)
                && compareTitle(otherDO)
                && compareReviewerCount(otherDO)
                && compareRespondedReviewerCount(otherDO)
                && compareDueDate(otherDO)
                && compareProjectPathString(otherDO)
                && compareProjectTitle(otherDO)) {
            return true;
        }
        return false;
    }

    /**
     * The hash comes only from superclass state; none of the eight fields set here feeds into it.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        // Reads the fields directly, so the due date prints without going through the copying
        // getter; the superclass string is appended last.
        return "[CreatedReviewRow"
                + " id = " + id
                + ", documentId = " + documentId
                + ", title = " + title
                + ", reviewerCount = " + reviewerCount
                + ", respondedReviewerCount = " + respondedReviewerCount
                + ", dueDate = " + dueDate
                + ", projectPathString = " + projectPathString
                + ", projectTitle = " + projectTitle
                + ", " + super.toString()
                + "]";
    }
}
