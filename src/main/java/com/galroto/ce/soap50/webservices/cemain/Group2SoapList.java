/*
 * Holds the group rows of one SOAP reply as a JavaBean array that Axis writes through its getter
 * and setter, and registers the mappings this bean and its row type need on a call.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Represents a list of groups to soap-client.
 */
public class Group2SoapList {
    /**
     * Null until setDataRows runs; Group2SoapListMarshaler always sets an array, empty when there
     * are no rows.
     */
    private Group2SoapRow[] mDataRows;

    public Group2SoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(Group2SoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = Group2SoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The array's element type needs its own mapping, so the row bean is registered together
        // with the list.
        Group2SoapRow.registerTypeMappings(call);
    }
}
