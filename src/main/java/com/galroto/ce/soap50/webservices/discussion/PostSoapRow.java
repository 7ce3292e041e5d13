/*
 * Carries one discussion post as a flat bean of eight strings and a date, whose get/set pairs
 * become its SOAP properties. It also registers Axis bean serializer and deserializer factories
 * for the class under the QName that SfQName gives it.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.types.SfQName;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Flat row for one post. Project, forum and topic are referenced by string id rather than by nested objects.
 */
public class PostSoapRow {
    private String mId;
    private String mReplyToId;
    private String mTitle;
    private String mContent;
    private String mProjectId;
    private String mForumId;
    private String mTopicId;
    private String mCreatedByUserName;
    /**
     * setCreatedDate stores the caller's Date object itself, so a later change to that Date also
     * changes this row.
     */
    private Date mCreatedDate;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getReplyToId() {
        return mReplyToId;
    }

    public void setReplyToId(String replyToId) {
        mReplyToId = replyToId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public String getForumId() {
        return mForumId;
    }

    public void setForumId(String forumId) {
        mForumId = forumId;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public String getCreatedByUserName() {
        return mCreatedByUserName;
    }

    public void setCreatedByUserName(String createdByUserName) {
        mCreatedByUserName = createdByUserName;
    }

    public Date getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        mCreatedDate = createdDate;
    }

    /**
     * Registers only this class, because the row extends no other bean. Unlike TopicSoapRow, it
     * has no parent mapping to chain to, and the mapping lives only on the given Call.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = PostSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
