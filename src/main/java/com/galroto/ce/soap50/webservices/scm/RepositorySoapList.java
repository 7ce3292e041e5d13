/*
 * Axis bean for a list of repository rows that extends FolderSoapList. registerTypeMappings maps
 * this class, then FolderSoapList, then RepositorySoapRow, so one call prepares a Call for the
 * list, its superclass and its elements.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapList;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A SOAP list of repository rows.
 */
public class RepositorySoapList extends FolderSoapList {
    /**
     * Declared here with the repository row type; the setter stores the given array as it is.
     */
    private RepositorySoapRow[] mDataRows;

    public RepositorySoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(RepositorySoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RepositorySoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        FolderSoapList.registerTypeMappings(call);
        RepositorySoapRow.registerTypeMappings(call);
    }
}
