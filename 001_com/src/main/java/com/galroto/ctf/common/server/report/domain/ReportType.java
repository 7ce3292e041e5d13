/*
 * Mutable report type record with a string id, title, image URL, description and five required
 * flags, each with a setter; only the integer surrogate id is read-only.
 */
package com.galroto.ctf.common.server.report.domain;

public interface ReportType {

	public int getSurrogateId();

	public String getId();

	public void  setId(String id);

	public String getTitle();

	public void   setTitle(String title);

	public String getImageUrl();

	public void   setImageUrl(String imageUrl);

	public String getDescription();

	public void   setDescription(String description);

	/**
	 * Boxed Boolean, so an unset flag can come back as null, and unboxing it straight into a
	 * boolean throws NullPointerException.
	 */
	public Boolean isAlmRequired();

	public void    setAlmRequired(Boolean almRequired);

	public Boolean isDatamartRequired();

	public void    setDatamartRequired(Boolean datamartRequired);

	public Boolean isEventsRequired();

	public void    setEventsRequired(Boolean eventsRequired);

	public Boolean isCollabRequired();

	public void    setCollabRequired(Boolean collabRequired);

	public Boolean isScmRequired();

	public void    setScmRequired(Boolean scmRequired);

}
