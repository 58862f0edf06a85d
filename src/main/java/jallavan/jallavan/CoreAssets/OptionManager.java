/*
 * Gives one-call access to stored options by opening the adapter, running one operation and
 * closing it again, so each method works on a fresh connection. Rows are turned into Option
 * objects by column position.
 */
package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class OptionManager {
	
	public OptionsDBAdapter dbAdapter;
	
	
	/**
	 * Leaves dbAdapter null, so the public field must be assigned before any other method is
	 * called.
	 */
	public OptionManager(){

	}

	public OptionManager(Context ctx) {
		dbAdapter = new OptionsDBAdapter(ctx);
	}

	public void addOption(Option o){
		
		dbAdapter.open();
		dbAdapter.insertOption(o);
		dbAdapter.close();
	}
	
	public void deleteOption(String o){
	
		dbAdapter.open();
		dbAdapter.deleteOption(o);
		dbAdapter.close();
		
	}
	
	public void updateOption(Option o){
	
		dbAdapter.open();
		dbAdapter.updateOption(o);		
		dbAdapter.close();
	}
	
	public Option getOption(String o){
        dbAdapter.open();
		Cursor c = dbAdapter.getOption(o);
        Option myOption = new Option();
        // Columns 1 to 3 follow the adapter's order of id, Type, Label and Value, so the id at
        // index 0 is skipped. With no matching label, every field stays null. If several rows
        // share the label, each overwrites the last, so the final row in Type order wins.
        while (c.moveToNext())
        {    		
    		myOption.setType(c.getString(1) );
    		myOption.setLabel(c.getString(2));
    		myOption.setValue(c.getString(3));    			
     	}
        c.close();
        dbAdapter.close();
		return myOption;	
		
	}
	
	public ArrayList<Option> getAllOptions(){

		dbAdapter.open();
		Cursor c = dbAdapter.getAllOptions();
		ArrayList<Option> options = new ArrayList<Option>();
        // Results come back in ascending Type order, as the adapter's query sorts them.
        while (c.moveToNext())
        {    		
    		Option myOption = new Option();
    		myOption.setType(c.getString(1) );
    		myOption.setLabel(c.getString(2));
    		myOption.setValue(c.getString(3));      
    		options.add(myOption);
        }
        c.close();
    
        dbAdapter.close();
		return options;	
	}

}
