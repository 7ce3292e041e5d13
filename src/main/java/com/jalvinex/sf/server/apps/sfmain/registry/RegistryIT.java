/*
 * Exercises the registry service's key, path and value operations against the live service
 * obtained in setUp. Each test creates its own key or path under the registry root and works on it
 * inside try. It then removes that key or path in finally, so later tests start without leftovers.
 * Values are set and read by name on a key, and child lookups are checked to return only direct
 * children.
 */
package com.jalvinex.sf.server.apps.sfmain.registry;

import com.galroto.ctf.registry.service.RegistryService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.types.RegPath;

import java.util.Set;

/**
 * This class tests the Registry service
 */
public class RegistryIT extends SfServerCactusTestCase {
    /**
     * Set afresh in setUp before every test; all helpers below go through it.
     */
    private RegistryService mService;

    public RegistryIT(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
        mService = ServiceUtil.getRegistryService();
    }

    /**
     * Create a registry key and retrieve it
     * @throws Exception
     */
    public void testCreateAndRetrieveRegistryKey() throws Exception {
        // This only checks that the child lookup on a new key runs without error; its result is
        // not inspected.
        RegPath path = createRegistryKey("testCreateAndRetrieveKey");
        try {
            mService.getChildRegistryKeys(path);
        } finally {
            removeRegistryKey(path);
        }
    }

    /**
     * Create a registry path and retrieve its parents
     * @throws Exception
     */
    public void testCreateAndRetrieveRegistryPath() throws Exception {
        RegPath[] path = new RegPath[3];
        try {
            // Creating the full path is expected to create the intermediate keys as well, since
            // the next two entries are only built as RegPath objects yet are queried below as
            // existing keys.
            path[0] = createRegistryPath("/testCreateAndRetrievePath/foo/bar");
            path[1] = new RegPath("/testCreateAndRetrievePath/foo");
            path[2] = new RegPath("/testCreateAndRetrievePath");
            for (int i = 0; i < path.length; i++) {
                Set childPaths = mService.getChildRegistryKeys(path[i]);
                if (i == 0) {
                    assertEquals("ChildPath[0] Count", 0, childPaths.size());
                } else if (i == 1) {
                    assertEquals("ChildPath[1] Count", 1, childPaths.size());
                    assertEquals("ChildPath[1]", path[0].getPath(),((RegPath)childPaths.toArray()[0]).getPath());
                } else if (i == 2) {
                    // The top key reports one child, foo, and not bar, so getChildRegistryKeys
                    // returns direct children only.
                    assertEquals("ChildPath[2] Count", 1, childPaths.size());
                    assertEquals("ChildPath[2]", path[1].getPath(),((RegPath)childPaths.toArray()[0]).getPath());
                }
            }
        } finally {
            // Removal runs deepest first (bar, then foo, then the top key), so each key goes after
            // the key below it.
            for (int i = 0; i < path.length; i++) {
                removeRegistryKey(path[i]);
            }
        }
    }

    /**
     * Test setting a registry value, and then retrieving it
     * @throws Exception
     */
    public void testGetAndSetValue() throws Exception {
        RegPath path = createRegistryKey("testGetAndSetValue");
        try {
            mService.setRegistryValue(path, "Foo", "Bar");
            String value = mService.getRegistryValue(path, "Foo");
            assertEquals(value, "Bar");
        } finally {
            removeRegistryKey(path);
        }
    }

    /**
     * Test updating a registry value
     * @throws Exception
     */
    public void testUpdateValue() throws Exception {
        RegPath path = createRegistryKey("testUpdateValue");
        try {
            mService.setRegistryValue(path, "Foo", "Bar");
            // A second set under the same name replaces the value instead of adding another one.
            mService.setRegistryValue(path, "Foo", "Baz");
            String value = mService.getRegistryValue(path, "Foo");
            assertEquals(value, "Baz");
        } finally {
            removeRegistryKey(path);
        }
    }

    /**
     * Test retrieving multiple values from a registry key
     * @throws Exception
     */
    public void testGetSetUpdateMultipleValues() throws Exception {
        RegPath path = createRegistryKey("testGetSetUpdateMultipleValues");
        try {
            mService.setRegistryValue(path, "Foo", "Value1");
            mService.setRegistryValue(path, "Bar", "Value2");
            // Updating Foo after Bar was set leaves Bar alone until its own update, so values are
            // kept per name: Foo ends as Value3 and Bar as Value4.
            mService.setRegistryValue(path, "Foo", "Value3");
            mService.setRegistryValue(path, "Bar", "Value4");
            String value1 = mService.getRegistryValue(path, "Foo");
            String value2 = mService.getRegistryValue(path, "Bar");
            assertEquals(value1, "Value3");
            assertEquals(value2, "Value4");
        } finally {
            removeRegistryKey(path);
        }
    }

    /**
     * Test that a null value is returned for an unknown key value name
     * @throws Exception
     */
    public void testUnknownKeyValueName() throws Exception {
        RegPath path = createRegistryKey("testUnknownKeyValueName");
        try {
            Object value = mService.getRegistryValue(path, "unknown");
            // An unknown value name gives null, not an exception.
            assertEquals(value, null);
        } finally {
            removeRegistryKey(path);
        }
    }


    /////////////////////// Helper methods

    private RegPath createRegistryKey(String name) throws Exception {
        // Keys are created directly under the root and named after the test, so tests do not share
        // keys.
        return mService.createRegistryKey(RegPath.ROOT, name);
    }

    private RegPath createRegistryPath(String path) throws Exception {
        return mService.createRegistryPath(new RegPath(path));
    }

    private void removeRegistryKey(RegPath keyPath) throws Exception {
        // Removes by path, the same call used for single keys and for multi-level paths.
        mService.removeRegistryPath(keyPath);
    }
}
