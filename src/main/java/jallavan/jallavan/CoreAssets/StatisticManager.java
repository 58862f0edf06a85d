/*
 * Wraps StatisticsDBAdapter so that each call opens the database, does one insert, update, delete
 * or query, and closes it again. Queries copy cursor rows into Statistic objects before closing.
 */
package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class StatisticManager 
{
	public StatisticsDBAdapter dbAdapter;

	/**
	 * Leaves dbAdapter null, so it must be assigned before any other method is called.
	 */
	public StatisticManager()
	{
		
	}
	
	public StatisticManager(Context ctx)
	{
		dbAdapter = new StatisticsDBAdapter(ctx);
	}
	
	public void addStatistic(Statistic s)
	{
		dbAdapter.open();
		dbAdapter.insertStatistic(s);
		dbAdapter.close();
	}
	
	public void deleteStatistic(String statisticLabel)
	{
		dbAdapter.open();
		dbAdapter.deleteStatistic(statisticLabel);
		dbAdapter.close();
	}
	
	public void updateStatistic(Statistic s)
	{
		dbAdapter.open();
		dbAdapter.updateStatistic(s);
		dbAdapter.close();
	}
	
	public Statistic getStatistic(String statisticLabel)
	{
		dbAdapter.open();
		
		Cursor c = dbAdapter.getStatistic(statisticLabel);
		
		Statistic s = new Statistic();
		
		while (c.moveToNext())
		{
			// The label query returns id, type, label and value, so indexes start at 1 and the
			// player name stays unset. If several rows match, the last one's values are kept; if
			// none match, all fields stay null.
			s.setType(c.getString(1));
			s.setLabel(c.getString(2));
			s.setValue(c.getString(3));
		}
		c.close();
		
		dbAdapter.close();
		
		return s;
	}
	
	public ArrayList<Statistic> getAllStatistics()
	{
		dbAdapter.open();
		
		Cursor c = dbAdapter.getAllStatistics();
		
		ArrayList<Statistic> statistics = new ArrayList<Statistic>();
				
		while (c.moveToNext())
		{
			Statistic s = new Statistic();
			s.setPlayerName(c.getString(1));
			s.setType(c.getString(2));
			s.setLabel(c.getString(3));
			s.setValue(c.getString(4));
			
			statistics.add(s);
		}
		c.close();
		
		dbAdapter.close();
		
		return statistics;
	}

}
