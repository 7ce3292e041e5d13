/*
 * Holds a service's metadata as read from an XML descriptor. readFromDescriptor parses the
 * document and calls one reader per field on the root element, each storing the text of a named
 * child element. The deployment getters and the ServiceMetaData getters read the same fields, with
 * getServiceName and getVersion delegating to the deployment variants. Until readFromDescriptor
 * runs, every field, including the dependency list, is null.
 */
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
 * Definition for a Service.
 */
public class ServiceDef implements ServiceMetaData {

    private String mServiceName;

    private String mVersion;


    private String mDescription;

    private String mInterfaceClassName;

    private String mImplementationClassName;

    private String mServiceProvider;

    private List<ServiceDependency> mServiceDependencies;

    /**
     * The same constant for every instance, whatever the descriptor contains.
     */
    public DeploymentType getDeploymentType() {
        return DeploymentType.SERVICE;
    }

    public String getDeploymentName() {
        return mServiceName;
    }

    @Override
    public String getServiceName() {
        return getDeploymentName();
    }

    public String getDeploymentVersion() {
        return mVersion;
    }

    @Override
    public String getVersion() {
        return getDeploymentVersion();
    }


    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public String getImplementationClassName() {
        return mImplementationClassName;
    }


    @Override
    public String getInterfaceClassName() {
        return mInterfaceClassName;
    }

    @Override
    public String getServiceProvider() {
        return mServiceProvider;
    }

    @Override
    public List getServiceDependencies() {
        // Returns the list built by readDependencies itself, so callers that add to it change this
        // definition.
        return mServiceDependencies;
    }

    /**
     * Element names expected in the descriptor. SERVICE_NAME and SERVICE_VERSION are also used for
     * the children of each service-dependency element.
     */
    private static class Tag {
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
     * Calling this again overwrites every scalar field and replaces the dependency list rather
     * than appending to it.
     */
    public void readFromDescriptor(URL xmlUrl) throws XmlException {
        // Parse the XML descriptor document
        Document descriptorDoc = XmlHelper.parseXml(xmlUrl);
        // Get the root element
        final Element elService = descriptorDoc.getDocumentElement();

        // Read the fields
        readServiceName(elService);
        readServiceVersion(elService);
        readDescription(elService);
        readInterfaceClassName(elService);
        readImplementationClassName(elService);
        readServiceProvider(elService);

        readDependencies(elService);
    }

    private void readServiceName(final Element elService) {
        mServiceName = XmlHelper.getChildElementText(elService, Tag.SERVICE_NAME);
    }

    private void readServiceVersion(final Element elService) {
        mVersion = XmlHelper.getChildElementText(elService, Tag.SERVICE_VERSION);

    }

    private void readDescription(final Element elService) {
        mDescription = XmlHelper.getChildElementText(elService, Tag.DESCRIPTION);
    }

    private void readInterfaceClassName(final Element elService) {
        mInterfaceClassName = XmlHelper.getChildElementText(elService, Tag.INTERFACE_CLASS);
    }

    private void readImplementationClassName(final Element elService) {
        mImplementationClassName = XmlHelper.getChildElementText(elService, Tag.IMPLEMENTATION_CLASS);
    }

    private void readServiceProvider(final Element elService) {
        mServiceProvider = XmlHelper.getChildElementText(elService, Tag.SERVICE_PROVIDER);
    }

    /**
     * Starts from a fresh empty list, so a descriptor without a dependencies element yields an
     * empty, non-null list. Only the first dependencies child of the root is scanned.
     */
    private void readDependencies(final Element elService) {
        mServiceDependencies = new ArrayList<ServiceDependency>();
        final Element elDependencies = XmlHelper.getFirstChildOfType(elService, Tag.DEPENDENCIES);
        if (elDependencies != null) {
            // Add each dependency
            Element elServiceDependency = XmlHelper.getFirstChildOfType(elDependencies, Tag.SERVICE_DEPENDENCY);
            // Walks sibling service-dependency elements in document order; for example, two such
            // children give a two-entry list. Repeated entries are all kept.
            while (elServiceDependency != null) {
                final String serviceName = XmlHelper.getChildElementText(elServiceDependency, Tag.SERVICE_NAME);
                final String serviceVersion = XmlHelper.getChildElementText(elServiceDependency, Tag.SERVICE_VERSION);
                mServiceDependencies.add(new ServiceDependency(serviceName, serviceVersion));
                elServiceDependency = XmlHelper.getNextChildOfType(elServiceDependency, Tag.SERVICE_DEPENDENCY);
            }
        }
    }

}
