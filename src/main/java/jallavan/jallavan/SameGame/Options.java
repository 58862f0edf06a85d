/*
 * Settings screen with a sound toggle and a vibration toggle. onCreate binds an empty adapter,
 * then a background thread builds the two Option rows in getOptions and posts returnRes to the UI
 * thread, which copies them into the adapter. Each row's check box reads its state from
 * SoundManager or VibrationManager and writes it back on click, with the box's input type telling
 * the two apart.
 */
package jallavan.jallavan.SameGame;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import jallavan.jallavan.CoreAssets.Option;
import jallavan.jallavan.CoreAssets.SoundManager;

import java.util.ArrayList;

public class Options extends ListActivity {
	private OptionAdapter m_adapter;
	private Runnable viewOptions;
	private ArrayList<Option> m_options = null;
	/**
	 * Runs only on the UI thread, through runOnUiThread in getOptions. Adding each row appends it
	 * to the list the adapter was built on, so with the two options from getOptions the list grows
	 * from 0 to 2 rows. Running it again would add them a second time.
	 */
	private Runnable returnRes = new Runnable() {
		@Override
		public void run() {
			if (m_options != null && m_options.size() > 0) {
				m_adapter.notifyDataSetChanged();
				for (int i = 0; i < m_options.size(); i++)
					m_adapter.add(m_options.get(i));
			}
			m_adapter.notifyDataSetChanged();
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		m_options = new ArrayList<Option>();
		// getOptions later replaces m_options with a new list, so rows reach this adapter only
		// through add() in returnRes.
		this.m_adapter = new OptionAdapter(this, R.layout.inttypeoption, m_options);
		setListAdapter(this.m_adapter);
	
		viewOptions = new Runnable(){
			@Override
			public void run() {
				getOptions();
			}
		};
		// Loads the options off the UI thread; getOptions hands the result back through
		// runOnUiThread.
		Thread thread =  new Thread(null, viewOptions);
		thread.start();
		
		// Opens GameSpace with a plain Intent and does not finish this screen.
		ImageView home = (ImageView) findViewById(R.id.goHome1);
    	home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks
				Intent GotoMenuIntent = new Intent(Options.this, GameSpace.class);
				startActivity(GotoMenuIntent);
			}
        });
    	
	}
	
	
	private class OptionAdapter extends ArrayAdapter<Option> implements View.OnClickListener {
		private ArrayList<Option> items;
		
		public OptionAdapter(Context context, int textViewResourceId, ArrayList<Option> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}
		 
		/**
		 * A fresh row is inflated on every call and convertView is never reused. Rows of type
		 * "integer" show their label and value as text. Every other type gets a check box row
		 * whose checked state comes from the sound or vibration manager, not from the Option's
		 * value, so the "ON" and "OFF" strings set in getOptions are never displayed.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
		 View v = convertView;
		 Option o = items.get(position);
		 if (o != null) {
			 LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 if(o.getType().equalsIgnoreCase("integer")){
				 v = vi.inflate(R.layout.inttypeoption, null);
			 	TextView tt = (TextView) v.findViewById(R.id.TextView01);
				TextView bt = (TextView) v.findViewById(R.id.TextView02);
				if (tt != null) {
					tt.setText(o.getLabel());
				}
				if(bt != null){
					bt.setText(o.getValue());
				}
			 }else{
				v = vi.inflate(R.layout.booltypeoption, null);
				// The label must match the one set in getOptions exactly, spaces included. Any
				// other boolean label is wired to vibration.
				if(o.getLabel().equalsIgnoreCase(" Sound     "))
				{
					TextView tt = (TextView) v.findViewById(R.id.text1);
					CheckBox checkBox=(CheckBox) v.findViewById(R.id.CheckBox01);
					checkBox.setChecked(SoundManager.isSoundsEnabled());
					if (tt != null) {
						tt.setText(o.getLabel());
					}
					if(checkBox != null)
					{
						// the input type tags the check box as the sound toggle
						checkBox.setInputType(InputType.TYPE_CLASS_TEXT);
						checkBox.setOnClickListener(this);
					}
				}
				else
				{TextView tt = (TextView) v.findViewById(R.id.text1);
				CheckBox checkBox=(CheckBox) v.findViewById(R.id.CheckBox01);
				checkBox.setChecked(VibrationManager.getVibrationEnabled());
				if (tt != null) {
					tt.setText(o.getLabel());
				}
				if(checkBox != null)
				{
					// the input type tags the check box as the vibration toggle
					checkBox.setInputType(InputType.TYPE_CLASS_NUMBER);
					checkBox.setOnClickListener(this);
				}
				 }
			}
		 }
		 return v;
		}

		/**
		 * The box has already toggled when this runs, so isChecked is the new state. It is stored
		 * in the manager chosen by the input type set in getView, and a box with any other input
		 * type is ignored.
		 */
		@Override
		public void onClick(View v) {
			CheckBox checkBox=(CheckBox)v;
			if(checkBox.getInputType()==InputType.TYPE_CLASS_TEXT)
			{
				SoundManager.setSoundsEnabled(  checkBox.isChecked());
			}
			else if(checkBox.getInputType()==InputType.TYPE_CLASS_NUMBER)
			{
				VibrationManager.setVibrationEnabled(checkBox.isChecked());
			}
			
		}
	}
	/**
	 * Runs on the background thread started in onCreate and replaces m_options with a new two-item
	 * list. The label " Sound     " selects the sound branch in getView, and " Vibration" falls
	 * through to the vibration branch.
	 */
	private void getOptions(){
		Option option = new Option();
		option.setType("boolean");
		option.setLabel(" Sound     ");
		option.setValue("ON");
		m_options = new ArrayList<Option>();
		m_options.add(option);
		
		 option = new Option();
		option.setType("boolean");
		option.setLabel(" Vibration");
		option.setValue("OFF");
		m_options.add(option);
		runOnUiThread(returnRes);
	}
	
	
}
