package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The best records of one type, kept in the app's preferences, best first: the highest points or
 * the lowest time. At most maxRecords are kept.
 */
public class HighScore {
	private Context context;
	private HighScoreType type;
	private int maxRecords;

	/**
	 * Only keeps its arguments, so it can be built before an activity has its context.
	 */
	public HighScore(Context context, HighScoreType type, int maxRecords) {
		this.context = context;
		this.type = type;
		this.maxRecords = maxRecords;
	}

	public ArrayList<Record> getRecords() {
		SharedPreferences prefs = context.getSharedPreferences("highscores", Context.MODE_PRIVATE);
		ArrayList<Record> records = new ArrayList<Record>();
		int count = prefs.getInt(type + "count", 0);
		for (int i = 0; i < count; i++) {
			records.add(new Record(prefs.getString(type + "name" + i, ""), prefs.getInt(type + "score" + i, 0)));
		}
		return records;
	}

	/**
	 * A record that ties an older one goes after it.
	 */
	public void addRecord(String name, int score) {
		ArrayList<Record> records = getRecords();
		records.add(new Record(name, score));
		Collections.sort(records, new Comparator<Record>() {
			public int compare(Record a, Record b) {
				return type == HighScoreType.POINTS ? Integer.compare(b.getScore(), a.getScore())
						: Integer.compare(a.getScore(), b.getScore());
			}
		});
		save(records.subList(0, Math.min(maxRecords, records.size())));
	}

	public void reset() {
		save(new ArrayList<Record>());
	}

	private void save(List<Record> records) {
		SharedPreferences.Editor editor = context.getSharedPreferences("highscores", Context.MODE_PRIVATE).edit();
		editor.putInt(type + "count", records.size());
		for (int i = 0; i < records.size(); i++) {
			editor.putString(type + "name" + i, records.get(i).getName());
			editor.putInt(type + "score" + i, records.get(i).getScore());
		}
		editor.commit();
	}
}
