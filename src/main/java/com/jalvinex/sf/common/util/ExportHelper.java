package com.jalvinex.sf.common.util;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Text helpers for the XML written by the application export.
 */
public class ExportHelper {

    private ExportHelper() {
    }

    /**
     * Escapes the XML markup characters of a value; null gives "".
     */
    public static String escapeStringForXml(String value) {
        if (value == null) {
            return "";
        }
        return StringEscapeUtils.escapeXml(value);
    }

    /**
     * The text form of one column's data; null gives "".
     */
    public static String getStringForData(Object data) {
        return data == null ? "" : data.toString();
    }
}
