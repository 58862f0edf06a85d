/*
 * Plain holder of a statistic's type, label, value and player name as strings. StatisticManager
 * fills it from database rows, and StatisticsDBAdapter writes its fields as one table row.
 */
package jallavan.jallavan.CoreAssets;

public class Statistic // a labelled value of a given type for a player
{
	
	//class variables
	private String type;
	private String label;
	private String value;
	private String playerName;
	
	public String getType()
	{
		return type;
	}
	
	public void setType(String newType)
	{
		type = newType;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public void setLabel(String newLabel)
	{
		label = newLabel;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public void setValue(String newValue)
	{
		value = newValue;
	}
	
	public String getPlayerName()
	{
		return playerName;
	}
	
	public void setPlayerName(String newPlayerName)
	{
		playerName = newPlayerName;
	}
	
	public void reset()
	{
		
	}
}
