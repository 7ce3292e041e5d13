/*
 * Axis bean for a repository that adds four values to the inherited folder fields: the id and
 * title of its SCM system, its directory, and whether an id is required on commit.
 * RepositorySoapDOMarshaler fills it, and registerTypeMappings registers this class and then
 * FolderSoapDO so the inherited part is mapped too.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean for a repository, extending FolderSoapDO with its SCM system and directory.
 */
public class RepositorySoapDO extends FolderSoapDO {
    /**
     * GUID string of the system, or null when the server repository has no system id.
     */
    private String mSystemId;
    private String mSystemTitle;
    /**
     * Filled from the server's getRepositoryPath, so the SOAP property name differs from the
     * server one.
     */
    private String mRepositoryDirectory;
    private boolean mIdRequiredOnCommit;

    public String getSystemId() {
        return mSystemId;
    }

    public void setSystemId(String systemId) {
        mSystemId = systemId;
    }

    public String getSystemTitle() {
        return mSystemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        mSystemTitle = systemTitle;
    }

    public String getRepositoryDirectory() {
        return mRepositoryDirectory;
    }

    public void setRepositoryDirectory(String repositoryDirectory) {
        mRepositoryDirectory = repositoryDirectory;
    }

    public boolean getIdRequiredOnCommit() {
        return mIdRequiredOnCommit;
    }

    public void setIdRequiredOnCommit(boolean idRequiredOnCommit) {
        mIdRequiredOnCommit = idRequiredOnCommit;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RepositorySoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        FolderSoapDO.registerTypeMappings(call);
    }
}
