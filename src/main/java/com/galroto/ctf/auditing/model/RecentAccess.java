/*
 * A mutable bean for one recent-access record: which user touched which object, what kind of entry
 * it is, and when it was created. The kind is kept as a string, not as the RecentAccessType enum.
 */
package com.galroto.ctf.auditing.model;

import java.util.Date;

/**
 * One entry of a user's recently accessed projects or objects.
 */
public class RecentAccess {

    private String mUserId;

    private String mObjectId;

    /**
     * Holds the enum constant name, for example "PROJECTS". RecentAccessType.valueOf throws
     * IllegalArgumentException for any other spelling, such as "projects".
     */
    private String mAccessType;

    private Date mDateCreated;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    /**
     * @return the name of the entry's RecentAccessType
     */
    public String getAccessType() {
        return mAccessType;
    }

    public void setAccessType(String accessType) {
        mAccessType = accessType;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        mDateCreated = dateCreated;
    }
}
