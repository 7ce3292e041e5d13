/*
 * Hands out real SOAP client stubs, finding the concrete class by a naming rule and building it by
 * reflection. The two-argument getSoapStub caches one stub per interface name without its package.
 * It replaces the cached stub when asked for a different server URL, so switching between two URLs
 * rebuilds the stub each time. The three-argument form always builds a fresh stub with its own
 * timeout and does not cache it. The static engine configuration stored here is read by every
 * ClientSoapStub constructor.
 */
package com.galroto.ce.soap50.webservices;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.EngineConfiguration;

public class ClientSoapStubFactory
{
    private static Map smStubs = new HashMap();

    /**
     * Null means stubs build a default Axis Service. Only stubs constructed after setConfig see a
     * new value.
     */
    private static EngineConfiguration config;

    public static EngineConfiguration getConfig()
    {
        return config;
    }

    public static void setConfig(EngineConfiguration config)
    {
        ClientSoapStubFactory.config = config;
    }

    public static ClientSoapStub getSoapStub(Class soapInterface, String serverUrl)
    {
        Package soapPackage = soapInterface.getPackage();
        String soapInterfaceName = soapInterface.getName().substring(soapPackage.getName().length() + 1);
        ClientSoapStub clientStub = (ClientSoapStub)smStubs.get(soapInterfaceName);
        // Example: a stub is cached for server A and B is requested, so a new stub replaces it. A
        // later request for A builds yet another.
        if (clientStub == null  || !clientStub.getSoapServer().equals(serverUrl))
        {
            clientStub = createSoapStub(soapInterfaceName, soapPackage, serverUrl);
            smStubs.put(soapInterfaceName, clientStub);
        }
        return clientStub;
    }

    public static ClientSoapStub getSoapStub(Class soapInterface, String serverUrl, int timeoutMs)
    {
        Package soapPackage = soapInterface.getPackage();
        String soapInterfaceName = soapInterface.getName().substring(soapPackage.getName().length() + 1);
        // The stub is not cached, so its timeout never reaches stubs returned by the two-argument
        // overload.
        ClientSoapStub clientStub = createSoapStub(soapInterfaceName, soapPackage, serverUrl);
        clientStub.setTimeout(timeoutMs);
        return clientStub;
    }

    private static ClientSoapStub createSoapStub(String soapInterfaceName, Package soapPackage, String serverUrl)
    {
        try
        {
            // "IGalroToSoap" becomes "GalroToSoapStub". The class must be in the interface's
            // package and have a public String constructor.
            String stubClassName = soapInterfaceName.substring(1) + "Stub";
            Class stubClass = Class.forName(soapPackage.getName() + "." + stubClassName);
            Constructor stubConstructor = stubClass.getConstructor(new Class[] { String.class });
            return (ClientSoapStub)stubConstructor.newInstance(new Object[]{serverUrl});
        }
        catch (ClassNotFoundException e)
        {
            // Failures from class lookup, constructor lookup or the constructor itself are
            // rethrown unchecked, with the original as the cause.
            throw new RuntimeException(e);
        }
        catch (NoSuchMethodException e)
        {
            throw new RuntimeException(e);
        }
        catch (InstantiationException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
        catch (InvocationTargetException e)
        {
            throw new RuntimeException(e);
        }
    }
}
