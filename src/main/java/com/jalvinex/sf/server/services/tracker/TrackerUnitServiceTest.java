/*
 * Tests the per-project unit system of the tracker service: a tree of units rooted at one base
 * unit, where each other unit names a conversion unit and a multiplier relative to it, and the
 * service derives a multiplier relative to the base. Each test creates a fresh project, reads the
 * list with getUnitSystem, changes it with createNewUnit, setUnitData, deleteUnit or setUnitOrder,
 * and reads it again to see the change. Most tests index the list as base first, then units in
 * creation order; testChangeDisplayUnit shows that order is stored and can be changed.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Arrays;
import java.util.List;

/**
 * Some simple tests for tracker units.
 */
public class TrackerUnitServiceTest extends SfServerCactusTestCase {
    /**
     * Assigned in setUp before each test; null until then.
     */
    private TrackerService mTrackerService = null;

    public TrackerUnitServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mTrackerService = ServiceUtil.getTrackerService();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Tests that new projects have a tracker unit system associated.
     *
     * @throws Exception if any unexpected errors occur
     */
    public void testBaseUnitExistsOnNewProjects() throws Exception {
        ProjectDO projectData = createQuickTestProject("trck", false);
        // A new project must already hold exactly one unit.
        List<TrackerUnitDO> units = mTrackerService.getUnitSystem(projectData.key(),
                new UserSessionKey[0]);
        assertEquals(1, units.size());
        // The base unit has no conversion unit and is its own base unit.
        assertEquals(null, units.get(0).getConversionUnitId());
        assertEquals(units.get(0).getId(), units.get(0).getBaseUnitId());
    }

    /**
     * Tests that we can add a simple unit to a unit system.
     *
     * @throws Exception if any unexpected errors occur
     */
    public void testAddUnit() throws Exception {
        ProjectDO projectData = createQuickTestProject("trck", false);
        List<TrackerUnitDO> units = mTrackerService.getUnitSystem(projectData.key(),
                new UserSessionKey[0]);
        // Casting through Object lets the compiler accept the cast whatever type getId declares;
        // at run time the value must really be a TrackerUnitKey or a ClassCastException is thrown.
        mTrackerService.createNewUnit("NewUnit", (TrackerUnitKey) (Object) units.get(0).getId(), 10,
                new UserSessionKey[0]);

        units = mTrackerService.getUnitSystem(projectData.key(), new UserSessionKey[0]);
        assertEquals(2, units.size());
        // The new unit converts straight to the base, so its conversion unit and base unit are
        // both the base.
        assertEquals(units.get(0).getId(), units.get(1).getBaseUnitId());
        assertEquals(units.get(0).getId(), units.get(1).getConversionUnitId());
        assertEquals("NewUnit", units.get(1).getName());
        // With the base as direct parent, the base multiplier equals the conversion multiplier,
        // 10.
        assertEquals(10, units.get(1).getBaseUnitMultiplier());
        assertEquals(10, units.get(1).getConversionUnitMultiplier());
    }

    /**
     * Tests that we can add a multiple units to a unit system.
     *
     * @throws Exception if any unexpected errors occur
     */
    public void testAddMutipleUnit() throws Exception {
        ProjectDO projectData = createQuickTestProject("trck", false);
        List<TrackerUnitDO> units = mTrackerService.getUnitSystem(projectData.key(),
                new UserSessionKey[0]);
        mTrackerService.createNewUnit("NewUnit", (TrackerUnitKey) (Object) units.get(0).getId(), 10,
                new UserSessionKey[0]);

        // Read again so index 1 is NewUnit, which becomes the parent of the next unit.
        units = mTrackerService.getUnitSystem(projectData.key(), new UserSessionKey[0]);
        mTrackerService.createNewUnit("Another New Unit", (TrackerUnitKey) (Object) units.get(1).getId(), 20,
                new UserSessionKey[0]);

        units = mTrackerService.getUnitSystem(projectData.key(), new UserSessionKey[0]);
        assertEquals(3, units.size());
        // The third unit's base is still the base unit, while its conversion unit is NewUnit.
        assertEquals(units.get(0).getId(), units.get(2).getBaseUnitId());
        assertEquals(units.get(1).getId(), units.get(2).getConversionUnitId());
        assertEquals("Another New Unit", units.get(2).getName());
        // Multipliers multiply along the chain to the base: 10 × 20 = 200, while the conversion
        // multiplier stays the given 20.
        assertEquals(200, units.get(2).getBaseUnitMultiplier());
        assertEquals(20, units.get(2).getConversionUnitMultiplier());
    }

    /**
     * Tests that a non-base unit can be deleted.
     *
     * @throws Exception if any unexpected errors occur
     */
    public void testDeleteUnit() throws Exception {
        ProjectDO projectData = createQuickTestProject("trck", false);
        List<TrackerUnitDO> units = mTrackerService.getUnitSystem(projectData.key(),
                new UserSessionKey[0]);
        mTrackerService.createNewUnit("NewUnit", (TrackerUnitKey) (Object) units.get(0).getId(), 10,
                new UserSessionKey[0]);
        units = mTrackerService.getUnitSystem(projectData.key(), new UserSessionKey[0]);
        // Deletes the only non-base unit; the base unit itself is not deleted here.
        mTrackerService.deleteUnit((TrackerUnitKey) (Object) units.get(1).getId(), new UserSessionKey[0]);

        units = mTrackerService.getUnitSystem(projectData.key(), new UserSessionKey[0]);
        // Only the base unit is checked after the delete: it must still have no conversion unit.
        assertEquals(null, units.get(0).getConversionUnitId());
    }

    /**
     * Tests that deleting a unit makes its child unit depend on the base unit.
     *
     * @throws Exception if any unexpected errors occur
     */
    public void testDeleteUnitMakesChildUnitDependOnBaseUnit() throws Exception {
        ProjectDO projectData = createQuickTestProject("trck", false);
        List<TrackerUnitDO> units = mTrackerService.getUnitSystem(projectData.key(),
                new UserSessionKey[0]);
        // Builds the chain base ← Unit 1 (10) ← Unit 2 (20) ← Unit 3 (30).
        TrackerUnitDO unit1 = mTrackerService.createNewUnit("Unit 1", (TrackerUnitKey) (Object) units.get(0).getId(),
                10, new UserSessionKey[0]);
        TrackerUnitDO unit2 = mTrackerService.createNewUnit("Unit 2", (TrackerUnitKey) (Object) unit1.getId(), 20,
                new UserSessionKey[0]);
        TrackerUnitDO unit3 = mTrackerService.createNewUnit("Unit 3", (TrackerUnitKey) (Object) unit2.getId(), 30,
                new UserSessionKey[0]);

        // Removes the middle unit, leaving Unit 3 without its conversion unit.
        mTrackerService.deleteUnit((TrackerUnitKey) (Object) unit2.getId(), new UserSessionKey[0]);

        units = mTrackerService.getUnitSystem(projectData.key(), new UserSessionKey[0]);
        // After the delete the list reads base, Unit 1, Unit 3, so index 2 is Unit 3.
        assertEquals(unit3.getId(), units.get(2).getId());
        // Unit 3 is reattached to the base unit, not to Unit 1, and its multiplier folds in the
        // removed links: 10 × 20 × 30 = 6000, so it still equals the same number of base units.
        assertEquals(units.get(0).getId(), units.get(2).getConversionUnitId());
        assertEquals(6000, units.get(2).getBaseUnitMultiplier());
        assertEquals(6000, units.get(2).getConversionUnitMultiplier());
    }

    /**
     * Tests that we can edit the name of a base unit.
     *
     * @throws Exception if any unexpected errors occur
     */
    public void testEditBaseUnit() throws Exception {
        ProjectDO projectData = createQuickTestProject("trck", false);
        List<TrackerUnitDO> units = mTrackerService.getUnitSystem(projectData.key(),
                new UserSessionKey[0]);

        TrackerUnitDO baseUnit = units.get(0);
        // The rename only changes the local object; setUnitData writes it back.
        baseUnit.setName("Base Unit");

        mTrackerService.setUnitData(baseUnit, new UserSessionKey[0]);

        units = mTrackerService.getUnitSystem(projectData.key(), new UserSessionKey[0]);

        assertEquals("Base Unit", units.get(0).getName());
    }

    /**
     * Tests that we can edit the name and multiplier for a non-base unit.  Check
     * that our base unit deltas update.
     *
     * @throws Exception if any unexpected errors occur
     */
    public void testEditNonBaseUnitNameAndMultiplier() throws Exception {
        ProjectDO projectData = createQuickTestProject("trck", false);
        List<TrackerUnitDO> units = mTrackerService.getUnitSystem(projectData.key(),
                new UserSessionKey[0]);
        TrackerUnitDO unit1 = mTrackerService.createNewUnit("Unit 1", (TrackerUnitKey) (Object) units.get(0).getId(),
                10, new UserSessionKey[0]);

        unit1.setName("Another Name");
        // Changes only the conversion multiplier; the service is expected to recompute the base
        // multiplier from it.
        unit1.setConversionUnitMultiplier(20);

        mTrackerService.setUnitData(unit1, new UserSessionKey[0]);

        units = mTrackerService.getUnitSystem(projectData.key(), new UserSessionKey[0]);

        assertEquals("Another Name", units.get(1).getName());
        assertEquals(20, units.get(1).getConversionUnitMultiplier());
        // The parent is the base, so the base multiplier follows the new conversion multiplier:
        // 20.
        assertEquals(20, units.get(1).getBaseUnitMultiplier());
    }

    /**
     * Tests that we can edit a non-base unit parent.  Check that our base unit
     * deltas update.
     *
     * @throws Exception if any unexpected errors occur
     */
    public void testEditConversionUnit() throws Exception {
        ProjectDO projectData = createQuickTestProject("trck", false);
        List<TrackerUnitDO> units = mTrackerService.getUnitSystem(projectData.key(),
                new UserSessionKey[0]);
        TrackerUnitDO unit1 = mTrackerService.createNewUnit("Unit 1", (TrackerUnitKey) (Object) units.get(0).getId(),
                10, new UserSessionKey[0]);
        TrackerUnitDO unit2 = mTrackerService.createNewUnit("Unit 2", (TrackerUnitKey) (Object) unit1.getId(), 20,
                new UserSessionKey[0]);

        // Moves Unit 2 from Unit 1 to the base with multiplier 30, so its base multiplier must
        // drop from 10 × 20 = 200 to 30.
        unit2.setConversionUnitId((TrackerUnitKey) (Object) units.get(0).getId());
        unit2.setConversionUnitMultiplier(30);
        mTrackerService.setUnitData(unit2, new UserSessionKey[0]);

        units = mTrackerService.getUnitSystem(projectData.key(), new UserSessionKey[0]);

        assertEquals(30, units.get(2).getConversionUnitMultiplier());
        assertEquals(30, units.get(2).getBaseUnitMultiplier());
        assertEquals(units.get(0).getId(), units.get(2).getConversionUnitId());
    }

    /**
     * Tests that we cannot create a cycle.
     *
     * @throws Exception if any unexpected errors occur
     */
    public void testTryingToCreateACycleThrows() throws Exception {
        ProjectDO projectData = createQuickTestProject("trck", false);
        List<TrackerUnitDO> units = mTrackerService.getUnitSystem(projectData.key(),
                new UserSessionKey[0]);
        TrackerUnitDO unit1 = mTrackerService.createNewUnit("Unit 1", (TrackerUnitKey) (Object) units.get(0).getId(),
                10, new UserSessionKey[0]);
        TrackerUnitDO unit2 = mTrackerService.createNewUnit("Unit 2", (TrackerUnitKey) (Object) unit1.getId(), 20,
                new UserSessionKey[0]);

        // Now make unit1 conversion be unit2
        unit1.setConversionUnitId((TrackerUnitKey) (Object) unit2.getId());
        // Unit 2 already converts through Unit 1, so making Unit 1 convert through Unit 2 would
        // form a loop with no path to the base; setUnitData must reject it with
        // InvalidBaseUnitModificationException.
        try {
            mTrackerService.setUnitData(unit1, new UserSessionKey[0]);
            fail();
        } catch (InvalidBaseUnitModificationException ex) {
            // expected
        }
    }

    /**
     * Tests that unit order can be modified.
     *
     * @throws Exception if any unexpected errors occur
     */
    public void testChangeDisplayUnit() throws Exception {
        ProjectDO projectData = createQuickTestProject("trck", false);

        List<TrackerUnitDO> units = mTrackerService.getUnitSystem(projectData.key(),
                new UserSessionKey[0]);
        TrackerUnitDO unit0 = units.get(0);

        // All five new units hang directly off the base with multiplier 10, so only their order
        // tells them apart.
        TrackerUnitDO unit1 = mTrackerService.createNewUnit("Unit 1", (TrackerUnitKey) (Object) unit0.getId(), 10,
                new UserSessionKey[0]);
        TrackerUnitDO unit2 = mTrackerService.createNewUnit("Unit 2", (TrackerUnitKey) (Object) unit0.getId(), 10,
                new UserSessionKey[0]);
        TrackerUnitDO unit3 = mTrackerService.createNewUnit("Unit 3", (TrackerUnitKey) (Object) unit0.getId(), 10,
                new UserSessionKey[0]);
        TrackerUnitDO unit4 = mTrackerService.createNewUnit("Unit 4", (TrackerUnitKey) (Object) unit0.getId(), 10,
                new UserSessionKey[0]);
        TrackerUnitDO unit5 = mTrackerService.createNewUnit("Unit 5", (TrackerUnitKey) (Object) unit0.getId(), 10,
                new UserSessionKey[0]);

        // The base unit is placed fourth, which shows the stored order need not start with the
        // base.
        List<TrackerUnitDO> expectedOrder = Arrays.asList(unit3, unit4, unit2, unit0, unit1, unit5);
        mTrackerService.setUnitOrder(expectedOrder, new UserSessionKey[0]);
        units = mTrackerService.getUnitSystem(projectData.key(), new UserSessionKey[0]);

        assertEquals(expectedOrder.size(), units.size());
        // Units are compared by ID, since the list is fetched again and holds different objects.
        for (int i = 0; i < units.size(); i++) {
            assertEquals(expectedOrder.get(i).getId(), units.get(i).getId());
        }
    }
}
