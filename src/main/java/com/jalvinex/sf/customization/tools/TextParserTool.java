/*
 * Hands text to TagUtils.replaceLinks along with the current request, so that links in it are
 * rewritten for the page. Empty input gives an empty string.
 */
package com.jalvinex.sf.customization.tools;

import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.common.util.TagUtils;

import javax.servlet.http.HttpServletRequest;

public class TextParserTool {
    private HttpServletRequest mRequest;

    public TextParserTool(HttpServletRequest request) {
        mRequest = request;
    }

    public String parseText(String text) {
        if (StringUtil.isEmpty(text)) {
            return ""; // no text, so nothing to parse
        }

        return TagUtils.replaceLinks(text, mRequest);
    }
}
