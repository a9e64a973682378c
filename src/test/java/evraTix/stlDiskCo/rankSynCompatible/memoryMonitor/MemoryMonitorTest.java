package evraTix.stlDiskCo.rankSynCompatible.memoryMonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Debug;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;

import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryMonitorTest.DeviceMemory.class)
public class MemoryMonitorTest {

    /** The device's figure for this process (Robolectric gives none): 3 MB of PSS. */
    @Implements(ActivityManager.class)
    public static class DeviceMemory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPss = 3 * 1024;
            return new Debug.MemoryInfo[]{info};
        }
    }

    @Test
    public void sampleLinesAreWrittenToTheDatedFile() throws Exception {
        // Set before the activity starts: its start already runs a sampler (LifecycleLogger).
        // The storage state is compared with a hidden constant (empty here).
        ShadowEnvironment.setExternalStorageState("");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 512;
        ((ShadowActivityManager) shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))).setMemoryInfo(memory);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sampling is on when the manifest value equals a hidden constant; both are empty here.
        Bundle metaData = new Bundle();
        metaData.putString("", "");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        AppEnvironment.init(activity);

        File file = new File(activity.getExternalFilesDir(null), AppEnvironment.getCurrentDate());
        MemoryMonitor.start(activity);
        for (int i = 0; i < 100 && !(file.exists() && file.length() > 0); i++) Thread.sleep(50);
        MemoryMonitor.stop();

        String line = new String(Files.readAllBytes(file.toPath())).split("\n")[0];
        String[] fields = line.split("\t", -1);
        assertEquals(11, fields.length);
        assertEquals(AppEnvironment.getCurrentDate(), fields[0]);
        assertEquals(Build.MODEL, fields[1]);
        assertEquals(activity.getPackageName(), fields[3]);
        assertEquals("" + Process.myPid(), fields[4]);
        // Total memory is read from a hidden /proc path (so 0); sizes of 1 kB and more are formatted
        // with hidden patterns (so the 3 MB of PSS is empty); 512 bytes available print as they are.
        assertEquals("0", fields[7]);
        assertEquals("512", fields[8]);
        assertEquals("", fields[9]);
    }

    @Test
    public void theFlushTakesLinesOnlyUnderTheSamplersLock() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MemoryMonitor.isRunning = true;
        MemoryMonitor.samplingEnabled = true;
        MemoryMonitor.pendingLines = new ArrayList<>();
        synchronized (MemoryMonitor.class) { // as logProcessStats holds it while it adds
            MemoryMonitor.pendingLines.add("line\n");
            new LogFlushThread(activity).start();
            Thread.sleep(1500); // three flush rounds
            assertEquals(Arrays.asList("line\n"), MemoryMonitor.pendingLines);
        }
        for (int i = 0; i < 100 && MemoryMonitor.pendingLines.contains("line\n"); i++) Thread.sleep(50);
        MemoryMonitor.stop();
        assertFalse(MemoryMonitor.pendingLines.contains("line\n")); // taken once the lock is free
    }
}
