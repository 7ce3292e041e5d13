package com.jalvinex.sf.soap43.webservices.wiki;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO;

import java.util.Date;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;

/**
 * This class defines a custom SOAP data object that wraps
 * WikiPage business objects.
 */
public class WikiPageSoapDO extends ItemSoapDO {

	// The wiki text data for this wiki page version.
	private String wikiText;

	// The version of this wiki page's data.
	private int wikiPageVersion = 0;

	// The date on which the wiki page's version data was created.
	private Date dateVersionCreated;
	
	// The user name of the person who created the wiki page version data.
	private String versionCreatedBy;

	// The user-entered comment associated with this wiki page version.
	private String versionComment;


	/**
	 * @return the wiki text data for this wiki page version.
	 */
	public String getWikiText() {
		return wikiText;
	}


	/**
	 * @param wikiText the wiki text data to set.
	 */
	public void setWikiText(String wikiText) {
		this.wikiText = wikiText;
	}


	/**
	 * @return the version of this wiki page's data.
	 */
	public int getWikiPageVersion() {
		// Returns 0 when the version was never set, because the field starts at 0 and an int
		// cannot be null.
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
	 * @return the user-entered comment associated with this wiki page version.
	 */
	public String getVersionComment() {
		return versionComment;
	}


	/**
	 * @param versionComment the versionComment to set.
	 */
	public void setVersionComment(String versionComment) {
		this.versionComment = versionComment;
	}
	


	/**
	 * Registers the type mappings used for SOAP marshaling of this class
	 * with the given call.
	 */
	public static void registerTypeMappings(Call call) {

		// Register the type mappings for this class and inherited classes.
		ItemSoapDO.registerTypeMappings(call);
        // The superclass mappings are registered first, then this class is mapped to
        // WIKI_PAGE_SOAP_DO. The stub uses that same QName for parameters and return values, so
        // the two must stay equal.
        call.registerTypeMapping(
			WikiPageSoapDO.class,
			SfQName.WIKI_PAGE_SOAP_DO,
			new WikiPageSoapDOFactory(),   
			new BeanDeserializerFactory(WikiPageSoapDO.class, SfQName.WIKI_PAGE_SOAP_DO)
		);

	}

}
