package com.galroto.ctf.ejb;

import com.galroto.ctf.common.server.user.domain.User;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;

import java.util.List;

/**
 * Converts between user domain objects and persistence entities. convertToDO and
 * convertToDomainObject are untyped, so callers cast the result to the type they expect.
 */
public interface UserDataConverterService {

    /**
     * Converts a UserList to user domain objects
     */
    public List<User> convertUserList(UserList<UserRow> userList);

    /**
     * Converts User entity to user domain objects
     */
    public User convertUserDO(UserDO user);

    /**
     * Converts user domain objects to entity (UserDO)
     */
    public UserDO convertToUserDO(User fromObject);

    /**
     * Converts user domain objects to entity
     */
    public ObjectDO convertToDO(Object user);

    /**
     * Converts entity to domain objects
     */
    public Object convertToDomainObject(ObjectDO obj);

    /**
     * Converts user domain objects to a UserList
     */
    public UserList convertToUserList(List<User> list);

}
