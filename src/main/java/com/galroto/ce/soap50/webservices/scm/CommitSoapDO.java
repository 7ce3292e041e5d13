/*
 * Filled by CommitSoapDOMarshaler, which sets the inherited item fields through its superclass
 * first and then these two. registerTypeMappings maps this class and then ItemSoapDO, so one call
 * covers the whole hierarchy.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.SoapSafeString;
import com.galroto.ce.soap50.webservices.cemain.ItemSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean for a single commit; adds the commit message and the author's full name to the item fields of ItemSoapDO.
 */
public class CommitSoapDO extends ItemSoapDO {
    private String mCommitMessage;
    /**
     * Spelled Fullname, so the bean property is createdByFullname, unlike createdByFullName on
     * role request rows.
     */
    private String mCreatedByFullname;

    public String getCommitMessage() {
        return mCommitMessage;
    }

    /**
     * The commit message is passed through SoapSafeString.makeSafe before it is stored, while the
     * full name is stored as given.
     */
    public void setCommitMessage(String commitMessage) {
        mCommitMessage = SoapSafeString.makeSafe(commitMessage);
    }

    public String getCreatedByFullname() {
        return mCreatedByFullname;
    }

    public void setCreatedByFullname(String createdByFullname) {
        mCreatedByFullname = createdByFullname;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = CommitSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ItemSoapDO.registerTypeMappings(call);
    }
}
