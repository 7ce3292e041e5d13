package com.jalvinex.sf.soap43.types;

import javax.xml.namespace.QName;

public class SfQName {

    public static final String NAMESPACE_URI = "http://schema.jalvinex.com/sf/soap43/type";

    /**
     * Get the correct QName for this class
     * 
     * @param pClass
     *            class to create the QName for
     * @return QName of this class's class name and the namespace
     */
    public static QName getQName(Class pClass) {
        // The simple class name becomes the local part, e.g. a.b.Foo gives Foo. A class in the
        // default package keeps its full name, since lastIndexOf returns -1.
        String className = pClass.getName();
        int index = className.lastIndexOf(".");
        className = className.substring(index + 1);
        return new QName(NAMESPACE_URI, className);
    }

}
