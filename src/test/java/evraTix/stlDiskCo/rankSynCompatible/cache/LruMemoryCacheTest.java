/*
 * Checks LruMemoryCache. getInstance returns the same cache for a given name. Entries put with a
 * time to live of 0 have expired after a 5 ms sleep, while entries with no time to live or with 60
 * stay. get falls back to its default for an expired entry, and take returns null for one. take
 * also removes the entry. A second test checks that DefaultCache passes through to the shared
 * unnamed instance.
 */
package evraTix.stlDiskCo.rankSynCompatible.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LruMemoryCacheTest {

    @Test
    public void namedCachesKeepEntriesUntilTheirTimeToLive() throws Exception {
        LruMemoryCache cache = LruMemoryCache.getInstance("sessions", 8);
        assertSame(cache, LruMemoryCache.getInstance("sessions", 8));

        cache.put("forever", "a");
        // A time to live of 0 has run out by the time of the read after the sleep, while 60
        // outlasts those 5 ms.
        cache.put("short", "b", 0);
        cache.put("brief", "d", 0);
        cache.put("long", "c", 60);
        Thread.sleep(5);

        assertEquals("a", cache.get("forever"));
        assertEquals("c", cache.get("long"));
        assertEquals("gone", cache.get("short", "gone"));
        assertNull(cache.take("brief"));
        // Only "forever" and "long" are left; the two expired entries no longer count.
        assertEquals(2, cache.size());
        assertEquals("a", cache.take("forever"));
        assertNull(cache.get("forever"));
    }

    @Test
    public void defaultCacheHandsOnToTheSharedInstance() {
        DefaultCache.put("k", 7, 60);
        assertEquals(Integer.valueOf(7), DefaultCache.get("k"));
        assertEquals(Integer.valueOf(7), LruMemoryCache.getInstance().get("k"));
        // Clearing through DefaultCache empties the shared instance that size reads.
        DefaultCache.clear();
        assertEquals(0, DefaultCache.size());
    }
}
