/*
 * Axis bean carrying commit rows for a list response. registerTypeMappings must run on a Call
 * before this type is sent, and it registers CommitSoapRow as well.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP wrapper holding commit rows as an array, exposed as the bean property dataRows.
 */
public class CommitSoapList {
    /**
     * Holds whatever array the setter receives and is null until setDataRows is called.
     */
    private CommitSoapRow[] mDataRows;

    public CommitSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(CommitSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = CommitSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        CommitSoapRow.registerTypeMappings(call);
    }
}
