package com.jalvinex.sf.server.types;

import java.util.TimeZone;

/**
 * Handler of the "TimeZone" type; the string form is the zone's id, e.g. "Europe/Paris".
 */
public class TimeZoneHandler implements TypeHandler {
    /**
     * @return the time zone of the id; GMT for an unknown id
     */
    public static TimeZone getTimeZone(String id) {
        return TimeZone.getTimeZone(id);
    }

    /**
     * @throws InvalidConversionException for an unknown id
     */
    public Object convertFromString(String string) {
        TimeZone timeZone = getTimeZone(string);
        // An unknown id gives GMT; only "GMT" itself may.
        if (!timeZone.getID().equals(string)) {
            throw new InvalidConversionException("Unknown time zone: ", string);
        }
        return timeZone;
    }

    public String convertToString(Object object) {
        if (!(object instanceof TimeZone)) {
            throw new InvalidConversionException("Not a time zone: ", object);
        }
        return ((TimeZone) object).getID();
    }
}
