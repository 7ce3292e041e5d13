/*
 * Category row type for SOAP lists that takes all its fields from FolderSoapRow;
 * registerTypeMappings tells an Axis Call to serialize and deserialize it as a bean under the
 * qualified name SfQName derives from the class.
 */
package com.jalvinex.sf.soap43.webservices.categorization;

import com.jalvinex.sf.soap43.types.SfQName;
import javax.xml.namespace.QName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Category SOAP list row
 *
 */
public class CategorySoapRow extends FolderSoapRow
{
    public CategorySoapRow()
    {
    }

    public static void registerTypeMappings(Call call)
    {
        final QName typeQName = SfQName.getQName(CategorySoapRow.class);
        call.registerTypeMapping(CategorySoapRow.class,
            typeQName,
            BeanSerializerFactory.class,
            BeanDeserializerFactory.class);
    }
}
