/*
 * Holds an array of comment rows as a bean Axis can serialize. registerTypeMappings maps that
 * array class to Axis's array serializer factories under the QName named after the row type, and
 * adds an omittable input parameter named "dataRows".
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.description.ParameterDesc;

import com.jalvinex.sf.soap43.types.SfQName;

public class CommentSoapList
{
    /**
     * Array sent as the dataRows element; null until setDataRows is called.
     */
    CommentSoapRow[] mDataRows;

    /**
     * Required by SOAP API
     */
    public CommentSoapList()
    {
        super();
    }

    public CommentSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(CommentSoapRow[] rows)
    {
        mDataRows = rows;
    }

    /**
     * Registers object mappings for Axis to use for marshaling
     * complex data types.
     */
    public static void registerTypeMappings(Call call)
    {
        {
            QName elemQN = new SfQName("SourceForgeSoap", "dataRows");
            QName typeQN = new SfQName("SourceForgeSoap", "CommentSoapRow");
            
            // Registered under the row type's QName, with the array serializer and deserializer
            // factories. The parameter below uses that same type QName and may be left out of a
            // message.
            call.registerTypeMapping(CommentSoapRow[].class, 
                                     typeQN,
                                     org.apache.axis.encoding.ser.ArraySerializerFactory.class,
                                     org.apache.axis.encoding.ser.ArrayDeserializerFactory.class,
                                     false);
            
            {
                ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
                param.setOmittable(true);
                call.addParameter(param);
            }
        }       
    }
}
