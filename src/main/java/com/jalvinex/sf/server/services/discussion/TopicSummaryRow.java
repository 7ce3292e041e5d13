/*
 * Holds one row of a topic summary list: post and view counts, the last post's poster, names and
 * date, the creation date, status, poster, a monitoring user key and a search score, on top of the
 * columns inherited from TopicRow. Values are read through getters or by numeric column id through
 * getColumnDataById, which hands unknown ids to the parent. Both Date fields are copied when set
 * and when read, so a caller holding a Date cannot change the row through it. equals requires the
 * same runtime class and parent equality, then compares every added field through DOUtil.compare;
 * hashCode uses only the parent's hash.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

public class TopicSummaryRow extends TopicRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -7888606020367139730L;
    private Integer postCount;
    private Integer viewCount;
    private String lastPostByPosterId;
    private String lastPostByUserName;
    private String lastPostByFullName;
    private Date lastPostDate;
    private Date  createdDate;
    private String status;
    private String posterId;
    private UserKey monitoringUserId;
    private Float searchScore;

    /**
     * The copy comes from the parent's clone; nothing here copies the Date fields again, so their
     * isolation rests on the copying getters and setters.
     */
    public Object clone() throws CloneNotSupportedException {
        return (TopicSummaryRow) super.clone();
    }

    public Integer getPostCount() {
        return postCount;
    }

    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    /**
     * Each private compareX method passes both getter values to DOUtil.compare, which decides how
     * nulls and differing values count; equals chains all eleven of them.
     */
    private boolean comparePostCount(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getPostCount(), otherDO.getPostCount());
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    private boolean compareViewCount(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getViewCount(), otherDO.getViewCount());
    }

    public String getLastPostByPosterId() {
        return lastPostByPosterId;
    }

    public void setLastPostByPosterId(String lastPostByPosterId) {
        this.lastPostByPosterId = lastPostByPosterId;
    }

    private boolean compareLastPostByPosterId(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getLastPostByPosterId(), otherDO.getLastPostByPosterId());
    }

    public String getLastPostByUserName() {
        return lastPostByUserName;
    }

    public void setLastPostByUserName(String lastPostByUserName) {
        this.lastPostByUserName = lastPostByUserName;
    }

    private boolean compareLastPostByUserName(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getLastPostByUserName(), otherDO.getLastPostByUserName());
    }

    public String getLastPostByFullName() {
        return lastPostByFullName;
    }

    public void setLastPostByFullName(String lastPostByFullName) {
        this.lastPostByFullName = lastPostByFullName;
    }

    private boolean compareLastPostByFullName(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getLastPostByFullName(), otherDO.getLastPostByFullName());
    }

    /**
     * Returns a fresh copy so that calling setTime on the result leaves the row unchanged; a null
     * date stays null.
     */
    public Date getLastPostDate() {
        if (this.lastPostDate == null) {
            return null;
        }
        return  (Date) lastPostDate.clone();
    }

    /**
     * Stores a new Date built from the millisecond value, so if the caller later changes the Date
     * it passed in, the row keeps the original time; null clears the field.
     */
    public void setLastPostDate(Date lastPostDate) {
        if (lastPostDate == null) {
            this.lastPostDate = null;
        }
        else {
            this.lastPostDate = new java.util.Date(lastPostDate.getTime());
        }
    }

    /**
     * Compares the getters' copies, which hold the same millisecond values as the stored fields.
     */
    private boolean compareLastPostDate(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getLastPostDate(), otherDO.getLastPostDate());
    }

    public Date getCreatedDate() {
        if (this.createdDate == null) {
            return null;
        }
        return  (Date) createdDate.clone();
    }

    public void setCreatedDate(Date createdDate) {
        if (createdDate == null) {
            this.createdDate = null;
        }
        else {
            this.createdDate = new java.util.Date(createdDate.getTime());
        }
    }

    private boolean compareCreatedDate(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getCreatedDate(), otherDO.getCreatedDate());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private boolean compareStatus(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getStatus(), otherDO.getStatus());
    }

    public String getPosterId() {
        return posterId;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    private boolean comparePosterId(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getPosterId(), otherDO.getPosterId());
    }

    /**
     * @return the monitoringUserId
     */
    public UserKey getMonitoringUserId() {
        return monitoringUserId;
    }

    /**
     * @param monitoringUserId the monitoringUserId to set
     */
    public void setMonitoringUserId(UserKey monitoringUserId) {
        this.monitoringUserId = monitoringUserId;
    }

    private boolean compareMonitoringUserId(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getMonitoringUserId(), otherDO.getMonitoringUserId());
    }

    /**
     * @return the searchScore
     */
    public Float getSearchScore() {
        return searchScore;
    }

    /**
     * @param searchScore the searchScore to set
     */
    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    private boolean compareSearchScore(TopicSummaryRow otherDO) {
        return DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore());
    }

    /**
     * Maps a column id from TopicSummaryListAlias to the matching getter, so date columns also
     * come back as copies; an id not listed here, for example one of TopicRow's own columns, goes
     * to the parent's getColumnDataById.
     */
    public Object getColumnDataById(int columnId) {
        if (columnId == TopicSummaryListAlias.i_POST_COUNT) {
            return this.getPostCount();
        }
        else if (columnId == TopicSummaryListAlias.i_VIEW_COUNT) {
            return this.getViewCount();
        }
        else if (columnId == TopicSummaryListAlias.i_LAST_POST_BY_POSTER_ID) {
            return this.getLastPostByPosterId();
        }
        else if (columnId == TopicSummaryListAlias.i_LAST_POST_BY_USER_NAME) {
            return this.getLastPostByUserName();
        }
        else if (columnId == TopicSummaryListAlias.i_LAST_POST_BY_FULL_NAME) {
            return this.getLastPostByFullName();
        }
        else if (columnId == TopicSummaryListAlias.i_LAST_POST_DATE) {
            return this.getLastPostDate();
        }
        else if (columnId == TopicSummaryListAlias.i_CREATED_DATE) {
            return this.getCreatedDate();
        }
        else if (columnId == TopicSummaryListAlias.i_STATUS) {
            return this.getStatus();
        }
        else if (columnId == TopicSummaryListAlias.i_POSTER_ID) {
            return this.getPosterId();
        }
        else if (columnId == TopicSummaryListAlias.i_MONITORING_USER_ID) {
            return this.getMonitoringUserId();
        }
        else if (columnId == TopicSummaryListAlias.i_SEARCH_SCORE) {
            return this.getSearchScore();
        }
        else {
            return super.getColumnDataById(columnId);
        }
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * TopicSummaryRow and the relation stays symmetric.
     */
    public boolean equals(Object object) {
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        TopicSummaryRow otherDO = (TopicSummaryRow) object;
        // Parent fields are checked first; if they differ, none of the added fields is compared.
        if (!super.equals(otherDO)) {
            return false;
        }
            
        // The && chain stops at the first field that differs, so later compare calls only run
        // while every earlier field matched.
        return (comparePostCount(otherDO) &&
                compareViewCount(otherDO) &&
                compareLastPostByPosterId(otherDO) &&
                compareLastPostByUserName(otherDO) &&
                compareLastPostByFullName(otherDO) &&
                compareLastPostDate(otherDO) &&
                compareCreatedDate(otherDO) &&
                compareStatus(otherDO) &&
                comparePosterId(otherDO) &&
                compareMonitoringUserId(otherDO) &&
                compareSearchScore(otherDO));
    }

    /**
     * Stays consistent with equals as long as the parent's hashCode agrees with its own equals,
     * because equal rows must first be equal as TopicRow; rows that differ only in the fields
     * added here share a hash code.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Reads the fields directly rather than through the getters, so dates are printed in
     * Date.toString form without being copied, and nulls print as "null".
     */
    public String toString() {
        return "[TopicSummaryRow" +
                " postCount = " + postCount +
                ", viewCount = " + viewCount +
                ", lastPostByPosterId = " + lastPostByPosterId +
                ", lastPostByUserName = " + lastPostByUserName +
                ", lastPostByFullName = " + lastPostByFullName +
                ", lastPostDate = " + lastPostDate +
                ", createdDate = " + createdDate +
                ", status = " + status +
                ", posterId = " + posterId +
                ", monitoringUserId = " + monitoringUserId +
                ", searchScore = " + searchScore +
                ", " + super.toString() + "]";
    }

}
