/*
 * Wraps an array of ProjectSoapRow as one Axis bean, so a whole project list travels as a single
 * SOAP value.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Value-object for a Project List. @see ProjectSoapListMarshaler
 */
public class ProjectSoapList {
    private ProjectSoapRow[] mDataRows;

    public ProjectSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ProjectSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = ProjectSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Also registers the row type, since the list can only be serialized once Axis knows how
        // to handle its element beans.
        ProjectSoapRow.registerTypeMappings(call);
    }
}
