package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.ProjectPath;

import java.io.Serializable;
import java.util.Date;

/*******************************************************************************
 * Row of an {@link OutstandingReviewList}.
 *
 * @see OutstandingReviewList
 * @see OutstandingReviewListAlias
 ******************************************************************************/
public class OutstandingReviewRow extends CustomDataRow implements Cloneable, Serializable {

    /** Data field serialVersionUID. */
    private static final long serialVersionUID = 2883499783671969816L;

    /** Data field id. */
    private DocumentReviewKey id;

    /** Data field documentId. */
    private DocumentKey documentId;

    /** Data field title. */
    private String title;

    /** Data field requestedBy. */
    private String requestedBy;

    /** Data field requestedByFullName. */
    private String requestedByFullName;

    /** Data field dueDate. */
    private Date dueDate;

    /** Data field projectPathString. */
    private String projectPathString;

    /** Data field projectTitle. */
    private String projectTitle;

    /*****************************************************************
     * Returns a shallow copy of this row.
     ****************************************************************/
    @Override
    public Object clone() throws CloneNotSupportedException {
        // No field of this class is copied here; whatever copying happens is done by
        // CustomDataRow.
        return super.clone();
    }

    /*****************************************************************
     * Gets the id for this OutstandingReviewRow, which is of type
     * {@link DocumentReviewKey DocumentReviewKey}.
     ****************************************************************/
    public DocumentReviewKey getId() {
        return id;
    }

    /*****************************************************************
     * Sets the id for this OutstandingReviewRow, which is of type
     * {@link DocumentReviewKey DocumentReviewKey}.
     ****************************************************************/
    public void setId(DocumentReviewKey id) {
        this.id = id;
    }

    /*****************************************************************
     * Returns true if the id field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is
     * treated as another possible value.
     ****************************************************************/
    private boolean compareId(OutstandingReviewRow otherDO) {
        return (DOUtil.compare(getId(), otherDO.getId()));
    }

    /*****************************************************************
     * Gets the documentId for this OutstandingReviewRow, which is of type
     * {@link DocumentKey DocumentKey}.
     ****************************************************************/
    public DocumentKey getDocumentId() {
        return documentId;
    }

    /*****************************************************************
     * Sets the documentId for this OutstandingReviewRow, which is of type
     * {@link DocumentKey DocumentKey}.
     ****************************************************************/
    public void setDocumentId(DocumentKey documentId) {
        this.documentId = documentId;
    }

    /*****************************************************************
     * Returns true if the documentId field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is
     * treated as another possible value.
     ****************************************************************/
    private boolean compareDocumentId(OutstandingReviewRow otherDO) {
        return (DOUtil.compare(getDocumentId(), otherDO.getDocumentId()));
    }

    /*****************************************************************
     * Gets the title for this OutstandingReviewRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public String getTitle() {
        return title;
    }

    /*****************************************************************
     * Sets the title for this OutstandingReviewRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public void setTitle(String title) {
        this.title = title;
    }

    /*****************************************************************
     * Returns true if the title field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is
     * treated as another possible value.
     ****************************************************************/
    private boolean compareTitle(OutstandingReviewRow otherDO) {
        return (DOUtil.compare(getTitle(), otherDO.getTitle()));
    }

    /*****************************************************************
     * Gets the requestedBy for this OutstandingReviewRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public String getRequestedBy() {
        return requestedBy;
    }

    /*****************************************************************
     * Sets the requestedBy for this OutstandingReviewRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    /*****************************************************************
     * Returns true if the requestedBy field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is
     * treated as another possible value.
     ****************************************************************/
    private boolean compareRequestedBy(OutstandingReviewRow otherDO) {
        return (DOUtil.compare(getRequestedBy(), otherDO.getRequestedBy()));
    }

    /*****************************************************************
     * Gets the requestedByFullName for this OutstandingReviewRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public String getRequestedByFullName() {
        return requestedByFullName;
    }

    /*****************************************************************
     * Sets the requestedByFullName for this OutstandingReviewRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public void setRequestedByFullName(String requestedByFullName) {
        this.requestedByFullName = requestedByFullName;
    }

    /*****************************************************************
     * Returns true if the requestedByFullName field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is
     * treated as another possible value.
     ****************************************************************/
    private boolean compareRequestedByFullName(OutstandingReviewRow otherDO) {
        return (DOUtil.compare(getRequestedByFullName(), otherDO.getRequestedByFullName()));
    }

    /*****************************************************************
     * Gets the dueDate for this OutstandingReviewRow, which is of type
     * {@link Date Date}.
     ****************************************************************/
    public Date getDueDate() {
        // Returns a copy, so a caller that changes the returned Date cannot change the row's due
        // date.
        if (dueDate == null) {
            return null;
        }
        return (Date) dueDate.clone();
    }

    /*****************************************************************
     * Sets the dueDate for this OutstandingReviewRow, which is of type
     * {@link Date Date}.
     ****************************************************************/
    public void setDueDate(Date dueDate) {
        // Null clears the date. Otherwise only the millisecond value is kept, so later changes to
        // the caller's Date do not reach the row.
        if (dueDate == null) {
            this.dueDate = null;
        } else {
            this.dueDate = new Date(dueDate.getTime());
        }
    }

    /*****************************************************************
     * Returns true if the dueDate field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is
     * treated as another possible value.
     ****************************************************************/
    private boolean compareDueDate(OutstandingReviewRow otherDO) {
        return (DOUtil.compare(getDueDate(), otherDO.getDueDate()));
    }

    /*****************************************************************
     * Gets the projectPathString for this OutstandingReviewRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public String getProjectPathString() {
        return projectPathString;
    }

    /*****************************************************************
     * Sets the projectPathString for this OutstandingReviewRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    /*****************************************************************
     * Returns true if the projectPathString field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is
     * treated as another possible value.
     ****************************************************************/
    private boolean compareProjectPathString(OutstandingReviewRow otherDO) {
        return (DOUtil.compare(getProjectPathString(), otherDO.getProjectPathString()));
    }

    /*****************************************************************
     * Gets the projectTitle for this OutstandingReviewRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public String getProjectTitle() {
        return projectTitle;
    }

    /*****************************************************************
     * Sets the projectTitle for this OutstandingReviewRow, which is of type
     * {@link String String}.
     ****************************************************************/
    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    /*****************************************************************
     * Returns true if the projectTitle field for this data object is equal to
     * that in the specified data object, otherwise returns false.
     * This allows null values to be compared, in which null is
     * treated as another possible value.
     ****************************************************************/
    private boolean compareProjectTitle(OutstandingReviewRow otherDO) {
        return (DOUtil.compare(getProjectTitle(), otherDO.getProjectTitle()));
    }

    /*****************************************************************
     * Return the <code>ProjectPath</code> for this OutstandingReviewRow.
     *
     * @return the <code>ProjectPath</code> built from the project path string.
     * @see #getProjectPathString
     ****************************************************************/
    public ProjectPath getProjectPath() {
        // Built anew from the string on each call and never cached, so a later
        // setProjectPathString shows up at once.
        return ProjectPath.createProjectPathFromString(getProjectPathString());
    }

    /*****************************************************************
     * Returns data field for given columnId.
     *
     * @param columnId Id for a particular column in a List.
     * @return the data field for given columnId.
     ****************************************************************/
    public Object getColumnDataById(int columnId) {
        // Column ids 0 to 7 follow the field order declared above. Any other id, for example 8,
        // throws IllegalArgumentException with the message "columnId: 8".
        switch (columnId) {
            case OutstandingReviewListAlias.i_ID:
                return getId();
            case OutstandingReviewListAlias.i_DOCUMENT_ID:
                return getDocumentId();
            case OutstandingReviewListAlias.i_TITLE:
                return getTitle();
            case OutstandingReviewListAlias.i_REQUESTED_BY:
                return getRequestedBy();
            case OutstandingReviewListAlias.i_REQUESTED_BY_FULL_NAME:
                return getRequestedByFullName();
            case OutstandingReviewListAlias.i_DUE_DATE:
                // Goes through getDueDate, so the column value is a copy.
                return getDueDate();
            case OutstandingReviewListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case OutstandingReviewListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            default:
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }

    /*****************************************************************
     * Determines whether two data objects are equal based on the
     * value of their data fields.
     *
     * @see #hashCode
     ****************************************************************/
    @Override
    public boolean equals(Object object) {
        // Uses getClass rather than instanceof: a subclass instance never equals an
        // OutstandingReviewRow, which keeps equals symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OutstandingReviewRow otherDO = (OutstandingReviewRow) object;
        // Base-class state is compared first; the chain stops at the first field that differs.
        if (super.equals(otherDO) && compareId(otherDO)
                && compareDocumentId(otherDO)
                && compareTitle(otherDO)
                && compareRequestedBy(otherDO)
                && compareRequestedByFullName(otherDO)
                && compareDueDate(otherDO)
                && compareProjectPathString(otherDO)
                && compareProjectTitle(otherDO)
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
        // Only the base-class hash is used. Because equals also requires super.equals, rows that
        // are equal here still hash alike, as long as CustomDataRow keeps its own equals and
        // hashCode consistent.
        return super.hashCode();
    }

    /*****************************************************************
     * Returns a String representation of this data object.
     ****************************************************************/
    @Override
    public String toString() {
        // Reads the fields directly, so dueDate is printed from the stored instance without a
        // copy; null fields print as "null".
        return "[OutstandingReviewRow"
                + " id = " + id
                + ", documentId = " + documentId
                + ", title = " + title
                + ", requestedBy = " + requestedBy
                + ", requestedByFullName = " + requestedByFullName
                + ", dueDate = " + dueDate
                + ", projectPathString = " + projectPathString
                + ", projectTitle = " + projectTitle
                + ", " + super.toString()
                + "]";
    }
}
