/*
 * Carries the outcome of a user account request: whether a user was created, the User, and the
 * UserRequest, in one Serializable holder with getters and setters.
 */
package com.galroto.ctf.common.server.user.domain;

import com.galroto.ctf.common.server.requestapproval.domain.UserRequest;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;

/**
 * User as declared does not extend Serializable, so serializing this holder works only when the
 * assigned objects are serializable; the annotation silences that warning.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "Not sure why this is serializable anyway")
public class MyUserAccountRequestInfo implements Serializable {

  private static final long serialVersionUID = -8094300561868187187L;

  private boolean           mUserCreated;

  private User              mUser;

  private UserRequest       mRequest;

  public MyUserAccountRequestInfo(boolean userCreated, User user, UserRequest request) {
    mUserCreated = userCreated;
    mUser = user;
    mRequest = request;
  }

  public boolean isUserCreated() {
    return mUserCreated;
  }

  public void setUserCreated(boolean userCreated) {
    mUserCreated = userCreated;
  }

  public User getUser() {
    return mUser;
  }

  public void setUser(User user) {
    mUser = user;
  }

  public UserRequest getRequestDO() {
    return mRequest;
  }

  public void setRequestDO(UserRequest request) {
    mRequest = request;
  }
}
