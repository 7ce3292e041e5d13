/*
 * Extends FolderDO with a topic's view count and the id, author and date of its latest post.
 * equals defers to FolderDO first and then compares these four fields with DOUtil.compare, and
 * toString puts the folder text after them. The type is fixed to TopicType, and setType checks it
 * by type string. key derives a TopicKey from the GUID of the inherited id.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.TopicKey;
import com.jalvinex.sf.server.types.TopicType;

import java.io.Serializable;
import java.util.Date;

/**
 * A discussion topic: its posts hang below it.
 */
public class TopicDO extends FolderDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -1690690090014533111L;

    /**
     * A primitive int, so a topic whose count was never set reads 0 rather than null.
     */
    private int mViewCount;
    private PostKey mLastPostId;
    private String mLastPostBy;
    private Date mLastPostDate;

    public int getViewCount() {
        return mViewCount;
    }

    public void setViewCount(int viewCount) {
        mViewCount = viewCount;
    }

    public PostKey getLastPostId() {
        return mLastPostId;
    }

    public void setLastPostId(PostKey lastPostId) {
        mLastPostId = lastPostId;
    }

    public String getLastPostBy() {
        return mLastPostBy;
    }

    public void setLastPostBy(String lastPostBy) {
        mLastPostBy = lastPostBy;
    }

    public Date getLastPostDate() {
        return mLastPostDate;
    }

    public void setLastPostDate(Date lastPostDate) {
        mLastPostDate = lastPostDate;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // The cast assumes super.equals has already returned false for anything that is not a
        // TopicDO; otherwise it throws ClassCastException.
        TopicDO otherDO = (TopicDO) object;
        // All four topic fields must match, the view count included, and the chain stops at the
        // first difference.
        return DOUtil.compare(mViewCount, otherDO.mViewCount)
                && DOUtil.compare(mLastPostId, otherDO.mLastPostId)
                && DOUtil.compare(mLastPostBy, otherDO.mLastPostBy)
                && DOUtil.compare(mLastPostDate, otherDO.mLastPostDate);
    }

    public String toString() {
        return "[TopicDO " + "viewCount = " + mViewCount + ", "
                + "lastPostId = " + mLastPostId + ", "
                + "lastPostBy = " + mLastPostBy + ", "
                + "lastPostDate = " + mLastPostDate
                + ", " + super.toString() + "]";
    }

    public ObjectType getType() {
        return TopicType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Matching is by type string; a null argument throws NullPointerException, and any other
        // type throws SfSystemException.
        if (!objectType.getTypeString().equals(TopicType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public TopicKey key() {
        // A new TopicKey is built from the inherited id's GUID on each call.
        return new TopicKey(getId().getGuid());
    }
}
