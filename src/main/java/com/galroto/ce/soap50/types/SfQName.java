package com.galroto.ce.soap50.types;

import javax.xml.namespace.QName;

public class SfQName {

    public static final String NAMESPACE_URI = "http://schema.galroto.com/ce/soap50/type";

    /**
     * The local part is the class name after the last dot. For example,
     * com.galroto.ce.soap50.types.SoapFilter gives SoapFilter.
     */
    public static QName getQName(Class beanClass) {
        String beanName = beanClass.getName();
        int dotPos = beanName.lastIndexOf(".");
        beanName = beanName.substring(dotPos + 1);
        return new QName(NAMESPACE_URI, beanName);
    }
}
