/*
 * Contract for a project-scoped tag with name, description, creation, modification and deletion
 * details, and a version number. Every field has a setter except the string id. The tag holds its
 * links to documents as a set of TagDocumentMapping.
 */
package com.galroto.ctf.common.server.tag.domain;

import java.util.Date;
import java.util.Set;

/**
 * Represents the tags to save the tags for artifacts and files
 * 
 */

public interface Tag {

  public int getSurrogateId();

  public void setSurrogateId(int surrogateId);

  public String getId();

  public String getProjectId();

  public void setProjectId(String projectId);

  public String getName();

  public void setName(String name);

  public String getDescription();

  public void setDescription(String description);

  public Date getDateCreated();

  public void setDateCreated(Date dateCreated);

  public String getCreatedById();

  public void setCreatedById(String createdById);

  public Date getDateLastModified();

  public void setDateLastModified(Date dateLastModified);

  public String getLastModifiedById();

  public void setLastModifiedById(String lastModifiedById);

  public int getVersion();

  public void setVersion(int version);

  public Date getDateDeleted();

  public void setDateDeleted(Date date);

  /**
   * The wildcard type lets an implementation return a set of its own TagDocumentMapping subtype,
   * and the setter accepts any such set.
   */
  public Set<? extends TagDocumentMapping> getDocumentMapping();

  public void setDocumentMapping(Set<? extends TagDocumentMapping> documentMapping);
}
