/*
 * Extends RepositorySoapDO with one boolean, hideMonitoringDetails. registerTypeMappings registers
 * this class and then RepositorySoapDO, whose own registration continues up to FolderSoapDO.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean of a repository that also tells whether its monitoring details are hidden.
 */
public class Repository2SoapDO extends RepositorySoapDO {
    /**
     * Because it is a primitive boolean, it is false unless set; Repository2SoapDOMarshaler also
     * maps a null server value to false.
     */
    private boolean mHideMonitoringDetails;

    public boolean getHideMonitoringDetails() {
        return mHideMonitoringDetails;
    }

    public void setHideMonitoringDetails(boolean hideMonitoringDetails) {
        mHideMonitoringDetails = hideMonitoringDetails;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = Repository2SoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        RepositorySoapDO.registerTypeMappings(call);
    }
}
