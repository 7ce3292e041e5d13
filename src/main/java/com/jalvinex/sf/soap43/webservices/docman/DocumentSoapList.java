/*
 * Holds the rows of a document list as one array. It registers itself with Axis under a type name
 * derived from the class.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Wrapper sent as DocumentSoapList, holding a single array of DocumentSoapRow.
 */
public class DocumentSoapList {


    /**
     * Package-private with no initial value, so getDataRows returns null until setDataRows is
     * called; the array is kept by reference.
     */
    DocumentSoapRow[] mDataRows;


    public DocumentSoapList() {
    }


    public DocumentSoapRow[] getDataRows(){
        return this.mDataRows;
    }


    public void setDataRows(DocumentSoapRow[] pDataRows){
        this.mDataRows = pDataRows;
    }


    /**
     * Only DocumentSoapList itself is mapped here; the row type is not registered by this method.
     */
    public static void registerTypeMappings(Call paramCall) {
            paramCall.registerTypeMapping(
        			DocumentSoapList.class,
                    SfQName.getQName(DocumentSoapList.class),
                    new BeanSerializerFactory(DocumentSoapList.class,
                    SfQName.getQName(DocumentSoapList.class)),
                    new BeanDeserializerFactory(DocumentSoapList.class,
                    SfQName.getQName(DocumentSoapList.class))
                    );
        }

}
