/*
 * Wraps an array of ProjectGroupSoapRow as an Axis bean; registering it also registers the row
 * type, so the whole list can cross the call.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of ProjectGroupSoapRow.
 */
public class ProjectGroupSoapList {
    private ProjectGroupSoapRow[] mDataRows;

    public ProjectGroupSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ProjectGroupSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = ProjectGroupSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The row class gets its own mapping here, so that the elements of the array have a type
        // registered on the same call.
        ProjectGroupSoapRow.registerTypeMappings(call);
    }
}
