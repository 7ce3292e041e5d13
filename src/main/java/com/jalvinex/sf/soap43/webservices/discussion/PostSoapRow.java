/*
 * Declares a flat post row with nine private fields: ids for the post, the post it replies to, its
 * project, forum and topic, plus title, content, creator user name and a creation Date. Each field
 * has its own getter and setter. Unlike PostSoapDO it extends no parent, so every value a row
 * carries is declared here. A static registerTypeMappings hook takes an Apache Axis client Call.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import java.util.Date;

import org.apache.axis.client.Call;

public class PostSoapRow {

    /**
     * Private string; the row's own id, reached only through getId and setId.
     */
    private String id;
    /**
     * Private string naming the post this one answers, kept alongside id.
     */
    private String replyToId;
    private String title;
    private String content;
    /**
     * Together with forumId and topicId it locates the post in the project, forum and topic
     * hierarchy without needing a parent object.
     */
    private String projectId;
    private String forumId;
    private String topicId;
    /**
     * Held as a plain user name string, not as an id like the other reference fields.
     */
    private String createdByUserName;
    /**
     * java.util.Date stores an instant as milliseconds since the epoch and carries no time zone of
     * its own, so any zone is applied only when the date is formatted.
     */
    private Date createdDate;

    public PostSoapRow() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public String getId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setId(String pId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getReplyToId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setReplyToId(String pReplyToId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getTitle() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setTitle(String pTitle) {
        throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
    }

    public String getContent() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setContent(String pContent) {
        throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
    }

    public String getProjectId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setProjectId(String pProjectId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getForumId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setForumId(String pForumId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getTopicId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setTopicId(String pTopicId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getCreatedByUserName() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setCreatedByUserName(String pCreatedByUserName) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public Date getCreatedDate() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setCreatedDate(Date pCreatedDate) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Static, so it can take an Axis Call before any row object is created.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
