package com.jalvinex.sf.common.util;

/**
 * {@link com.galroto.ctf.base.GuidGenerator} under its older package name.
 */
public class GuidGenerator extends com.galroto.ctf.base.GuidGenerator {
    private GuidGenerator() {
    }
}
