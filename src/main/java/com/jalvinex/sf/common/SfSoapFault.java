package com.jalvinex.sf.common;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.w3c.dom.Element;

/**
 * Base of the product's SOAP faults: an Axis fault with a fault code, a fault string, an actor
 * and detail elements.
 */
public abstract class SfSoapFault extends AxisFault {

    private static final long serialVersionUID = 1L;

    /**
     * Namespace of the fault codes made by getQName.
     */
    public static final String NAMESPACE_URI = "http://schema.jalvinex.com/soapfault";

    /**
     * @param faultCode the code of the fault
     * @param faultString the fault string
     * @param actor the actor of the fault
     * @param details the detail elements
     */
    public SfSoapFault(QName faultCode, String faultString, String actor, Element[] details) {
        super(faultCode, faultString, actor, details);
    }

    /**
     * A fault built from an exception: its message becomes the fault string.
     *
     * @param e the exception
     */
    public SfSoapFault(Exception e) {
        super(e);
    }

    /**
     * The fault code of a fault class: the class name after the last dot, in NAMESPACE_URI.
     *
     * @param faultClass the fault class
     * @return its fault code
     */
    public static QName getQName(Class<?> faultClass) {
        return new QName(NAMESPACE_URI, faultClass.getSimpleName());
    }
}
