package com.jalvinex.sf.server.types;

import java.util.regex.Pattern;

/**
 * Handler of the "SfName" type: the names that appear in paths and URLs (projects, folders,
 * trackers, ...), 1 to {@value #MAX_LENGTH} lower-case letters, digits and underscores.
 */
public class SfNameHandler implements TypeHandler {
    public static final int MAX_LENGTH = 32;

    private static final Pattern VALID = Pattern.compile("[a-z0-9_]{1," + MAX_LENGTH + "}");
    private static final Pattern INVALID_RUN = Pattern.compile("[^a-z0-9_]+");

    /**
     * @return true if the string is a valid SfName
     */
    public static boolean validate(String name) {
        return name != null && VALID.matcher(name).matches();
    }

    /**
     * Makes a valid name of any text: lower-cased, every run of other characters turned into
     * one underscore (dropped at both ends), cut to {@value #MAX_LENGTH} characters.
     */
    public static String convertToValidSfName(String text) {
        String name = INVALID_RUN.matcher(text.toLowerCase()).replaceAll("_");
        int start = name.startsWith("_") ? 1 : 0;
        int end = name.length() > start && name.endsWith("_") ? name.length() - 1 : name.length();
        name = name.substring(start, end);
        return name.length() > MAX_LENGTH ? name.substring(0, MAX_LENGTH) : name;
    }

    public Object convertFromString(String string) {
        if (!validate(string)) {
            throw new InvalidConversionException("Invalid name: ", string);
        }
        return string;
    }

    public String convertToString(Object object) {
        if (!(object instanceof String) || !validate((String) object)) {
            throw new InvalidConversionException("Invalid name: ", object);
        }
        return (String) object;
    }
}
