/*
 * Robolectric test that DatabaseManager.open creates the named database file and table. It reads
 * the table's CREATE statement back from sqlite_master and checks for a text primary key column
 * and user version 1.
 */
package bradeLix.coInnerException.endConstruct;

import evraTix.immBlockPl.billing2.MainActivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        controller = EngineShadows.launch();
    }

    @After
    public void stop() {
        // Closing the manager first releases its database before the activity goes away.
        DatabaseManager.close();
        controller.destroy();
    }

    /** Set/get/remove/clear use hidden SQL text, so only opening can be shown here. */
    @Test
    public void openCreatesTheKeyValueTable() {
        assertTrue(DatabaseManager.open("local.db", "store"));
        String path = controller.get().getDatabasePath("local.db").getPath();
        // A separate read-only connection inspects the file on disk; try-with-resources closes the
        // cursor, then the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT sql FROM sqlite_master WHERE type = 'table' AND name = ?",
                     new String[]{"store"})) {
            assertTrue(c.moveToFirst());
            // The check matches a fragment of the stored CREATE text, and the file must report
            // user version 1.
            assertTrue(c.getString(0).contains("key TEXT PRIMARY KEY"));
            assertEquals(1, db.getVersion());
        }
    }
}
