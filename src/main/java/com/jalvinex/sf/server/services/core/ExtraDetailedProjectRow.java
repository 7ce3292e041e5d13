/*
 * Holds the extra per-project values that ExtraDetailedProjectList.addRow copies out of a result
 * row, on top of the data kept by DetailedProjectRow. getColumnDataById maps each
 * ExtraDetailedProjectListAlias column id back to its getter, the reverse of the switch in addRow,
 * and hands unknown ids to the superclass. equals checks the superclass state and then each extra
 * field through DOUtil.compare, while hashCode stays the superclass's, so equal rows still share a
 * hash code.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.FolderPath;

import java.io.Serializable;
import java.util.Date;

/**
 * Contains the data for a single row in a ExtraDetailedProjectList
 */
public class ExtraDetailedProjectRow extends DetailedProjectRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -6166698046688455887L;

    /**
     * Relies wholly on the superclass clone and adds no copying of its own for the fields declared
     * here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private Float activityRanking;

    public Float getActivityRanking() {
        return activityRanking;
    }

    public void setActivityRanking(Float activityRanking) {
        this.activityRanking = activityRanking;
    }

    private boolean compareActivityRanking(ExtraDetailedProjectRow otherDO) {
        return DOUtil.compare(this.getActivityRanking(), otherDO.getActivityRanking());
    }

    private Date lastActivity;

    /**
     * Hands out a clone so a caller changing the returned Date cannot change the row; a null date
     * stays null.
     */
    public Date getLastActivity() {
        if (lastActivity == null) {
            return null;
        }
        return (java.util.Date) lastActivity.clone();
    }

    /**
     * Stores a fresh Date built from the millisecond value, so later changes to the caller's Date
     * do not reach the row.
     */
    public void setLastActivity(Date lastActivity) {
        if (lastActivity == null) {
            this.lastActivity = null;
        } else {
            this.lastActivity = new Date(lastActivity.getTime());
        }
    }

    private boolean compareLastActivity(ExtraDetailedProjectRow otherDO) {
        return DOUtil.compare(this.getLastActivity(), otherDO.getLastActivity());
    }

    private Object[] packageDownloads;

    /**
     * Callers never get null: an unset value comes back as a new empty array. A set value is
     * returned as the stored array itself, so writing into it changes the row.
     */
    public Object[] getPackageDownloads() {
        if (packageDownloads == null) {
            return new Object[0];
        }
        return packageDownloads;
    }

    /**
     * Keeps the caller's array reference as given, unlike the Date setters, which copy.
     */
    public void setPackageDownloads(Object[] packageDownloads) {
        this.packageDownloads = packageDownloads;
    }

    private boolean comparePackageDownloads(ExtraDetailedProjectRow otherDO) {
        return DOUtil.compare(this.getPackageDownloads(), otherDO.getPackageDownloads());
    }

    private boolean hasPublicPackage;

    public boolean getHasPublicPackage() {
        return hasPublicPackage;
    }

    public void setHasPublicPackage(boolean hasPublicPackage) {
        this.hasPublicPackage = hasPublicPackage;
    }

    private boolean compareHasPublicPackage(ExtraDetailedProjectRow otherDO) {
        return DOUtil.compare(this.getHasPublicPackage(), otherDO.getHasPublicPackage());
    }

    private Date lastFrsFileModDate;

    /**
     * Same copy-on-read rule as getLastActivity: null stays null, otherwise a clone is returned.
     */
    public Date getLastFrsFileModDate() {
        if (lastFrsFileModDate == null) {
            return null;
        }
        return (java.util.Date) lastFrsFileModDate.clone();
    }

    public void setLastFrsFileModDate(Date lastFrsFileModDate) {
        if (lastFrsFileModDate == null) {
            this.lastFrsFileModDate = null;
        } else {
            this.lastFrsFileModDate = new Date(lastFrsFileModDate.getTime());
        }
    }

    private boolean compareLastFrsFileModDate(ExtraDetailedProjectRow otherDO) {
        return DOUtil.compare(this.getLastFrsFileModDate(), otherDO.getLastFrsFileModDate());
    }

    private FolderPath[] categories;

    /**
     * Like getPackageDownloads: null becomes a new empty array, otherwise the stored array itself
     * is returned.
     */
    public FolderPath[] getCategories() {
        if (categories == null) {
            return new FolderPath[0];
        }
        return categories;
    }

    public void setCategories(FolderPath[] categories) {
        this.categories = categories;
    }

    private boolean compareCategories(ExtraDetailedProjectRow otherDO) {
        return DOUtil.compare(this.getCategories(), otherDO.getCategories());
    }

    private int aggregateDownloadCount;

    public int getAggregateDownloadCount() {
        return aggregateDownloadCount;
    }

    public void setAggregateDownloadCount(int aggregateDownloadCount) {
        this.aggregateDownloadCount = aggregateDownloadCount;
    }

    private boolean compareAggregateDownloadCount(ExtraDetailedProjectRow otherDO) {
        return DOUtil.compare(this.getAggregateDownloadCount(), otherDO.getAggregateDownloadCount());
    }

    private boolean isInCurrentCategory;

    public boolean getIsInCurrentCategory() {
        return isInCurrentCategory;
    }

    public void setIsInCurrentCategory(boolean isInCurrentCategory) {
        this.isInCurrentCategory = isInCurrentCategory;
    }

    private boolean compareIsInCurrentCategory(ExtraDetailedProjectRow otherDO) {
        return DOUtil.compare(this.getIsInCurrentCategory(), otherDO.getIsInCurrentCategory());
    }

    /**
     * Column ids are tried in the same order as in ExtraDetailedProjectList.addRow; for example,
     * the i_CATEGORIES id returns getCategories(), which never returns null, and an id none of
     * these branches knows goes to the superclass.
     */
    public Object getColumnDataById(int columnId) {
        if (columnId == ExtraDetailedProjectListAlias.i_ACTIVITY_RANKING) {
            return getActivityRanking();
        } else if (columnId == ExtraDetailedProjectListAlias.i_LAST_ACTIVITY) {
            return getLastActivity();
        } else if (columnId == ExtraDetailedProjectListAlias.i_PACKAGE_DOWNLOADS) {
            return getPackageDownloads();
        } else if (columnId == ExtraDetailedProjectListAlias.i_HAS_PUBLIC_PACKAGE) {
            return getHasPublicPackage();
        } else if (columnId == ExtraDetailedProjectListAlias.i_LAST_FRS_FILE_MOD_DATE) {
            return getLastFrsFileModDate();
        } else if (columnId == ExtraDetailedProjectListAlias.i_CATEGORIES) {
            return getCategories();
        } else if (columnId == ExtraDetailedProjectListAlias.i_AGGREGATE_DOWNLOAD_COUNT) {
            // Boxed into an Integer, matching the Integer cast addRow applies when it reads this
            // column.
            return new Integer(getAggregateDownloadCount());
        } else if (columnId == ExtraDetailedProjectListAlias.i_IS_IN_CURRENT_CATEGORY) {
            return getIsInCurrentCategory();
        } else {
            return super.getColumnDataById(columnId);
        }
    }

    public boolean equals(Object object) {
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class.
        if ((object == null) || (!(getClass() == object.getClass()))) {
            return false;
        }
        ExtraDetailedProjectRow otherDO = (ExtraDetailedProjectRow) object;
        // Stops at the first field that differs, starting with the superclass state.
        if (super.equals(otherDO) && compareActivityRanking(otherDO) && compareLastActivity(otherDO) && comparePackageDownloads(otherDO) && compareHasPublicPackage(otherDO) && compareLastFrsFileModDate(otherDO) && compareCategories(otherDO) && compareAggregateDownloadCount(otherDO) && compareIsInCurrentCategory(otherDO)) {
            return true;
        }
        return false;
    }

    /**
     * Only the superclass state feeds the hash, so rows that differ only in the extra fields share
     * a hash code; this stays consistent with equals.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * The array fields are printed with the default array toString, which shows their identity
     * rather than their elements.
     */
    public String toString() {
        return "[ExtraDetailedProjectRow activityRanking = " + activityRanking + ", lastActivity = " + lastActivity + ", packageDownloads = " + packageDownloads + ", hasPublicPackage = " + hasPublicPackage + ", lastFrsFileModDate = " + lastFrsFileModDate + ", categories = " + categories + ", aggregateDownloadCount = " + aggregateDownloadCount + ", isInCurrentCategory = " + isInCurrentCategory + ", " + super.toString() + "]";
    }
}
