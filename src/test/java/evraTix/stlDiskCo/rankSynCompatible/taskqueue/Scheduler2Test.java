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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Scheduler2Test {
    private final List<String> ran = new ArrayList<>();

    private Runnable record(String name) {
        return () -> ran.add(name);
    }

    @After
    public void tearDown() {
        Scheduler2.getInstance().reset();
    }

    @Test
    public void runsUrgentTasksByPriorityThenTheRestInOrder() {
        Scheduler2.scheduleWithUrgency(record("plain-1"), 10, false);
        Scheduler2.scheduleUrgent(record("urgent-50"), 50);
        Scheduler2.scheduleWithUrgency(record("plain-2"), 1, false);
        Scheduler2.scheduleUrgent(record("urgent-10"), 10);

        Scheduler2.getInstance().start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("urgent-10", "urgent-50", "plain-1", "plain-2"), ran);
        assertTrue(Scheduler2.isEmpty());
    }

    @Test
    public void holdsRecoverableWorkWhilePaused() {
        Scheduler2 scheduler = Scheduler2.getInstance();
        scheduler.pause();
        Scheduler2.scheduleRecoverable(record("saved"), 20, true, true);
        Scheduler2.scheduleWithUrgency(record("later"), 30, false);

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
        Scheduler2.scheduleWithUrgency(() -> { throw failure; }, 10, false);
        Scheduler2.getInstance().start();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail();
        } catch (RuntimeException e) {
            assertSame(failure, e.getCause());
        }
    }
}
