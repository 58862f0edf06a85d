package jallavan.jallavan.CoreAssets;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import jallavan.jallavan.SameGame.R;

import java.util.ArrayList;

/**
 * List screen that fills its rows on a worker thread and hands them to the UI thread.
 */
public class Statistics extends ListActivity
{
	//class fields
    private ArrayList<Option> m_statistics = null;
    private OptionAdapter m_adapter;
    private Runnable viewStatistics;
    
	//on creation
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		
		//set view
		setContentView(R.layout.settings); //TODO: rename settings.xml
	
		m_statistics = new ArrayList<Option>();
			
		//set adapter
		this.m_adapter = new OptionAdapter(this, R.layout.inttypeoption, m_statistics);
		setListAdapter(this.m_adapter);
		
		//get listing information with a separate thread
		viewStatistics = new Runnable()
		{
			@Override
			public void run() {getStatistics();}
		};
		
		// getStatistics runs off the UI thread and must not touch views itself.
		Thread thread =  new Thread(null, viewStatistics);
		
		thread.start();
	}
	
	/**
	 * Runs on the UI thread. getStatistics has replaced m_statistics with a new list, so its items
	 * must be copied into the adapter's own list one by one.
	 */
	private Runnable returnRes = new Runnable() 
	{
        @Override
        public void run() 
        {
            if(m_statistics != null && m_statistics.size() > 0)
            {
                m_adapter.notifyDataSetChanged();
                
                for(int i=0;i<m_statistics.size();i++)
                {
                	m_adapter.add(m_statistics.get(i));
                }
            }
            
            m_adapter.notifyDataSetChanged();
        }
    };
    
    //OptionAdapter inner class that extends ArrayAdapter
	private class OptionAdapter extends ArrayAdapter<Option> 
	{

        private ArrayList<Option> items;

        public OptionAdapter(Context context, int textViewResourceId, ArrayList<Option> items) 
        {
                super(context, textViewResourceId, items);
                this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
                // convertView is never reused; a fresh row is inflated for every position.
                View v = convertView;
                
                Option o = items.get(position);
                
                if (o != null) 
                {
                	LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                	
                	v = vi.inflate(R.layout.inttypeoption, null);
                	
                	TextView tt = (TextView) v.findViewById(R.id.TextView01);
                	TextView bt = (TextView) v.findViewById(R.id.TextView02);
                	
                	if (tt != null) 
                	{
                		tt.setText(o.getLabel());  
                	}
                	
                	if(bt != null) 
                	{
                		bt.setText(o.getValue());
                	}
                }
                
                return v;
            }
	}
		
	/**
	 * Reads the stored statistics, then posts returnRes to the UI thread to display them.
	 */
	private void getStatistics()
	{
		// A new list, separate from the one the adapter holds.
		m_statistics = new ArrayList<Option>();
		
		for (Statistic statistic : new StatisticManager(this).getAllStatistics())
		{
			Option option = new Option();
			option.setType(statistic.getType());
			option.setLabel(statistic.getLabel());
			option.setValue(statistic.getValue());
			m_statistics.add(option);
		}
		
		runOnUiThread(returnRes);
	}
}
