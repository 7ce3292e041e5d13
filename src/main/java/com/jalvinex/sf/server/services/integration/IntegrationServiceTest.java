/*
 * Exercises the integration service on a running server and checks its answers. Before each test,
 * setUp looks up the service and a mock SCM external system key, and the test methods then call
 * the service with them. Two tests check that "SCM" is a known category and that listing SCM
 * adapters yields only SCM rows. The relaxed-username test flips a configuration flag, checks that
 * the CVS adapters disappear, and restores the flag in a finally block. The remaining tests
 * compare the stored data for the mock system with what the connection and the system list report
 * for the same key.
 */
package com.jalvinex.sf.server.services.integration;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.integration.model.ExternalSystem;
import com.galroto.ctf.integration.service.IntegrationService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.scm.ScmAdapterTestUtil;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Iterator;
import java.util.List;

/**
 * Integration Adapter Interface Test Cases.
 *
 */
public class IntegrationServiceTest extends SfServerCactusTestCase {
    private IntegrationService mIntegrationService;
    /**
     * Key of the mock SCM system from ScmAdapterTestUtil, reassigned before every test and shared
     * by the verify, connection and listing tests.
     */
    private ExternalSystemKey mSystemId;

    /**
     * Create the test case
     *
     * @param name the name of the test case
     */
    public IntegrationServiceTest(String name) {
        super(name);
    }


    protected void setUp() throws Exception {
        super.setUp();

        mIntegrationService = ServiceUtil.getIntegrationService();

        mSystemId = ScmAdapterTestUtil.getMockSystemKey(false);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test getAdapterCategories()
     *
     * @throws Exception if failure
     */
    public void testGetAdapterCategories() throws Exception {
        // retrieve categoryNames
        String[] adapterCategories = mIntegrationService.getAdapterCategories();
        // ensure 'SCM' exists in the list
        for (int i = 0; i < adapterCategories.length; i++) {
            String adapterCategory = adapterCategories[i];
            // Returns as soon as a match is found, so fail below is reached only when no entry
            // equals "SCM", including when the array is empty.
            if (adapterCategory.equals("SCM")) {
                return;
            }
        }
        fail("SCM integration category not found!");
    }

    /**
     * Test listAdapters()
     *
     * @throws Exception if failure
     */
    public void testListAdapters() throws Exception {
        // retrieve adapterList
        AdapterList adapterList = mIntegrationService.listAdapters("SCM");
        // An empty list passes this test without any assertion running.
        for (int i = 0; i < adapterList.size(); i++) {
            AdapterRow adapterRow = (AdapterRow) adapterList.get(i);
            // Make sure all adapters belong to SCM category.
            assertEquals("Check adapter category", adapterRow.getCategoryName(), "SCM");
        }
    }
    
    /**
     * Relaxed Username Mode doesn't allow access to the CVS Adapters
     *
     * @throws Exception if failure
     */
    public void testRelaxedUsernameModeCvsAdapter() throws Exception {

        // retrieve configuration
        ConfigurationDO configDO = SfConfiguration.getConfiguration();
        // keep the original configuration to restore it later
        boolean originalRelaxedMode = configDO.getIsRelaxedUsernameMode();

        // The finally block puts the original flag back even when an assertion fails, so later
        // tests do not run in relaxed mode.
        try {
            // set the relaxed mode to true
            configDO.setIsRelaxedUsernameMode(true);
            SfConfiguration.setConfiguration(configDO);
            
            // retrieve adapterList
            AdapterList adapterList = mIntegrationService.listAdapters("SCM");
            for (int i = 0; i < adapterList.size(); i++) {
                AdapterRow row = (AdapterRow) adapterList.get(i);
                String adapterName = row.getAdapterName();
                assertNotEquals("Hide CVS Adapter", adapterName, "CVS");
                assertNotEquals("Hide Unmanaged CVS Adapter", adapterName, "UNMANAGED_CVS");
            }
            
            // A normal return reaches fail; any exception other than NoSuchObjectException is not
            // caught and errors the test.
            try {
                mIntegrationService.getAdapterData("CVS");
                fail("Should not be able to getAdapterData for CVS");
            }
            catch (NoSuchObjectException e) {
                // exception expected
            }

            try {
                mIntegrationService.getAdapterData("UNMANAGED_CVS");
                fail("Should not be able to getAdapterData for UNMANAGED_CVS");
            }
            catch (NoSuchObjectException e) {
                // exception expected
            }
        }
        finally {
            // reset the relaxed mode to the original value
            configDO.setIsRelaxedUsernameMode(originalRelaxedMode);
            SfConfiguration.setConfiguration(configDO);
        }
    }
    
    public void testVerifyExternalSystem() throws Exception {
        // Passes as long as verifyExternalSystem returns without throwing.
        mIntegrationService.verifyExternalSystem(mSystemId);
    }
    
    /**
     * Test getting a connection object
     *
     * @throws Exception if failure
     */
    public void testGetConnection() throws Exception
    {
        // The stored system data is the reference the adapter's name is checked against.
        ExternalSystemDO systemData = mIntegrationService.getExternalSystemData(mSystemId);
        IntegrationAdapter adapter = mIntegrationService.getConnection(mSystemId);
        assertEquals("adapter category", "SCM", adapter.getAdapterCategory());
        assertEquals("adapter name", systemData.getAdapterName(), adapter.getAdapterName());
        assertEquals("system id", mSystemId, adapter.getSystemId());
    }
    
    /**
     * Test listing external systems.
     * 
     * @throws Exception if failure
     */
    public void testListExternalSystems() throws Exception
    {
        ExternalSystemDO systemData = mIntegrationService.getExternalSystemData(mSystemId);
        
        List<ExternalSystem> list = mIntegrationService.listExternalSystems("SCM");
        
        boolean foundSystem = false;
        
        Iterator i = list.iterator();
        while (i.hasNext())
        {
            ExternalSystem row = (ExternalSystem) i.next();
            // Rows are matched by comparing the row id with the key's GUID; every matching row is
            // checked, and foundSystem makes the test fail if none matched.
            if (row.getId().equals(mSystemId.getGuid()))
            {
                assertEquals("adapter name", systemData.getAdapterName(), row.getAdapterName());
                assertEquals("system description", systemData.getDescription(), row.getDescription());
                assertEquals("system title", systemData.getTitle(), row.getTitle());
                
                foundSystem = true;
            }
        }
        
        if (!foundSystem)
            fail("Could not find system in list: " + mSystemId);
    }
}
