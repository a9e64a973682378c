/*
 * Tests the shared TaskScheduler singleton through its static schedule calls and main-looper
 * execution. Urgent tasks run first, lowest number first, then the rest in the order added
 * whatever their number. A paused scheduler holds its queue until resume, and a throwing task
 * surfaces from the looper as the cause of a RuntimeException. Each task records its name in ran
 * so order can be checked.
 */
package evraTix.stlDiskCo.rankSynCompatible.taskqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {
    private final List<String> ran = new ArrayList<>();

    private Runnable record(String name) {
        return () -> ran.add(name);
    }

    /**
     * Runs before and after every test because the singleton's queue and paused state would
     * otherwise carry over into the next test.
     */
    @Before
    @After
    public void resetScheduler() {
        TaskScheduler.getInstance().reset();
    }

    @Test
    public void runsUrgentTasksByPriorityThenTheRestInOrder() {
        // plain-1 carries 10 and plain-2 carries 1, yet they run in insertion order; only the
        // urgent pair is sorted, 10 before 50.
        TaskScheduler.scheduleWithUrgency(record("plain-1"), 10, false);
        TaskScheduler.scheduleUrgent(record("urgent-50"), 50);
        TaskScheduler.scheduleWithUrgency(record("plain-2"), 1, false);
        TaskScheduler.scheduleUrgent(record("urgent-10"), 10);

        TaskScheduler.getInstance().start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("urgent-10", "urgent-50", "plain-1", "plain-2"), ran);
        assertTrue(TaskScheduler.isEmpty());
    }

    @Test
    public void holdsRecoverableWorkWhilePaused() {
        TaskScheduler scheduler = TaskScheduler.getInstance();
        scheduler.pause();
        TaskScheduler.scheduleRecoverable(record("saved"), 20, true, true);
        TaskScheduler.scheduleWithUrgency(record("later"), 30, false);

        scheduler.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.isEmpty());

        scheduler.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("saved", "later"), ran);
    }

    @Test
    public void aFailingTaskIsTheCauseOfTheStop() {
        IllegalStateException failure = new IllegalStateException("broken");
        TaskScheduler.scheduleWithUrgency(() -> { throw failure; }, 10, false);
        TaskScheduler.getInstance().start();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // fail() throws an AssertionError, which the catch below does not take, so the test
            // fails if idle returns normally.
            fail();
        } catch (RuntimeException e) {
            assertSame(failure, e.getCause());
        }
    }
}
