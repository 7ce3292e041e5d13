package com.jalvinex.sf.soap43.webservices;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory class for soap mock stubs.
 *
 */
public class ClientSoapMockStubFactory {
    /**
     * One stub per interface simple name, kept for the life of the class. Later calls return it
     * whatever serverUrl they pass.
     */
    private static Map smMockStubs = new HashMap();

    /**
     * Gets a soap mock stub for the given interface class, for a soap web service
     * that can be accessed using serverUrl.
     *
     * @param soapInterface
     * @param serverUrl
     * @return a soap mock stub for the given interface class
     * @throws RuntimeException if anything goes wrong
     */
    public static ClientSoapStub getSoapStub(Class soapInterface, String serverUrl) {
        try {
            Package soapPackage = soapInterface.getPackage();
            // Simple name after the package prefix, e.g. a.b.IFooSoap gives IFooSoap.
            String soapInterfaceName = soapInterface.getName().substring(soapPackage.getName().length() + 1);
            String stubClassName = null;

            ClientSoapStub mockStub = (ClientSoapStub) smMockStubs.get(soapInterfaceName);

            if(mockStub == null) {
                // Drops the first character and appends "MockStub": IFooSoap loads
                // a.b.FooSoapMockStub, which needs a public (String) constructor.
                stubClassName = soapInterfaceName.substring(1) + "MockStub";

                Class stubClass = Class.forName(soapPackage.getName() + "." + stubClassName);

                Constructor stubConstructor = stubClass.getConstructor(new Class[]{String.class});
                mockStub = (ClientSoapStub) stubConstructor.newInstance(new Object[] {serverUrl});

                smMockStubs.put(soapInterfaceName, mockStub);
            }

            return mockStub;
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
