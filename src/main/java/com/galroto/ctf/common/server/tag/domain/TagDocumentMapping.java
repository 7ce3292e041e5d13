/*
 * Contract for one link to a document, as held in the set Tag exposes, with surrogate id, document
 * id, creator and creation date.
 */
package com.galroto.ctf.common.server.tag.domain;

import java.util.Date;

/**
 * Represents the tag document mapping table
 * 
 *
 */
public interface TagDocumentMapping {

  public int getSurrogateId();

  public void setSurrogateId(int surrogateId);

  public String getDocumentId();

  public void setDocumentId(String documentId);

  public Date getDateCreated();

  public void setDateCreated(Date dateCreated);

  public String getCreatedById();

  public void setCreatedById(String createdById);

}
