package com.jalvinex.sf.soap43.webservices.wiki;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * This class marshals a local version of a wiki page row object to and from
 * the remote (SOAP-version-compatible) version.
 */
public class WikiPageSoapRowMarshaler extends AbstractSoapMarshaler {

	/**
	 * Created on first use by getInstance and shared after that.
	 */
	private static SoapMarshaler smInstance;


	/** Private constructor, which is used to make this a singleton. */
	private WikiPageSoapRowMarshaler() {
	}


	/** Returns the singleton instance of this class. */
	public static SoapMarshaler getInstance() {
		if (smInstance == null) {
			smInstance = new WikiPageSoapRowMarshaler();
		}
		return smInstance;
	}


	/**
	 * Inherited method that converts the SOAP-version of the business object to
	 * the RMI version that we will use locally in the SOAP client.
	 */
	public Object soapToRmi(Object soapObject) throws SoapMarshalingException {

		WikiPageSoapRow wikiPageSoapRow = (WikiPageSoapRow)soapObject;

		// Convert the object data.
		WikiPageRow wikiPageRow = new WikiPageRow();
		// The uncast input is passed on, so a non-row object fails on the cast in
		// protectedSoapToRmi.
		protectedSoapToRmi(soapObject, wikiPageRow);


		return wikiPageRow;
	}


	/**
	 * Inherited method that converts the simple data of the SOAP object into
	 * the local RMI version of the object.
	 */
 	protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
	throws SoapMarshalingException {

		// Here the row's own fields are copied before the superclass call, the reverse of the
		// order in WikiPageSoapDOMarshaler.
		WikiPageSoapRow wikiPageSoapRow = (WikiPageSoapRow)soapObject;
		WikiPageRow wikiPageRow = (WikiPageRow)rmiObject;

		// Convert the simple data.
		wikiPageRow.setId(wikiPageSoapRow.getId());
		wikiPageRow.setWikiPageName(wikiPageSoapRow.getWikiPageName());
		// The version is copied as an int, so an unset version becomes 0.
		wikiPageRow.setWikiPageVersion(wikiPageSoapRow.getWikiPageVersion());
		wikiPageRow.setDateVersionCreated(wikiPageSoapRow.getDateVersionCreated());
		wikiPageRow.setVersionCreatedBy(wikiPageSoapRow.getVersionCreatedBy());

		// Call the superclass.
		super.protectedSoapToRmi(soapObject, rmiObject);
	}



	/**
	 * Inherited method that converts the local RMI version of the object to
	 * the SOAP version that is sent through a SOAP call.
	 */
	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {

		WikiPageRow wikiPageRow = (WikiPageRow)rmiObject;
		WikiPageSoapRow wikiPageSoapRow = new WikiPageSoapRow();

		// A new SOAP row is built on every call, so the returned object is never shared between
		// calls.
		protectedRmiToSoap(wikiPageSoapRow, wikiPageRow);

		return wikiPageSoapRow;
	}


	/**
	 * Inherited method that converts the simple data of the local RMI object
	 * into the SOAP version of the object.
	 */
 	protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
	throws SoapMarshalingException {

		// Both casts throw ClassCastException on the wrong type. A null local row fails on its
		// first getter below.
		WikiPageSoapRow wikiPageSoapRow = (WikiPageSoapRow)soapObject;
		WikiPageRow wikiPageRow = (WikiPageRow)rmiObject;

		// Convert the simple data.
		wikiPageSoapRow.setId(wikiPageRow.getId());
		wikiPageSoapRow.setWikiPageName(wikiPageRow.getWikiPageName());
		wikiPageSoapRow.setWikiPageVersion(wikiPageRow.getWikiPageVersion());
		wikiPageSoapRow.setDateVersionCreated(wikiPageRow.getDateVersionCreated());
		wikiPageSoapRow.setVersionCreatedBy(wikiPageRow.getVersionCreatedBy());

		// Call the superclass.
		super.protectedRmiToSoap(soapObject, rmiObject);
	}

}
