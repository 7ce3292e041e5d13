package com.jalvinex.sf.server.services;

import com.galroto.ctf.base.xml.XmlException;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.server.common.deployer.DeploymentType;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Describes a service.
 *
 */
public class ServiceDef implements ServiceMetaData {
    /**
     * Every field is filled only by readFromDescriptor; until then all getters return null,
     * including getServiceDependencies.
     */
    private String mServiceName;

    private String mVersion;

    private String mDescription;

    private String mInterfaceClassName;

    private String mImplementationClassName;

    private String mServiceProvider;

    /**
     * Raw list of ServiceDependency objects, kept in the order they appear in the descriptor.
     */
    private List mServiceDependencies;

    /**
     * Return the type of this deployment
     * @return Deployment type
     */
    public DeploymentType getDeploymentType() {
        // Always SERVICE for this class.
        return DeploymentType.SERVICE;
    }

    /**
     * Returns the name of this deployment.
     * @return Name of this deployment
     */
    public String getDeploymentName() {
        return mServiceName;
    }

    /**
     * @return The service name.
     */
    @Override
    public String getServiceName() {
        // Service name and deployment name are the same stored value.
        return getDeploymentName();
    }

    /**
     * Return this service's version
     * @return Service version
     */
    public String getDeploymentVersion() {
        return mVersion;
    }

    /**
     * @return The service version.
     */
    @Override
    public String getVersion() {
        return getDeploymentVersion();
    }

    /**
     * @return The service description.
     */
    @Override
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return The service implementation class name.
     */
    @Override
    public String getImplementationClassName() {
        return mImplementationClassName;
    }

    /**
     * @return The service interface class name.
     */
    @Override
    public String getInterfaceClassName() {
        return mInterfaceClassName;
    }

    /**
     * @return The service provider name.
     */
    @Override
    public String getServiceProvider() {
        return mServiceProvider;
    }

    /**
     * @return List of required services to start before this service.
     */
    @Override
    public List getServiceDependencies() {
        return mServiceDependencies;
    }

    /**
     * XML tags used in reading a service descriptor.
     */
    private static class Tag {
        /**
         * These are child element names read under the root element. SERVICE_NAME and
         * SERVICE_VERSION are also read inside each service-dependency element.
         */
        public static final String SERVICE_NAME = "service-name";

        public static final String SERVICE_VERSION = "service-version";

        public static final String DESCRIPTION = "description";

        public static final String INTERFACE_CLASS = "interface-class";

        public static final String IMPLEMENTATION_CLASS = "implementation-class";

        public static final String SERVICE_PROVIDER = "service-provider";

        public static final String DEPENDENCIES = "dependencies";

        public static final String SERVICE_DEPENDENCY = "service-dependency";

    }

    /**
     * Initialize this service definition by reading in the given service descriptor file.
     * @param xmlUrl URL of service descriptor file.
     * @throws XmlException
     */
    public void readFromDescriptor(URL xmlUrl) throws XmlException {
        // The descriptor is parsed once, and each field is then read from the root element. The
        // root element's own tag name is not checked.
        Document descriptorDoc = XmlHelper.parseXml(xmlUrl);
        Element elService = descriptorDoc.getDocumentElement();
        readServiceName(elService);
        readServiceVersion(elService);
        readDescription(elService);
        readInterfaceClassName(elService);
        readImplementationClassName(elService);
        readServiceProvider(elService);
        readDependencies(elService);
    }

    /**
     * Read the service name
     * @param elService Document element for this service
     */
    private void readServiceName(Element elService) {
        mServiceName = XmlHelper.getChildElementText(elService, Tag.SERVICE_NAME);
    }

    /**
     * Read the service version
     * @param elService Document element for this service
     */
    private void readServiceVersion(Element elService) {
        mVersion = XmlHelper.getChildElementText(elService, Tag.SERVICE_VERSION);
    }

    /**
     * Read the service description
     * @param elService Document element for this service
     */
    private void readDescription(Element elService) {
        mDescription = XmlHelper.getChildElementText(elService, Tag.DESCRIPTION);
    }

    /**
     * Read the service interface class name
     * @param elService Document element for this service
     */
    private void readInterfaceClassName(Element elService) {
        mInterfaceClassName = XmlHelper.getChildElementText(elService, Tag.INTERFACE_CLASS);
    }

    /**
     * Read the service implementation class name
     * @param elService Document element for this service
     */
    private void readImplementationClassName(Element elService) {
        mImplementationClassName = XmlHelper.getChildElementText(elService, Tag.IMPLEMENTATION_CLASS);
    }

    /**
     * Read the service provider
     * @param elService Document element for this service
     */
    private void readServiceProvider(Element elService) {
        mServiceProvider = XmlHelper.getChildElementText(elService, Tag.SERVICE_PROVIDER);
    }

    /**
     * Read the service dependencies
     * @param elService Document element for this service
     */
    private void readDependencies(Element elService) {
        // A fresh list is built on every read, so reading a second descriptor replaces the
        // dependencies rather than adding to them. With no dependencies element the list is empty,
        // not null.
        mServiceDependencies = new ArrayList();
        Element elDependencies = XmlHelper.getFirstChildOfType(elService, Tag.DEPENDENCIES);
        if (elDependencies != null) {
            Element elServiceDependency = XmlHelper.getFirstChildOfType(elDependencies, Tag.SERVICE_DEPENDENCY);
            // Walks the service-dependency elements one by one in document order, which keeps the
            // list in descriptor order.
            while (elServiceDependency != null) {
                String serviceName = XmlHelper.getChildElementText(elServiceDependency, Tag.SERVICE_NAME);
                String serviceVersion = XmlHelper.getChildElementText(elServiceDependency, Tag.SERVICE_VERSION);
                // Name and version are stored as read, with no presence or duplicate check, so a
                // repeated dependency appears twice.
                mServiceDependencies.add(new ServiceDependency(serviceName, serviceVersion));
                elServiceDependency = XmlHelper.getNextChildOfType(elServiceDependency, Tag.SERVICE_DEPENDENCY);
            }
        }
    }
}
