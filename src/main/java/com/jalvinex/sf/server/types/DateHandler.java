/*
 * Converts between Date objects and their text form in the FORMAT pattern, failing with
 * InvalidConversionException on bad input.
 */
package com.jalvinex.sf.server.types;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handler of the "Date" type; the string form keeps milliseconds and the zone offset, e.g.
 * "2024-03-01T13:45:10.250+0100".
 */
public class DateHandler implements TypeHandler {
    public static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public Object convertFromString(String string) {
        try {
            // A new SimpleDateFormat on each call keeps threads from sharing one formatter, which
            // SimpleDateFormat does not support.
            return new SimpleDateFormat(FORMAT).parse(string);
        } catch (ParseException e) {
            throw new InvalidConversionException("Error converting from a string to object: ", string, e);
        }
    }

    public String convertToString(Object object) {
        if (!(object instanceof Date)) {
            throw new InvalidConversionException("Error converting from object to string: ", object);
        }
        return new SimpleDateFormat(FORMAT).format((Date) object);
    }
}
