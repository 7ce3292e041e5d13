/*
 * Declares a serializable attribute attached to an application package through the package id,
 * typed by an attribute type id and holding a string value, alongside a separate field name and
 * field value pair. Audit fields record the creation and last-modification dates and users,
 * together with a version number and a deleted flag, and an integer surrogate id sits beside the
 * string id.
 */
package com.galroto.ctf.common.server.application.domain;

import java.io.Serializable;
import java.util.Date;

public interface ApplPackageAttribute extends Serializable {
    public int getSurrogateId();
    public void setSurrogateId(int surrogateId);

    public String getId();
    public void setId(String id);
    public String getAttrTypeId();
    public void setAttrTypeId(String attrTypeId);
    public String getAttrValue();
    public void setAttrValue(String attrValue);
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
    public String getFieldName();
    public void setFieldName(String fieldName);
    public String getFieldValue();
    public void setFieldValue(String fieldValue);
}
