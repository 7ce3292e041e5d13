/*
 * Holds the fourteen values of one document review list row as plain properties and exposes them
 * in two ways: typed getters and setters, and getColumnDataById, which maps a
 * DocumentReviewListAlias column id to the matching getter so generic code can read a column by
 * number. Equality needs the superclass to agree first and then compares every field through
 * DOUtil.compare. hashCode and toString also build on the superclass. None of the setters or
 * getters checks or copies a value, so the row holds exactly the references it was given.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentVersionKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a DocumentReviewList.
 */
public class DocumentReviewRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed stream id used by Java serialization; changing it makes rows serialized under the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -446667423819862737L;

    /**
     * Every field starts null and nothing here sets a default; boxed documentVersion and
     * searchScore can therefore stay unset instead of reading as zero.
     */
    private DocumentReviewKey id;
    private DocumentKey documentId;
    private String title;
    private String description;
    private DocumentVersionKey documentVersionKey;
    private Integer documentVersion;
    private Date dueDate;
    private Date endDate;
    private String status;
    /**
     * The four reviewer arrays are stored and returned by reference, so a caller that edits an
     * array it passed in or got back changes this row. Usernames and full names are kept in
     * separate arrays, and nothing here keeps their lengths or order in step.
     */
    private String[] requiredReviewersUsernames;
    private String[] requiredReviewersFullnames;
    private String[] optionalReviewersUsernames;
    private String[] optionalReviewersFullnames;
    private Float searchScore;

    public DocumentReviewKey getId() {
        return id;
    }

    public void setId(DocumentReviewKey id) {
        this.id = id;
    }

    public DocumentKey getDocumentId() {
        return documentId;
    }

    public void setDocumentId(DocumentKey documentId) {
        this.documentId = documentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DocumentVersionKey getDocumentVersionKey() {
        return documentVersionKey;
    }

    public void setDocumentVersionKey(DocumentVersionKey documentVersionKey) {
        this.documentVersionKey = documentVersionKey;
    }

    /**
     * Returns null when no version was set; unboxing that result into an int throws
     * NullPointerException.
     */
    public Integer getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(Integer documentVersion) {
        this.documentVersion = documentVersion;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this row's
     * due date; getEndDate behaves the same way.
     */
    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String[] getRequiredReviewersUsernames() {
        return requiredReviewersUsernames;
    }

    public void setRequiredReviewersUsernames(String[] requiredReviewersUsernames) {
        this.requiredReviewersUsernames = requiredReviewersUsernames;
    }

    public String[] getRequiredReviewersFullnames() {
        return requiredReviewersFullnames;
    }

    public void setRequiredReviewersFullnames(String[] requiredReviewersFullnames) {
        this.requiredReviewersFullnames = requiredReviewersFullnames;
    }

    public String[] getOptionalReviewersUsernames() {
        return optionalReviewersUsernames;
    }

    public void setOptionalReviewersUsernames(String[] optionalReviewersUsernames) {
        this.optionalReviewersUsernames = optionalReviewersUsernames;
    }

    public String[] getOptionalReviewersFullnames() {
        return optionalReviewersFullnames;
    }

    public void setOptionalReviewersFullnames(String[] optionalReviewersFullnames) {
        this.optionalReviewersFullnames = optionalReviewersFullnames;
    }

    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /**
     * @param columnId a column id of DocumentReviewListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Each label is an i_ constant of DocumentReviewListAlias, and each case returns its
        // getter unconverted: id 8 returns getStatus() and id 13 returns getSearchScore(). A
        // column added to the alias without a case here ends in the default branch. Array columns
        // come back as the stored String[] itself.
        switch (columnId) {
            case DocumentReviewListAlias.i_ID:
                return getId();
            case DocumentReviewListAlias.i_DOCUMENT_ID:
                return getDocumentId();
            case DocumentReviewListAlias.i_TITLE:
                return getTitle();
            case DocumentReviewListAlias.i_DESCRIPTION:
                return getDescription();
            case DocumentReviewListAlias.i_DOCUMENT_VERSION_KEY:
                return getDocumentVersionKey();
            case DocumentReviewListAlias.i_DOCUMENT_VERSION:
                return getDocumentVersion();
            case DocumentReviewListAlias.i_DUE_DATE:
                return getDueDate();
            case DocumentReviewListAlias.i_END_DATE:
                return getEndDate();
            case DocumentReviewListAlias.i_STATUS:
                return getStatus();
            case DocumentReviewListAlias.i_REQUIRED_REVIEWERS_USERNAMES:
                return getRequiredReviewersUsernames();
            case DocumentReviewListAlias.i_REQUIRED_REVIEWERS_FULLNAMES:
                return getRequiredReviewersFullnames();
            case DocumentReviewListAlias.i_OPTIONAL_REVIEWERS_USERNAMES:
                return getOptionalReviewersUsernames();
            case DocumentReviewListAlias.i_OPTIONAL_REVIEWERS_FULLNAMES:
                return getOptionalReviewersFullnames();
            case DocumentReviewListAlias.i_SEARCH_SCORE:
                return getSearchScore();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain DocumentReviewRow, which keeps the relation symmetric. super.equals is checked
        // before any field here, so the superclass state must match first.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        DocumentReviewRow otherRow = (DocumentReviewRow) object;
        // The cast is sound because the classes matched above. Fields are compared in declaration
        // order and && stops at the first unequal pair, so two rows for the same review that
        // differ only in searchScore are still unequal.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(documentId, otherRow.documentId)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(documentVersionKey, otherRow.documentVersionKey)
                && DOUtil.compare(documentVersion, otherRow.documentVersion)
                && DOUtil.compare(dueDate, otherRow.dueDate)
                && DOUtil.compare(endDate, otherRow.endDate)
                && DOUtil.compare(status, otherRow.status)
                && DOUtil.compare(requiredReviewersUsernames, otherRow.requiredReviewersUsernames)
                && DOUtil.compare(requiredReviewersFullnames, otherRow.requiredReviewersFullnames)
                && DOUtil.compare(optionalReviewersUsernames, otherRow.optionalReviewersUsernames)
                && DOUtil.compare(optionalReviewersFullnames, otherRow.optionalReviewersFullnames)
                && DOUtil.compare(searchScore, otherRow.searchScore);
    }

    public int hashCode() {
        // Uses only the superclass hash, which equal rows share, since equality here requires
        // super.equals, as long as the superclass keeps its own equals and hashCode consistent.
        // Rows that differ only in this class's fields get the same hash but stay unequal.
        return super.hashCode();
    }

    public String toString() {
        // Null fields print as "null". The four String[] fields go through the default array
        // toString, which shows the array type and an identity hash rather than the names inside.
        return "[DocumentReviewRow " + "id = " + id
                + ", " + "documentId = " + documentId
                + ", " + "title = " + title
                + ", " + "description = " + description
                + ", " + "documentVersionKey = " + documentVersionKey
                + ", " + "documentVersion = " + documentVersion
                + ", " + "dueDate = " + dueDate
                + ", " + "endDate = " + endDate
                + ", " + "status = " + status
                + ", " + "requiredReviewersUsernames = " + requiredReviewersUsernames
                + ", " + "requiredReviewersFullnames = " + requiredReviewersFullnames
                + ", " + "optionalReviewersUsernames = " + optionalReviewersUsernames
                + ", " + "optionalReviewersFullnames = " + optionalReviewersFullnames
                + ", " + "searchScore = " + searchScore
                + ", " + super.toString() + "]";
    }
}
