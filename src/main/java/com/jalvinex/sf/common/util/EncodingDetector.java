package com.jalvinex.sf.common.util;

/**
 * {@link com.galroto.ctf.base.text.EncodingDetector} under its older package name.
 */
public class EncodingDetector extends com.galroto.ctf.base.text.EncodingDetector {
}
