/*
 * Checks or cleans strings and request parameters for script-like content by running a fixed list
 * of regular expressions over each value after ESAPI canonicalizes it. The static block fills the
 * shared pattern list once, when the class loads. stripXSS deletes every match, pattern by
 * pattern, while containsXSS stops at the first pattern that finds one. The validateParams
 * overloads pass parameter values, and without include or exclude lists also the decoded request
 * URL, through validateParam. They return false at the first hit, and respondWithBadRequest
 * separately sends a 400.
 */
package com.galroto.ctf.security.servlet.filter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.owasp.esapi.ESAPI;

public class XSSRequestUtil {
    /**
     * Order matters to stripXSS, since each replaceAll runs on the previous pattern's output, so
     * quoted src values are gone before the quote-and-equals pattern at the end runs.
     */
    private static List<Pattern> patterns = new ArrayList<Pattern>();
    
    // A quote followed by an assignment, as in quoted javascript event attributes.
    private static Pattern jsEventsPattern = Pattern.compile("\".*=.*", Pattern.DOTALL|Pattern.MULTILINE);

    static {
        // Remove all sections that match a pattern

        // Remove src attributes in single or double quotes
        patterns.add(Pattern.compile("src[\r\n]*=[\r\n]*\\\'(.*?)\\\'", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL));
        // The lazy group stops at the first closing quote, so `src="a.js" b` becomes ` b` rather
        // than losing everything up to a later quote.
        patterns.add(Pattern.compile("src[\r\n]*=[\r\n]*\\\"(.*?)\\\"", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL));

        // Remove any lonesome </script> tag
        patterns.add(Pattern.compile("</[\\s]*script[\\s]*>", Pattern.CASE_INSENSITIVE));

        // Remove any lonesome <script ...> tag
        patterns.add(Pattern.compile("<[\\s]*script.*", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL));

        // Remove eval(...) expressions
        patterns.add(Pattern.compile("eval\\((.*?)\\)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL));

        // Remove expression(...) expressions
        patterns.add(Pattern.compile("expression\\((.*?)\\)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL));

        // Remove javascript: expressions
        patterns.add(Pattern.compile("javascript:", Pattern.CASE_INSENSITIVE));

        // Remove vbscript: expressions
        patterns.add(Pattern.compile("vbscript:", Pattern.CASE_INSENSITIVE));

        // Filter out javascript event quotes
        patterns.add(jsEventsPattern);
    }

    protected static String canonicalize(String value) {
        // Avoid encoded attacks.
        if (value != null) {

            // Don't canonicalize absolute http(s) URLs.
            // If we canonicalize a legitimate URL, then its = and %3D
            // representations will be different
            if (value.startsWith("http://") || value.startsWith("https://")) {
                return value;
            }

            // Decoding first lets encoded input such as %3Cscript%3E reach the patterns as
            // <script>.
            value = ESAPI.encoder().canonicalize(value);
        }

        return value;
    }

    public static String stripXSS(String value) {
        if (value != null) {
            value = canonicalize(value);

            // Remove all sections that match a pattern
            for (Pattern scriptPattern : patterns) {
                // Because the script-tag pattern and the quote-and-equals pattern end in .* under
                // DOTALL, each removes the rest of the value from its match on: `x" onclick=y`
                // becomes `x`.
                value = scriptPattern.matcher(value).replaceAll("");
            }
        }

        return value;
    }

    public static boolean containsXSS(String value) {
        boolean containsXSS = false;

        if (value != null) {
            value = canonicalize(value);

            // Stop at the first pattern that matches
            for (Pattern scriptPattern : patterns) {
                // A null value skips the loop and reports false; `a"b=c` reports true through the
                // last pattern.
                containsXSS = scriptPattern.matcher(value).find();
                if (containsXSS) {
                    break;
                }
            }
        }

        return containsXSS;
    }

    @SuppressWarnings("unchecked")
    public static boolean validateParams(HttpServletRequest httpRequest, ServletResponse response, List<String> includedParams, List<String> excludedParams) throws IOException {
        boolean isValid = true;

        // If the developer set the list of params then use it.
        if (includedParams != null || excludedParams != null) {
            // With either list set, only parameter values are checked here, never the request URL.
            for (Map.Entry<String, String[]> entry : httpRequest.getParameterMap().entrySet()) {
            
                // Skip excluded parameters.
                boolean validate = true;
                // Exclusion and inclusion are checked independently, so a name in both lists is
                // skipped, and with an include list any name not in it is skipped too.
                if (excludedParams != null && excludedParams.contains(entry.getKey())) {
                    validate = false;
                }
                // Skip parameters that are not included.
                if (includedParams != null && !includedParams.contains(entry.getKey())) {
                    validate = false;
                }
                if (!validate) {
                    continue;
                }

                for (String parameterValue : entry.getValue()) {
                    isValid = validateParam(parameterValue, response);
                    if (!isValid) {
                        break;
                    }
                }

                if (!isValid) {
                    return isValid;
                }
            }
        }

        else {
            // Only this path, with both lists null, also checks the request URL.
            isValid = validateParams(httpRequest, response);
        }

        return isValid;
    }

    /**
     * A null value counts as valid because containsXSS returns false for it.
     */
    public static boolean validateParam(String parameterValue, ServletResponse response) throws IOException {
        boolean isValid = true;

        if (containsXSS(parameterValue)) {
            isValid = false;
        }

        return isValid;
    }

    @SuppressWarnings("unchecked")
    public static boolean validateParams(HttpServletRequest httpRequest, ServletResponse response) throws IOException {
        boolean isValid = true;
        String decodedUrl = null;

        // URLDecoder also turns + into a space, and a malformed % escape makes it throw
        // IllegalArgumentException, which this method does not catch.
        decodedUrl = java.net.URLDecoder.decode(httpRequest.getRequestURL().toString(), "UTF-8");
        isValid = !containsXSS(decodedUrl);
        if (!isValid) {
            return isValid;
        }

        // Check all parameters
        for (Map.Entry<String, String[]> entry : httpRequest.getParameterMap().entrySet()) {
            for (String parameterValue : entry.getValue()) {
                isValid = validateParam(parameterValue, response);
                if (!isValid) {
                    break;
                }
            }

            if (!isValid) {
                return isValid;
            }
        }

        return isValid;
    }

    public static void respondWithBadRequest(ServletResponse response) throws IOException {
        // A response that is not an HttpServletResponse is left untouched, so no error is sent for
        // it.
        if (response instanceof HttpServletResponse) {
            HttpServletResponse httpServletResponse = (HttpServletResponse) response;

            httpServletResponse.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }
    }
}
