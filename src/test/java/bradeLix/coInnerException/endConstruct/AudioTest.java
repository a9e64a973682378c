/*
 * Robolectric tests of arrowProPseu's audio calls on a launched engine activity. The music test
 * takes one track through start, pause, resume, stop, restart, lifecycle pause and resume, and a
 * last call that stops it, checking the playing flag each time and that volume is clamped to 1.
 * The effects test plays, adjusts and unloads a sound through the SoundPool shadow. Each test
 * writes a small file to the app's files directory so the players get a real path.
 */
package bradeLix.coInnerException.endConstruct;

import evraTix.immBlockPl.billing2.MainActivity;

import android.media.SoundPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = EngineShadows.launch();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Destroying the controller ends the activity that this test launched.
        controller.destroy();
    }

    private String audioFile(String name) throws IOException {
        File f = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Only a RIFF tag and a zero length are written; the music's playback details come
            // from the media info registered with ShadowMediaPlayer.
            out.write(new byte[]{'R', 'I', 'F', 'F', 0, 0, 0, 0});
        }
        return f.getAbsolutePath();
    }

    @Test
    public void musicPlaysPausesResumesStopsAndKeepsItsVolume() throws IOException {
        String path = audioFile("music.ogg");
        // The media info, 60000 ms long with no preparation delay, is registered for this data
        // source before the path is used.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        arrowProPseu.immRv(path);
        // Loading with immRv does not start playback; daDiskRad does.
        assertFalse(arrowProPseu.deMemb());
        arrowProPseu.daDiskRad(path, true);
        assertTrue(arrowProPseu.deMemb());
        arrowProPseu.diScheCr();
        assertFalse(arrowProPseu.deMemb());
        arrowProPseu.containerBinaryQueu();
        assertTrue(arrowProPseu.deMemb());
        // coDo clamps the volume to at most 1: 0.3 reads back as 0.3, and 4 reads back as 1.
        arrowProPseu.coDo(0.3f);
        assertEquals(0.3f, arrowProPseu.quaParseLev(), 0f);
        arrowProPseu.coDo(4f);
        assertEquals(1f, arrowProPseu.quaParseLev(), 0f);
        arrowProPseu.solutionFl();
        assertFalse(arrowProPseu.deMemb());
        // After solutionFl stops the track, daDiskRad with false starts it again.
        arrowProPseu.daDiskRad(path, false);
        assertTrue(arrowProPseu.deMemb());
        // pauseServices and resumeServices pause and resume the playing track, and metMessage
        // leaves it stopped.
        arrowProPseu.pauseServices();
        assertFalse(arrowProPseu.deMemb());
        arrowProPseu.resumeServices();
        assertTrue(arrowProPseu.deMemb());
        arrowProPseu.metMessage();
        assertFalse(arrowProPseu.deMemb());
    }

    @Test
    public void effectsPreloadPlayAndUnload() throws Exception {
        String path = audioFile("hit.wav");
        arrowProPseu.arrayControlFile(path);
        // The SoundPool is read through the static soundEffects field by reflection, so its shadow
        // can report played paths and playbacks.
        Field f = arrowProPseu.class.getDeclaredField("soundEffects");
        f.setAccessible(true);
        SoundPool pool = ((SoundEffects) f.get(null)).pool;
        ShadowSoundPool shadow = shadowOf(pool);

        // sliderPartialLink returns a positive stream id, which the next three calls use.
        int stream = arrowProPseu.sliderPartialLink(path, false, 1f, 0f, 1f);
        assertTrue(stream > 0);
        assertTrue(shadow.wasPathPlayed(path));
        arrowProPseu.comRadioNest(stream);
        arrowProPseu.laserScDirectory(stream);
        arrowProPseu.initializePac(stream);
        // templateBitm sets the effects volume, which docIteration returns.
        arrowProPseu.templateBitm(0.8f);
        assertEquals(0.8f, arrowProPseu.docIteration(), 0f);

        ShadowSoundPool.Playback first = shadow.getPathPlaybacks(path).get(0);
        // cliOp unloads the sound, so the next play loads it again under a different sound id.
        arrowProPseu.cliOp(path);
        arrowProPseu.sliderPartialLink(path, true, 1f, 0.5f, 1f);
        ShadowSoundPool.Playback second = shadow.getPathPlaybacks(path).get(1);
        assertTrue(second.soundId != first.soundId);
        // With the effects volume at 0.8 and 0.5 as the fourth argument, the left side becomes 0.8
        // times 0.5, which is 0.4, while the right side stays at 0.8; the loop flag true gives
        // SoundPool's endless loop, -1.
        assertEquals(0.4f, second.leftVolume, 1e-6f);
        assertEquals(0.8f, second.rightVolume, 1e-6f);
        assertEquals(-1, second.loop);
    }
}
