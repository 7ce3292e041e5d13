package com.jalvinex.sf.soap44.types;

import javax.xml.namespace.QName;

public class SfQName {

    public static final String NAMESPACE_URI = "http://schema.jalvinex.com/sf/soap44/type";

    /**
     * The local part is the class name after the last dot. For example,
     * com.jalvinex.sf.soap44.types.SoapFilter gives SoapFilter.
     */
    public static QName getQName(Class beanClass) {
        String beanName = beanClass.getName();
        int dotPos = beanName.lastIndexOf(".");
        beanName = beanName.substring(dotPos + 1);
        return new QName(NAMESPACE_URI, beanName);
    }
}
