/*
 * Answers content-type queries from one shared MimetypesFileTypeMap that is filled once, when the
 * class loads, from the comma-separated mapping files named in the configuration. Each non-comment
 * line of those files is added as a mapping entry. A missing setting or an unreadable file makes
 * class initialization fail with SfSystemException.
 */
package com.jalvinex.sf.common.util;

import com.galroto.ctf.configuration.service.ConfigurationService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.activation.MimetypesFileTypeMap;

/**
 * MimeTypesUtil gives the mime type for the given file name using custom mappings provided by the configuration service.
 */
public class MimeTypesUtil {

	public static final String TEXT_PLAIN = "text/plain";
	public static final String TEXT_HTML = "text/html";
	public static final String APPLICATION_HTML = "application/html";
	public static final String TEXT_XHTML = "text/x-html";
	public static final String APPLICATION_XHTML = "application/x-html";
	public static final String APPLICATION_ZIP = "application/zip";
	public static final String IMAGE_GIF = "image/gif";
	public static final String IMAGE_JPEG = "image/jpeg";	
	public static final String IMAGE_PNG = "image/png";

	private static final MimetypesFileTypeMap smMimeTypesMap = new MimetypesFileTypeMap();

	static {
		ConfigurationService configService = ServiceUtil.getConfigurationService();
		ConfigurationDO configData =configService.getConfiguration(new UserSessionKey[0]);
		String mimeTypeFiles = configData.getMimeTypeFiles();
		if (mimeTypeFiles == null) {
			throw new SfSystemException("Mime mappings file not configured.");
		}
		BufferedReader br = null;
		try {
			// Paths are split on commas exactly as written, so spaces around a name stay part of
			// the path.
			String[] mimeFiles = mimeTypeFiles.split(",");
			for (String mimeFile : mimeFiles) {
				br = new BufferedReader(new FileReader(mimeFile));
				String mimeEntry;
				while ((mimeEntry = br.readLine()) != null) {
					// Lines starting with "#" are skipped as comments; every other line, blank
					// ones included, goes to addMimeTypes.
					if (mimeEntry.startsWith("#")) {
						continue;
					}
					smMimeTypesMap.addMimeTypes(mimeEntry);
				}
				// Each reader is closed once its file is read; the finally block closes the last
				// one again, and also covers the case where reading fails partway.
				FileUtil.close(br);
			}
		}
		catch (IOException e) {
			throw new SfSystemException(e);
		}
		finally {
			FileUtil.close(br);
		}
	}

	public static final String getMappedMimeType(String fileName) {
		// A file name whose extension has no mapping gets the map's default type,
		// application/octet-stream.
		return smMimeTypesMap.getContentType(fileName);
	}
}
