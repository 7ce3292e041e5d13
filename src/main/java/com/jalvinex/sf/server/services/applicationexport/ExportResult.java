package com.jalvinex.sf.server.services.applicationexport;

import java.util.Collection;
import java.util.Map;

/**
 * Returned interface for the ApplicationExportHandle. This object will be used to get details about the data,
 * the MIME types it can be provided in, and the actual data itself.
 */
public interface ExportResult {

	/**
	 * Return a list of transformation objects supported by this 
	 * export result object.
	 *
	 * @return the collection of strings representing supported MIME types 
	 */
	Collection getSupportedTranslations();

	/**
	 * Translate the export information into the given MIME type. ExportResult objects should throw
	 * an UnsupportedTransformationException if the MIME type isn't supported.
	 *
	 * @param transformation The MIME type of the requested transformation 
	 * @param options Any options needed to do the translation. Options not understood by an export
	 *   should just be ignored
	 * @return The resulting  object
	 *
	 * @throws UnsupportedTransformationException If the MIME type isn't supported
	 */
	ExportDO translate(String transformation, Map options) throws UnsupportedTransformationException;

	/**
	 * Indicates if the underlying Export object has any data to export.
	 *
	 * @return True if there is no data to export
	 */
	boolean isEmpty();
}
