package com.jalvinex.sf.common.util;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class NameUtil {
    /**
     * The character used in place of illegal characters in generated names.
     */
    public final static char NAME_TOKEN_DELIMETER_CHAR = '_';

    /**
     * The regex to specify if the entity names (project, topic, document) are legal or not.
     */
    private static final String NAME_REGEX = "^([a-zA-Z])(\\w)*$";

    /**
     * generate a folder name from a title string (e.g., project, topic, template)
     * @param title title to generate folder name from
     * @return generated folder name
     */
    @SuppressFBWarnings("SBSC_USE_STRINGBUFFER_CONCATENATION")
    public static String generateFolderName(String title) {
        // generate a folder name from the project title, and then truncate after 32 chars.
        // also, any non-alphanum characters (other than underscore) should be converted to
        // underscores and consecutive underscores should be collapsed.

        char[] input = title.toLowerCase().toCharArray();
        // Only the first 32 characters are examined, before collapsing. The result can therefore
        // be shorter than 32, and it is empty when the title has nothing but separators. A null
        // title throws NullPointerException.
        title = "";
        for (int i = 0; i < input.length && i < 32; i++) {
            // isJavaIdentifierPart keeps letters, digits, '_' and '$', including non-ASCII
            // letters, so output is not limited to ASCII.
            if (Character.isJavaIdentifierPart(input[i])) {
                title += input[i];
            } else {
                title += "_";
            }
        }
        // replace multiple consecutive underscores with one.
        title = title.replaceAll("_+", NAME_TOKEN_DELIMETER_CHAR + "");
        // remove underscores from beginning and end.
        title = title.replaceAll("^_*", "");
        // Example: "--A  B--" becomes "__a__b__", then "_a_b_", then "a_b".
        title = title.replaceAll("_*$", "");
        return title;
    }

    /**
     * to test if the (file or project) name is valid or not.
     * @param name name to test
     * @return true if valid name
     */
    public static boolean isValidSfName(String name) {
        // Requires an ASCII letter first, then ASCII letters, digits or '_'. An empty name is
        // invalid, and null throws NullPointerException.
        if (name.matches(NAME_REGEX)) {
            return true;
        } else {
            return false;
        }
    }
}
