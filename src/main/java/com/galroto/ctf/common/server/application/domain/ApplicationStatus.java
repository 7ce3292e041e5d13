/*
 * Declares a serializable application status entry with a title and description, tied to a project
 * through its project id. It keeps an integer surrogate id beside the string id, creation and
 * last-modified dates and users, a version number and a deleted flag.
 */
package com.galroto.ctf.common.server.application.domain;

import java.io.Serializable;
import java.util.Date;

public interface ApplicationStatus extends Serializable{
	public int getSurrogateId();
	public void setSurrogateId(int surrogateId);

	public String getId();
	public void setId(String id);
	public String getTitle();
	public void setTitle(String title);
	public String getDescription();
	public void setDescription(String description);
	public Date getDateCreated();
	public void setDateCreated(Date dateCreated);
	public String getCreatedById();
	public void setCreatedById(String createdById);
	public Date getDateLastModified();
	public void setDateLastModified(Date dateModified);
	public void setLastModifiedById(String lastModifiedById);
	public String getLastModifiedById();
	public boolean getIsDeleted();
	public void setIsDeleted(boolean isDeleted);
	public String getProjectId();
	public void setProjectId(String projectId);
	public int getVersion();
	public void setVersion(int versionId);
}
