/*
 * Serializable holder bundling a user record, the request record that goes with it, and a flag
 * saying whether the user was created; all three are set together in the constructor, and each can
 * be replaced later through its setter.
 */
package com.jalvinex.sf.server.services.user;

import java.io.Serializable;

public class UserAccountRequestInfo implements Serializable {
    private boolean mUserCreated;
    private UserDO mUserDO;
    private UserRequestDO mRequestDO;


    public UserAccountRequestInfo(boolean userCreated, UserDO userDO, UserRequestDO requestDO) {
        mUserCreated = userCreated;
        mUserDO = userDO;
        mRequestDO = requestDO;
    }

    public boolean isUserCreated() {
        return mUserCreated;
    }

    public void setUserCreated(boolean userCreated) {
        mUserCreated = userCreated;
    }

    public UserDO getUserDO() {
        return mUserDO;
    }

    public void setUserDO(UserDO userDO) {
        mUserDO = userDO;
    }

    public UserRequestDO getRequestDO() {
        return mRequestDO;
    }

    public void setRequestDO(UserRequestDO requestDO) {
        mRequestDO = requestDO;
    }
}
