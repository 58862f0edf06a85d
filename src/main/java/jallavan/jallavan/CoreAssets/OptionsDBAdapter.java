/*
 * Stores Option rows in an SQLite table named Options, inside a database file shared with other
 * stores. open must run before any other call, because only open assigns db; close closes the
 * helper's connection. The label serves as the key for lookup, update and delete. insert does not
 * check for an existing label, so several rows can share one label, and then update and delete
 * affect all of them.
 */
package jallavan.jallavan.CoreAssets;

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
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_TABLE = "Options";
    private static final String DATABASE_CREATE = "CREATE TABLE  IF NOT EXISTS Options (id integer primary key autoincrement, Type text, Label text, Value text);";
    private static final String DATABASE_NAME = "gamespacecore.db";
    private final Context context;
    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;

    public OptionsDBAdapter(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }


    public OptionsDBAdapter open() throws SQLException {

        db = DBHelper.getWritableDatabase();
        return this;
    }

    public void close() {

        DBHelper.close();
    }

    public long insertOption(Option o) {

        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_TYPE, o.getType());
        initialValues.put(KEY_LABEL, o.getLabel());
        initialValues.put(KEY_VALUE, o.getValue());
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(DATABASE_TABLE, null, initialValues);
    }

    public boolean updateOption(Option o) {

        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_TYPE, o.getType());
        initialValues.put(KEY_LABEL, o.getLabel());
        initialValues.put(KEY_VALUE, o.getValue());
        // String.valueOf turns a null label into the text "null", which matches only rows whose
        // label is that text, not NULL rows. Returns true when at least one row changed.
        return db.update(DATABASE_TABLE, initialValues, KEY_LABEL + "=?", new String[]{String.valueOf(o.getLabel())}) > 0;
    }

    public boolean deleteOption(String s) {

        // Returns true only if at least one row with the given label was removed.
        return db.delete(DATABASE_TABLE, KEY_LABEL + "=?", new String[]{String.valueOf(s)}) > 0;

    }

    public Cursor getOption(String s) {

        String orderby = KEY_TYPE + " ASC";
        // Returns an open cursor that the caller must close; OptionManager does so after reading.
        Cursor c = db.query(DATABASE_TABLE, new String[]{KEY_ID, KEY_TYPE, KEY_LABEL, KEY_VALUE}, KEY_LABEL + "=?", new String[]{String.valueOf(s)}, null, null, orderby);
        return c;

    }

    public Cursor getAllOptions() {

        String orderby = KEY_TYPE + " ASC";
        Cursor c = db.query(DATABASE_TABLE, new String[]{KEY_ID, KEY_TYPE, KEY_LABEL, KEY_VALUE}, null, null, null, null, orderby);
        return c;

    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The IF NOT EXISTS clause makes this a no-op when the table is already there.
            db.execSQL(DATABASE_CREATE);
        }

        // The other stores share this file, so a file that one of them made may lack this table.
        @Override
        public void onOpen(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            // Runs only when DATABASE_VERSION rises above the version stored in the file. It drops
            // only this table, loses every stored option, and then recreates the table empty.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
    }
}
