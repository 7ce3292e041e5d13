/*
 * Wraps an array of ArtifactDependencySoapRow in one bean so that Axis can send or receive the
 * whole set as a single typed value. registerTypeMappings registers this class and then its row
 * type on a Call, so a caller only needs to register the list.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP wrapper that carries an array of dependency rows as a single bean.
 */
public class ArtifactDependencySoapList {
    /**
     * Held by reference. setDataRows keeps the caller's array without copying it, and getDataRows
     * returns that same array. It is null until set.
     */
    private ArtifactDependencySoapRow[] mDataRows;

    public ArtifactDependencySoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ArtifactDependencySoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = ArtifactDependencySoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ArtifactDependencySoapRow.registerTypeMappings(call);
    }
}
