/*
 * Serves client application strings to test code, looked up by a short bundle name and a property
 * key. One instance is created when the class is initialized. Its constructor reads each listed
 * classpath properties file into a Properties object and stores it in a map. After that,
 * getProperty only reads the map. A read failure in any file is rethrown as SfSystemException, so
 * no partly loaded instance is handed out.
 */
package com.jalvinex.sf.client.common.test;

import com.galroto.ctf.base.SfSystemException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class TestResourceHelper {

    /**
     * Built eagerly during class initialization, so getInstance needs no locking and the map is
     * fully populated before any caller can reach it.
     */
    private static TestResourceHelper smInstance = new TestResourceHelper();
    /**
     * Maps bundle name to its Properties and is written only by the constructor.
     */
    private Map mResourceMap;

    private TestResourceHelper() {
        try {
            mResourceMap = new HashMap();
            loadResource("devtools", "/com/jalvinex/sf/client/apps/devtools/application.properties");
            loadResource("discussion", "/com/jalvinex/sf/client/apps/discussion/application.properties");
            loadResource("docman", "/com/jalvinex/sf/client/apps/docman/application.properties");
            loadResource("frs", "/com/jalvinex/sf/client/apps/frs/application.properties");
            loadResource("global", "/com/jalvinex/sf/client/apps/global/application.properties");
            loadResource("news", "/com/jalvinex/sf/client/apps/news/application.properties");
            loadResource("rbac", "/com/jalvinex/sf/client/apps/rbac/application.properties");
            loadResource("reporting", "/com/jalvinex/sf/client/apps/reporting/application.properties");
            loadResource("scm", "/com/jalvinex/sf/client/apps/scm/application.properties");
            loadResource("search", "/com/jalvinex/sf/client/apps/search/application.properties");
            loadResource("sfmain", "/com/jalvinex/sf/client/apps/sfmain/application.properties");
            loadResource("statistics", "/com/jalvinex/sf/client/apps/statistics/application.properties");
            loadResource("taskmgr", "/com/jalvinex/sf/client/apps/taskmgr/application.properties");
            loadResource("tracker", "/com/jalvinex/sf/client/apps/tracker/application.properties");
            loadResource("common", "/com/jalvinex/sf/client/common/common.properties");
            loadResource("ide", "/com/jalvinex/sf/client/ide/actions/application.properties");
            loadResource("sfce", "/com/jalvinex/sf/client/apps/sfce/application.properties");
            loadResource("datamart", "/com/jalvinex/sf/client/apps/datamart/application.properties");
            loadResource("projectboards", "/com/jalvinex/sf/client/apps/projectboards/application.properties");
        }
        catch (IOException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * The leading slash makes the path resolve from the classpath root. The finally block closes
     * the stream whether loading succeeds or throws.
     */
    private void loadResource(String bundleName, String resource) throws IOException {
        InputStream resourceStream = TestResourceHelper.class.getResourceAsStream(resource);
        try {
            Properties bundle = new Properties();
            bundle.load(resourceStream);
            mResourceMap.put(bundleName, bundle);
        }
        finally {
            if (resourceStream != null) {
                resourceStream.close();
            }
        }
    }

    public static TestResourceHelper getInstance() {
        return smInstance;
    }

    /**
     * Given a resource bundle name and a resource name, return the value of the resource or null if none exists.
     *
     * @param bundleName - Name of the bundle name, i.e. 'docman' or 'tracker'.
     * @param key - name of the resource bundle key
     * @return value of bundle key or null if none exists
     */
    public String getProperty(String bundleName, String key) {
        String result = null;

        // A bundle name not registered in the constructor gives null here. Both an unknown bundle
        // and an unknown key therefore yield null, e.g. getProperty("tracker", k) is null when k
        // is absent from the tracker file.
        Properties bundle = (Properties) mResourceMap.get(bundleName);
        if (bundle != null) {
            result = bundle.getProperty(key);
        }
        return result;
    }

}
