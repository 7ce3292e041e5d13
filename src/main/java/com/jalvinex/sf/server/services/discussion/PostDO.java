/*
 * Holds one post's own fields on top of what ItemDO carries, and extends the base class's
 * equality, text form and audit diff with them. equals and auditableChanges both defer to ItemDO
 * first, then compare the post fields through DOUtil.compare. The object type is pinned to
 * PostType: getType always returns it, and setType only accepts a type whose type string matches,
 * so calling it never changes anything. key derives a PostKey from the GUID of the inherited id.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.PostType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A post of a topic.
 */
public class PostDO extends ItemDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -1451680723058194655L;

    private String mContent;
    private String mStatus;
    private String mMessageId;
    private PostKey mReplyToId;
    private String mReplyPath;
    private String mForumTitle;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public void setMessageId(String messageId) {
        mMessageId = messageId;
    }

    public PostKey getReplyToId() {
        return mReplyToId;
    }

    public void setReplyToId(PostKey replyToId) {
        mReplyToId = replyToId;
    }

    public String getReplyPath() {
        return mReplyPath;
    }

    public void setReplyPath(String replyPath) {
        mReplyPath = replyPath;
    }

    public String getForumTitle() {
        return mForumTitle;
    }

    public void setForumTitle(String forumTitle) {
        mForumTitle = forumTitle;
    }

    public boolean equals(Object object) {
        // The cast below assumes super.equals has already returned false for any object that is
        // not a PostDO; if it lets another type through, the cast throws ClassCastException.
        if (!super.equals(object)) {
            return false;
        }
        PostDO otherDO = (PostDO) object;
        // Each of the six post fields must also match, and the && chain stops at the first
        // difference.
        return DOUtil.compare(mContent, otherDO.mContent)
                && DOUtil.compare(mStatus, otherDO.mStatus)
                && DOUtil.compare(mMessageId, otherDO.mMessageId)
                && DOUtil.compare(mReplyToId, otherDO.mReplyToId)
                && DOUtil.compare(mReplyPath, otherDO.mReplyPath)
                && DOUtil.compare(mForumTitle, otherDO.mForumTitle);
    }

    public String toString() {
        return "[PostDO " + "content = " + mContent + ", "
                + "status = " + mStatus + ", "
                + "messageId = " + mMessageId + ", "
                + "replyToId = " + mReplyToId + ", "
                + "replyPath = " + mReplyPath + ", "
                + "forumTitle = " + mForumTitle
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        PostDO otherDO = (PostDO) object;
        // Appends to the collection the base class returns, so the inherited differences come
        // first and the post's own follow.
        Collection changes = super.auditableChanges(otherDO);
        // Only content and status are recorded; a difference in message id, reply fields or forum
        // title adds no entry.
        if (!DOUtil.compare(mContent, otherDO.mContent)) {
            // Each entry holds the property name, its kind, this object's value and then the
            // other's, e.g. content "a" here and "b" there gives ("content", STRING, "a", "b").
            changes.add(new AuditChange("content", AuditingPropertyType.STRING, mContent, otherDO.mContent));
        }
        if (!DOUtil.compare(mStatus, otherDO.mStatus)) {
            changes.add(new AuditChange("status", AuditingPropertyType.STRING, mStatus, otherDO.mStatus));
        }
        return changes;
    }

    public ObjectType getType() {
        return PostType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Compares type strings rather than ObjectType instances, so an equal type built elsewhere
        // is accepted; a null objectType throws NullPointerException.
        if (!objectType.getTypeString().equals(PostType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public PostKey key() {
        // Each call builds a fresh PostKey from the GUID of the inherited id.
        return new PostKey(getId().getGuid());
    }
}
