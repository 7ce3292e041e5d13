package com.jalvinex.sf.server.services.scm;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Class encapuslating the details of a file changed in a repository commit
 */
public class ScmFileDO implements Serializable {
    /**
     * Each field has a get/set pair, which the bean serializer needs to carry it over SOAP.
     */
    private String mFileName;
    private String mVersion;
    private String mStatus;
    private String mRefFileName;
    private String mRefVersion;

    /**
     * Getters for each property
     **/
    public String getFileName(){ return mFileName; }
    public void setFileName(String fileName){ mFileName = fileName; }

    public  String getVersion(){ return mVersion; }
    public void setVersion(String version){ mVersion = version; }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getRefFileName() { return mRefFileName; }
    public void setRefFileName(String refFileName) { mRefFileName = refFileName; }

    public String getRefVersion() { return mRefVersion; }
    public void setRefVersion(String refVersion) { mRefVersion = refVersion; }

    /**
     * Registers this Type Mapping with the given SOAP message call
     * @param call the SOAP message call
     */
    static public void registerTypeMappings(Call call) {
        Class myClass = ScmFileDO.class;
        // Static, unlike the commit DOs' methods, so DetailedSCMPostCommitDO can register it
        // without an instance. The namespace is "qScmFile" and the local part is the class name.
        QName qn = new QName("qScmFile", "com.jalvinex.sf.server.services.scm.ScmFileDO");
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));
    }
}
