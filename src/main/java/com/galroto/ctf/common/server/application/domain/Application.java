/*
 * Declares a serializable application record with a status, a folder type and folder id, an icon,
 * a source key and an orch source id.
 */
package com.galroto.ctf.common.server.application.domain;

import java.io.Serializable;

public interface Application extends Serializable{
	/**
	 * The surrogate id is read back as an Integer, which can be null, but is set from a primitive
	 * int.
	 */
	public Integer getSurrogateId();
	public void setSurrogateId(int surrogateId); 

	public String getId();
	public void setId(String id);
	public String getStatus();
	public void setStatus(String status);
	public String getFolderType();
	public void setFolderType(String folderType);
	public String getFolderId();
	public void setFolderId(String folderId);
	public String getIcon();
	public void setIcon(String icon);
	public String getSourceKey();
	public void setSourceKey(String sourceKey);
	public String getOrchSourceId();
	public void setOrchSourceId(String orchSourceId);
    
}
