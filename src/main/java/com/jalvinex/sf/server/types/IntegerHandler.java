/*
 * Converts between Integer objects and their decimal text form, failing with
 * InvalidConversionException on bad input.
 */
package com.jalvinex.sf.server.types;

/**
 * Handler of the "Integer" type (decimal form).
 */
public class IntegerHandler implements TypeHandler {
    public Object convertFromString(String string) {
        try {
            // Because of trim, " 42 " gives 42, while a null string throws NullPointerException
            // rather than InvalidConversionException.
            return Integer.valueOf(string.trim());
        } catch (NumberFormatException e) {
            throw new InvalidConversionException("Error converting from a string to object: ", string, e);
        }
    }

    public String convertToString(Object object) {
        if (!(object instanceof Integer)) {
            throw new InvalidConversionException("Error converting from object to string: ", object);
        }
        return object.toString();
    }
}
