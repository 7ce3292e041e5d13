/*
 * Axis bean wrapper carrying an array of NewsPostSoapRow, filled by NewsPostSoapListMarshaler and
 * returned by the list and search operations.
 */
package com.jalvinex.sf.soap44.webservices.news;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class NewsPostSoapList {
    /**
     * Package-private and null until setDataRows is called; the list marshaler always sets an
     * array, which may be empty.
     */
    NewsPostSoapRow[] mDataRows;

    public NewsPostSoapList() {
    }

    public NewsPostSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(NewsPostSoapRow[] rows) {
        this.mDataRows = rows;
    }

    public static void registerTypeMappings(Call call) {
        QName qName = SfQName.getQName(NewsPostSoapList.class);
        call.registerTypeMapping(NewsPostSoapList.class, qName,
                new BeanSerializerFactory(NewsPostSoapList.class, qName),
                new BeanDeserializerFactory(NewsPostSoapList.class, qName));
        // Registers the row type too, so the nested array can be serialized.
        NewsPostSoapRow.registerTypeMappings(call);
    }
}
