/*
 * Bean that carries an array of SCM file rows over SOAP, with a hook that tells an Axis Call how
 * to serialize it. The Axis bean factories use the public no-argument constructor and the
 * getDataRows/setDataRows pair to build and fill it.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

public class ScmFileSoapList
{
    /**
     * Package-visible and null until setDataRows is called.
     */
    ScmFileSoapRow[] mDataRows;

    public ScmFileSoapList()
    {
        // required by Soap
    }

    public ScmFileSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(ScmFileSoapRow[] rows)
    {
        this.mDataRows = rows;
    }

    public static void registerTypeMappings(Call call)
    {
        Class beanClass = ScmFileSoapList.class;

        Class serClass = BeanSerializerFactory.class;

        Class deserClass = BeanDeserializerFactory.class;

        // Lets get rid of the xsd prefix
        QName dataRows = SfQName.create("", "dataRows");
        QName scmFileSoapRow = new QName("", "scmFileSoapRow");

        // Maps the list class itself, with bean factories, under the unqualified name
        // scmFileSoapRow. The next line maps the row array to dataRows, using array factories
        // given that same element name.
        call.registerTypeMapping(beanClass, scmFileSoapRow, serClass, deserClass);
        call.registerTypeMapping(ScmFileSoapRow[].class, dataRows, new ArrayClassSerializerFactory(scmFileSoapRow), new ArrayClassDeserializerFactory());
    }
}
