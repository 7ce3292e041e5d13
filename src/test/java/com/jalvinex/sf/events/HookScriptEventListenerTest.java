/*
 * Writes a shell script named junit_<operation> into the synchronous or asynchronous folder under
 * the hooks root, then runs the matching listener on a junit event whose status goes from Open to
 * Closed. The synchronous tests check that standard output becomes success messages, standard
 * error becomes error messages and exit code 1 rejects the event. The asynchronous tests poll a
 * file the script writes. The large-output cases write 100000 bytes to check that the script still
 * runs to its end.
 */
package com.jalvinex.sf.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.webservices.tracker.ArtifactSoapDO;
import com.galroto.ctf.events.AsynchronousHookScriptEventListener;
import com.galroto.ctf.events.SynchronousHookScriptEventListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * The hook script listeners run the scripts of the hook folders their code names, as
 * <folder>/<type>_<operation>, with the event in tf_* environment variables.
 */
public class HookScriptEventListenerTest {
    /**
     * Absolute path; the tests need write access there.
     */
    private static final String HOOKS = "/opt/galroto/teamforge/hooks/";

    /**
     * The one script the current test wrote; removeScript deletes it after each test.
     */
    private File mScript;

    private File hook(String mode, String operation, String body) throws Exception {
        // Mode synchronous and operation pass give .../hooks/synchronous/junit_pass, matching the
        // event type junit set in handler.
        mScript = new File(HOOKS + mode + "/junit_" + operation);
        mScript.getParentFile().mkdirs();
        Files.write(mScript.toPath(), ("#!/bin/sh\n" + body + "\n").getBytes(StandardCharsets.UTF_8));
        // Without the executable bit the script cannot run, so a failure to set it stops the test
        // here.
        assertTrue(mScript.setExecutable(true));
        return mScript;
    }

    @After
    public void removeScript() {
        mScript.delete();
    }

    private static EventHandler60 handler(EventHandler60 handler, String operation) {
        ArtifactSoapDO original = new ArtifactSoapDO();
        original.setStatus("Open");
        ArtifactSoapDO updated = new ArtifactSoapDO();
        updated.setStatus("Closed");
        // Supplies tf_type junit, tf_operation and tf_userName admin to the script.
        handler.init(new EventContext("junit", operation, "admin", null, null), original, updated, null);
        return handler;
    }

    @Test
    public void synchronousHookExitingZeroPassesWithItsOutput() throws Exception {
        hook("synchronous", "pass", "echo \"$tf_userName: $tf_originalStatus to $tf_updatedStatus\"");
        EventHandler60 handler = handler(new SynchronousHookScriptEventListener(), "pass");
        handler.processEvent();
        // echo's trailing newline does not appear in the message.
        assertArrayEquals(new String[] {"admin: Open to Closed"}, handler.getEventFeedback().getSuccessMessages());
        assertEquals(0, handler.getEventFeedback().getErrorMessages().length);
    }

    @Test
    public void synchronousHookExitingOneRejectsWithItsErrors() throws Exception {
        hook("synchronous", "reject", "echo \"not on $tf_operation\" >&2; exit 1");
        EventHandler60 handler = handler(new SynchronousHookScriptEventListener(), "reject");
        try {
            handler.processEvent();
            fail("the event passed");
        } catch (Exception e) {
            // The script's exit code ends the exception message.
            assertTrue(e.getMessage(), e.getMessage().endsWith("error code 1"));
        }
        assertArrayEquals(new String[] {"not on reject"}, handler.getEventFeedback().getErrorMessages());
    }

    @Test(timeout = 30000)
    public void synchronousHookWritingMoreThanAPipeHoldsPassesWithItsOutput() throws Exception {
        // 100000 bytes each of o and e; the 30 s timeout turns a hang into a failure.
        hook("synchronous", "long", "head -c 100000 /dev/zero | tr '\\0' o; head -c 100000 /dev/zero | tr '\\0' e >&2");
        EventHandler60 handler = handler(new SynchronousHookScriptEventListener(), "long");
        handler.processEvent();
        assertEquals(100000, handler.getEventFeedback().getSuccessMessages()[0].length());
        assertEquals(100000, handler.getEventFeedback().getErrorMessages()[0].length());
    }

    @Test
    public void asynchronousHookRuns() throws Exception {
        File out = File.createTempFile("hook", ".txt");
        // The temp file is deleted to get a unique path that stays missing until the script writes
        // it; length() is 0 for a missing file.
        out.delete();
        hook("asynchronous", "run", "echo \"$tf_type $tf_updatedStatus\" > " + out.getAbsolutePath());
        handler(new AsynchronousHookScriptEventListener(), "run").processEvent();
        // Up to 100 polls of 100 ms, 10 s in all.
        for (int i = 0; i < 100 && out.length() == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals("junit Closed\n", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        out.delete();
    }

    @Test
    public void asynchronousHookWritingMoreThanAPipeHoldsRunsToItsEnd() throws Exception {
        File out = File.createTempFile("hook", ".txt");
        out.delete();
        // The file is written only after all 100000 bytes have gone to standard output, so it
        // appears only if the script runs to its end.
        hook("asynchronous", "long", "head -c 100000 /dev/zero | tr '\\0' o; echo \"$tf_operation\" > " + out.getAbsolutePath());
        handler(new AsynchronousHookScriptEventListener(), "long").processEvent();
        for (int i = 0; i < 100 && out.length() == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals("long\n", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        out.delete();
    }
}
