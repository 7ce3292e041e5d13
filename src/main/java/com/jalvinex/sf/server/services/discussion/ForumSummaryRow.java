/*
 * Holds one forum's listing data: identity, text, where it lives, four counts, last-post and
 * creator details, and a monitoring user with a subscription type. Every field is an object type,
 * so a column that the owning list never filled stays null rather than zero. ForumSummaryList
 * writes fields through the setters in addRow; getColumnDataById reads them back by the same
 * ForumSummaryListAlias ids, and getFolderPath combines the two location strings into a
 * FolderPath. equals checks the exact class, the superclass and then every field, while hashCode
 * defers entirely to the superclass.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ForumKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One forum with its counts.
 */
public class ForumSummaryRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -323438723751089996L;

    /**
     * Field order matches the alias id order 0 to 16, which getColumnDataById and toString follow.
     */
    private ForumKey id;
    private String title;
    private String description;
    private String projectPathString;
    private String folderName;
    /**
     * Counts are Integer instead of int so that null can mean the column was not loaded; unboxing
     * a null count into an int throws NullPointerException.
     */
    private Integer topicCount;
    private Integer postCount;
    private Integer pendingPostCount;
    private Integer participantCount;
    private String lastPostByUserName;
    private String lastPostByFullName;
    private Date lastPostDate;
    private String createdByUserName;
    private String createdByFullName;
    private Date createdDate;
    private UserKey monitoringUserId;
    private String subscriptionType;

    public ForumKey getId() {
        return id;
    }

    public void setId(ForumKey id) {
        this.id = id;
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

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public Integer getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(Integer topicCount) {
        this.topicCount = topicCount;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    public Integer getPendingPostCount() {
        return pendingPostCount;
    }

    public void setPendingPostCount(Integer pendingPostCount) {
        this.pendingPostCount = pendingPostCount;
    }

    public Integer getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(Integer participantCount) {
        this.participantCount = participantCount;
    }

    public String getLastPostByUserName() {
        return lastPostByUserName;
    }

    public void setLastPostByUserName(String lastPostByUserName) {
        this.lastPostByUserName = lastPostByUserName;
    }

    public String getLastPostByFullName() {
        return lastPostByFullName;
    }

    public void setLastPostByFullName(String lastPostByFullName) {
        this.lastPostByFullName = lastPostByFullName;
    }

    public Date getLastPostDate() {
        return lastPostDate;
    }

    public void setLastPostDate(Date lastPostDate) {
        this.lastPostDate = lastPostDate;
    }

    public String getCreatedByUserName() {
        return createdByUserName;
    }

    public void setCreatedByUserName(String createdByUserName) {
        this.createdByUserName = createdByUserName;
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public UserKey getMonitoringUserId() {
        return monitoringUserId;
    }

    public void setMonitoringUserId(UserKey monitoringUserId) {
        this.monitoringUserId = monitoringUserId;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    /** @return the path of the forum, built from the project path string and the forum name */
    public FolderPath getFolderPath() {
        // Passes the project path string and the folder name unchanged; if neither column was
        // loaded, both arguments are null and the result is up to FolderPath.
        return FolderPath.createFolderPathFromString(projectPathString, folderName);
    }

    /**
     * @param columnId a column id of ForumSummaryListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Each case label is an alias constant, so this switch compiles only while those ids stay
        // compile-time constants and distinct; two equal ids would be a duplicate-label error.
        switch (columnId) {
            case ForumSummaryListAlias.i_ID:
                // Values are returned as stored: a count of 42 comes back as Integer 42 and an
                // unloaded column as null.
                return getId();
            case ForumSummaryListAlias.i_TITLE:
                return getTitle();
            case ForumSummaryListAlias.i_DESCRIPTION:
                return getDescription();
            case ForumSummaryListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case ForumSummaryListAlias.i_FOLDER_NAME:
                return getFolderName();
            case ForumSummaryListAlias.i_TOPIC_COUNT:
                return getTopicCount();
            case ForumSummaryListAlias.i_POST_COUNT:
                return getPostCount();
            case ForumSummaryListAlias.i_PENDING_POST_COUNT:
                return getPendingPostCount();
            case ForumSummaryListAlias.i_PARTICIPANT_COUNT:
                return getParticipantCount();
            case ForumSummaryListAlias.i_LAST_POST_BY_USER_NAME:
                return getLastPostByUserName();
            case ForumSummaryListAlias.i_LAST_POST_BY_FULL_NAME:
                return getLastPostByFullName();
            case ForumSummaryListAlias.i_LAST_POST_DATE:
                return getLastPostDate();
            case ForumSummaryListAlias.i_CREATED_BY_USER_NAME:
                return getCreatedByUserName();
            case ForumSummaryListAlias.i_CREATED_BY_FULL_NAME:
                return getCreatedByFullName();
            case ForumSummaryListAlias.i_CREATED_DATE:
                return getCreatedDate();
            case ForumSummaryListAlias.i_MONITORING_USER_ID:
                return getMonitoringUserId();
            case ForumSummaryListAlias.i_SUBSCRIPTION_TYPE:
                return getSubscriptionType();
            default:
                // Reached for any id outside 0..16; 17, for example, gives the message "columnId:
                // 17".
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The exact-class test runs before the cast, so a subclass or any other type returns false
        // instead of throwing; super.equals then covers the superclass's own state.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        ForumSummaryRow otherRow = (ForumSummaryRow) object;
        // All seventeen fields are compared in declaration order, and the first mismatch ends the
        // check with false.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(projectPathString, otherRow.projectPathString)
                && DOUtil.compare(folderName, otherRow.folderName)
                && DOUtil.compare(topicCount, otherRow.topicCount)
                && DOUtil.compare(postCount, otherRow.postCount)
                && DOUtil.compare(pendingPostCount, otherRow.pendingPostCount)
                && DOUtil.compare(participantCount, otherRow.participantCount)
                && DOUtil.compare(lastPostByUserName, otherRow.lastPostByUserName)
                && DOUtil.compare(lastPostByFullName, otherRow.lastPostByFullName)
                && DOUtil.compare(lastPostDate, otherRow.lastPostDate)
                && DOUtil.compare(createdByUserName, otherRow.createdByUserName)
                && DOUtil.compare(createdByFullName, otherRow.createdByFullName)
                && DOUtil.compare(createdDate, otherRow.createdDate)
                && DOUtil.compare(monitoringUserId, otherRow.monitoringUserId)
                && DOUtil.compare(subscriptionType, otherRow.subscriptionType);
    }

    public int hashCode() {
        // Equal rows have also passed super.equals, so this stays consistent with equals as long
        // as the superclass hash agrees with its own equals; field values do not enter the hash.
        return super.hashCode();
    }

    public String toString() {
        // Lists all seventeen fields in declaration order with the superclass text last; null
        // fields print as "null".
        return "[ForumSummaryRow " + "id = " + id
                + ", " + "title = " + title
                + ", " + "description = " + description
                + ", " + "projectPathString = " + projectPathString
                + ", " + "folderName = " + folderName
                + ", " + "topicCount = " + topicCount
                + ", " + "postCount = " + postCount
                + ", " + "pendingPostCount = " + pendingPostCount
                + ", " + "participantCount = " + participantCount
                + ", " + "lastPostByUserName = " + lastPostByUserName
                + ", " + "lastPostByFullName = " + lastPostByFullName
                + ", " + "lastPostDate = " + lastPostDate
                + ", " + "createdByUserName = " + createdByUserName
                + ", " + "createdByFullName = " + createdByFullName
                + ", " + "createdDate = " + createdDate
                + ", " + "monitoringUserId = " + monitoringUserId
                + ", " + "subscriptionType = " + subscriptionType
                + ", " + super.toString() + "]";
    }
}
