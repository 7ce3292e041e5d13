/*
 * Registers beans with a JMX MBeanServer, and removes them, under names built from one fixed
 * domain plus quoted type and name keys. Both operations build the name the same way, so the type
 * and name pair that registered a bean also removes it. JMX failures are rethrown as
 * SfSystemException carrying the type and name.
 */
package com.galroto.ctf.base.util;

import com.galroto.ctf.base.SfSystemException;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Registers the application's MBeans under the domain {@value #DOMAIN}, named by type and name.
 */
public class JmxHelperUtil {
    public static final String DOMAIN = "com.galroto.ctf";

    private JmxHelperUtil() {
    }

    public static MBeanServer getMBeanServer() {
        return ManagementFactory.getPlatformMBeanServer();
    }

    /**
     * Registers the bean; one already registered under the same name and type is replaced.
     */
    public static void registerMBean(MBeanServer server, Object mbean, String name, String type) {
        try {
            ObjectName objectName = objectName(name, type);
            // Unregistering first lets a second registration under the same pair replace the first
            // rather than fail as already registered.
            if (server.isRegistered(objectName)) {
                server.unregisterMBean(objectName);
            }
            server.registerMBean(mbean, objectName);
        } catch (JMException e) {
            throw new SfSystemException("Cannot register MBean " + type + " " + name, e);
        }
    }

    public static void unregisterMBean(MBeanServer server, String name, String type) {
        try {
            ObjectName objectName = objectName(name, type);
            if (server.isRegistered(objectName)) {
                server.unregisterMBean(objectName);
            }
        } catch (JMException e) {
            throw new SfSystemException("Cannot unregister MBean " + type + " " + name, e);
        }
    }

    private static ObjectName objectName(String name, String type) throws JMException {
        // quote() escapes the values so commas, colons or equals signs cannot break the key list;
        // for example, type Cache and name a,b give com.galroto.ctf:type="Cache",name="a,b".
        return new ObjectName(DOMAIN + ":type=" + ObjectName.quote(type) + ",name="
                + ObjectName.quote(name));
    }
}
