package com.jalvinex.sf.common.util;

import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.server.types.SfTypeHelper;

import org.w3c.dom.Element;

/**
 * Utility class to convert an XML (Element) representation of an SfType, including
 * Objects, Enums, DataObjects, etc.
 *
 */
public abstract class SfTypeXmlHelper {
    /**
     * Utility method to extract the value of 
     * a simple SfType from the text of an XML Element, using the SfTypeHelper to convert
     * between strings and SfTypes such as DateTime, etc.
     * @param element  XML element representing an SfType
     * @param type  name of the SfType in question (e.g. "DateTime", "int") 
     * @return an Object of the requested type
     */
    public static Object getElementContent(Element element, String type) {
        // The text is converted by SfTypeHelper according to type, so type must name a type it
        // recognizes.
        return SfTypeHelper.convertFromString(type, XmlHelper.getElementText(element));
    }

    /**
     * Utility method that extracts a simple SfType from a child element, using the
     * SfTypeHelper to convert between strings and SfTypes such as DateTime, etc.
     * @param elParent  parent XML element holding indiviudal elements representing SfTypes
     * @param childTag  name of the child element to extract the value of
     * @param type  name of the SfType in question (e.g. "DateTime", "int") 
     * @return an Object of the requested type, or null if no element of that name is found
     */
    public static Object getChildElementContent(Element elParent, String childTag, String type) {
        // Only the first child with this tag is read. Later duplicates are ignored.
        Element elChild = XmlHelper.getFirstChildOfType(elParent, childTag);
        if (elChild == null) {
            // A missing child yields null, not a default, so callers must handle null.
            return null;
        }
        return getElementContent(elChild, type);
    }
    
    /**
     * Utility method that extracts a string value from a child element.
     * @param elParent  parent XML element holding indiviudal elements representing SfTypes
     * @param childTag  name of the child element to extract the value of
     * @param type  name of the SfType in question, used to convert the element text
     * @return the converted value as a String, or null if no element of that name is found
     */
    public static String getChildElementText(Element elParent, String childTag, String type) {
        Element elChild = XmlHelper.getFirstChildOfType(elParent, childTag);
        if (elChild == null) {
            return null;
        }
        // The cast requires type to convert to a String. Otherwise this throws ClassCastException.
        return (String) getElementContent(elChild, type);
    }
}
