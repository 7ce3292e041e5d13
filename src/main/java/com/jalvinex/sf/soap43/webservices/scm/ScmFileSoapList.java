/*
 * Bean wrapper that carries an array of SCM file rows as one SOAP type.
 */
package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class ScmFileSoapList {

    /**
     * This field stays null until setDataRows is called; ScmFileSoapListMarshaler always sets it,
     * to an empty array when the list is empty.
     */
    ScmFileSoapRow[] mDataRows;

    public ScmFileSoapList() {
    }

    public ScmFileSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(ScmFileSoapRow[] rows) {
        mDataRows = rows;
    }

    public static void registerTypeMappings(Call call) {
        addTypeMapping(call, SfQName.SF_SCM_FILE_SOAP_LIST,
                       ScmFileSoapList.class,
                       BeanSerializerFactory.class,
                       BeanDeserializerFactory.class);
    }

}
