package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.DOUtil;

/**
 * Data Object to store all data from one row (record) in the ReplicableScmExternalSystemList.
 * This object consists of row columnData, their getters and setters and compareTo
 * methods for the columns.
 */
public class ReplicableScmExternalSystemRow extends ScmExternalSystemRow
        implements Cloneable, java.io.Serializable {


    /**
     * Required for Serializable object versioning.
     */
    private static final long serialVersionUID = 4684080266893686744L;

    private String scmUrl;
    private String scmViewerUrl;
    /**
     * A primitive, so it defaults to false and never holds null.
     */
    private boolean isSvnEdge;

    /**
     * @inheritDoc
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Public so callers can clone rows. The copy itself comes from ScmExternalSystemRow.clone.
        return super.clone();
    }

    /**
     * Gets the value of scmUrl.
     *
     * @return the value of scmUrl.
     */
    public String getScmUrl() {
        return scmUrl;
    }

    /**
     * Sets the value for scmUrl.
     *
     * @param scmUrl value for scmUrl
     */
    public void setScmUrl(String scmUrl) {
        this.scmUrl = scmUrl;
    }

    /**
     * compareTo method compares the ScmUrl column with the scmUrl column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the ScmUrl columns are equal
     */
    private boolean compareScmUrl(ReplicableScmExternalSystemRow otherDO) {
        return DOUtil.compare(getScmUrl(), otherDO.getScmUrl());
    }


    /**
     * Gets the value of scmViewerUrl.
     *
     * @return the value of scmViewerUrl.
     */
    public String getScmViewerUrl() {
        return scmViewerUrl;
    }

    /**
     * Sets the value for scmViewerUrl.
     *
     * @param scmViewerUrl value for scmViewerUrl
     */
    public void setScmViewerUrl(String scmViewerUrl) {
        this.scmViewerUrl = scmViewerUrl;
    }

    /**
     * compareTo method compares the scmViewerUrl column with the scmViewerUrl column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the scmViewerUrl columns are equal
     */
    private boolean compareScmViewerUrl(ReplicableScmExternalSystemRow otherDO) {
        return DOUtil.compare(getScmViewerUrl(), otherDO.getScmViewerUrl());
    }

    /**
     * Gets the value of isSvnEdge.
     *
     * @return the value of isSvnEdge.
     */
    public boolean getIsSvnEdge() {
        return isSvnEdge;
    }

    /**
     * Sets the value for isSvnEdge.
     *
     * @param isSvnEdge value for isSvnEdge
     */
    public void setIsSvnEdge(boolean isSvnEdge) {
        this.isSvnEdge = isSvnEdge;
    }

    /**
     * compareTo method compares the IsSvnEdge column with the isSvnEdge column of
     * otherDO
     *
     * @param otherDO object with column to compare with
     * @return true if the IsSvnEdge columns are equal
     */
    private boolean compareIsSvnEdge(ReplicableScmExternalSystemRow otherDO) {
        // Both booleans are boxed to pass to DOUtil.compare.
        return DOUtil.compare(getIsSvnEdge(), otherDO.getIsSvnEdge());
    }

    /**
     * Gets the column data for the specified column. Supports use
     * of the ColumnAlias class.
     *
     * @param columnId the ID of the column to get data for
     * @return the column data
     */
    @Override
    public Object getColumnDataById(int columnId) {
        // These three IDs are checked before the parent's. If one of them equalled a parent column
        // ID, it would hide that parent column.
        if (columnId == ReplicableScmExternalSystemListAlias.i_SCM_URL) {
            return getScmUrl();
        } else if (columnId == ReplicableScmExternalSystemListAlias.i_SCM_VIEWER_URL) {
            return getScmViewerUrl();
        } else if (columnId == ReplicableScmExternalSystemListAlias.i_IS_SVN_EDGE) {
            // Returned boxed as a Boolean, since the method returns Object.
            return getIsSvnEdge();
        } else {
            return super.getColumnDataById(columnId);
        }
    }

    /**
     * CompareTo method to perform compare between other ReplicableScmExternalSystemRow data object.
     *
     * @param object Table data object to compare.
     * @return result of the compare.
     */
    @Override
    public boolean equals(Object object) {
        // Requires exactly the same class, so equality stays symmetric between this row and its
        // parent type.
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        ReplicableScmExternalSystemRow otherDO = (ReplicableScmExternalSystemRow) object;
        // Parent columns are compared first through ScmExternalSystemRow.equals, then the three
        // columns added here.
        if (super.equals(otherDO)
                && compareScmUrl(otherDO)
                && compareScmViewerUrl(otherDO)
                && compareIsSvnEdge(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // The three columns added here are left out of the hash. Rows that differ only in them
        // still compare unequal.
        return super.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "[" + "ReplicableScmExternalSystemRow" +
                " scmUrl = " + scmUrl + ", " +
                "scmViewerUrl = " + scmViewerUrl + ", " +
                "isSvnEdge = " + isSvnEdge + ", " +
                super.toString() +
                "]";
    }
}
