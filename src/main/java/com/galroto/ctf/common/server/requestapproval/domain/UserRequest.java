/*
 * Mutable record of a user request under approval. It holds the request type and status as
 * strings, the requested account details (username, email, names, locale, time zone, password,
 * super and restricted flags), an ObjectType, and audit fields with a version counter.
 */
package com.galroto.ctf.common.server.requestapproval.domain;

import com.galroto.ctf.common.server.types.ObjectType;

import java.util.Date;

public interface UserRequest {

	public String getRequestType();

	public void setRequestType(String requestType);

	public String getUsername();

	public void setUsername(String username);

	public String getEmail();

	public void setEmail(String email);

	public String getFullName();

	public void setFullName(String fullName);

	public String getCompanyName();

	public void setCompanyName(String companyName);

	public String getLocale();

	public void setLocale(String locale);

	public String getTimeZone();

	public void setTimeZone(String timeZone);

	public boolean getIsSuperUser();

	public void setIsSuperUser(boolean isSuperUser);

	public boolean getIsRestrictedUser();

	public void setIsRestrictedUser(boolean isRestrictedUser);

	public String getPassword();

	public void setPassword(String password);

	/**
	 * Holds the modifier's full name as text, alongside the separate lastModifiedBy value below.
	 */
	public String getLastModifiedByFullName();

	public void setLastModifiedByFullName(String lastModifiedByFullName);

	public ObjectType getType();

	public void setType(ObjectType type);

	public String getId();

	public void setId(String id);

	public String getCreatedBy();

	public void setCreatedBy(String createdBy);

	public String getLastModifiedBy();

	public void setLastModifiedBy(String lastModifiedBy);

	public Date getCreatedDate();

	public void setCreatedDate(Date createdDate);

	public String getRequestStatus();

	public void setRequestStatus(String requestStatus);

	public int getVersion();

	public void setVersion(int version);

	/**
	 * These two lack the public modifier, but interface methods are implicitly public, so they are
	 * as visible as the rest.
	 */
	Date getLastModifiedDate();

	void setLastModifiedDate(Date lastModifiedDate);
}
