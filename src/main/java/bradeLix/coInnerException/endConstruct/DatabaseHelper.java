/*
 * SQLiteOpenHelper whose database name and version come from DatabaseManager. onCreate makes one
 * table that maps a unique text key to a text value. onUpgrade does nothing, so raising
 * schemaVersion leaves the existing table and data unchanged.
 */
package bradeLix.coInnerException.endConstruct;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 本地存储的数据库：一张键值表 */
class DatabaseHelper extends SQLiteOpenHelper {

    DatabaseHelper(Context context) {
        super(context, DatabaseManager.getDbName(), null, DatabaseManager.schemaVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DatabaseManager.tableName + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
