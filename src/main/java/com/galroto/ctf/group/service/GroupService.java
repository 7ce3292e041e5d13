/*
 * Declares group operations: creating, reading, updating and deleting groups, listing them by
 * Filter or by username, and adding, removing and checking members by username. A group is
 * addressed by GroupKey, by full name, or by the Group handle that getGroupHandle returns and one
 * getGroupData overload accepts. Each method ends with UserSessionKey varargs.
 */
package com.galroto.ctf.group.service;

import com.galroto.ctf.common.exceptions.IllegalUserModificationException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NameAlreadyExistsException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.group.model.Group;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.IlLegalGroupMemberAddException;
import com.jalvinex.sf.server.services.group.InvalidGroupnameException;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * User groups and their members.
 */
public interface GroupService {

    /**
     * Declares failures for an invalid username, a missing object, missing RBAC permission and an
     * illegal member addition.
     */
    void addGroupMember(GroupKey groupId, String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException, NoSuchObjectException, RBACPermissionDeniedException, IlLegalGroupMemberAddException;

    GroupDO createGroup(String fullName, String description, UserSessionKey... sessionKey)
            throws NameAlreadyExistsException, RBACPermissionDeniedException, InvalidGroupnameException;

    /**
     * Declares IllegalUserModificationException besides the RBAC permission failure.
     */
    void deleteGroup(GroupKey groupKey, UserSessionKey... sessionKey)
            throws IllegalUserModificationException, RBACPermissionDeniedException;

    /**
     * Returns a DataList, like getGroupMembers below, but for active members only.
     */
    DataList getActiveGroupMembers(GroupKey groupId, UserSessionKey... sessionKey);

    /**
     * The lookup by full name declares only InvalidGroupnameException.
     */
    GroupDO getGroupData(String fullName, UserSessionKey... sessionKey)
            throws InvalidGroupnameException;

    /**
     * The lookup by GroupKey declares NoSuchObjectException and RBACPermissionDeniedException
     * instead.
     */
    GroupDO getGroupData(GroupKey groupKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException, RBACPermissionDeniedException;

    /**
     * The lookup by handle declares no exceptions in its signature.
     */
    GroupDO getGroupData(Group newGroupHandle, UserSessionKey... sessionKey);

    Group getGroupHandle(GroupKey groupKey, UserSessionKey... sessionKey);

    DataList getGroupMembers(GroupKey groupId, UserSessionKey... sessionKey);

    /**
     * Returns the groups that the named user belongs to, as a GroupList.
     */
    GroupList getUserGroups(String username, UserSessionKey... sessionKey);

    boolean isGroupMember(GroupKey groupId, String username, UserSessionKey... sessionKey);

    GroupList listGroups(Filter filter, UserSessionKey... sessionKey);

    void removeGroupMember(GroupKey groupId, String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException, NoSuchObjectException, RBACPermissionDeniedException;

    /**
     * Declares the same three exceptions as createGroup.
     */
    void setGroupData(GroupDO groupData, UserSessionKey... sessionKey)
            throws NameAlreadyExistsException, RBACPermissionDeniedException, InvalidGroupnameException;

}
