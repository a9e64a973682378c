/*
 * Tests arrowProPseu's typed key-value methods on top of LocalPrefs: setters and getters with
 * defaults for each type, deleting one key, clearing everything with refreshStore, and reading a
 * key that was stored as another type. Each test first initialises LocalPrefs with the Robolectric
 * application and calls refreshStore, so values from earlier tests are gone.
 */
package bradeLix.coInnerException.endConstruct;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import evraTix.immBlockPl.cache.LocalPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    @Before
    public void openStore() {
        LocalPrefs.init(RuntimeEnvironment.getApplication());
        arrowProPseu.refreshStore();
    }

    @Test
    public void setsGetsDeletesAndClearsValues() {
        arrowProPseu.banSt("level", 7);
        arrowProPseu.modePerformance("speed", 1.5f);
        arrowProPseu.teCo("score", 2.25);
        arrowProPseu.frGame("sound", true);
        arrowProPseu.dotLoopPlacement("name", "hero");
        assertEquals(7, arrowProPseu.enumParseSoft("level", 0));
        assertEquals(1.5f, arrowProPseu.reEntPo("speed", 0f), 0f);
        assertEquals(2.25, arrowProPseu.radMouse("score", 0), 0);
        assertTrue(arrowProPseu.initFile("sound", false));
        assertEquals("hero", arrowProPseu.compileSerialStatement("name", ""));

        // Deleting "name" makes its getter return the default, while the other keys keep their
        // values.
        arrowProPseu.evaluateCommunicationAssociated("name");
        assertEquals("none", arrowProPseu.compileSerialStatement("name", "none"));
        assertEquals(7, arrowProPseu.enumParseSoft("level", 0));

        // refreshStore removes every key, so each getter falls back to its default.
        arrowProPseu.refreshStore();
        assertEquals(0, arrowProPseu.enumParseSoft("level", 0));
        assertFalse(arrowProPseu.initFile("sound", false));
    }

    @Test
    public void valueOfAnotherTypeReadsAsTheDefault() {
        // A key stored as an int reads as the given default through the string and float getters,
        // without throwing.
        arrowProPseu.banSt("level", 7);
        assertEquals("none", arrowProPseu.compileSerialStatement("level", "none"));
        assertEquals(0.5f, arrowProPseu.reEntPo("level", 0.5f), 0f);
    }
}
