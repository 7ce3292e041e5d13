package com.galroto.ctf.base.text;

/**
 * Escapes text for use in HTML pages.
 */
public class HTMLEncoder {
    private HTMLEncoder() {
    }

    /**
     * Replaces the characters with a meaning in HTML (&amp; &lt; &gt; " ') by their entities.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Encodes the String elements of a message-format argument list; other values are kept.
     */
    public static Object[] encode(Object[] args) {
        if (args == null) {
            return null;
        }
        Object[] encoded = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            encoded[i] = (args[i] instanceof String) ? encode((String) args[i]) : args[i];
        }
        return encoded;
    }
}
