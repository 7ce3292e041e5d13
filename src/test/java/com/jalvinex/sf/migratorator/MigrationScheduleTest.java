/*
 * Tests how ReleaseMigrationSet loads and orders release migration sets from a jar or from XML,
 * and how MigrationSchedule chains their steps from a start version, using small XML documents
 * built by set(). Every schedule is built with LATEST as its upper bound, and the refused cases
 * are checked by the MigrationException message.
 */
package com.jalvinex.sf.migratorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ctf.base.Version;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The order in which release migration sets are found and chained, and the schedules refused.
 */
public class MigrationScheduleTest {

    /**
     * The upper bound passed to every createSchedule call below.
     */
    private static final Version LATEST = Version.fromString("latest");

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * The scripts string goes in verbatim after to-version; an empty string gives a set without
     * script classes.
     */
    private static String set(String from, String to, String scripts) {
        return "<migration><from-version>" + from + "</from-version><to-version>" + to + "</to-version>"
                + scripts + "</migration>";
    }

    @Test
    public void setsAreOrderedByVersionAndChainedFromTheCurrentOne() throws Exception {
        File jar = mTmp.newFile("migrations.jar");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar))) {
            // The entries are written with b before a and include a reports_migration.xml entry.
            String[][] entries = {
                {"b/migration.xml", set("1.1.0.0", "1.2.0.0",
                        "<script-class version='1'>B1</script-class><script-class version='2'>B2</script-class>")},
                {"a/migration.xml", set("1.0.0.0", "1.1.0.0", "<script-class>A</script-class>")},
                {"a/reports_migration.xml", set("0.1.0.0", "0.2.0.0", "")}};
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        List<ReleaseMigrationSet> sets = ReleaseMigrationSet.loadMigrationSetsInOrder(jar, "/migration.xml");
        assertEquals("[[1.0.0.0 -> 1.1.0.0], [1.1.0.0 -> 1.2.0.2]]", sets.toString());

        MigrationSchedule schedule = MigrationSchedule.createSchedule(sets, Version.fromString("1.1.0.0"), LATEST);
        assertEquals("[[1.1.0.0 -> 1.2.0.1] B1, [1.2.0.1 -> 1.2.0.2] B2]", schedule.getSteps().toString());
        // Starting at the last version leaves nothing to run.
        assertTrue(MigrationSchedule.createSchedule(sets, Version.fromString("1.2.0.2"), LATEST).isEmpty());
    }

    @Test
    public void unversionedStepsOfAHotfixReleaseAreAccepted() throws Exception {
        // The end version carries hotfix 2, yet the two scripts carry no version attribute.
        ReleaseMigrationSet set = ReleaseMigrationSet.fromXml(set("1.0.0.0", "1.1.0.2",
                "<script-class>A</script-class><script-class>B</script-class>"));
        assertEquals(2, set.getSteps().size());
    }

    @Test
    public void aGapOrAnUnknownStartVersionIsRefused() throws Exception {
        List<ReleaseMigrationSet> sets = Arrays.asList(
                ReleaseMigrationSet.fromXml(set("1.0.0.0", "1.1.0.0", "")),
                ReleaseMigrationSet.fromXml(set("1.2.0.0", "1.3.0.0", "")));
        try {
            MigrationSchedule.createSchedule(sets, Version.fromString("1.0.0.0"), LATEST);
            fail("gap accepted");
        } catch (MigrationException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Detected gap in migration schedule"));
        }
        try {
            MigrationSchedule.createSchedule(sets, Version.fromString("1.0.5.0"), LATEST);
            fail("unknown start version accepted");
        } catch (MigrationException e) {
            assertEquals("No applicable migrations found to migrate from 1.0.5.0", e.getMessage());
        }
    }
}
