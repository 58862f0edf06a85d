/*
 * Keeps Option records in an Options table of an SQLite file. After constructing the adapter, a
 * caller must call open() to get the writable database before inserting, updating, deleting or
 * querying, and close() when done. Update and delete find rows by label alone, so every row that
 * shares a label is affected. getAllOptions returns every row sorted by type.
 */
package options;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OptionsDBAdapter {

	public static final String KEY_ID = "id";

	public static final String KEY_TYPE = "Type";
	
	public static final String KEY_LABEL = "Label";

	public static final String KEY_VALUE = "Value";

	private static final String DATABASE_TABLE = "Options";

	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	private static final String DATABASE_NAME = "gamespacecore.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * IF NOT EXISTS lets this same statement run on every open as well as on first creation
	 * without failing.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE  IF NOT EXISTS "
			+ DATABASE_TABLE + " (" + KEY_ID + " integer primary key autoincrement"
			+ ", " + KEY_TYPE + " text" 
			+ ", " + KEY_LABEL + " text" 
			+ ", " + KEY_VALUE + " text" 
			+ ");";

	private final Context context; 

	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context) 
		{
			// Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade, which drops the
			// table with all its data.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);        
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL(DATABASE_CREATE);
		}

		// The other stores share this file, so a file that one of them made may lack this table.
		@Override
		public void onOpen(SQLiteDatabase db) 
		{
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, 
				int newVersion) 
		{        
			// All stored options are lost here before the empty table is rebuilt.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}    

	public OptionsDBAdapter(Context ctx) 
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	/**
	 * db stays null until this runs, so the other methods depend on it. It returns this so calls
	 * can be chained.
	 */
	public OptionsDBAdapter open() throws SQLException 
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close() 
	{
		// Closes the database through the helper; the db field still refers to it afterwards.
		DBHelper.close();
	}

	//---insert an option into the database---
	public long insertOption(Option o) 
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_TYPE, o.getType());
		initialValues.put(KEY_LABEL, o.getLabel());
		initialValues.put(KEY_VALUE, o.getValue());
		// SQLiteDatabase.insert returns the new row id, or -1 on error.
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	//---updates an option---
	public boolean updateOption(Option o) 
	{
		ContentValues args = new ContentValues();
		args.put(KEY_TYPE, o.getType());
		args.put(KEY_LABEL, o.getLabel());
		args.put(KEY_VALUE, o.getValue());
		
		// a null label matches no row
		String where = o.getLabel() == null ? KEY_LABEL + "=null" : KEY_LABEL + "=?";
		String[] whereArgs = o.getLabel() == null ? null : new String[] {o.getLabel()};
		// Overwrites type and value on every row with this label, and is true if at least one row
		// changed.
		return db.update(DATABASE_TABLE, args, 
				where, whereArgs) > 0;                      
	}

	//---deletes a particular option---
	public boolean deleteOption(Option o) 
	{
		// a null label matches no row
		String where = o.getLabel() == null ? KEY_LABEL + "=null" : KEY_LABEL + "=?";
		String[] whereArgs = o.getLabel() == null ? null : new String[] {o.getLabel()};
		// True when at least one row with this label was removed.
		return db.delete(DATABASE_TABLE, where, whereArgs) > 0;
	}

	//---retrieves all the options---
	public Cursor getAllOptions() 
	{
		// Rows that share a type come back in no set order among themselves.
		String orderby = KEY_TYPE + " ASC";
		Cursor c =  db.query(DATABASE_TABLE, new String[] {
				KEY_ID, 
				KEY_TYPE,
				KEY_LABEL, KEY_VALUE}, 
					null, null, null, null, orderby);
		// The caller owns the cursor and should close it.
		return c;
	}
}
