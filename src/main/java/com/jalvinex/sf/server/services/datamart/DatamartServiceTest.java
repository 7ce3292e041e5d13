/*
 * Drives the datamart service against a running server to check create, read, update and delete of
 * reports, metrics and the drill-downs that link a metric to a second report. Each test first
 * makes the user built in setUp the current user, then calls the service with an empty session key
 * array. Updates send back a whole object read earlier, and the tests expect a second save of that
 * same, now outdated object to fail with VersionMismatchException. Drill-downs have no getter of
 * their own here: they are created by a service call, then read, edited and removed through their
 * parent metric.
 */
package com.jalvinex.sf.server.services.datamart;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.datamart.service.DatamartService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DatamartServiceTest extends SfServerCactusTestCase {

    /**
     * Service under test, fetched again before every test method.
     */
    private DatamartService mDatamartService;
    private AuthenticationService mAuthenticationService;
    /**
     * Made the current user at the start of each test; its GUID is what getCreatedBy must return
     * on new reports and metrics.
     */
    private UserDO mUser;

    public DatamartServiceTest(String name) {
        super(name);
    }

    /**
     * Runs before each test method, so each test gets a newly created user as well as fresh
     * service handles.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mDatamartService = ServiceUtil.getDatamartService();
        mUser = createTestUser("plu");
    }

    public void testReportCRUD()
        throws Exception {
        mAuthenticationService.setCurrentUser(mUser);

        String objectType = getRandomSfName("report");
        String timeScale = "timeScale";
        String label = "label";
        String description = "description";
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("property1", "value1");
        properties.put("property2", "value2");
        properties.put("property3", "value3");

        // Arguments are object type, time scale, label, description, chart URL, properties and
        // session keys; the asserts below check that every one comes back unchanged on the created
        // report.
        DatamartReportDO report1 = mDatamartService.createReport(objectType, timeScale, label, description, "xx", properties,
                new UserSessionKey[0]);
        assertEquals(mUser.getId().getGuid(), report1.getCreatedBy());
        assertEquals(objectType, report1.getObjectType());
        assertEquals(timeScale, report1.getTimeScale());
        assertEquals(label, report1.getLabel());
        assertEquals(description, report1.getDescription());
        assertEquals("xx", report1.getChartUrl());
        assertEquals(3, report1.getProperties().size());
        assertEquals("value1", report1.getProperties().get("property1"));
        assertEquals("value2", report1.getProperties().get("property2"));
        assertEquals("value3", report1.getProperties().get("property3"));

        // The pair of object type and time scale is enough to find the report again, without its
        // key.
        DatamartReportDO report2 = mDatamartService.getReport(objectType, timeScale, new UserSessionKey[0]);
        assertEquals(objectType, report2.getObjectType());
        assertEquals(timeScale, report2.getTimeScale());
        assertEquals(description, report2.getDescription());
        assertEquals("value1", report2.getProperties().get("property1"));
        assertEquals("value2", report2.getProperties().get("property2"));
        assertEquals("value3", report2.getProperties().get("property3"));

        // The same report read once more, this time by key.
        report2 = mDatamartService.getReport(report2.key(), new UserSessionKey[0]);
        assertEquals(objectType, report2.getObjectType());
        assertEquals(timeScale, report2.getTimeScale());
        assertEquals("value1", report2.getProperties().get("property1"));
        assertEquals("value2", report2.getProperties().get("property2"));
        assertEquals("value3", report2.getProperties().get("property3"));

        // One value changed, one key added and one removed leaves three entries (3 + 1 - 1) but a
        // different set, so the size check after saving only passes if the map sent is stored as a
        // whole rather than merged with the old one, which would keep property1 and give four.
        report2.getProperties().put("property2", "valueX");
        report2.getProperties().put("property4", "value4");
        report2.getProperties().remove("property1");
        DatamartReportDO report3 = mDatamartService.setReportData(report2, new UserSessionKey[0]);
        assertEquals(3, report3.getProperties().size());
        assertEquals("valueX", report3.getProperties().get("property2"));
        assertEquals("value3", report3.getProperties().get("property3"));
        assertEquals("value4", report3.getProperties().get("property4"));
        // Each successful save must raise the version above the one given at creation.
        assertTrue(report1.getVersion() < report3.getVersion());

        // report2 still holds the version it was read with, while the save returned the newer
        // state as report3, so saving report2 again is expected to be rejected.
        try {
            mDatamartService.setReportData(report2, new UserSessionKey[0]);
            fail();
        }
        catch (VersionMismatchException e) {
        }

        // report1, report2 and report3 share one key, so this removes the only report, and the
        // lookup by type and time scale must then fail.
        mDatamartService.deleteReport(report1.key(), new UserSessionKey[0]);
        try {
            mDatamartService.getReport(objectType, timeScale, new UserSessionKey[0]);
            fail();
        }
        catch (NoSuchObjectException e) {
        }
    }

    public void testMetricCRUD()
            throws Exception {
        mAuthenticationService.setCurrentUser(mUser);

        String objectType = getRandomSfName("report");
        String timeScale = "timeScale";
        String description = "description";

        // A bare report with null label, description and properties and an empty chart URL, used
        // only as the metric's parent.
        DatamartReportDO report = mDatamartService.createReport(objectType, timeScale, null, null, "", null,
                new UserSessionKey[0]);

        Map<String, String> properties = new HashMap<String, String>();
        properties.put("property1", "value1");
        properties.put("property2", "value2");
        properties.put("property3", "value3");
        Set<String> parameters = new HashSet<String>();
        parameters.add("parameter1");
        parameters.add("parameter2");
        parameters.add("parameter3");
        String label = getRandomSfName("label");
        String family = getRandomSfName("family");
        // Arguments are parent report key, datamart version, label, family, query, permission,
        // description, a boolean flag, properties, parameters and session keys.
        DatamartMetricDO metric1 = mDatamartService.createMetric(report.key(), "1.0", label, family,
                "select * from dual", "*", description, true, properties, parameters, new UserSessionKey[0]);
        assertEquals(mUser.getId().getGuid(), metric1.getCreatedBy());
        // Report ids are compared by GUID rather than as whole key objects.
        assertEquals(report.key().getGuid(), metric1.getReportId().getGuid());
        assertEquals("1.0", metric1.getDatamartVersion());
        assertEquals(label, metric1.getLabel());
        assertEquals(family, metric1.getFamily());
        assertEquals("select * from dual", metric1.getQuery());
        assertEquals("*", metric1.getPermission());
        assertEquals(description, metric1.getDescription());
        assertEquals(3, metric1.getProperties().size());
        assertEquals("value1", metric1.getProperties().get("property1"));
        assertEquals("value2", metric1.getProperties().get("property2"));
        assertEquals("value3", metric1.getProperties().get("property3"));
        assertEquals(3, metric1.getParameters().size());
        assertTrue(metric1.getParameters().containsAll(parameters));

        // Reading by key must return every field that creation returned.
        DatamartMetricDO metric2 = mDatamartService.getMetric(metric1.key(), new UserSessionKey[0]);
        assertEquals(mUser.getId().getGuid(), metric2.getCreatedBy());
        assertEquals(report.key().getGuid(), metric2.getReportId().getGuid());
        assertEquals("1.0", metric2.getDatamartVersion());
        assertEquals(label, metric2.getLabel());
        assertEquals(family, metric2.getFamily());
        assertEquals("select * from dual", metric2.getQuery());
        assertEquals("*", metric2.getPermission());
        assertEquals(description, metric2.getDescription());
        assertEquals(3, metric2.getProperties().size());
        assertEquals("value1", metric2.getProperties().get("property1"));
        assertEquals("value2", metric2.getProperties().get("property2"));
        assertEquals("value3", metric2.getProperties().get("property3"));
        assertEquals(3, metric2.getParameters().size());
        assertTrue(metric2.getParameters().containsAll(parameters));

        // Properties get the same change, add and remove as in the report test, and the parameter
        // set swaps parameter1 for parameter4, so both stay at three entries while their contents
        // change.
        metric2.getProperties().put("property2", "valueX");
        metric2.getProperties().put("property4", "value4");
        metric2.getProperties().remove("property1");
        metric2.getParameters().add("parameter4");
        metric2.getParameters().remove("parameter1");
        DatamartMetricDO metric3 = mDatamartService.setMetricData(metric2, new UserSessionKey[0]);
        assertEquals(3, metric3.getProperties().size());
        assertEquals("valueX", metric3.getProperties().get("property2"));
        assertEquals("value3", metric3.getProperties().get("property3"));
        assertEquals("value4", metric3.getProperties().get("property4"));
        assertEquals(3, metric3.getParameters().size());
        // Equal size together with containsAll means the saved parameter set is exactly the edited
        // one.
        assertTrue(metric3.getParameters().containsAll(metric2.getParameters()));
        assertTrue(metric1.getVersion() < metric3.getVersion());

        // metric2 is stale after the save above, so a second save must raise
        // VersionMismatchException.
        try {
            mDatamartService.setMetricData(metric2, new UserSessionKey[0]);
            fail();
        }
        catch (VersionMismatchException e) {
        }

        // Deleting by the key of the first metric object removes the metric that metric2 and
        // metric3 also describe.
        mDatamartService.deleteMetric(metric1.key(), new UserSessionKey[0]);
        try {
            mDatamartService.getMetric(metric1.key(), new UserSessionKey[0]);
            fail();
        }
        catch (NoSuchObjectException e) {
        }
    }

    public void testDrillDowns()
            throws Exception {
        mAuthenticationService.setCurrentUser(mUser);

        String objectType = getRandomSfName("report");
        // Two reports of the same object type that differ only in time scale; report1 owns the
        // metric and report2 is the drill-down target.
        DatamartReportDO report1 = mDatamartService.createReport(objectType, "timeScale1", null, null, "", null,
                new UserSessionKey[0]);
        DatamartReportDO report2 = mDatamartService.createReport(objectType, "timeScale2", null, null, "", null,
                new UserSessionKey[0]);

        String label = getRandomSfName("label");
        String family = getRandomSfName("family");
        // Null description, properties and parameters are accepted, and a new metric must report
        // an empty drill-down collection rather than null.
        DatamartMetricDO metric1 = mDatamartService.createMetric(report1.key(), "1.0", label, family,
                "select * from dual", "*", null, true, null, null, new UserSessionKey[0]);
        assertEquals(0, metric1.getDrillDowns().size());

        Map<String, String> properties = new HashMap<String, String>();
        properties.put("property1", "value1");
        properties.put("property2", "value2");
        properties.put("property3", "value3");
        // The returned value is not used; the new link is checked by reading the metric again.
        mDatamartService.createDrillDown(metric1.key(), report2.key(), properties, new UserSessionKey[0]);

        DatamartMetricDO metric2 = mDatamartService.getMetric(metric1.key(), new UserSessionKey[0]);
        assertEquals(1, metric2.getDrillDowns().size());
        // The metric has exactly one drill-down at this point, so the first element the iterator
        // returns is the one just created.
        DatamartDrillDownDO drillDown1 = (DatamartDrillDownDO) metric2.getDrillDowns().iterator().next();
        assertEquals(3, drillDown1.getProperties().size());
        assertEquals("value1", drillDown1.getProperties().get("property1"));
        assertEquals("value2", drillDown1.getProperties().get("property2"));
        assertEquals("value3", drillDown1.getProperties().get("property3"));

        // Drill-down properties are edited inside metric2 and saved through setMetricData, so a
        // metric save must also store its drill-downs; the same change, add and remove keeps the
        // count at three.
        drillDown1.getProperties().put("property2", "valueX");
        drillDown1.getProperties().put("property4", "value4");
        drillDown1.getProperties().remove("property1");
        DatamartMetricDO metric3 = mDatamartService.setMetricData(metric2, new UserSessionKey[0]);
        DatamartDrillDownDO drillDown2 = (DatamartDrillDownDO) metric3.getDrillDowns().iterator().next();
        assertEquals(3, drillDown2.getProperties().size());
        assertEquals("valueX", drillDown2.getProperties().get("property2"));
        assertEquals("value3", drillDown2.getProperties().get("property3"));
        assertEquals("value4", drillDown2.getProperties().get("property4"));

        // Removing the drill-down from the collection and saving the metric must delete it;
        // metric3 came straight from the last save, so its version is current.
        metric3.getDrillDowns().remove(drillDown2);
        mDatamartService.setMetricData(metric3, new UserSessionKey[0]);
        DatamartMetricDO metric4 = mDatamartService.getMetric(metric1.key(), new UserSessionKey[0]);
        assertEquals(0, metric4.getDrillDowns().size());

        // Recreate drilldown that we have just deleted
        mDatamartService.createDrillDown(metric1.key(), report2.key(), properties, new UserSessionKey[0]);
        // After the earlier removal, the same metric and report pair can be linked again.
        DatamartMetricDO metric5 = mDatamartService.getMetric(metric1.key(), new UserSessionKey[0]);
        assertEquals(1, metric5.getDrillDowns().size());

        // The drilldown should be deleted when report2 is deleted.
        mDatamartService.deleteReport(report2.key(), new UserSessionKey[0]);
        // getMetric still succeeds here, so deleting the target report removes the drill-down but
        // leaves the metric that pointed at it.
        DatamartMetricDO metric6 = mDatamartService.getMetric(metric1.key(), new UserSessionKey[0]);
        assertEquals(0, metric6.getDrillDowns().size());
    }
}
