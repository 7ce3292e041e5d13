package com.galroto.ce.soap60.types;

import javax.xml.namespace.QName;

public class SfQName {

    public static final String NAMESPACE_URI = "http://schema.galroto.com/ce/soap60/type";

    /**
     * The local part is the class name after the last dot. For example,
     * com.galroto.ce.soap60.types.SoapFieldValues gives SoapFieldValues.
     */
    public static QName getQName(Class beanClass) {
        String beanName = beanClass.getName();
        return new QName(NAMESPACE_URI, beanName.substring(beanName.lastIndexOf(".") + 1));
    }
}
