package com.jalvinex.sf.server.types;

import java.util.Locale;

/**
 * Handler of the "Locale" type; the string form is language, country and variant joined by
 * underscores, e.g. "en_US" (as {@link Locale#toString()}).
 */
public class LocaleHandler implements TypeHandler {
    public Object convertFromString(String string) {
        String[] parts = string.split("_", 3);
        if (parts[0].isEmpty()) {
            throw new InvalidConversionException("Invalid locale: ", string);
        }
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }

    public String convertToString(Object object) {
        if (!(object instanceof Locale)) {
            throw new InvalidConversionException("Not a locale: ", object);
        }
        return object.toString();
    }
}
