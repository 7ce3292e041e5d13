package com.galroto.ctf.base.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * DOM helpers: parsing (without fetching DTDs) and walking child elements.
 */
public class XmlHelper {
    protected XmlHelper() {
    }

    public static Document parseXml(URL url) throws XmlException {
        try (InputStream in = url.openStream()) {
            return parse(new InputSource(in), url.toString());
        } catch (IOException e) {
            throw new XmlException("Cannot read " + url, e);
        }
    }

    public static Document parseXml(File file) throws XmlException {
        try {
            return parseXml(file.toURI().toURL());
        } catch (IOException e) {
            throw new XmlException("Cannot read " + file, e);
        }
    }

    /**
     * Parses the stream; the caller closes it.
     */
    public static Document parseXml(InputStream in) throws XmlException {
        return parse(new InputSource(in), "stream");
    }

    public static Document parseXmlString(String xml) throws XmlException {
        return parse(new InputSource(new StringReader(xml)), "string");
    }

    private static Document parse(InputSource source, String what) throws XmlException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setEntityResolver(new EmptyDtdResolver());
            builder.setErrorHandler(null);
            return builder.parse(source);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new XmlException("Cannot parse XML " + what + ": " + e.getMessage(), e);
        }
    }

    /**
     * @return the first child element of the parent, or null
     */
    public static Element getFirstChildElement(Element parent) {
        return nextElement(parent.getFirstChild(), null);
    }

    /**
     * @return the next sibling element of the element, or null
     */
    public static Element getNextChildElement(Element element) {
        return nextElement(element.getNextSibling(), null);
    }

    /**
     * @return the first child element of the parent with the tag name, or null
     */
    public static Element getFirstChildOfType(Element parent, String tagName) {
        return nextElement(parent.getFirstChild(), tagName);
    }

    /**
     * @return the next sibling element of the element with the tag name, or null
     */
    public static Element getNextChildOfType(Element element, String tagName) {
        return nextElement(element.getNextSibling(), tagName);
    }

    private static Element nextElement(Node node, String tagName) {
        for (; node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE
                    && (tagName == null || tagName.equals(node.getNodeName()))) {
                return (Element) node;
            }
        }
        return null;
    }

    /**
     * @return the text content of the element, or null for a null element
     */
    public static String getElementText(Element element) {
        return element == null ? null : element.getTextContent();
    }

    /**
     * @return the text of the first child element with the tag name, or null if there is none
     */
    public static String getChildElementText(Element parent, String tagName) {
        return getElementText(getFirstChildOfType(parent, tagName));
    }

    /**
     * @return the attribute's value, or "" if the element does not have it (as DOM gives it;
     *         ReleaseMigrationSet tells a step without a version attribute by isEmpty())
     */
    public static String getAttribute(Element element, String name) {
        return element.getAttribute(name);
    }
}
