/*
 * Keeps Struts MessageResources bundles by name in a single eagerly created, process-wide
 * instance. Adding under an existing name replaces the earlier bundle.
 */
package com.jalvinex.sf.common.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts.util.MessageResources;

/**
 * MessageBundleCache is responsible for storing and providing message bundles.
 */
public class MessageBundleCache {

    private static MessageBundleCache smInstance = new MessageBundleCache();
    private Map<String, MessageResources> mBundles = new HashMap<String, MessageResources>();

    private MessageBundleCache() {
    }

    public static MessageBundleCache getInstance() {
        return smInstance;
    }

    public void addBundle(String name, MessageResources bundle) {
        mBundles.put(name, bundle);
    }

    public boolean hasBundle(String name) {
        // A name stored with a null bundle counts as absent, because the test is on the stored
        // value.
        return mBundles.get(name) != null;
    }

    public MessageResources getBundle(String name) {
        return mBundles.get(name);
    }
}
