/*
 * Wraps an array of Project2SoapRow so that a list of projects, each with its locked flag, is sent
 * as one SOAP bean.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of Project2SoapRow.
 */
public class Project2SoapList {
    private Project2SoapRow[] mDataRows;

    public Project2SoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(Project2SoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Registers this wrapper and then Project2SoapRow, so the array elements map too.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = Project2SoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        Project2SoapRow.registerTypeMappings(call);
    }
}
