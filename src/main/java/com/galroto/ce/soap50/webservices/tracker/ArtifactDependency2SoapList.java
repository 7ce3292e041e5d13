/*
 * Wraps ArtifactDependencySoapRow entries in a bean that Axis converts through getDataRows and
 * setDataRows; registerTypeMappings registers this class under its SfQName name, then the row
 * type, on one Call.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping the dependency rows the second version of the dependency calls return.
 */
public class ArtifactDependency2SoapList {
    /**
     * Null until set; the setter keeps the caller's array as is.
     */
    private ArtifactDependencySoapRow[] mDataRows;

    public ArtifactDependencySoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ArtifactDependencySoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = ArtifactDependency2SoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Registering the row type as well lets Axis serialize and deserialize each element of
        // mDataRows.
        ArtifactDependencySoapRow.registerTypeMappings(call);
    }
}
