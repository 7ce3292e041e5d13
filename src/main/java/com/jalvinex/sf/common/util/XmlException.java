package com.jalvinex.sf.common.util;

/**
 * {@link com.galroto.ctf.base.xml.XmlException} under its older package name.
 */
public class XmlException extends com.galroto.ctf.base.xml.XmlException {
    private static final long serialVersionUID = 1L;

    public XmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
