/*
 * Runs jobs through the scheduler service and checks that they fire, stay scheduled and can be
 * deleted. The nested TestJob records its execution in a static flag. Each firing test resets that
 * flag first and reads it after a fixed sleep, so these tests depend on those sleep lengths.
 */
package com.jalvinex.sf.server.apps.sfmain.scheduler;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.scheduler.service.SchedulerService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;

import java.util.Calendar;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class SchedulerServiceTest extends SfServerCactusTestCase
{
    private static Logger smLogger = Logger.getLogger(SchedulerServiceTest.class);
    private SchedulerService scheduler;

    public SchedulerServiceTest(String name)
    {
        super(name);
    }

    protected void setUp() throws Exception
    {
        super.setUp();
        scheduler = ServiceUtil.getSchedulerService();
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testImmediateCronJob() throws Exception
    {
        TestJob.reset();
        try {
            scheduler.registerAndTriggerNow("testImmediateCronJob", "schedulerTest", TestJob.class);
            assertTrue("Trigger is missing",
                       scheduler.isJobScheduled("testImmediateCronJob", "schedulerTest"));
            // One second is the time the job gets to run on the scheduler's thread before the flag
            // is read.
            Thread.sleep(1000);
            assertTrue("Job did not get executed in time allotted",
                       TestJob.wasExecuted());
        } finally {
            // Clean up -- this method is only expected to spawn off a job; we delete
            // it before cactus has finished running this test.
            scheduler.deleteJob("testImmediateCronJob", "schedulerTest");
        }
    }

    public void testRepeatingCronJob() throws Exception
    {
        try {
            TestJob.reset();
            // Targets a second three seconds ahead, wrapping past the minute: at second 58 this
            // gives (58 + 3) % 60 = 1, so the cron string becomes "1 * * * * ?" and fires at
            // second 1 of each minute.
            int seconds = (Calendar.getInstance().get(Calendar.SECOND) + 3) % 60;
            String cronString = seconds + " * * * * ?";
            scheduler.scheduleJob("testRepeatingCronJobDetail", "schedulerTest", TestJob.class, "trigger2", "tGroup2", cronString);
            assertTrue("Trigger is missing", scheduler.getTrigger("trigger2", "tGroup2") != null);
            // Five seconds covers the three-second offset with some margin.
            Thread.sleep(5000);
            assertTrue("Job did not get executed in time allotted",
                       TestJob.wasExecuted());
            // The cron trigger repeats, so it is still present after its first firing.
            assertTrue("Trigger is missing", scheduler.getTrigger("trigger2", "tGroup2") != null);
        } finally {
            scheduler.deleteJob("testRepeatingCronJobDetail", "schedulerTest");
        }
    }

    public void testIsJobScheduled() throws Exception
    {
        // A job name that was never registered must report as not scheduled.
        assertFalse(scheduler.isJobScheduled("fooJobName", "fooGroupName"));
        String jobName = getRandomSfName("jobName");
        String groupName = getRandomSfName("groupName");

        // Schedule a job that runs daily at midnight.
        scheduler.scheduleJob(jobName, groupName, TestJob.class,
                              "trigger3", "tGroup3", "0 0 0 * * ?");
        // We don't expect this job to start within the test run
        try {
            // The midnight schedule keeps the job from firing during the test, so only its
            // registration is checked.
            assertTrue(scheduler.isJobScheduled(jobName, groupName));
        } finally {
            // Once the test has finished, clean up the scheduler job.
            scheduler.deleteJob(jobName, groupName);
        }
        assertFalse(scheduler.isJobScheduled(jobName, groupName));
    }


    public static class TestJob implements Job {

        /**
         * Static because the scheduler runs the job through instances it creates itself, so the
         * test holds none of them; volatile so the write made on the scheduler's thread is seen by
         * the test thread.
         */
        private static volatile boolean smExecuted = false;

        public static void reset()   {
            smExecuted = false;
        }

        public static boolean wasExecuted() {
            return smExecuted;
        }

        public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
            smExecuted = true;
        }

    }
}
