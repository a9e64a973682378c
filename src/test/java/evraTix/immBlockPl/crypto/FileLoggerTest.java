/*
 * Exercises the file logger built by LogSinkBuilder under Robolectric. One printed line lands as
 * plain text in the fixed-name session file, and files older than the three-day limit are deleted.
 * A file past its size limit is moved to a numbered backup before the next line is written.
 * Logger.initialize leaves no log file at all. Lines are written off the test thread, so checks
 * poll the disk with a bounded wait.
 */
package evraTix.immBlockPl.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import evraTix.immBlockPl.cache.LocalPrefs;

@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {
    /**
     * One day in milliseconds: 3 * DAY is the clean age, and 4 * DAY backdates a file past it.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every test writes into this same directory under the app's files dir.
     */
    private final File dir = new File(context.getFilesDir(), "logs");

    /** Built as Logger.initialize builds it; the key part is left empty, the one input the hidden digest name lets through. */
    private FileLogger sink(long maxBytes) {
        // The name generator keeps "session" for every line. maxBytes is the size that triggers a
        // backup, and 2 is the highest backup index.
        return new LogSinkBuilder(dir.getPath())
                .setFileNameGenerator(new ChangelessFileNameGenerator("session"))
                .setKeySeed("")
                .setBackupStrategy(new FileSizeBackupStrategy2(maxBytes, 2))
                .setCleanStrategy(new FileLastModifiedCleanStrategy(3 * DAY))
                .setFlattener(new ClassicFlattener())
                .build();
    }

    /**
     * Polls up to 200 times with a 10 ms sleep, about two seconds, and stops early once the file
     * has at least count lines. It then reads the file anyway, so a file that never appeared
     * throws NoSuchFileException instead of returning an empty list.
     */
    private static List<String> awaitLines(File file, int count) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (file.exists() && Files.readAllLines(file.toPath()).size() >= count) {
                break;
            }
            Thread.sleep(10);
        }
        return Files.readAllLines(file.toPath());
    }

    @Test
    public void aLineGoesToTheSessionFileAndOldFilesAreCleaned() throws Exception {
        dir.mkdirs();
        File old = new File(dir, "old");
        File recent = new File(dir, "recent");
        old.createNewFile();
        recent.createNewFile();
        // Only old is backdated, four days against a three-day limit, while recent keeps the
        // current time. The clean strategy should therefore delete just old.
        old.setLastModified(System.currentTimeMillis() - 4 * DAY);

        sink(1024 * 1024).println(LogLevel.INFO, "TAG", "hello");

        // The cipher's name is hidden, so encryptSegment fails and the plain line is written.
        List<String> lines = awaitLines(new File(dir, "session"), 1);
        assertEquals(1, lines.size());
        // The line is passed as the failure message so a mismatch shows what was written. endsWith
        // skips the time prefix that ClassicFlattener puts before the level and tag.
        assertTrue(lines.get(0), lines.get(0).endsWith(" I/TAG: hello"));
        assertFalse(old.exists());
        assertTrue(recent.exists());
    }

    @Test
    public void aFullFileIsBackedUpBeforeTheNextLine() throws Exception {
        // A 10-byte limit is smaller than any flattened line with its time prefix, so the file is
        // already full when the second line comes.
        FileLogger logger = sink(10);
        logger.println(LogLevel.WARN, "TAG", "first");
        logger.println(LogLevel.ERROR, "TAG", "second");

        File backup = new File(dir, "session.bak.1");
        // Waits up to about two seconds for the backup file to appear.
        for (int i = 0; i < 200 && !backup.exists(); i++) {
            Thread.sleep(10);
        }
        // The backup holds the first line (W), and the live session file starts over with the
        // second (E).
        assertTrue(Files.readAllLines(backup.toPath()).get(0).endsWith("W/TAG: first"));
        assertTrue(awaitLines(new File(dir, "session"), 1).get(0).endsWith("E/TAG: second"));
    }

    @Test
    public void initializeStaysOffWhileItsHiddenNamesAreEmpty() {
        LocalPrefs.init(context);
        Logger.initialize(context, "game");
        // Logging after a failed initialize still returns normally; the only effect checked is
        // that no file exists.
        Logger.logInfo("hello");

        // The session id's alphabet and the key digest's algorithm are hidden strings: both throw, and
        // initialize gives up after its retries without a file logger.
        assertFalse(new File(Logger.logFilePath(context)).exists());
    }
}
