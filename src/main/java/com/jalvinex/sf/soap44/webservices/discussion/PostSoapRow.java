/*
 * Flat SOAP row describing one post: its id, replyToId, title, body, project, forum and topic ids,
 * creator's username and creation date. Every field is a plain bean property with a getter and
 * setter and no validation, and a new row has all fields null.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import java.util.Date;

import org.apache.axis.client.Call;

public class PostSoapRow
{
    public PostSoapRow()
    {
    }


    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getReplyToId()
    {
        return replyToId;
    }

    public void setReplyToId(String replyToId)
    {
        this.replyToId = replyToId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getProjectId()
    {
        return projectId;
    }

    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    public String getForumId()
    {
        return forumId;
    }

    public void setForumId(String forumId)
    {
        this.forumId = forumId;
    }

    public String getTopicId()
    {
        return topicId;
    }

    public void setTopicId(String topicId)
    {
        this.topicId = topicId;
    }

    public String getCreatedByUserName()
    {
        return createdByUserName;
    }

    public void setCreatedByUserName(String createdByUserName)
    {
        this.createdByUserName = createdByUserName;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this row;
     * setCreatedDate likewise keeps the caller's reference.
     */
    public Date getCreatedDate()
    {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate)
    {
        this.createdDate = createdDate;
    }

    /**
     * Adds no mappings to the Call, so PostSoapList.registerTypeMappings registers nothing either.
     */
    public static void registerTypeMappings(Call call)
    {
    }



    /**
     * Identifier of this Post
     */
    private String id;

    /**
     * Stored as given with no check, and null when unset, as are all fields of a new row.
     */
    private String replyToId;

    /**
     * Title of this Post
     */
    private String title;

    /**
     * Content (body) of this Post
     */
    private String content;

    /**
     * Project with which this Post is associated
     */
    private String projectId;

    /**
     * Forum of this Post
     */
    private String forumId;

    /**
     * Topic of this Post
     */
    private String topicId;

    /**
     * Date this Post was created
     */
    private Date createdDate;

    /**
     * Username of the User who created this Post
     */
    private String createdByUserName;
}
