package com.jalvinex.sf.server.types;

/**
 * Converts values to and from strings by the name of their SfType, through the type's
 * {@link TypeHandler} (see {@link SfType#getHandler(String)}). A null value converts to null.
 */
public class SfTypeHelper {
    private SfTypeHelper() {
    }

    public static Object convertFromString(String typeName, String string) {
        return string == null ? null : SfType.getHandler(typeName).convertFromString(string);
    }

    public static String convertToString(String typeName, Object object) {
        return object == null ? null : SfType.getHandler(typeName).convertToString(object);
    }
}
