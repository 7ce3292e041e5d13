package com.galroto.ctf.common.util;

/**
 * The id generator under the name generated key classes import; the same as
 * {@link com.galroto.ctf.base.GuidGenerator}.
 */
public class GuidGenerator extends com.galroto.ctf.base.GuidGenerator {
    private GuidGenerator() {
    }
}
