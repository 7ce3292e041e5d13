package com.jalvinex.sf.server.services.applicationexport;

import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.ExportHelper;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This is a wrapper around a server-side DataList that provides translation for export to various formats.
 */
public class DataListExportResult implements ExportResult {

	/**
	 * Export option to allow overriding of export options
	 */
	public static final String DATA_LIST_EXPORT_OPTIONS = "dataListExportOptions";

	/**
	 * Private member to hold the data list.
	 */
	private DataList mDataList;

	/**
	 * Private member to hold the default export options
	 */
	private DataListExportOptions mDefaultOptions;

	/**
	 * Supported translation names
	 */
	private static final String TRANSLATION_XML = "xml";
	private static final String TRANSLATION_BINARY = "binaryContent";

	/** Standard logging facility. */
	private static final Logger smLogger = Logger.getLogger(DataListExportResult.class);

	/**
	 * Provides the name of the folderPath post processor. Added as a field
	 * so that we can add the Folder Path relevant to this item.
	 */
	public static final String FOLDER_PATH_COLUMN_NAME_POST_PROCESSOR = "pp_folderPath";

	/**
	 * Provides the name of the projectPath post processor. Added as a field
	 * so that we can add the Project Path relevant to this item.
	 */
	public static final String PROJECT_PATH_COLUMN_NAME_POST_PROCESSOR = "pp_projectPath";

	/**
	 * Provides the name of the objectPrefix post processor. Added as a field
	 * so that we can add the object prefix(ITEM|CHNG etc.) relevant to this item (by folderType).
	 */
	public static final String OBJECT_PREFIX_COLUMN_NAME_POST_PROCESSOR = "pp_objectPrefix";

	/**
	 * Constructor for the DataListExportResult.
	 *
	 * @param dataList the datalist to provide export for
	 */
	public DataListExportResult(final DataList dataList) {
		// Starts with no per-column handlers, so every column uses the default string handler
		// unless translate options override it.
		mDataList = dataList;
		mDefaultOptions = new DataListExportOptions();
	}

	/**
	 * Constructor for the DataListExportResult.
	 *
	 * @param dataList the datalist to provide export for
	 * @param defaultOptions The default export options to use
	 */
	public DataListExportResult(final DataList dataList, final DataListExportOptions defaultOptions) {
		// The given options object is held as is and becomes the base that per-call overrides are
		// merged into.
		mDataList = dataList;
		mDefaultOptions = defaultOptions;
	}

	/**
	 * Return a list of transformation objects supported by export data
	 * provided by this object. 
	 *
	 * @return the list of transformation objects supported by this export.
	 */
	public Collection getSupportedTranslations() {
		// A new set is built on each call, so callers can change the result without affecting this
		// object.
		Set supportedTranslations = new HashSet();
		supportedTranslations.add(TRANSLATION_XML);
		supportedTranslations.add(TRANSLATION_BINARY);			
		return supportedTranslations;
	}

	/**
	 * Transform the export data as requested. Check to see if this object can
	 * support the requested translation and throw an exception if it is not so.
	 * Return a ExportDO object that contains the resulting data and the mime type
	 * of the result.
	 *
	 * @param transformation The name of the transformation being requested
	 * @param options Any translation options being provided for the request
	 * @return The transformation results
	 *
	 * @throws UnsupportedTransformationException If the transformation isn't supported
	 */
	public ExportDO translate(String transformation, Map options)
			throws UnsupportedTransformationException {

		// Stays null when options are absent or lack the key, and then only the default options
		// apply.
		DataListExportOptions optionsToUse = null;
		
		if(options != null){
			// Other keys in the map are ignored. A value under this key that is not a
			// DataListExportOptions fails here with a ClassCastException.
			optionsToUse = (DataListExportOptions) options.get(DATA_LIST_EXPORT_OPTIONS);
		}
		
		// Only "xml" is accepted here. Any other name, including null, raises
		// UnsupportedTransformationException.
		if (TRANSLATION_XML.equals(transformation)) {
			return translateToXml(optionsToUse);
		} else {
			throw new UnsupportedTransformationException(transformation);
		}
	}

	/**
	 * Merge the options here into a larger set in case some haven't been specifically
	 * used to override the defaults
	 * 
	 * @param options the overrides (could be null)
	 * @return the options to use
	 */
	private DataListExportOptions getOptions(DataListExportOptions options) {
		// Overrides are merged into a copy of the default options. Entries from options
		// replace defaults for the same column.
		DataListExportOptions usedOptions = mDefaultOptions;
		
		if(options != null){
			usedOptions = new DataListExportOptions();
			usedOptions.addOptions(mDefaultOptions);
			usedOptions.addOptions(options);
		}
		
		return usedOptions;
	}

	/**
	 * Translates the value generated as an XML document
	 * @param options the options for export
	 * @return XML format data
	 */
	private ExportDO translateToXml(DataListExportOptions options) {
		byte[] data = new byte[0];
		String xml = getXmlFromDataList(mDataList, getOptions(options));
		try {
			data = xml.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return new ExportDO("text/xml", data);
	}

	/**
	 * Helper method to handle the conversion of a DataList to an XML document
	 * @param dataList datalist to convert
	 * @param dataListExportOptions options for export
	 * @return the xml data
	 */
	private String getXmlFromDataList(final DataList dataList, final DataListExportOptions dataListExportOptions) {
		// Column index i matches the position in getColumnNames, so getColumnData(i) uses the
		// unfiltered index even when a column is skipped.
		DataListIterator iter = dataList.getListIterator();
		String[] cols = dataList.getColumnNames();
		StringBuffer xmlBuf = new StringBuffer();

		// An empty list still yields a full document with an empty datalist element.
		xmlBuf.append("<?xml version=\"1.0\"?>\n");
		xmlBuf.append("<!DOCTYPE datalist PUBLIC \"-//GalroTo, Inc..//DTD DataList Export 1.1//EN\"\n");
		xmlBuf.append("    \"http://www.open.collab.net/sf/dtd/sf-datalist-export_1_1.dtd\">\n\n");
		xmlBuf.append("<datalist>\n");

		while (iter.next()) {
			xmlBuf.append("  <element>\n");
			for (int i = 0; i < cols.length; i++) {
				final String field = cols[i];
				// The deletion marker column is left out of the export entirely.
				if ("DELETED__".equals(field)) {
					continue;
				}
				ColumnHandler columnHandler = dataListExportOptions.getColumnHandlerForColumn(field);
				Object fieldDataItem = iter.getColumnData(i);
				// A multiselect column is only expanded when its data is a ValueMap. Any other
				// type goes to the generic field output.
				if (field.equals("multiselect") && (fieldDataItem instanceof ValueMap)) {
					appendMultiSelectFieldsForXml((ValueMap)fieldDataItem, xmlBuf);
				} else if (field.equals(PROJECT_PATH_COLUMN_NAME_POST_PROCESSOR) && (fieldDataItem instanceof String)) {
					appendProjectPathAndFolderPathFieldsForXml("SfMain_Item_folder_project_path", (String) fieldDataItem, xmlBuf);
				} else if (field.equals(FOLDER_PATH_COLUMN_NAME_POST_PROCESSOR) && (fieldDataItem instanceof String)) {
					appendProjectPathAndFolderPathFieldsForXml("SfMain_Item_folder_path", (String) fieldDataItem, xmlBuf);
				} else {
					xmlBuf.append("    <field>\n");
					xmlBuf.append("      <field-name>");
					xmlBuf.append(field);
					xmlBuf.append("</field-name>\n");
					xmlBuf.append("      <field-value");
					// Attributes are written in the map's iteration order.
					if (dataListExportOptions.getColumnHandlerForColumn(field).getColumnAttributes() != null) {
						Map attrMap = columnHandler.getColumnAttributes();
						for (Iterator iterator = attrMap.entrySet().iterator(); iterator.hasNext();) {
							Map.Entry entry = (Map.Entry) iterator.next();
							xmlBuf.append(" " + entry.getKey() + "=\"" + entry.getValue() + "\"");
						}
					}
					xmlBuf.append(">");
					// Data is turned into text first and then passed to the column handler, which
					// does any XML escaping of the value.
					String fieldData = ExportHelper.getStringForData(fieldDataItem);
					fieldData = columnHandler.getTranslatedValue(fieldData);
					xmlBuf.append(fieldData);
					xmlBuf.append("</field-value>\n");
					xmlBuf.append("    </field>\n");
				}
			}
			xmlBuf.append("  </element>\n");
		}
		xmlBuf.append("</datalist>");

		return xmlBuf.toString();
	}

	/**
	 * Method used to separate multi-select fields per atombeans format
	 * @param fieldValueMap map of field ids to String arrays of values
	 * @param xmlBuf Buffer to which the information needs to be added.
	 */
	private static void appendMultiSelectFieldsForXml(ValueMap fieldValueMap, StringBuffer xmlBuf) {
		// Writes one field block holding every key's name, each followed by its values. A null or
		// empty key set writes nothing.
		Set keys = fieldValueMap.keySet();
		if (keys != null && keys.size() > 0) {
			xmlBuf.append("    <field>\n");
			final Iterator fieldIterator = keys.iterator();
			while (fieldIterator.hasNext()) {
				String actualFieldId = (String) fieldIterator.next();
				xmlBuf.append("      <field-name>");
				// Still need to escape field names till we encode everything rather than just
				// illegal characters.
				xmlBuf.append(ExportHelper.escapeStringForXml(actualFieldId));
				xmlBuf.append("</field-name>\n");
				// Values are expected as String arrays. A null or empty array still emits one
				// empty field-value. For example, {a:[x,y], b:[]} gives name a with values x and
				// y, then name b with one empty value.
				String[]iterationFieldValues = (String[]) fieldValueMap.get(actualFieldId);
				// check to see if there are any fields.
				if (iterationFieldValues == null || iterationFieldValues.length == 0) {
					xmlBuf.append("      <field-value>");
					xmlBuf.append("</field-value>\n");
				} else {
					for(int i = 0; i<iterationFieldValues.length; i++){
						xmlBuf.append("      <field-value>");
						xmlBuf.append(ExportHelper.escapeStringForXml(iterationFieldValues[i]));
						xmlBuf.append("</field-value>\n");
					}
				}
			}
			xmlBuf.append("    </field>\n");
		}
	}

	/**
	 * Method to add the projectPath and Folder path information.
	 * @param fieldName Name of the field for which the projectPath is configured.
	 * @param fieldValue the actual value of the projectPath.
	 * @param xmlBuf  Buffer to which the information needs to be added.
	 */
	private static void appendProjectPathAndFolderPathFieldsForXml(final String fieldName, final String fieldValue, StringBuffer xmlBuf) {
		if (fieldValue != null) {
			xmlBuf.append("    <field>\n");
			xmlBuf.append("      <field-name>");
			// The fixed name passed in replaces the post-processor column name.
			xmlBuf.append(fieldName);
			xmlBuf.append("</field-name>\n");
			xmlBuf.append("      <field-value>");
			xmlBuf.append(ExportHelper.escapeStringForXml(fieldValue));
			xmlBuf.append("</field-value>\n");
		}
		xmlBuf.append("    </field>\n");
	}
		
	/**
	 * Per the ExportResult interface, this method indicates if the 
	 * underlying Export object has any data to export.
	 *
	 * @return True if there is no data to export
	 */
	public boolean isEmpty() {
		// A null list counts as empty, as does a list of size zero.
		return ((mDataList == null) || (mDataList.size() == 0));
	}
}
