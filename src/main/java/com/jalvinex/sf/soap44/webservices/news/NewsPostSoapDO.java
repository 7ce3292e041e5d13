/*
 * SOAP data object for a single news post: it adds a body to the fields inherited from ItemSoapDO
 * and registers its Axis bean serializers.
 */
package com.jalvinex.sf.soap44.webservices.news;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;
import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDO;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class NewsPostSoapDO extends ItemSoapDO {
    private String body;

    public NewsPostSoapDO() {
        super();
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        // The body passes through SoapSafeString before it is stored, so getBody returns the
        // converted value, not the raw argument.
        this.body = new SoapSafeString(body).getRef();
    }

    public static void registerTypeMappings(Call call) {
        QName xmlType = new SfQName("NewsPost");
        call.registerTypeMapping(NewsPostSoapDO.class, xmlType,
                new BeanSerializerFactory(NewsPostSoapDO.class, xmlType),
                new BeanDeserializerFactory(NewsPostSoapDO.class, xmlType));
        // The parent item mapping is registered as well, after this type's own mapping.
        ItemSoapDO.registerTypeMappings(call);
    }

}
