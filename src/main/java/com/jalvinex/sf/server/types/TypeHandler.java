package com.jalvinex.sf.server.types;

/**
 * Converts values of one SfType to and from their string form. {@link SfType} finds the
 * handler of a type by its name.
 */
public interface TypeHandler {
    /**
     * @throws InvalidConversionException if the string is no valid value of the type
     */
    Object convertFromString(String string);

    /**
     * @throws InvalidConversionException if the object is no value of the type
     */
    String convertToString(Object object);
}
