/*
 * Describes a repository as a SOAP bean built on the folder type. It adds the SCM system the
 * repository belongs to, its directory, viewer URL and adapter name, and two flags.
 * registerTypeMappings maps this class and then the folder base type onto an Axis call.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class RepositorySoapDO
        extends FolderSoapDO {

    private String systemId;
    private String systemTitle;
    private String repositoryDirectory;
    private String scmViewerUrl;
    private String scmAdapterName;
    /**
     * Both flags are primitive booleans, so they default to false and can never be null. Their
     * getters use the get prefix, which the JavaBeans rules accept for boolean, giving the bean
     * properties idRequiredOnCommit and isOnManagedScmServer.
     */
    private boolean idRequiredOnCommit;
    private boolean isOnManagedScmServer;

    public RepositorySoapDO() {
    }

    public String getSystemId() {
        return systemId;
    }

    /**
     * Unlike the commit types, no setter here passes its string through SoapSafeString, and each
     * value is stored exactly as given.
     */
    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public String getRepositoryDirectory() {
        return repositoryDirectory;
    }

    public void setRepositoryDirectory(String repositoryDirectory) {
        this.repositoryDirectory = repositoryDirectory;
    }

    public String getScmViewerUrl() {
        return scmViewerUrl;
    }

    public void setScmViewerUrl(String scmViewerUrl) {
        this.scmViewerUrl = scmViewerUrl;
    }

    public String getScmAdapterName() {
        return scmAdapterName;
    }

    public void setScmAdapterName(String scmAdapterName) {
        this.scmAdapterName = scmAdapterName;
    }

    public boolean getIdRequiredOnCommit() {
        return idRequiredOnCommit;
    }

    public void setIdRequiredOnCommit(boolean idRequiredOnCommit) {
        this.idRequiredOnCommit = idRequiredOnCommit;
    }

    public boolean getIsOnManagedScmServer() {
        return isOnManagedScmServer;
    }

    public void setIsOnManagedScmServer(boolean isOnManagedScmServer) {
        this.isOnManagedScmServer = isOnManagedScmServer;
    }

    public static void registerTypeMappings(Call call) {
        QName qname;
        Class clazz;
        Class serializerFactoryClass;
        Class deserializerFactoryClass;

        // FIXME: do namespaces below need to match WSDL?
        String namespace = WebServiceConstants.SFEE_NAMESPACE_URI;

        // Registers this subclass first, then delegates to FolderSoapDO so that the inherited
        // folder type is mapped on the same call as well.
        qname = new SfQName(namespace, WebServiceConstants.REPOSITORY_SOAP_DO_TYPE_NAME);
        clazz = RepositorySoapDO.class;
        serializerFactoryClass = BeanSerializerFactory.class;
        deserializerFactoryClass = BeanDeserializerFactory.class;
        call.registerTypeMapping(clazz, qname, serializerFactoryClass, deserializerFactoryClass);

        // Register the base class mappings as well.
        FolderSoapDO.registerTypeMappings(call);
    }
}
