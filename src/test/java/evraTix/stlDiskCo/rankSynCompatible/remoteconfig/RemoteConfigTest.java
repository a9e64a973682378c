/*
 * Checks RemoteConfig lookups. Cached JSON in ConfigCache wins over manifest meta-data,
 * setOverride values answer getOverrideOrDefault, and defaults cover missing or unparsable values.
 * setUp stores "level" as a string and "rounds" as an int in meta-data, then loads them with
 * AppEnvironment.init. tearDown clears the cached config so tests do not share it.
 */
package evraTix.stlDiskCo.rankSynCompatible.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.polInteracts.ConfigCache;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("level", "4");
        metaData.putInt("rounds", 9);
        // Meta-data must be set before AppEnvironment.init reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        AppEnvironment.init(app);
    }

    @After
    public void tearDown() {
        ConfigCache.setConfig(null);
    }

    @Test
    public void answersFromCachedConfigOverrideAndDefault() throws Exception {
        ConfigCache.setConfig(new JSONObject().put("interval", "7").put("level", "5"));
        RemoteConfig.setOverride("mode", "fast");

        // The cached string "7" is parsed to the int 7.
        assertEquals(7, RemoteConfig.getInt("interval", 1));
        // The cached "5" wins over the manifest's "4".
        assertEquals("5", RemoteConfig.getStringValue("level"));
        assertEquals("fast", RemoteConfig.getOverrideOrDefault("mode", "slow"));
        // With no override for "speed", the default is returned.
        assertEquals("slow", RemoteConfig.getOverrideOrDefault("speed", "slow"));
        assertEquals(1.5f, RemoteConfig.getFloat("missing", 1.5f), 0f);
    }

    @Test
    public void fallsBackToManifestValuesAndDefaultsOnBadValues() throws Exception {
        // With no cached config, the manifest values answer.
        assertEquals("4", RemoteConfig.getStringValue("level"));
        assertEquals(9, RemoteConfig.getInt("rounds", 0));
        assertEquals("4", RemoteConfig.getOverrideOr("level", "x"));

        ConfigCache.setConfig(new JSONObject().put("rounds", "many").put("on", "yes"));
        // A cached "many" fails to parse and gives the default 3, not the manifest's 9.
        assertEquals(3, RemoteConfig.getInt("rounds", 3));
        // A cached "yes" yields false rather than the default true.
        assertEquals(false, RemoteConfig.getBoolean("on", true));
    }
}
