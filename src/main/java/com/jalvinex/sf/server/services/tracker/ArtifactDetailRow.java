package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ReleaseKey;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * One artifact of an ArtifactDetailList: the artifact columns with its releases, planning folder and the values of its flexible fields (text, field value and date fields fv0..fv29, text0..text29, d0..d29).
 */
public class ArtifactDetailRow extends ArtifactRow implements Cloneable, Serializable {

    private static final int FLEX_SIZE = ArtifactDetailListAlias.FLEX_PREFIXES.length * ArtifactDetailListAlias.FLEX_COUNT;

    private static final long serialVersionUID = 844834718085400160L;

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
    private Map multiselect;
    private Map user;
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

    public Map getMultiselect() {
        return multiselect;
    }

    public void setMultiselect(Map multiselect) {
        this.multiselect = multiselect;
    }

    public Map getUser() {
        return user;
    }

    public void setUser(Map user) {
        this.user = user;
    }

    /** @return the field value id of flexible field fvK */
    public String getFv(int k) {
        return (String) flexValues[k];
    }

    /** @return the text of flexible field textK */
    public String getText(int k) {
        return (String) flexValues[ArtifactDetailListAlias.FLEX_COUNT + k];
    }

    /** @return the date of flexible field dK */
    public Date getD(int k) {
        return (Date) flexValues[2 * ArtifactDetailListAlias.FLEX_COUNT + k];
    }

    public String getText0() {
        return getText(0);
    }

    /**
     * @param index the flexible column: fvK at K, textK at FLEX_COUNT + K, dK at 2 * FLEX_COUNT + K
     */
    public void setFlexValue(int index, Object value) {
        flexValues[index] = value;
    }

    /**
     * @param columnId a column id of ArtifactDetailListAlias
     * @return the value of that column
     */
    public Object getColumnDataById(int columnId) {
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
        return super.getColumnDataById(columnId);
    }

    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        ArtifactDetailRow otherRow = (ArtifactDetailRow) object;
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
        return super.hashCode();
    }

    public String toString() {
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
