/*
 * Holds string constants shared by client code and a read-only table of image MIME types, built
 * once when the class loads. Callers check whether an image type is supported by looking it up in
 * the table.
 */
package com.jalvinex.sf.client.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ClientCommonConstants {
    public static final String TRACK_HISTORY_PARAM_NAME = "historyTrack";

    // image MIME types accepted as supported images
    public static final Map SUPPORTED_IMAGE_MIME_TYPE_MAP;
    static {
        // The table is filled through a local map and published only inside
        // Collections.unmodifiableMap, so any put or remove on SUPPORTED_IMAGE_MIME_TYPE_MAP
        // throws UnsupportedOperationException.
        Map<String, Boolean> typeMap = new HashMap<String, Boolean>();
        // Keys are exact lowercase strings and HashMap compares them with String.equals, so
        // "image/PNG" is not found while "image/png" is.
        typeMap.put("image/bmp", Boolean.TRUE);
        typeMap.put("image/gif", Boolean.TRUE);
        typeMap.put("image/jpeg", Boolean.TRUE);
        typeMap.put("image/jpg", Boolean.TRUE);
        typeMap.put("image/pjpeg", Boolean.TRUE);
        typeMap.put("image/png", Boolean.TRUE);
        typeMap.put("image/x-png", Boolean.TRUE);
        typeMap.put("image/tiff", Boolean.TRUE);
        typeMap.put("image/x-bmp", Boolean.TRUE);
        typeMap.put("image/x-emf", Boolean.TRUE);
        typeMap.put("image/x-jg", Boolean.TRUE);
        typeMap.put("image/x-wmf", Boolean.TRUE);
        SUPPORTED_IMAGE_MIME_TYPE_MAP = Collections.unmodifiableMap(typeMap);
    }

    public static final String OPEN_SAME_WINDOW = "same";
    public static final String OPEN_NEW_WINDOW = "new";
    public static final String OPEN_IFRAME = "iframe";
    public static final String TEAM_ROOT = "team-root";
}
