/*
 * Tests that the formatter indents JSON objects and arrays by four spaces per level with one value
 * per line, and how it handles input that is not JSON.
 */
package app.json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonFormatterTest {
    private final JsonFormatter formatter = new JsonFormatter();

    @Test
    public void objectsAndArraysAreIndented() {
        assertEquals("{\n    \"a\": 1,\n    \"b\": [\n        true\n    ]\n}",
                formatter.convert("{\"a\":1,\"b\":[true]}"));
        assertEquals("[\n    \"x\",\n    {\n        \"k\": 2\n    }\n]",
                formatter.convert("[\"x\",{\"k\":2}]"));
    }

    @Test
    public void inputThatIsNotJsonComesBackAsItIs() {
        // Whitespace-only input comes back as an empty string, while a plain word and unterminated
        // JSON come back unchanged.
        assertEquals("", formatter.convert("  "));
        assertEquals("plain", formatter.convert("plain"));
        assertEquals("{broken", formatter.convert("{broken"));
    }
}
