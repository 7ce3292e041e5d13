/*
 * Wraps an array of ProjectMemberSoapRow, which ProjectMemberSoapListMarshaler fills from a server
 * member list.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A generic marshal-able (and unmarshal-able) class for holding a list of project member records.
 */
public class ProjectMemberSoapList {
    private ProjectMemberSoapRow[] mDataRows;

    public ProjectMemberSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ProjectMemberSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Registers this wrapper and then ProjectMemberSoapRow, so the array elements can be
     * serialized and read back.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ProjectMemberSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ProjectMemberSoapRow.registerTypeMappings(call);
    }
}
