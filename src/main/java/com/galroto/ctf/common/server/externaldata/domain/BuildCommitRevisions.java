/*
 * Ties one revision string to a build through the build's surrogate id; its own id is read-only.
 */
package com.galroto.ctf.common.server.externaldata.domain;

public interface BuildCommitRevisions {

	public int getSurrogateId();

	public int getBuildDataSurrogateId();

	public void setBuildDataSurrogateId(int buildDataSurrogateId);
	
	public java.lang.String getRevision();

	public void setRevision(java.lang.String revision);

}
