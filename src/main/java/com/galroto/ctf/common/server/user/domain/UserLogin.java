/*
 * Tracks logins for one user, linked by surrogate id: the last and previous login times, a failed
 * login count and the last LDAP login.
 */
package com.galroto.ctf.common.server.user.domain;

import java.util.Date;

public interface UserLogin {

	public int getId();

	public int getUserSurrogateId();

	public Date getLastLogin();

	public void setLastLogin(Date lastLogin);

	public Date getPreviousLastLogin();

	public void setPreviousLastLogin(Date previousLastLogin);

	public int getFailedLoginCount();

	public void setFailedLoginCount(int failedLoginCount);

	public Date getLastLoginInLdap();

	public void setLastLoginInLdap(Date userLastLoginFromLdap);

}
