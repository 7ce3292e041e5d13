/*
 * Mutable contract for a report type record: a surrogate int id, which has no setter, then a
 * settable string id, title, image URL and description.
 */
package com.galroto.ctf.common.server.report.domain;

public interface ReportType {

	public int getSurrogateId();

	public String getId();

	public void setId(String id);

	public String getTitle();

	public void setTitle(String title);

	public String getImageUrl();

	public void setImageUrl(String imageUrl);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * The six requirement flags are boxed Boolean with setters, so unlike the primitive flags on
	 * the ReportType enum they can hold null.
	 */
	public Boolean isAlmRequired();

	public void setAlmRequired(Boolean almRequired);

	public Boolean isDatamartRequired();

	public void setDatamartRequired(Boolean datamartRequired);

	public Boolean isEventsRequired();

	public void setEventsRequired(Boolean eventsRequired);

	public Boolean isDevOpsRequired();

	public void setDevOpsRequired(Boolean devOpsRequired);

	public Boolean isCollabRequired();

	public void setCollabRequired(Boolean collabRequired);

	public Boolean isScmRequired();

	public void setScmRequired(Boolean scmRequired);

}
