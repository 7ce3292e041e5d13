/*
 * Wraps an array of CommitSoapRow objects as one SOAP bean and registers its own XML type mapping
 * with an Axis call. CommitSoapListMarshaler builds it from a List of CommitDO and reads it back
 * into one.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class CommitSoapList {

    CommitSoapRow[] mDataRows;

    public CommitSoapList() {
    }

    public CommitSoapRow[] getDataRows() {
        return mDataRows;
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show through
     * getDataRows. CommitSoapListMarshaler reads a null array as an empty list.
     */
    public void setDataRows(CommitSoapRow[] rows) {
        mDataRows = rows;
    }

    public static void registerTypeMappings(Call call) {
        QName qname;
        Class clazz;
        Class serializerFactoryClass;
        Class deserializerFactoryClass;

        // FIXME: do namespaces below need to match WSDL?
        String namespace = WebServiceConstants.SFEE_NAMESPACE_URI;

        qname = new SfQName(namespace, WebServiceConstants.COMMIT_SOAP_LIST_TYPE_NAME);
        clazz = CommitSoapList.class;
        serializerFactoryClass = BeanSerializerFactory.class;
        deserializerFactoryClass = BeanDeserializerFactory.class;
        call.registerTypeMapping(clazz, qname, serializerFactoryClass, deserializerFactoryClass);
    }
}
