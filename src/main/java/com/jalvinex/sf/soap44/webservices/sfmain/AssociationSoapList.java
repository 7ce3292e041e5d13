/*
 * Bean that carries an array of association rows over SOAP, with a hook that registers its Axis
 * serializers on a Call. It has the same shape as the SCM file list bean.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

public class AssociationSoapList
{
    /**
     * Package-visible and null until set. AssociationSoapListMarshaler reads and sets it through
     * the accessors.
     */
    AssociationSoapRow[] mDataRows;

    public AssociationSoapList()
    {
        // required by Soap
    }

    public AssociationSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(AssociationSoapRow[] rows)
    {
        this.mDataRows = rows;
    }

    public static void registerTypeMappings(Call call)
    {
        Class beanClass = AssociationSoapList.class;
        Class serClass = BeanSerializerFactory.class;
        Class deserClass = BeanDeserializerFactory.class;

        // Lets get rid of the xsd prefix
        QName dataRows = SfQName.create("", "dataRows");
        QName associationSoapRow = new QName("", "associationSoapRow");

        // Maps the list class, with bean factories, under the unqualified name associationSoapRow.
        // The row array goes under dataRows, using array factories given that element name.
        call.registerTypeMapping(beanClass, associationSoapRow, serClass, deserClass);
        call.registerTypeMapping(AssociationSoapRow[].class, dataRows, new ArrayClassSerializerFactory(associationSoapRow), new ArrayClassDeserializerFactory());
    }

}
