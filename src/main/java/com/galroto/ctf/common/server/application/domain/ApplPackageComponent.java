/*
 * Declares a serializable component of an application package, linking the package id with an
 * application component id and a component name, and holding the package data itself as a single
 * string. Like the other application domain types, it carries an integer surrogate id next to a
 * string id, creation and modification audit fields, a version number and a deleted flag.
 */
package com.galroto.ctf.common.server.application.domain;

import java.io.Serializable;
import java.util.Date;

public interface ApplPackageComponent extends Serializable{
	public int getSurrogateId();
	public void setSurrogateId(int surrogateId);

    public String getId();
    public void setId(String id);
    public String getApplCompId();
    public void setApplCompId(String applCompId);
    public String getApplPackageData();
    public void setApplPackageData(String applPackageData);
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
    public String getApplPackageId();
    public void setApplPackageId(String applicationId);
    public int getVersion();
    public void setVersion(int versionId);
    public String getComponentName();
    public void setComponentName(String projectName);
}
