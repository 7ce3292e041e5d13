/*
 * Declares the serializable view of an application package: an integer surrogate id next to a
 * string id, string links to its application, environment and release folder, plus a status, a
 * description and a lock flag.
 */
package com.galroto.ctf.common.server.application.domain;

import java.io.Serializable;

public interface ApplPackage extends Serializable{
	public int getSurrogateId();
	public void setSurrogateId(int surrogateId);

	public String getId();
	public void setId(String id);
	public String getStatus();
	public void setStatus(String status);
	public String getApplicationId();
	public void setApplicationId(String applicationId);
	public String getEnvironmentId();
	public void setEnvironmentId(String environmentId);
	public String getDescription();
	public void setDescription(String description);
	public String getReleaseFolderId();
	public void setReleaseFolderId(String releaseFolderId);
	public boolean getIsLocked();
	public void setIsLocked(boolean isLocked);
    
}
