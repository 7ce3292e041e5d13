package com.jalvinex.sf.common.util;

import com.jalvinex.sf.client.common.ClientConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.WordUtils;

/**
 * HTML helpers for pages and page customizations.
 */
public class TagUtils {

    /**
     * A web address, or an object id such as artf1234 written in square brackets.
     */
    private static final Pattern LINK = Pattern.compile("(https?://[^\\s<>\"]+)|\\[([A-Za-z]+[0-9]{4,})\\]");

    private TagUtils() {
    }

    /**
     * Escapes the XML markup characters of a text.
     */
    public static String escapeXml(String text) {
        return StringEscapeUtils.escapeXml(text);
    }

    /**
     * Breaks the lines of a text, and its words longer than the width, at the given width.
     */
    public static String wordWrap(String text, int width, String lineBreak) {
        return text == null ? null : WordUtils.wrap(text, width, lineBreak, true);
    }

    /**
     * Escapes a text for HTML and turns its web addresses and its bracketed object ids into
     * links; an object id links to the go servlet, which shows the object.
     */
    public static String replaceLinks(String text, HttpServletRequest request) {
        Matcher matcher = LINK.matcher(text);
        StringBuilder html = new StringBuilder();
        int done = 0;
        while (matcher.find()) {
            html.append(escapeXml(text.substring(done, matcher.start())));
            if (matcher.group(1) != null) {
                html.append(link(matcher.group(1), matcher.group(1)));
            } else {
                String id = matcher.group(2);
                html.append('[').append(link(goUrl(request, id.toLowerCase()), id)).append(']');
            }
            done = matcher.end();
        }
        return html.append(escapeXml(text.substring(done))).toString();
    }

    /**
     * @return a link to the category with the given path, labelled with the path
     */
    public static String getCategoryHtml(HttpServletRequest request, String categoryPath) {
        return link(goUrl(request, categoryPath), categoryPath);
    }

    private static String goUrl(HttpServletRequest request, String target) {
        return request.getContextPath() + "/" + ClientConstants.GO_SERVLET + "/" + target;
    }

    private static String link(String url, String label) {
        return "<a href=\"" + escapeXml(url) + "\">" + escapeXml(label) + "</a>";
    }
}
