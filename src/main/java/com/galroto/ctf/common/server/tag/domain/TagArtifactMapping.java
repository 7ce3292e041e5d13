/*
 * Contract for one link to an artifact: its surrogate id, the artifact id, and who created the
 * link and when.
 */
package com.galroto.ctf.common.server.tag.domain;

import java.util.Date;

/**
 * Represents the tag artifact mapping table
 * 
 *
 */
public interface TagArtifactMapping {

  public int getSurrogateId();

  public void setSurrogateId(int surrogateId);

  public String getArtifactId();

  public void setArtifactId(String artifactId);

  public Date getDateCreated();

  public void setDateCreated(Date dateCreated);

  public String getCreatedById();

  public void setCreatedById(String createdById);

}
