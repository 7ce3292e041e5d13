package com.jalvinex.sf.soap43.webservices.wiki;

import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * This class marshals a local version of the business object WikiPage to and
 * from the remote (SOAP-version-compatible) version.
 */
public class WikiPageSoapDOMarshaler extends ItemSoapDOMarshaler {

	/**
	 * Created on first use by getInstance and shared after that.
	 */
	private static SoapMarshaler smInstance;


	/** Private constructor, which is used to make this a singleton. */
	private WikiPageSoapDOMarshaler() {
	}


	/** Returns the singleton instance of this class. */
	public static SoapMarshaler getInstance() {
		if (smInstance == null) {
			smInstance = new WikiPageSoapDOMarshaler();
		}
		return smInstance;
	}


	/**
	 * Inherited method that converts the SOAP-version of the business object to
	 * the RMI version that we will use locally in the SOAP client.
	 */
	@Override
	public Object soapToRmi(Object soapObject) throws SoapMarshalingException {

		// Input of any other type throws ClassCastException. A null input fails on the first
		// getter call below.
		WikiPageSoapDO wikiPageSoapDO = (WikiPageSoapDO)soapObject;

		// Convert the simple data.
		WikiPageData wikiPageData = new WikiPageData();
		wikiPageData.setWikiText(wikiPageSoapDO.getWikiText());
		// The version is a primitive int, so an unset version arrives here as 0.
		wikiPageData.setWikiPageVersion(wikiPageSoapDO.getWikiPageVersion());
		wikiPageData.setDateVersionCreated(wikiPageSoapDO.getDateVersionCreated());
		wikiPageData.setVersionCreatedBy(wikiPageSoapDO.getVersionCreatedBy());
		wikiPageData.setVersionComment(wikiPageSoapDO.getVersionComment());

		// Convert the object data.
		WikiPage wikiPage = new WikiPage();
		// Inherited item fields are copied through the superclass chain before the version data is
		// attached to the page.
		protectedSoapToRmi(wikiPageSoapDO, wikiPage);
		wikiPage.setWikiPageData(wikiPageData);

		return wikiPage;
	}


	/**
	 * Inherited method that converts the simple data of the SOAP object into
	 * the local RMI version of the object.
	 */
 	@Override
 	protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
	throws SoapMarshalingException {

		WikiPageSoapDO wikiPageSoapDO = (WikiPageSoapDO)soapObject;
		WikiPage wikiPage = (WikiPage)rmiObject;

		// Call the superclass.
		super.protectedSoapToRmi(soapObject, rmiObject);
	}



	/**
	 * Inherited method that converts the local RMI version of the object to
	 * the SOAP version that is sent through a SOAP call.
	 */
	@Override
	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {

		WikiPage wikiPage = (WikiPage)rmiObject;
		// The page must carry a data object, because its fields are read without a null check once
		// the item fields are copied.
		WikiPageData wikiPageData = wikiPage.retrieveWikiPageData();
		
		// Convert the object data.
		WikiPageSoapDO wikiPageSoapDO = new WikiPageSoapDO();
		// Item fields are filled first by the superclass chain, then the version fields are copied
		// from the page data.
		protectedRmiToSoap(wikiPageSoapDO, wikiPage);
		
		// Convert the simple data.
		wikiPageSoapDO.setWikiText(wikiPageData.getWikiText());
		wikiPageSoapDO.setWikiPageVersion(wikiPageData.getWikiPageVersion());
		wikiPageSoapDO.setDateVersionCreated(wikiPageData.getDateVersionCreated());
		wikiPageSoapDO.setVersionCreatedBy(wikiPageData.getVersionCreatedBy());
		wikiPageSoapDO.setVersionComment(wikiPageData.getVersionComment());

		return wikiPageSoapDO;
	}


	/**
	 * Inherited method that converts the simple data of the local RMI object
	 * into the SOAP version of the object.
	 */
 	@Override
 	protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
	throws SoapMarshalingException {
		
		// Call the superclass.
		super.protectedRmiToSoap(soapObject, rmiObject);
	}

}
