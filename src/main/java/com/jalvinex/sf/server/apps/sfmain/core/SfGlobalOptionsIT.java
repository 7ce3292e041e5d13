package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.common.configuration.SfGlobalOptions;
import com.jalvinex.sf.common.configuration.SfGlobalOptionsManager;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;

/**
 * Test of SfGlobalOptions.
 *
 */
public class SfGlobalOptionsIT extends SfServerCactusTestCase {
    public SfGlobalOptionsIT(String name) {
        super(name);
    }

    /**
     * Test that the global options are available and can be queried.
     */
    public void testGlobalOptionsInitialized() {
        SfGlobalOptions options = SfGlobalOptionsManager.getOptions();
        // The result is ignored. The test passes as long as options are returned, since null would
        // throw here, and the query does not throw.
        options.hasOption("foo");
    }
}
