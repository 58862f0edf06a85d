/*
 * Stores statistics as rows of a SQLite table, in a database file it shares with other stores.
 * open must be called before any insert, update, delete or query, because they use the database it
 * returns. close releases that database, so cursors must be read first. Inserts write one row per
 * Statistic, updates and deletes match rows by player name, and lookups match by label.
 */
package jallavan.jallavan.CoreAssets;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatisticsDBAdapter 
{
    
    public static final String KEY_ID = "id";
    public static final String KEY_PLAYER_NAME = "PlayerName";
    public static final String KEY_TYPE = "Type";
    public static final String KEY_LABEL = "Label";
    public static final String KEY_VALUE = "Value";
    
    private static final String DATABASE_NAME = "gamespacecore.db";
    private static final String DATABASE_TABLE = "Statistics";
    private static final int DATABASE_VERSION = 1;
   
    
    /**
     * IF NOT EXISTS lets this run both on creation and on every open without failing on an
     * existing table.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE  IF NOT EXISTS Statistics (id integer primary key autoincrement, PlayerName text, Type text, Label text, Value text);";
    	
    private final Context context; 
    
    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;

    public StatisticsDBAdapter(Context ctx) 
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
        
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        DatabaseHelper(Context context)
        {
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
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            // Dropping the table discards all stored statistics when the version rises.
            db.execSQL("DROP TABLE IF EXISTS Statistics");
            onCreate(db); 
        }
    }    
    
    //---opens the database---
    public StatisticsDBAdapter open() throws SQLException 
    {
        // Creates the file and table on first use through DatabaseHelper.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() 
    {
        DBHelper.close();
    }
    
    //---insert a statistic---
    public long insertStatistic(Statistic s) 
    {
        //create object
    	ContentValues initialValues = new ContentValues();
        
        //populate
        initialValues.put(KEY_PLAYER_NAME, s.getPlayerName());
        initialValues.put(KEY_TYPE, s.getType());
        initialValues.put(KEY_LABEL, s.getLabel());
        initialValues.put(KEY_VALUE, s.getValue());
        
        // Returns the new row id, or -1 if the insert failed.
        return db.insert(DATABASE_TABLE, null, initialValues);
    }

    //---update a statistic by playername---
    public boolean updateStatistic(Statistic s) 
    {
        ContentValues args = new ContentValues();
        
        args.put(KEY_PLAYER_NAME, s.getPlayerName());
        args.put(KEY_TYPE, s.getType());
        args.put(KEY_LABEL, s.getLabel());
        args.put(KEY_VALUE, s.getValue());
        
        // Every row with the same player name gets all four values. A null name becomes the text
        // "null" through String.valueOf. Returns true when at least one row changed.
        return db.update(DATABASE_TABLE, args, KEY_PLAYER_NAME + "=?", new String[] { String.valueOf(s.getPlayerName()) }) > 0;
    }
    
    //---deletes statistics by playername---
    public boolean deleteStatistic(String s) 
    {
        // Matches on player name and removes all of that player's rows; returns true if any were
        // removed.
        return db.delete(DATABASE_TABLE, KEY_PLAYER_NAME + "=?", new String[] { String.valueOf(s) }) > 0;
    }
    
    //---retrieves a statistic by label, returns Cursor---
    public Cursor getStatistic(String s) 
    {
        String orderby = KEY_TYPE + " ASC";
        
        // The column order id, type, label, value fixes the cursor indexes StatisticManager reads;
        // rows sort by type, ascending.
        Cursor c = db.query(DATABASE_TABLE, new String[] { KEY_ID, KEY_TYPE, KEY_LABEL, KEY_VALUE }, KEY_LABEL + "=?", new String[] { String.valueOf(s) }, null, null, orderby);
        
        return c;
    }
    
    //---retrieves all statistics---
    public Cursor getAllStatistics()
    {
    	String orderby = KEY_TYPE + " ASC";
    	
        // Adds player name at index 1, shifting type, label and value to indexes 2 to 4.
        Cursor c = db.query(DATABASE_TABLE, new String[] { KEY_ID, KEY_PLAYER_NAME, KEY_TYPE, KEY_LABEL, KEY_VALUE }, null, null, null, null, orderby);
        
        return c;
    }
    
}
