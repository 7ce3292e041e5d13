/*
 * Holds one artifact's detail values on top of ArtifactRow: thirteen typed fields with accessors,
 * plus an untyped array of flexible field values. ArtifactDetailList.addRow fills these by column
 * id, and getColumnDataById reads them back by the same ids, passing other ids on to ArtifactRow.
 * The array is laid out in three blocks of FLEX_COUNT slots: field value ids, then texts, then
 * dates, matching the id order in ArtifactDetailListAlias, so a column's offset from i_FLEX is its
 * array index. equals adds the detail fields and the array to ArtifactRow's own comparison, while
 * hashCode reuses ArtifactRow's.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.Serializable;
import java.util.Date;

/**
 * One artifact of an ArtifactDetailList: the artifact columns with its releases, planning folder and the values of its flexible fields (text, field value and date fields fv0..fv29, text0..text29, d0..d29).
 */
public class ArtifactDetailRow extends ArtifactRow implements Cloneable, Serializable {

    /**
     * 3 * 30 = 90 slots, the same product that bounds the flexible id range in
     * ArtifactDetailListAlias and ArtifactDetailList, so these must change together.
     */
    private static final int FLEX_SIZE = ArtifactDetailListAlias.FLEX_PREFIXES.length * ArtifactDetailListAlias.FLEX_COUNT;

    private static final long serialVersionUID = 844834718085400160L;

    /**
     * Each field stays null until its setter runs; ArtifactDetailList.addRow calls a setter only
     * for columns that are available.
     */
    private ReleaseKey reportedInReleaseId;
    private String reportedInReleaseTitle;
    private ReleaseKey resolvedInReleaseId;
    private String resolvedInReleaseTitle;
    private String planningFolderTitle;
    private Boolean hasChildren;
    private Long rank;
    private String dependencyParent;
    private String dependencyChildren;
    private String tags;
    private String ctfTagId;
    private ValueMap multiselect;
    private ValueMap user;
    /**
     * Each row gets its own array, all null at first: indexes 0..29 hold fv values, 30..59 texts
     * and 60..89 dates. Values are stored without a type check, so a wrong type surfaces only when
     * getFv, getText or getD casts it.
     */
    private Object[] flexValues = new Object[FLEX_SIZE];

    public ReleaseKey getReportedInReleaseId() {
        return reportedInReleaseId;
    }

    public void setReportedInReleaseId(ReleaseKey reportedInReleaseId) {
        this.reportedInReleaseId = reportedInReleaseId;
    }

    public String getReportedInReleaseTitle() {
        return reportedInReleaseTitle;
    }

    public void setReportedInReleaseTitle(String reportedInReleaseTitle) {
        this.reportedInReleaseTitle = reportedInReleaseTitle;
    }

    public ReleaseKey getResolvedInReleaseId() {
        return resolvedInReleaseId;
    }

    public void setResolvedInReleaseId(ReleaseKey resolvedInReleaseId) {
        this.resolvedInReleaseId = resolvedInReleaseId;
    }

    public String getResolvedInReleaseTitle() {
        return resolvedInReleaseTitle;
    }

    public void setResolvedInReleaseTitle(String resolvedInReleaseTitle) {
        this.resolvedInReleaseTitle = resolvedInReleaseTitle;
    }

    public String getPlanningFolderTitle() {
        return planningFolderTitle;
    }

    public void setPlanningFolderTitle(String planningFolderTitle) {
        this.planningFolderTitle = planningFolderTitle;
    }

    public Boolean getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(Boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public Long getRank() {
        return rank;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public String getDependencyParent() {
        return dependencyParent;
    }

    public void setDependencyParent(String dependencyParent) {
        this.dependencyParent = dependencyParent;
    }

    public String getDependencyChildren() {
        return dependencyChildren;
    }

    public void setDependencyChildren(String dependencyChildren) {
        this.dependencyChildren = dependencyChildren;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCtfTagId() {
        return ctfTagId;
    }

    public void setCtfTagId(String ctfTagId) {
        this.ctfTagId = ctfTagId;
    }

    public ValueMap getMultiselect() {
        return multiselect;
    }

    public void setMultiselect(ValueMap multiselect) {
        this.multiselect = multiselect;
    }

    public ValueMap getUser() {
        return user;
    }

    public void setUser(ValueMap user) {
        this.user = user;
    }

    /** @return the field value id of flexible field fvK */
    public String getFv(int k) {
        // Reads index k directly, so an index outside 0..89 throws ArrayIndexOutOfBoundsException,
        // and a non-String slot throws ClassCastException.
        return (String) flexValues[k];
    }

    /** @return the text of flexible field textK */
    public String getText(int k) {
        // Skips the fv block; for example, getText(5) reads index 30 + 5 = 35.
        return (String) flexValues[ArtifactDetailListAlias.FLEX_COUNT + k];
    }

    /** @return the date of flexible field dK */
    public Date getD(int k) {
        // Skips the fv and text blocks; for example, getD(2) reads index 60 + 2 = 62 and casts it
        // to java.util.Date.
        return (Date) flexValues[2 * ArtifactDetailListAlias.FLEX_COUNT + k];
    }

    // The flexible columns one by one, as callers name them (getFv3, getText3).
    public String getFv0() { return getFv(0); }
    public String getFv1() { return getFv(1); }
    public String getFv2() { return getFv(2); }
    public String getFv3() { return getFv(3); }
    public String getFv4() { return getFv(4); }
    public String getFv5() { return getFv(5); }
    public String getFv6() { return getFv(6); }
    public String getFv7() { return getFv(7); }
    public String getFv8() { return getFv(8); }
    public String getFv9() { return getFv(9); }
    public String getFv10() { return getFv(10); }
    public String getFv11() { return getFv(11); }
    public String getFv12() { return getFv(12); }
    public String getFv13() { return getFv(13); }
    public String getFv14() { return getFv(14); }
    public String getFv15() { return getFv(15); }
    public String getFv16() { return getFv(16); }
    public String getFv17() { return getFv(17); }
    public String getFv18() { return getFv(18); }
    public String getFv19() { return getFv(19); }
    public String getFv20() { return getFv(20); }
    public String getFv21() { return getFv(21); }
    public String getFv22() { return getFv(22); }
    public String getFv23() { return getFv(23); }
    public String getFv24() { return getFv(24); }
    public String getFv25() { return getFv(25); }
    public String getFv26() { return getFv(26); }
    public String getFv27() { return getFv(27); }
    public String getFv28() { return getFv(28); }
    public String getFv29() { return getFv(29); }
    public String getText0() { return getText(0); }
    public String getText1() { return getText(1); }
    public String getText2() { return getText(2); }
    public String getText3() { return getText(3); }
    public String getText4() { return getText(4); }
    public String getText5() { return getText(5); }
    public String getText6() { return getText(6); }
    public String getText7() { return getText(7); }
    public String getText8() { return getText(8); }
    public String getText9() { return getText(9); }
    public String getText10() { return getText(10); }
    public String getText11() { return getText(11); }
    public String getText12() { return getText(12); }
    public String getText13() { return getText(13); }
    public String getText14() { return getText(14); }
    public String getText15() { return getText(15); }
    public String getText16() { return getText(16); }
    public String getText17() { return getText(17); }
    public String getText18() { return getText(18); }
    public String getText19() { return getText(19); }
    public String getText20() { return getText(20); }
    public String getText21() { return getText(21); }
    public String getText22() { return getText(22); }
    public String getText23() { return getText(23); }
    public String getText24() { return getText(24); }
    public String getText25() { return getText(25); }
    public String getText26() { return getText(26); }
    public String getText27() { return getText(27); }
    public String getText28() { return getText(28); }
    public String getText29() { return getText(29); }

    /**
     * @param index the flexible column: fvK at K, textK at FLEX_COUNT + K, dK at 2 * FLEX_COUNT + K
     */
    public void setFlexValue(int index, Object value) {
        // The index is an array index, not a column id; ArtifactDetailList subtracts i_FLEX before
        // calling. An index outside 0..89 throws ArrayIndexOutOfBoundsException, and no type is
        // checked.
        flexValues[index] = value;
    }

    /**
     * @param columnId a column id of ArtifactDetailListAlias
     * @return the value of that column
     */
    public Object getColumnDataById(int columnId) {
        // The flexible range is tested first, and its offset is the array index; for example, id
        // i_FLEX + 62 returns the d2 slot. Other ids go on to the named checks.
        if (columnId >= ArtifactDetailListAlias.i_FLEX && columnId < ArtifactDetailListAlias.i_FLEX + FLEX_SIZE) {
            return flexValues[columnId - ArtifactDetailListAlias.i_FLEX];
        }
        if (columnId == ArtifactDetailListAlias.i_REPORTED_IN_RELEASE_ID) {
            return getReportedInReleaseId();
        } else if (columnId == ArtifactDetailListAlias.i_REPORTED_IN_RELEASE_TITLE) {
            return getReportedInReleaseTitle();
        } else if (columnId == ArtifactDetailListAlias.i_RESOLVED_IN_RELEASE_ID) {
            return getResolvedInReleaseId();
        } else if (columnId == ArtifactDetailListAlias.i_RESOLVED_IN_RELEASE_TITLE) {
            return getResolvedInReleaseTitle();
        } else if (columnId == ArtifactDetailListAlias.i_PLANNING_FOLDER_TITLE) {
            return getPlanningFolderTitle();
        } else if (columnId == ArtifactDetailListAlias.i_HAS_CHILDREN) {
            return getHasChildren();
        } else if (columnId == ArtifactDetailListAlias.i_RANK) {
            return getRank();
        } else if (columnId == ArtifactDetailListAlias.i_DEPENDENCY_PARENT) {
            return getDependencyParent();
        } else if (columnId == ArtifactDetailListAlias.i_DEPENDENCY_CHILDREN) {
            return getDependencyChildren();
        } else if (columnId == ArtifactDetailListAlias.i_TAGS) {
            return getTags();
        } else if (columnId == ArtifactDetailListAlias.i_CTF_TAG_ID) {
            return getCtfTagId();
        } else if (columnId == ArtifactDetailListAlias.i_MULTISELECT) {
            return getMultiselect();
        } else if (columnId == ArtifactDetailListAlias.i_USER) {
            return getUser();
        }
        // Ids that are neither flexible nor a named detail column are answered by ArtifactRow.
        return super.getColumnDataById(columnId);
    }

    public boolean equals(Object object) {
        // Comparing getClass means a row never equals a plain ArtifactRow or a subclass instance.
        // ArtifactRow's fields are compared first, and the detail fields only if those match.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        ArtifactDetailRow otherRow = (ArtifactDetailRow) object;
        // Arrays.equals compares the 90 slots pairwise with equals, treating two null slots as
        // equal; the named fields go through DOUtil.compare.
        return java.util.Arrays.equals(flexValues, otherRow.flexValues)
                && DOUtil.compare(reportedInReleaseId, otherRow.reportedInReleaseId)
                && DOUtil.compare(reportedInReleaseTitle, otherRow.reportedInReleaseTitle)
                && DOUtil.compare(resolvedInReleaseId, otherRow.resolvedInReleaseId)
                && DOUtil.compare(resolvedInReleaseTitle, otherRow.resolvedInReleaseTitle)
                && DOUtil.compare(planningFolderTitle, otherRow.planningFolderTitle)
                && DOUtil.compare(hasChildren, otherRow.hasChildren)
                && DOUtil.compare(rank, otherRow.rank)
                && DOUtil.compare(dependencyParent, otherRow.dependencyParent)
                && DOUtil.compare(dependencyChildren, otherRow.dependencyChildren)
                && DOUtil.compare(tags, otherRow.tags)
                && DOUtil.compare(ctfTagId, otherRow.ctfTagId)
                && DOUtil.compare(multiselect, otherRow.multiselect)
                && DOUtil.compare(user, otherRow.user);
    }

    public int hashCode() {
        // Rows equal here are also equal under ArtifactRow.equals, so reusing its hash keeps equal
        // rows hashing alike, provided ArtifactRow's equals and hashCode agree. Rows that differ
        // only in detail values share a hash.
        return super.hashCode();
    }

    public String toString() {
        // Lists the named detail fields and then ArtifactRow's own text; the flexible values are
        // not printed.
        return "[ArtifactDetailRow " + "reportedInReleaseId = " + reportedInReleaseId
                + ", " + "reportedInReleaseTitle = " + reportedInReleaseTitle
                + ", " + "resolvedInReleaseId = " + resolvedInReleaseId
                + ", " + "resolvedInReleaseTitle = " + resolvedInReleaseTitle
                + ", " + "planningFolderTitle = " + planningFolderTitle
                + ", " + "hasChildren = " + hasChildren
                + ", " + "rank = " + rank
                + ", " + "dependencyParent = " + dependencyParent
                + ", " + "dependencyChildren = " + dependencyChildren
                + ", " + "tags = " + tags
                + ", " + "ctfTagId = " + ctfTagId
                + ", " + "multiselect = " + multiselect
                + ", " + "user = " + user
                + ", " + super.toString() + "]";
    }
}
