package com.jalvinex.sf.soap43.webservices.wiki;

import com.jalvinex.sf.soap43.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;

/**
 * This class defines a list of information elements representing multiple
 * wiki pages.
 */
public class WikiPageSoapList {


	/**
	 * Stays null until setDataRows is called. The list marshaler reads its length directly, so a
	 * list without an array fails there.
	 */
	WikiPageSoapRow[] mDataRows;

	public WikiPageSoapList() {
	}


	/**
	 * Gets the set of data rows contained in this object.
	 */
	public WikiPageSoapRow[] getDataRows() {
		return mDataRows;
	}


	/**
	 * Sets the set of data rows contained in this object.
	 */
	public void setDataRows(WikiPageSoapRow[] rows) {
		mDataRows = rows;
	}


	/**
	 * Registers the type mappings used for SOAP marshaling of this class
	 * with the given call.
	 */
	public static void registerTypeMappings(Call call) {
        // The row mapping is registered right after the list, because the list's elements are
        // WikiPageSoapRow objects.
        call.registerTypeMapping(
			WikiPageSoapList.class,
			SfQName.WIKI_PAGE_SOAP_LIST,
			new WikiPageSoapListFactory(),
			new BeanDeserializerFactory(WikiPageSoapList.class, SfQName.WIKI_PAGE_SOAP_LIST)
		);

		// Register the type mappings for other classes used in this one.
		WikiPageSoapRow.registerTypeMappings(call);
	}

}
