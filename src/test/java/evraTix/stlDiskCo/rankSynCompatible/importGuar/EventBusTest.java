/*
 * Checks the EventBus singleton. Duplicate and null listeners are refused. Posts are delivered
 * only when the main looper runs, in registration order. A removed listener gets nothing more.
 */
package evraTix.stlDiskCo.rankSynCompatible.importGuar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void postedEventsReachEachRegisteredListenerOnTheMainThread() {
        List<String> got = new ArrayList<>();
        MessageListener first = (code, obj) -> got.add("first:" + code + ":" + obj);
        MessageListener second = (code, obj) -> got.add("second:" + code + ":" + obj);
        EventBus bus = EventBus.getInstance();
        // addListener returns true for a new listener and false for a repeat or null, as the next
        // two lines show.
        assertTrue(bus.addListener(first));
        assertTrue(bus.addListener(second));
        assertFalse(bus.addListener(first));
        assertFalse(bus.addListener(null));

        bus.postMessage(7, "payload");
        // Delivery is posted, not immediate: nothing arrives until the looper idles.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first:7:payload", "second:7:payload"), got);

        assertTrue(bus.removeListener(first));
        bus.postMessage(8, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After first is removed only second sees code 8, and the null payload prints as "null",
        // making three entries in all.
        assertEquals("second:8:null", got.get(2));
        assertEquals(3, got.size());
        // Removing second leaves the singleton without listeners from this test.
        bus.removeListener(second);
    }
}
