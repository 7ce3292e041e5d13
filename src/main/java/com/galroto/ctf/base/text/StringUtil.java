package com.galroto.ctf.base.text;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

/**
 * String helpers shared by all tiers.
 */
public class StringUtil {
    /**
     * Characters that the Windows code pages write differently from the JIS tables that
     * ISO-2022-JP encoders use, each followed by the JIS character it is changed to.
     */
    private static final char[][] UNICODE_CHANGES = {
        {'\uFF5E', '\u301C'}, // fullwidth tilde -> wave dash
        {'\u2225', '\u2016'}, // parallel to -> double vertical line
        {'\uFF0D', '\u2212'}, // fullwidth hyphen-minus -> minus sign
        {'\uFFE0', '\u00A2'}, // fullwidth cent sign -> cent sign
        {'\uFFE1', '\u00A3'}, // fullwidth pound sign -> pound sign
        {'\uFFE2', '\u00AC'}, // fullwidth not sign -> not sign
    };

    protected StringUtil() {
    }

    /**
     * @return true if the string is null or has no characters
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * @return true if the string is null or holds only whitespace
     */
    public static boolean isEmptyContents(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Null-safe equality of two strings.
     */
    public static boolean isEqual(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equals(s2);
    }

    /**
     * Joins the values with the separator; null values are written as "null".
     */
    public static String join(Object[] values, String separator) {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /**
     * @return true if the string holds a character outside ISO-8859-1, i.e. one that takes more
     *         than one byte in the multibyte mail encodings
     */
    public static boolean hasMultibyteCharacter(String s) {
        return hasCharacterAbove(s, '\u00FF');
    }

    /**
     * @return true if the string holds a character outside basic Latin (US-ASCII)
     */
    public static boolean hasNonLatinCharacters(String s) {
        return hasCharacterAbove(s, '\u007F');
    }

    private static boolean hasCharacterAbove(String s, char limit) {
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) > limit) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces each CR/LF sequence (or lone CR or LF) by a space.
     */
    public static String replaceCRLF(String s) {
        return s == null ? null : s.replaceAll("\r\n|\r|\n", " ");
    }

    /**
     * Removes all CR and LF characters.
     */
    public static String removeCRLF(String s) {
        return s == null ? null : s.replaceAll("[\r\n]", "");
    }

    /**
     * Joins the non-blank lines of the text, each trimmed, with the separator, and cuts the
     * result to at most maxLength characters.
     */
    public static String collapseLines(String text, String separator, int maxLength) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\r\n|\r|\n")) {
            line = line.trim();
            if (line.length() > 0) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(line);
            }
        }
        return sb.length() > maxLength ? sb.substring(0, maxLength) : sb.toString();
    }

    /**
     * Changes the characters that Windows code pages write differently from JIS into their JIS
     * form, so that the text survives an ISO-2022-JP encoding.
     */
    public static String changeUnicode(String s) {
        if (s == null) {
            return null;
        }
        for (char[] change : UNICODE_CHANGES) {
            s = s.replace(change[0], change[1]);
        }
        return s;
    }

    /**
     * Removes a ";jsessionid=..." path parameter from a URL path.
     */
    public static String removeJsessionId(String path) {
        int start = path.toLowerCase().indexOf(";jsessionid=");
        if (start < 0) {
            return path;
        }
        int end = start + 1;
        while (end < path.length() && "?#/;".indexOf(path.charAt(end)) < 0) {
            end++;
        }
        return path.substring(0, start) + path.substring(end);
    }

    /**
     * URL-encodes (UTF-8) the names and values of a "name=value&amp;name=value" query string,
     * keeping its '=' and '&amp;' separators.
     */
    public static String encodeUrlParams(String queryString) {
        if (queryString == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        StringTokenizer params = new StringTokenizer(queryString, "&");
        try {
            while (params.hasMoreTokens()) {
                String param = params.nextToken();
                int eq = param.indexOf('=');
                if (sb.length() > 0) {
                    sb.append('&');
                }
                if (eq < 0) {
                    sb.append(URLEncoder.encode(param, "UTF-8"));
                } else {
                    sb.append(URLEncoder.encode(param.substring(0, eq), "UTF-8")).append('=')
                      .append(URLEncoder.encode(param.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
