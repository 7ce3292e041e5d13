package com.jalvinex.sf.common.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.net.URL;

/**
 * {@link com.galroto.ctf.base.xml.XmlHelper} under its older package name, which throws this
 * package's {@link XmlException} and also converts element text by SfType.
 */
public class XmlHelper extends com.galroto.ctf.base.xml.XmlHelper {
    private XmlHelper() {
    }

    public static Document parseXml(URL url) throws XmlException {
        try {
            return com.galroto.ctf.base.xml.XmlHelper.parseXml(url);
        } catch (com.galroto.ctf.base.xml.XmlException e) {
            throw new XmlException(e.getMessage(), e.getCause());
        }
    }

    /**
     * @return the text of the first child element with the tag name converted through the named
     *         SfType, or null if there is no such child
     */
    public static String getChildElementText(Element parent, String tagName, String type) {
        return SfTypeXmlHelper.getChildElementText(parent, tagName, type);
    }
}
