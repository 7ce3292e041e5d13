/*
 * Axis bean carrying an array of User2SoapRow. registerTypeMappings registers bean factories under
 * this class's SfQName and then registers the row type, so a Call can handle the nested list.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class User2SoapList
{
    /**
     * The setter stores the given array reference itself, so later changes to that array show
     * through here.
     */
    User2SoapRow[] mDataRows;

    public User2SoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(User2SoapRow[] rows)
    {
        mDataRows = rows;
    }

    public static void registerTypeMappings(Call call)
    {
        Class myClass = User2SoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn,
                                 new BeanSerializerFactory(myClass, qn),
                                 new BeanDeserializerFactory(myClass, qn));

        User2SoapRow.registerTypeMappings(call);
    }
}
