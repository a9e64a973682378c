/*
 * Checks that the formatter joins stack frames in the usual class.method(file:line) form of
 * StackTraceElement, one per line with the platform line separator between them, and returns null
 * for an empty array.
 */
package app.stacktrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StackTraceFormatterTest {

    @Test
    public void elementsAreJoinedOnePerLine() {
        StackTraceElement a = new StackTraceElement("game.Main", "run", "Main.java", 12);
        StackTraceElement b = new StackTraceElement("game.Loop", "tick", "Loop.java", 7);
        StackTraceFormatter formatter = new StackTraceFormatter();
        assertEquals("game.Main.run(Main.java:12)" + System.lineSeparator() + "game.Loop.tick(Loop.java:7)",
                formatter.convert(new StackTraceElement[] {a, b}));
        // A single frame gives no separator at all, so separators go only between frames.
        assertEquals("game.Main.run(Main.java:12)", formatter.convert(new StackTraceElement[] {a}));
        assertNull(formatter.convert(new StackTraceElement[0]));
    }
}
