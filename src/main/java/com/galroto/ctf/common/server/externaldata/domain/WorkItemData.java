/*
 * Mutable record of a work item held in another system: its remote id and URL, title, tracker
 * title, priority, creator, creation date, icon URL, and deleted and closed flags. key derives a
 * WorkItemDataKey from the id and returns null until an id is set, so callers must check the
 * result.
 */
package com.galroto.ctf.common.server.externaldata.domain;

import com.jalvinex.sf.server.types.WorkItemDataKey;

public interface WorkItemData {

    int getSurrogateId();

    java.lang.String getId();

    default WorkItemDataKey key() {
        if (this.getId() != null) {
            return new WorkItemDataKey(this.getId());
        }
        return null;
    }

    void setId(java.lang.String id);

    java.lang.String getRemoteId();

    void setRemoteId(java.lang.String remoteId);

    java.lang.String getTitle();

    void setTitle(java.lang.String title);

    java.lang.String getTrackerTitle();

    void setTrackerTitle(java.lang.String trackerTitle);

    java.lang.String getPriority();

    void setPriority(java.lang.String priority);

    java.util.Date getCreatedDate();

    void setCreatedDate(java.util.Date createdDate);

    java.lang.String getRemoteUrl();

    void setRemoteUrl(java.lang.String remoteUrl);

    java.lang.String getCreatedBy();

    void setCreatedBy(java.lang.String createdBy);

    /**
     * Boxed Boolean, so deleted and closed may each be null besides true or false, and unboxing a
     * null value throws NullPointerException.
     */
    java.lang.Boolean getIsDeleted();

    void setIsDeleted(java.lang.Boolean isDeleted);

    java.lang.Boolean getIsClosed();

    void setIsClosed(java.lang.Boolean isClosed);

    java.lang.String getIconUrl();

    void setIconUrl(java.lang.String iconUrl);

}
