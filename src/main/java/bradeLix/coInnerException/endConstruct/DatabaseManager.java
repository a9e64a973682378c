/*
 * A static store over one SQLite database: open records the database and table names, builds a
 * DatabaseHelper from the application context and keeps its writable database, and every other
 * method runs statements on that shared handle. Each statement is built by joining decoded text
 * around tableName, so open must have succeeded first. Failures inside the query, insert and clear
 * methods are caught and logged, and the caller gets a default result instead. close releases the
 * handle but keeps the reference, so later calls fail and, where they catch, are only logged.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import evraTix.immBlockPl.crypto.Logger;

public class DatabaseManager {
	/**
	 * Tag passed to Logger for every error this class reports.
	 */
	final static String logTag = "bradeLix.coInnerException.endConstruct.suspendSyntaxMagic";
	private static DatabaseHelper dbHelper;
	private static SQLiteDatabase database;
	static final int schemaVersion = 1; 
	
	/**
	 * Set by open and joined into every statement, so all methods act on the table named in the
	 * last successful open.
	 */
	static String tableName = "";
	static String getDbName() {
		return dbName;
	}
	/**
	 * Assigned in open before the DatabaseHelper is constructed.
	 */
	private static String dbName = "";
	
	/**
	 * Returns false and changes nothing when there is no application context yet, so a failed open
	 * leaves any earlier names and handle in place.
	 */
	public static boolean open(String name, String table) {
		boolean success = false;
		if (backgroundMacr.getAppContext() != null) {
			dbName = name;
			tableName = table;
			dbHelper = new DatabaseHelper(backgroundMacr.getAppContext());
			database = dbHelper.getWritableDatabase();
			success = true;
		}
		return success;
	}

	/**
	 * Reads only the first row, so the result is 0 both when the table is empty and when the query
	 * throws.
	 */
	public static int queryInt() {
		int result = 0;
		
		try {
			String selectStatement = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)95) + tableName;
		    Cursor selectCursor = database.rawQuery(selectStatement, null);
		    
		    if (selectCursor.moveToNext()) {
		        result = selectCursor.getInt(selectCursor.getColumnIndex(StringDecoder.decode((byte)95, new byte[]{}, new byte[]{})));
		    }
		    selectCursor.close();            		        		    
		} catch (Exception e) {
			Logger.logError(logTag, e.getMessage());
		}
		return result;		
	}
	
	/**
	 * Returns null for a negative position or one at or beyond the row count. Otherwise it walks
	 * the cursor, counting rows: with 5 rows and position 2, rows 0 and 1 are skipped and the
	 * third row's string is returned.
	 */
	public static String getStringAt(int position){
		String result = null;
		
		try {
			String selectStatement = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)95) + tableName + StringDecoder.decode(new byte[]{}, (byte)95, new byte[]{});			
		    Cursor selectCursor = database.rawQuery(selectStatement, null);
		    
			if ( (position < 0) || (position >= selectCursor.getCount()) ) {
				selectCursor.close();
				return null;
			}
			
			int currentPosition = 0;
		    while(selectCursor.moveToNext()) {
		    	if (currentPosition == position) {
		    	    result = selectCursor.getString(selectCursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)95)));			    		
		    		break;
		    	}
		    	currentPosition++;
		    }
		    selectCursor.close();
            
		} catch (Exception e) {
			Logger.logError(logTag, e.getMessage());
		}
		return result;
	}

	/**
	 * The value is bound as the statement's only argument rather than joined into the text.
	 */
	public static void insert(String value) {
		try {
			String insertStatement = StringDecoder.decode(new byte[]{}, (byte)95, new byte[]{}) + tableName + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)95);
			database.execSQL(insertStatement, new Object[]{value});
		} catch (Exception e) {
			Logger.logError(logTag, e.getMessage());			
		}
	}
	
	public static void close() {				
		if (null != database) {
			database.close();
		}
	}
	
	/**
	 * Runs without bound arguments.
	 */
	public static void clear() {
		try {
			String deleteStatement = StringDecoder.decode(new byte[]{}, (byte)95, new byte[]{}) + tableName;
			database.execSQL(deleteStatement);	
		} catch (Exception e) {
			Logger.logError(logTag, e.getMessage());
		}
	}
	
	/**
	 * The key is bound as the only query argument.
	 */
	public static String findString(String key){
		String result = null;
		
		try {
			String selectStatement = StringDecoder.decode((byte)95, new byte[]{}, new byte[]{}) + tableName + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)95);			
		    Cursor selectCursor = database.rawQuery(selectStatement, new String[]{key});
		    
		    // Keeps the first matching row; a second match is logged and the loop stops, so the
		    // first value still wins.
		    while(selectCursor.moveToNext()) {
		    	if (null != result) {
		    		Logger.logError(logTag, StringDecoder.decode(new byte[]{}, (byte)95, new byte[]{}));
		    		break;
		    	}
		    	result = selectCursor.getString(selectCursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)95)));			    		
		    }
		    selectCursor.close();            		        		    
		} catch (Exception e) {
			Logger.logError(logTag, e.getMessage());		
		}		
		// Never returns null: no match or a failure both give an empty string.
		return (null != result) ? result : "";
	}
	
	public static void insertPair(String key, String value){
		try {
			// Arguments are bound in the order key, then value.
			String insertStatement = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte)95) + tableName + StringDecoder.decode(new byte[]{}, (byte)95, new byte[]{});			
			database.execSQL(insertStatement, new Object[]{key, value});			
		} catch (Exception e) {
			Logger.logError(logTag, e.getMessage());		
		}
	}

}
