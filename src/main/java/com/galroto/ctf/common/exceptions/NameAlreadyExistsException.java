package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.GroupType;

public class NameAlreadyExistsException extends SfApplicationException {

    private static final long serialVersionUID = 6907364767315848754L;
    /**
     * Used when a user tries to create a user with a username which already
     * exists in the database.
     */
    public static final String CODE_DUPLICATE_USERNAME = "Username already exists: ";

    /**
     * Used when a user tries to create a user group with a user group name
     * which already exists in the database.
     */
    public static final String CODE_DUPLICATE_USERGROUP_NAME =
            "User Group name already exists: ";


    /**
     * Both codes end in a colon and space, so the name follows directly, e.g. "Username already
     * exists: " + "dev1".
     */
    public NameAlreadyExistsException(String username) {
        super(NameAlreadyExistsException.CODE_DUPLICATE_USERNAME + username);
    }

    /**
     * Uses the user group code, so the message is "User Group name already exists: " followed by
     * the group name.
     */
    public NameAlreadyExistsException(GroupType groupObjectType, String groupName) {
        super(NameAlreadyExistsException.CODE_DUPLICATE_USERGROUP_NAME + groupName);
    }


    /**
     * Same message as the single-argument form, with the cause kept.
     */
    public NameAlreadyExistsException(String username, Exception e) {
        super(NameAlreadyExistsException.CODE_DUPLICATE_USERNAME + username, e);
    }
}
