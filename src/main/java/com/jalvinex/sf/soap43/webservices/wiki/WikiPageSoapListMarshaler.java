package com.jalvinex.sf.soap43.webservices.wiki;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * This class marshals a local version of a list of wiki page rows to
 * and from the remote (SOAP-version-compatible) versions of the same items.
 */
public class WikiPageSoapListMarshaler extends AbstractSoapMarshaler {

	/**
	 * Created on first use by getInstance and shared after that.
	 */
	private static SoapMarshaler smInstance;


	/** Private constructor, which is used to make this a singleton. */
	private WikiPageSoapListMarshaler() {
	}


	/** Returns the singleton instance of this class. */
	public static SoapMarshaler getInstance() {
		if (smInstance == null) {
			smInstance = new WikiPageSoapListMarshaler();
		}
		return smInstance;
	}


	/**
	 * Inherited method that converts the SOAP-version of the business object to
	 * the RMI version that we will use locally in the SOAP client.
	 */
	public Object soapToRmi(Object soapObject) throws SoapMarshalingException {

		// getDataRows must not be null. An empty array yields an empty result array.
		WikiPageSoapList wikiPageSoapList = (WikiPageSoapList)soapObject;

		// Convert the simple data.
		WikiPageRow[] wikiPageRows = new WikiPageRow[wikiPageSoapList.getDataRows().length];
		// The result array is sized to the SOAP rows beforehand, and protectedSoapToRmi fills it
		// by index.
		protectedSoapToRmi(wikiPageSoapList, wikiPageRows);

		return wikiPageRows;
	}


	/**
	 * Inherited method that converts the simple data of the SOAP object into
	 * the local RMI version of the object.
	 */
 	protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
	throws SoapMarshalingException {

		WikiPageSoapList wikiPageSoapList = (WikiPageSoapList)soapObject;
		WikiPageRow[] wikiPageRows = (WikiPageRow[])rmiObject;

		// Call the superclass.
		super.protectedSoapToRmi(soapObject, rmiObject);

		// Fill the array of row objects, converting each from SOAP to RMI.
		for (int i = 0; i < wikiPageSoapList.getDataRows().length; i++) {

			// Convert the SOAP version of this row to a local-RMI version.
			wikiPageRows[i] = (WikiPageRow)WikiPageSoapRowMarshaler.getInstance()
				.soapToRmi(wikiPageSoapList.getDataRows()[i]);
		}
	}



	/**
	 * Inherited method that converts the local RMI version of the object to
	 * the SOAP version that is sent through a SOAP call.
	 */
	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {

		// A null array fails when its length is read in protectedRmiToSoap. An empty array gives a
		// list with zero rows.
		WikiPageRow[] wikiPageRows = (WikiPageRow[])rmiObject;

		// Convert the object data.
		WikiPageSoapList wikiPageSoapList = new WikiPageSoapList();
		protectedRmiToSoap(wikiPageSoapList, wikiPageRows);

		return wikiPageSoapList;
	}


	/**
	 * Inherited method that converts the simple data of the local RMI object
	 * into the SOAP version of the object.
	 */
 	protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
	throws SoapMarshalingException {

		WikiPageSoapList wikiPageSoapList = (WikiPageSoapList)soapObject;
		WikiPageRow[] wikiPageRows = (WikiPageRow[])rmiObject;
		
		// Call the superclass.
		super.protectedRmiToSoap(soapObject, rmiObject);

		// Create an array of row SOAP objects, converting each from RMI to SOAP.
		WikiPageSoapRow[] soapRows = new WikiPageSoapRow[wikiPageRows.length];
		// Rows keep their index. A null element is handed to the row marshaler and fails there on
		// its first getter.
		for (int i = 0; i < wikiPageRows.length; i++) {

			// Convert the local-RMI version of this row to a SOAP version.
			soapRows[i] = (WikiPageSoapRow)WikiPageSoapRowMarshaler.getInstance().rmiToSoap(wikiPageRows[i]);
		}
		// Replaces whatever row array the list held before.
		wikiPageSoapList.setDataRows(soapRows);
	}

}
