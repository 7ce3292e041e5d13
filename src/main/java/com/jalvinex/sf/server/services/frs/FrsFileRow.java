package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.ItemRow;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.PackageKey;
import com.jalvinex.sf.server.types.ReleaseKey;

import java.io.Serializable;

/**
 * Summary representation of a FrsFile.
 */
public class FrsFileRow extends ItemRow
    implements Cloneable, Serializable {

    private static final long serialVersionUID = -3520394895484333143L;

    /**
     * Every field below is matched by a column id in getColumnDataById and by a compare method in
     * equals. A new field needs both, or it will be missing from column lookups or ignored by
     * equality.
     */
    private String projectTitle;
    private String releaseTitle;
    private ReleaseKey releaseId;
    private String packageTitle;
    private String packagePathString;
    private PackageKey packageId;
    private String description;
    private String status;
    private String filename;
    private GuidKey contentId;
    /**
     * A primitive, so it defaults to 0 and can never be null, unlike the other column values.
     */
    private long fileSize;
    private String mimeType;
    /**
     * A boxed Float, so it may be null when no score has been set. It takes part in equals, so two
     * otherwise identical rows with different scores are not equal.
     */
    private Float searchScore;

    /**
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException {
        // Only the superclass clone runs. The key objects and the Float score end up in the clone
        // exactly as that clone leaves them.
        return super.clone();
    }

    /**
     * Returns the project title string.
     * @return The project title string.
     */
    public String getProjectTitle() {
        return projectTitle;
    }

    /**
     * Sets the projectTitle string.
     * @param projectTitle The new projectTitle string.
     */
    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    /**
     * Compares the projectTitle strings for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the projectTitle
     *                string to compare.
     * @return True if the projectTitle strings for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareProjectTitle(FrsFileRow otherDO) {
        return DOUtil.compare(getProjectTitle(), otherDO.getProjectTitle());
    }

    /**
     * Returns the release title string.
     * @return The release title string.
     */
    public String getReleaseTitle() {
        return releaseTitle;
    }

    /**
     * Sets the releaseTitle string.
     * @param releaseTitle The new releaseTitle string.
     */
    public void setReleaseTitle(String releaseTitle) {
        this.releaseTitle = releaseTitle;
    }

    /**
     * Compares the releaseTitle strings for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the releaseTitle
     *                string to compare.
     * @return True if the releaseTitle strings for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareReleaseTitle(FrsFileRow otherDO) {
        return DOUtil.compare(getReleaseTitle(), otherDO.getReleaseTitle());
    }

    /**
     * Returns the releaseId.
     * @return The releaseId.
     */
    public ReleaseKey getReleaseId() {
        return releaseId;
    }

    /**
     * Sets the releaseId.
     * @param releaseId The new releaseId.
     */
    public void setReleaseId(ReleaseKey releaseId) {
        this.releaseId = releaseId;
    }

    /**
     * Compares the releaseIds for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the releaseId to compare.
     * @return True if the releaseIds for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareReleaseId(FrsFileRow otherDO) {
        return DOUtil.compare(getReleaseId(), otherDO.getReleaseId());
    }

    /**
     * Returns the package title string.
     * @return The package title string.
     */
    public String getPackageTitle() {
        return packageTitle;
    }

    /**
     * Sets the packageTitle string.
     * @param packageTitle The new packageTitle string.
     */
    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    /**
     * Compares the packageTitle strings for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the packageTitle
     *                string to compare.
     * @return True if the packageTitle strings for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean comparePackageTitle(FrsFileRow otherDO) {
        return DOUtil.compare(getPackageTitle(), otherDO.getPackageTitle());
    }

    /**
     * Returns the package path string.
     * @return The package path string.
     */
    public String getPackagePathString() {
        return packagePathString;
    }

    /**
     * Sets the packagePathString string.
     * @param packagePathString The new packagePathString string.
     */
    public void setPackagePathString(String packagePathString) {
        this.packagePathString = packagePathString;
    }

    /**
     * Compares the packagePathString strings for this item and
     * <code>otherDO</code>.
     * @param otherDO The other item containing the packagePathString
     *                string to compare.
     * @return True if the packagePathString strings for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean comparePackagePathString(FrsFileRow otherDO) {
        return DOUtil.compare(getPackagePathString(),
                otherDO.getPackagePathString());
    }

    /**
     * Returns the packageId.
     * @return The packageId.
     */
    public PackageKey getPackageId() {
        return packageId;
    }

    /**
     * Sets the packageId.
     * @param packageId The new packageId.
     */
    public void setPackageId(PackageKey packageId) {
        this.packageId = packageId;
    }

    /**
     * Compares the packageIds for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the packageId to compare.
     * @return True if the packageIds for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean comparePackageId(FrsFileRow otherDO) {
        return DOUtil.compare(getPackageId(), otherDO.getPackageId());
    }

    /**
     * Returns the description string.
     * @return The description string.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description string.
     * @param description The new description string.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Compares the description strings for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the description
     *                string to compare.
     * @return True if the description strings for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareDescription(FrsFileRow otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    /**
     * Returns the status string.
     * @return The status string.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the status string.
     * @param status The new status string.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Compares the status strings for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the status
     *                string to compare.
     * @return True if the status strings for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareStatus(FrsFileRow otherDO) {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    /**
     * Returns the filename string.
     * @return The filename string.
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Sets the filename string.
     * @param filename The new filename string.
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Compares the filename strings for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the filename
     *                string to compare.
     * @return True if the filename strings for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareFilename(FrsFileRow otherDO) {
        return DOUtil.compare(getFilename(), otherDO.getFilename());
    }

    /**
     * Returns the contentId.
     * @return The contentId.
     */
    public GuidKey getContentId() {
        return contentId;
    }

    /**
     * Sets the contentId.
     * @param contentId The new contentId.
     */
    public void setContentId(GuidKey contentId) {
        this.contentId = contentId;
    }

    /**
     * Compares the contentIds for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the contentId to compare.
     * @return True if the contentIds for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareContentId(FrsFileRow otherDO) {
        return DOUtil.compare(getContentId(), otherDO.getContentId());
    }

    /**
     * Returns the fileSize.
     * @return The fileSize.
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Sets the fileSize.
     * @param fileSize The new fileSize.
     */
    public void setFileSize(long fileSize) {
        // Any long is stored as given. No range check is made, so zero or a negative size is kept
        // as is.
        this.fileSize = fileSize;
    }

    /**
     * Compares the fileSizes for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the fileSize to compare.
     * @return True if the fileSizes for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareFileSize(FrsFileRow otherDO) {
        // The long overload of DOUtil.compare is used, so there is no boxing or null case for this
        // field.
        return DOUtil.compare(getFileSize(), otherDO.getFileSize());
    }

    /**
     * Returns the mimeType string.
     * @return The mimeType string.
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Sets the mimeType string.
     * @param mimeType The new mimeType string.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Compares the mimeType strings for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the mimeType
     *                string to compare.
     * @return True if the mimeType strings for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareMimeType(FrsFileRow otherDO) {
        return DOUtil.compare(getMimeType(), otherDO.getMimeType());
    }

    /**
     * Returns the search score.
     * @return The search score.
     */
    public Float getSearchScore() {
        return searchScore;
    }

    /**
     * Sets the search score.
     * @param searchScore The new search score.
     */
    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /**
     * Compares the searchScores for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the searchScore to compare.
     * @return True if the searchScores for <code>this</code> and
     *              <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareSearchScore(FrsFileRow otherDO) {
        return DOUtil.compare(getSearchScore(), otherDO.getSearchScore());
    }

    /**
     * {@inheritDoc}
     */
    public Object getColumnDataById(int columnId) {
        // Maps a FrsFileListAlias column id to its value. The first matching constant wins, so two
        // alias constants with the same value would make the later column unreachable.
        if (columnId == FrsFileListAlias.i_PROJECT_TITLE) {
            return getProjectTitle();
        }
        if (columnId == FrsFileListAlias.i_RELEASE_TITLE) {
            return getReleaseTitle();
        }
        if (columnId == FrsFileListAlias.i_RELEASE_ID) {
            return getReleaseId();
        }
        if (columnId == FrsFileListAlias.i_PACKAGE_TITLE) {
            return getPackageTitle();
        }
        if (columnId == FrsFileListAlias.i_PACKAGE_PATH_STRING) {
            return getPackagePathString();
        }
        if (columnId == FrsFileListAlias.i_PACKAGE_ID) {
            return getPackageId();
        }
        if (columnId == FrsFileListAlias.i_DESCRIPTION) {
            return getDescription();
        }
        if (columnId == FrsFileListAlias.i_STATUS) {
            return getStatus();
        }
        if (columnId == FrsFileListAlias.i_FILENAME) {
            return getFilename();
        }
        if (columnId == FrsFileListAlias.i_CONTENT_ID) {
            return getContentId();
        }
        if (columnId == FrsFileListAlias.i_FILE_SIZE) {
            // The primitive size is boxed because the method returns Object. A row whose size was
            // never set yields 0 here, not null.
            return new Long(getFileSize());
        }
        if (columnId == FrsFileListAlias.i_MIME_TYPE) {
            return getMimeType();
        }
        if (columnId == FrsFileListAlias.i_SEARCH_SCORE) {
            return getSearchScore();
        }
        else {
            // Column ids not declared in this class are left for ItemRow to resolve.
            return super.getColumnDataById(columnId);
        }
    }

    /**
     * Compares this object with <code>object</code>.
     * @param object The object to compare to.
     * @return true if object's class and values are the same as this object's.
     */
    public boolean equals(Object object) {
        // A null or a different runtime class is never equal. A subclass instance therefore never
        // equals a plain FrsFileRow, even with the same field values.
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        FrsFileRow otherDO = (FrsFileRow)object;
        // The superclass fields are checked first, and each && stops at the first field that
        // differs. Nulls are handed to DOUtil.compare as they are.
        if (super.equals(otherDO)
            && compareProjectTitle(otherDO)
            && compareReleaseTitle(otherDO)
            && compareReleaseId(otherDO)
            && comparePackageTitle(otherDO)
            && comparePackagePathString(otherDO)
            && comparePackageId(otherDO)
            && compareDescription(otherDO)
            && compareStatus(otherDO)
            && compareFilename(otherDO)
            && compareContentId(otherDO)
            && compareFileSize(otherDO)
            && compareMimeType(otherDO)
            && compareSearchScore(otherDO)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns the hash code for this object.
     * @return The hash code.
     */
    public int hashCode() {
        // Only the superclass fields feed the hash. Rows that differ just in the fields declared
        // here hash alike. This stays consistent with equals as long as ItemRow's own hashCode is,
        // because equal rows have already passed super.equals.
        return super.hashCode();
    }

    /**
     * Returns a string representation of data values.
     * @return The concatenated data values as a string.
     */
    public String toString() {
        // Every field declared here is printed, with null fields shown as "null", followed by the
        // superclass string inside the same brackets.
        return "[FrsFileRow projectTitle = "
                + projectTitle
                + ", releaseTitle = "
                + releaseTitle
                + ", releaseId = "
                + releaseId
                + ", packageTitle = "
                + packageTitle
                + ", packagePathString = "
                + packagePathString
                + ", packageId = "
                + packageId
                + ", description = "
                + description
                + ", status = "
                + status
                + ", filename = "
                + filename
                + ", contentId = "
                + contentId
                + ", fileSize = "
                + fileSize
                + ", mimeType = "
                + mimeType
                + ", searchScore = "
                + searchScore
                + ", "
                + super.toString() + "]";
    }

}
