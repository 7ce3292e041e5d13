/*
 * Returns a mock SOAP client stub for a SOAP interface, finding the mock class by a naming rule
 * and building it by reflection. Each mock is cached under the interface's name without its
 * package, in a static map shared by all callers. The lookup ignores serverUrl, so a cached mock
 * keeps the URL it was first built with. Any reflection failure, including an exception thrown by
 * the mock's constructor, is rethrown as a RuntimeException wrapping it.
 */
package com.galroto.ce.soap50.webservices;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ClientSoapMockStubFactory
{
    /**
     * Keyed by the interface name without its package and holding one mock per key; entries are
     * only added, never removed.
     */
    private static Map smMockStubs = new HashMap();

    public static ClientSoapStub getSoapStub(Class soapInterface, String serverUrl)
    {
        try
        {
            Package soapPackage = soapInterface.getPackage();
            // Strips the package name and its dot, so "a.b.IGalroToSoap" in package "a.b" gives
            // "IGalroToSoap".
            String soapInterfaceName = soapInterface.getName().substring(soapPackage.getName().length() + 1);
            String stubClassName = null;
            // A hit returns the existing mock even when serverUrl differs from the URL it was
            // built with.
            ClientSoapStub mockStub = (ClientSoapStub)smMockStubs.get(soapInterfaceName);
            if (mockStub == null)
            {
                // Drops the first character and appends "MockStub", e.g. "IGalroToSoap" becomes
                // "GalroToSoapMockStub" in the same package. That class needs a public
                // constructor taking a String.
                stubClassName = soapInterfaceName.substring(1) + "MockStub";
                Class stubClass = Class.forName(soapPackage.getName() + "." + stubClassName);
                Constructor stubConstructor = stubClass.getConstructor(new Class[] { String.class });
                mockStub = (ClientSoapStub)stubConstructor.newInstance(new Object[]{serverUrl});
                smMockStubs.put(soapInterfaceName, mockStub);
            }
            return mockStub;
        }
        catch (ClassNotFoundException e)
        {
            // Unchecked wrapping lets callers avoid handling reflection exceptions, while keeping
            // the original as the cause.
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
