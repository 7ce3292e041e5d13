package com.jalvinex.sf.soap43.webservices.wiki;

import com.jalvinex.sf.soap43.types.SfQName;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * This class defines a custom SOAP data object that wraps a
 * WikiPage simple row object, which contains a subset of the data in a real
 * wiki page object, as returned by queries.
 */
public class WikiPageSoapRow {


	// The external ID of the wiki page.
	private String id;

	// The name of the wiki page.
	private String wikiPageName;
	
	// The version of this wiki page's data.
	private int wikiPageVersion;

	// The date on which the wiki page's version data was created.
	private Date dateVersionCreated;
	
	// The user name of the person who created the wiki page version data.
	private String versionCreatedBy;

	
	/**
	 * A public no-argument constructor lets a bean factory create rows before setting their
	 * fields.
	 */
	public WikiPageSoapRow() {
	}
	

	/**
	 * @return the external ID of the wiki page.
	 */
	public String getId() {
		return id;
	}


	/**
	 * @param id the id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}


	/**
	 * @return The name of the wiki page.
	 */
	public String getWikiPageName() {
		return wikiPageName;
	}


	/**
	 * @param wikiPageName the wikiPageName to set.
	 */
	public void setWikiPageName(String wikiPageName) {
		this.wikiPageName = wikiPageName;
	}


	/**
	 * @return the version of this wiki page's data.
	 */
	public int getWikiPageVersion() {
		// Returns 0 when the version was never set, because int fields default to 0.
		return wikiPageVersion;
	}


	/**
	 * @param wikiPageVersion the wiki page version to set.
	 */
	public void setWikiPageVersion(int wikiPageVersion) {
		this.wikiPageVersion = wikiPageVersion;
	}


	/**
	 * @return the date on which the wiki page's version data was created.
	 */
	public Date getDateVersionCreated() {
		return dateVersionCreated;
	}


	/**
	 * @param dateVersionCreated the date version created to set.
	 */
	public void setDateVersionCreated(Date dateVersionCreated) {
		this.dateVersionCreated = dateVersionCreated;
	}


	/**
	 * @return the user name of the person who created the wiki page version data.
	 */
	public String getVersionCreatedBy() {
		return versionCreatedBy;
	}


	/**
	 * @param versionCreatedBy the versionCreatedBy to set.
	 */
	public void setVersionCreatedBy(String versionCreatedBy) {
		this.versionCreatedBy = versionCreatedBy;
	}


	/**
	 * Registers the type mappings used for SOAP marshaling of this class
	 * with the given call.
	 */
	public static void registerTypeMappings(Call call) {
        // A single factory type fills both the serializer and the deserializer slot for the
        // WIKI_PAGE_SOAP_ROW QName.
        call.registerTypeMapping(
			WikiPageSoapRow.class,
			SfQName.WIKI_PAGE_SOAP_ROW,
			new WikiPageSoapRowFactory(),
            new WikiPageSoapRowFactory()
		);
	}

}
