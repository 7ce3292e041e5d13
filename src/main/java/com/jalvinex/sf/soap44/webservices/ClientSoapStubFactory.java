package com.jalvinex.sf.soap44.webservices;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.EngineConfiguration;

/**
 * Creates client SOAP stubs by naming convention via reflection and caches one stub per interface.
 */
public class ClientSoapStubFactory {

    /**
     * A map of SoapStub instances for quick lookup later
     */
    private static Map smStubs = new HashMap();
    
    /**
     * Read by every ClientSoapStub constructor, so it must be set before stubs are created. Null
     * makes stubs use a default Axis Service.
     */
    private static EngineConfiguration config = null;

    /**
     * @return the config
     */
    public static EngineConfiguration getConfig() {
        return config;
    }

    /**
     * @param config the config to set
     */
    public static void setConfig(EngineConfiguration config) {
        ClientSoapStubFactory.config = config;
    }

    /**
     * Returns a cached stub for the interface, creating a new one when none is
     * cached or the cached one points to another server.
     *
     * @return the instantiated stub
     */
    public static ClientSoapStub getSoapStub(Class soapInterface, String soapServerUrl) {
        Package soapInterfacePackage = soapInterface.getPackage();
        String soapInterfacePackageName = soapInterfacePackage.getName();

        String soapInterfaceFullName = soapInterface.getName();

        // interface name without the package prefix
        int interfaceNameStart = soapInterfacePackageName.length() + 1;
        String soapInterfaceName = soapInterfaceFullName.substring(interfaceNameStart);

        ClientSoapStub clientStub = (ClientSoapStub) smStubs.get(soapInterfaceFullName);
        if (clientStub == null 
                || !clientStub.getSoapServer().equals(soapServerUrl)) {
            clientStub = createSoapStub(soapInterfaceName, soapInterfacePackage, soapServerUrl);
            smStubs.put(soapInterfaceFullName, clientStub);
        }

        return clientStub;
    }

    /**
     * Creates a new, uncached stub with the given timeout.
     *
     * @return the instantiated stub
     */
    public static ClientSoapStub getSoapStub(Class soapInterface, String soapServerUrl, int timeout) {
        Package soapInterfacePackage = soapInterface.getPackage();
        String soapInterfacePackageName = soapInterfacePackage.getName();

        String soapInterfaceFullName = soapInterface.getName();

        // interface name without the package prefix
        int interfaceNameStart = soapInterfacePackageName.length() + 1;
        String soapInterfaceName = soapInterfaceFullName.substring(interfaceNameStart);

        ClientSoapStub clientStub = createSoapStub(soapInterfaceName, soapInterfacePackage, soapServerUrl);
        clientStub.setTimeout(timeout);
        return clientStub;
    }
    
    /**
     * Create and return the new instance of the SoapStub
     * 
     * @return the instantiated stub
     */
    private static ClientSoapStub createSoapStub(String soapInterfaceName,
            Package soapInterfacePackage, String serverUrl) {
        try {
            // stub name is the interface name without its first character plus "Stub"
            String soapStubName = soapInterfaceName.substring(1) + "Stub";

            String soapStubClassName = soapInterfacePackage.getName() + "." + soapStubName;

            // The stub must live in the interface's package and have a public constructor taking a
            // single String.
            Class soapStubClass = Class.forName(soapStubClassName);
            Constructor soapStubClassConstructor = soapStubClass
                    .getConstructor(new Class[] { String.class });
            ClientSoapStub clientStub = (ClientSoapStub) soapStubClassConstructor
                    .newInstance(new Object[] { serverUrl });
            return clientStub;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

}
