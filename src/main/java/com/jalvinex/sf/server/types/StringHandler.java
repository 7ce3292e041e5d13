/*
 * Converts the String type: strings pass through unchanged, and any object becomes its toString
 * text.
 */
package com.jalvinex.sf.server.types;

/**
 * Handler of the "String" type.
 */
public class StringHandler implements TypeHandler {
    public Object convertFromString(String string) {
        return string;
    }

    public String convertToString(Object object) {
        // Unlike other handlers, this accepts any object without a type check.
        return object.toString();
    }
}
