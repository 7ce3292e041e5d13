package com.jalvinex.sf.server.services.applicationexport;

import com.jalvinex.sf.common.util.ExportHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides default data processing for data items
 */
public class DefaultStringHandler implements ColumnHandler {

	/** This handler doesn't add any attributes, so the map stays empty */
	private Map mAttributeMap = new HashMap();
	
	/**
	 * Just convert into XML and return
	 * @param inputData Data that needs to be encoded.
	 * @return The encoded data.
	 */
	public String getTranslatedValue(String inputData) {
		// Every value passes through XML escaping before it is placed inside the field-value
		// element.
		String encodedData = ExportHelper.escapeStringForXml(inputData);
		return encodedData;
	}

	/**
	 * No attributes by default
	 * @return A map with the attribute/value pairs
	 */
	public Map getColumnAttributes() {
		// The same map instance is returned on every call, and this class never fills it.
		return mAttributeMap; 
	}
}
