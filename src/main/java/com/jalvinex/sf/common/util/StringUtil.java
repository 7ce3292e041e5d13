package com.jalvinex.sf.common.util;

/**
 * {@link com.galroto.ctf.base.text.StringUtil} under its older package name.
 */
public class StringUtil extends com.galroto.ctf.base.text.StringUtil {
    private StringUtil() {
    }
}
