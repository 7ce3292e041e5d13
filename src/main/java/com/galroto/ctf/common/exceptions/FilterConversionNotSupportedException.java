/*
 * Signals an unsupported filter conversion, always with the same fixed message.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class FilterConversionNotSupportedException extends
        SfApplicationException {

    public FilterConversionNotSupportedException() {
        super("filter conversion not supported yet");
    }

}
