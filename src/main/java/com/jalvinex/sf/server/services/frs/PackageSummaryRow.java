/*
 * Holds the seventeen values of one package-summary row. These are the package key, two path
 * strings, title, description, status and creation date, a monitoring user key, a release count,
 * data on the latest release and a search score. getColumnDataById turns a column id from
 * PackageSummaryListAlias into the matching getter, so a list can read a row column by column.
 * equals requires the exact same class and superclass equality, then compares every field through
 * DOUtil.compare; hashCode and toString build on the superclass results.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PackageKey;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a PackageSummaryList.
 */
public class PackageSummaryRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -824837228812731840L;

    /**
     * Every field is an object reference, so each can be null; none of the setters checks its
     * argument.
     */
    private PackageKey id;
    private String projectPathString;
    private String folderPathString;
    private String title;
    private String description;
    private String status;
    /**
     * Dates are stored as the caller's instance with no copy, so changing that Date afterwards
     * also changes this row, and the getter hands out the same instance.
     */
    private Date dateCreated;
    private UserKey monitoringUserId;
    /**
     * Boxed, so the getter may return null and callers that unbox it need a null check.
     */
    private Integer numReleases;
    private ReleaseKey latestRelease;
    /**
     * Unlike the two path strings above, the latest release's path is kept as a FolderPath object.
     */
    private FolderPath latestReleasePath;
    private String latestReleaseTitle;
    private String latestReleaseMaturity;
    private Date latestReleaseDateCreated;
    private String latestReleaseCreatedByUsername;
    private String latestReleaseCreatedByFullName;
    /**
     * The only Float column; getColumnDataById returns it as a Float object, or null if it was
     * never set.
     */
    private Float searchScore;

    public PackageKey getId() {
        return id;
    }

    public void setId(PackageKey id) {
        this.id = id;
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public String getFolderPathString() {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        this.folderPathString = folderPathString;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public UserKey getMonitoringUserId() {
        return monitoringUserId;
    }

    public void setMonitoringUserId(UserKey monitoringUserId) {
        this.monitoringUserId = monitoringUserId;
    }

    public Integer getNumReleases() {
        return numReleases;
    }

    public void setNumReleases(Integer numReleases) {
        this.numReleases = numReleases;
    }

    public ReleaseKey getLatestRelease() {
        return latestRelease;
    }

    public void setLatestRelease(ReleaseKey latestRelease) {
        this.latestRelease = latestRelease;
    }

    public FolderPath getLatestReleasePath() {
        return latestReleasePath;
    }

    public void setLatestReleasePath(FolderPath latestReleasePath) {
        this.latestReleasePath = latestReleasePath;
    }

    public String getLatestReleaseTitle() {
        return latestReleaseTitle;
    }

    public void setLatestReleaseTitle(String latestReleaseTitle) {
        this.latestReleaseTitle = latestReleaseTitle;
    }

    public String getLatestReleaseMaturity() {
        return latestReleaseMaturity;
    }

    public void setLatestReleaseMaturity(String latestReleaseMaturity) {
        this.latestReleaseMaturity = latestReleaseMaturity;
    }

    public Date getLatestReleaseDateCreated() {
        return latestReleaseDateCreated;
    }

    public void setLatestReleaseDateCreated(Date latestReleaseDateCreated) {
        this.latestReleaseDateCreated = latestReleaseDateCreated;
    }

    public String getLatestReleaseCreatedByUsername() {
        return latestReleaseCreatedByUsername;
    }

    public void setLatestReleaseCreatedByUsername(String latestReleaseCreatedByUsername) {
        this.latestReleaseCreatedByUsername = latestReleaseCreatedByUsername;
    }

    public String getLatestReleaseCreatedByFullName() {
        return latestReleaseCreatedByFullName;
    }

    public void setLatestReleaseCreatedByFullName(String latestReleaseCreatedByFullName) {
        this.latestReleaseCreatedByFullName = latestReleaseCreatedByFullName;
    }

    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /**
     * @param columnId a column id of PackageSummaryListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Case labels are the constant ids of PackageSummaryListAlias, so ids 0 to 16 each reach
        // one getter; for example, id 3 returns getTitle and id 16 returns getSearchScore.
        switch (columnId) {
            case PackageSummaryListAlias.i_ID:
                return getId();
            case PackageSummaryListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case PackageSummaryListAlias.i_FOLDER_PATH_STRING:
                return getFolderPathString();
            case PackageSummaryListAlias.i_TITLE:
                return getTitle();
            case PackageSummaryListAlias.i_DESCRIPTION:
                return getDescription();
            case PackageSummaryListAlias.i_STATUS:
                return getStatus();
            case PackageSummaryListAlias.i_DATE_CREATED:
                return getDateCreated();
            case PackageSummaryListAlias.i_MONITORING_USER_ID:
                return getMonitoringUserId();
            case PackageSummaryListAlias.i_NUM_RELEASES:
                return getNumReleases();
            case PackageSummaryListAlias.i_LATEST_RELEASE:
                return getLatestRelease();
            case PackageSummaryListAlias.i_LATEST_RELEASE_PATH:
                return getLatestReleasePath();
            case PackageSummaryListAlias.i_LATEST_RELEASE_TITLE:
                return getLatestReleaseTitle();
            case PackageSummaryListAlias.i_LATEST_RELEASE_MATURITY:
                return getLatestReleaseMaturity();
            case PackageSummaryListAlias.i_LATEST_RELEASE_DATE_CREATED:
                return getLatestReleaseDateCreated();
            case PackageSummaryListAlias.i_LATEST_RELEASE_CREATED_BY_USERNAME:
                return getLatestReleaseCreatedByUsername();
            case PackageSummaryListAlias.i_LATEST_RELEASE_CREATED_BY_FULL_NAME:
                return getLatestReleaseCreatedByFullName();
            case PackageSummaryListAlias.i_SEARCH_SCORE:
                return getSearchScore();
            default:
                // Any other id, such as 17, is refused here, matching the refusal in
                // PackageSummaryListAlias.getColumnName.
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The class test uses getClass, so a subclass instance never equals a plain
        // PackageSummaryRow. Because the conditions short-circuit, null and foreign classes return
        // false before super.equals or the cast can run.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        PackageSummaryRow otherRow = (PackageSummaryRow) object;
        // Every field must match, from id down to searchScore; a single differing value, say
        // numReleases of 3 against 4, makes the rows unequal.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(projectPathString, otherRow.projectPathString)
                && DOUtil.compare(folderPathString, otherRow.folderPathString)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(status, otherRow.status)
                && DOUtil.compare(dateCreated, otherRow.dateCreated)
                && DOUtil.compare(monitoringUserId, otherRow.monitoringUserId)
                && DOUtil.compare(numReleases, otherRow.numReleases)
                && DOUtil.compare(latestRelease, otherRow.latestRelease)
                && DOUtil.compare(latestReleasePath, otherRow.latestReleasePath)
                && DOUtil.compare(latestReleaseTitle, otherRow.latestReleaseTitle)
                && DOUtil.compare(latestReleaseMaturity, otherRow.latestReleaseMaturity)
                && DOUtil.compare(latestReleaseDateCreated, otherRow.latestReleaseDateCreated)
                && DOUtil.compare(latestReleaseCreatedByUsername, otherRow.latestReleaseCreatedByUsername)
                && DOUtil.compare(latestReleaseCreatedByFullName, otherRow.latestReleaseCreatedByFullName)
                && DOUtil.compare(searchScore, otherRow.searchScore);
    }

    /**
     * Equal rows also pass super.equals, so reusing the superclass hash keeps equal rows on equal
     * hashes as long as that hash agrees with the superclass equals; the fields defined here do
     * not affect it.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        // Lists the fields in declaration order and appends super.toString last; unset fields
        // print as "null".
        return "[PackageSummaryRow " + "id = " + id
                + ", " + "projectPathString = " + projectPathString
                + ", " + "folderPathString = " + folderPathString
                + ", " + "title = " + title
                + ", " + "description = " + description
                + ", " + "status = " + status
                + ", " + "dateCreated = " + dateCreated
                + ", " + "monitoringUserId = " + monitoringUserId
                + ", " + "numReleases = " + numReleases
                + ", " + "latestRelease = " + latestRelease
                + ", " + "latestReleasePath = " + latestReleasePath
                + ", " + "latestReleaseTitle = " + latestReleaseTitle
                + ", " + "latestReleaseMaturity = " + latestReleaseMaturity
                + ", " + "latestReleaseDateCreated = " + latestReleaseDateCreated
                + ", " + "latestReleaseCreatedByUsername = " + latestReleaseCreatedByUsername
                + ", " + "latestReleaseCreatedByFullName = " + latestReleaseCreatedByFullName
                + ", " + "searchScore = " + searchScore
                + ", " + super.toString() + "]";
    }
}
