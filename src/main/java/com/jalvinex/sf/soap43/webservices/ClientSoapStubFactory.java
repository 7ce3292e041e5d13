package com.jalvinex.sf.soap43.webservices;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory class for getting reference to soap service stubs.
 *
 */
public class ClientSoapStubFactory {
    /**
     * Cache keyed by interface simple name only, so one stub per interface is shared across
     * servers.
     */
    private static Map smStubs = new HashMap();

    /**
     * Gets a soap stub for the given interface class, for a soap web service
     * that can be accessed using serverUrl.
     *
     * @param soapInterface
     * @param serverUrl
     * @return a soap stub for the given interface class
     * @throws RuntimeException if anything goes wrong
     */
    public static ClientSoapStub getSoapStub(Class soapInterface, String serverUrl) {
        Package soapPackage = soapInterface.getPackage();
        String soapInterfaceName = soapInterface.getName().substring(soapPackage.getName().length() + 1);

        ClientSoapStub clientStub = (ClientSoapStub) smStubs.get(soapInterfaceName);

        // A cached stub for a different server is replaced. Alternating between two servers
        // therefore creates a new stub on every switch.
        if(clientStub == null || !clientStub.getSoapServer().equals(serverUrl)) {
            clientStub = createSoapStub(soapInterfaceName, soapPackage, serverUrl);
            smStubs.put(soapInterfaceName, clientStub);
        }

        return clientStub;
    }
    
    
    
    /**
     * Gets a soap stub for the given interface class, for a soap web service
     * that can be accessed using serverUrl. Overrides the client soap request time
     * out to the given timeoutMs.
     *
     * @param soapInterface
     * @param serverUrl
     * @param timeoutMs
     * @return a soap stub for the given interface class
     * @throws RuntimeException if anything goes wrong
     */
    public static ClientSoapStub getSoapStub(Class soapInterface, String serverUrl, int timeoutMs) {
        // This overload neither reads nor fills the cache. Each call builds a fresh stub, so the
        // custom timeout never reaches the shared stubs.
        Package soapPackage = soapInterface.getPackage();
        String soapInterfaceName = soapInterface.getName().substring(soapPackage.getName().length() + 1);

        ClientSoapStub clientStub = createSoapStub(soapInterfaceName, soapPackage, serverUrl);
            
        clientStub.setTimeout(timeoutMs);

        return clientStub;
    }

    
    private static ClientSoapStub createSoapStub(String soapInterfaceName, Package soapPackage, String serverUrl) {
        try {
            // Drops the first character and appends "Stub": IFooSoap loads FooSoapStub from the
            // same package, which needs a public (String) constructor.
            String stubClassName = soapInterfaceName.substring(1) + "Stub";

            Class stubClass = Class.forName(soapPackage.getName() + "." + stubClassName);

            Constructor stubConstructor = stubClass.getConstructor(new Class[]{String.class});
            return (ClientSoapStub) stubConstructor.newInstance(new Object[] {serverUrl});
        } catch(ClassNotFoundException cnfex) {
            throw new RuntimeException(cnfex);
        } catch(NoSuchMethodException ex) {
            throw new RuntimeException(ex);
        } catch(InstantiationException e) {
            throw new RuntimeException(e);
        } catch(IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch(InvocationTargetException e) {
            throw new RuntimeException(e);
        }
   }
}
