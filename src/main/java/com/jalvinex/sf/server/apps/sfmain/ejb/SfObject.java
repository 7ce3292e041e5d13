package com.jalvinex.sf.server.apps.sfmain.ejb;

import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.jalvinex.sf.server.services.user.UserDO;

import java.util.Date;

/**
 * Common accessors for persisted objects that carry audit fields and a version number.
 */
public interface SfObject {
    String getId();

    /**
     * This is the value that touch compares against when given a non-negative version, and then
     * raises by one.
     */
    int getVersion();

    Date getDateCreated();

    Date getDateLastModified();

    String getCreatedBy();

    String getLastModifiedBy();

    boolean getDeleted();

    /**
     * Deletes this object on behalf of the given user.
     *
     * @param user the current user
     */
    void delete(UserDO user);

    /**
     * Updates this object's last changed date to the current date, its
     * last changing user to 'user' and its version by 1
     * <p/>
     * If version is negative, then no version check is performed, otherwise,
     * the object's current version in the persistent store must match the 
     * supplied one. 
     *
     * @param user    the current user
     * @param version if negative, do not perform version check
     * @throws VersionMismatchException if the current version is different than the supplied one
     * @see #delete
     */
    void touch(UserDO user, int version) throws VersionMismatchException;
}
