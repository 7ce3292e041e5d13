/*
 * Locale-aware string helpers for templates: file-size formatting, word wrapping with HTML line
 * breaks, and XML escaping of non-empty text.
 */
package com.jalvinex.sf.customization.tools;

import com.jalvinex.sf.common.util.FileUtil;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.common.util.TagUtils;

import java.util.Locale;

public class StringTool {
    private Locale mLocale;

    public StringTool(Locale locale) {
        mLocale = locale;
    }

    public String formatFileSize(long fileSize) {
        return FileUtil.formatFileSize(fileSize, mLocale);
    }

    /**
     * Breaks are written as <br/>, so the result is meant for HTML output.
     */
    public String wordWrap(String s, int width) {
        return (TagUtils.wordWrap(s, width, "<br/>"));
    }

    public String escapeXml(String s) {
        return StringUtil.isEmpty(s) ? s : TagUtils.escapeXml(s);
    }
}
