package com.jalvinex.sf.common.util;

/**
 * {@link com.galroto.ctf.base.util.FileUtil} under its older package name.
 */
public class FileUtil extends com.galroto.ctf.base.util.FileUtil {
    private FileUtil() {
    }
}
