/*
 * Stores one row of a SiteStatisticList: a date and two Integer counts. getColumnDataById returns
 * them by the SiteStatisticListAlias ids 0 to 2. equals adds the three fields to CustomDataRow's
 * comparison, while hashCode keeps CustomDataRow's value.
 */
package com.jalvinex.sf.server.services.statistics;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a SiteStatisticList.
 */
public class SiteStatisticRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -1440829405934580397L;

    /**
     * The setter stores the given Date itself, so later changes to that Date show through this
     * row.
     */
    private Date statDate;
    /**
     * Integer rather than int, so a count can be null until it is set.
     */
    private Integer projectCount;
    private Integer userCount;

    public Date getStatDate() {
        return statDate;
    }

    public void setStatDate(Date statDate) {
        this.statDate = statDate;
    }

    public Integer getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(Integer projectCount) {
        this.projectCount = projectCount;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    /**
     * @param columnId a column id of SiteStatisticListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Ids 0, 1 and 2 give statDate, projectCount and userCount; any other id, such as 3,
        // throws.
        switch (columnId) {
            case SiteStatisticListAlias.i_STAT_DATE:
                return getStatDate();
            case SiteStatisticListAlias.i_PROJECT_COUNT:
                return getProjectCount();
            case SiteStatisticListAlias.i_USER_COUNT:
                return getUserCount();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The exact-class check runs before the cast below, and it makes an instance of any
        // subclass unequal to this row.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        SiteStatisticRow otherRow = (SiteStatisticRow) object;
        return DOUtil.compare(statDate, otherRow.statDate)
                && DOUtil.compare(projectCount, otherRow.projectCount)
                && DOUtil.compare(userCount, otherRow.userCount);
    }

    public int hashCode() {
        // The three fields are left out of the hash. Rows that are equal here still hash alike
        // whenever CustomDataRow's own equals and hashCode agree.
        return super.hashCode();
    }

    public String toString() {
        // Prints the three fields, then CustomDataRow's text; a null field prints as null.
        return "[SiteStatisticRow " + "statDate = " + statDate
                + ", " + "projectCount = " + projectCount
                + ", " + "userCount = " + userCount
                + ", " + super.toString() + "]";
    }
}
