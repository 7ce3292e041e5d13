/*
 * Carries forum rows as an Axis SOAP bean that extends the folder list, and registers bean
 * serializers for itself, its parent list and its row type.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapList;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP list of forum rows.
 */
public class ForumSoapList extends FolderSoapList {
    /**
     * Stays null until setDataRows is called; the getter returns the stored array itself.
     */
    private ForumSoapRow[] mDataRows;

    public ForumSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ForumSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Registers this class under its SfQName name, then chains to the parent list and row
     * registrations so one call covers all three.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ForumSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        FolderSoapList.registerTypeMappings(call);
        ForumSoapRow.registerTypeMappings(call);
    }
}
