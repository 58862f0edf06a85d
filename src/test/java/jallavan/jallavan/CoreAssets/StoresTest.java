/*
 * Robolectric tests for the option and statistic managers and for the second options store, which
 * returns a Cursor. They cover add, update, delete, get and list, and check that writing one store
 * leaves the others' rows in place. Fresh manager instances over the application context read what
 * earlier calls in the same test wrote.
 */
package jallavan.jallavan.CoreAssets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import jallavan.jallavan.SameGame.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	private Context context = RuntimeEnvironment.getApplication();

	private Option option(String type, String label, String value) {
		Option option = new Option();
		option.setType(type);
		option.setLabel(label);
		option.setValue(value);
		return option;
	}

	private Statistic statistic(String player, String label, String value) {
		Statistic statistic = new Statistic();
		statistic.setPlayerName(player);
		statistic.setType("integer");
		statistic.setLabel(label);
		statistic.setValue(value);
		return statistic;
	}

	@Test
	public void optionManagerAddsUpdatesDeletesGetsAndListsByLabel() {
		OptionManager options = new OptionManager(context);
		options.addOption(option("boolean", "Sound", "ON"));
		options.addOption(option("integer", "Level", "2"));
		// The update matches the stored option by label, so Sound's value becomes OFF.
		options.updateOption(option("boolean", "Sound", "OFF"));
		assertEquals("OFF", options.getOption("Sound").getValue());
		assertEquals("2", options.getOption("Level").getValue());
		options.deleteOption("Level");
		// After a delete, getOption is expected to return an Option whose label is null, not null
		// itself.
		assertNull(options.getOption("Level").getLabel());
		ArrayList<Option> all = options.getAllOptions();
		assertEquals(1, all.size());
		assertEquals("Sound", all.get(0).getLabel());
	}

	@Test
	public void statisticManagerWorksBesideTheOptionsByPlayerAndLabel() {
		// An option written first must still be the only option at the end, so statistics are
		// stored beside the options and not over them.
		new OptionManager(context).addOption(option("boolean", "Sound", "ON"));
		StatisticManager statistics = new StatisticManager(context);
		statistics.addStatistic(statistic("Ann", "Wins", "3"));
		statistics.addStatistic(statistic("Bob", "Games", "9"));
		// Updates match by player and label, while deleteStatistic takes a player name and removes
		// Bob's row.
		statistics.updateStatistic(statistic("Ann", "Wins", "4"));
		assertEquals("4", statistics.getStatistic("Wins").getValue());
		statistics.deleteStatistic("Bob");
		ArrayList<Statistic> all = statistics.getAllStatistics();
		assertEquals(1, all.size());
		assertEquals("Ann", all.get(0).getPlayerName());
		assertEquals("Wins", all.get(0).getLabel());
		assertEquals(1, new OptionManager(context).getAllOptions().size());
	}

	@Test
	public void statisticsScreenListsTheStoredStatistics() throws Exception {
		new StatisticManager(context).addStatistic(statistic("Ann", "Wins", "3"));
		Statistics screen = Robolectric.setupActivity(Statistics.class);
		// Polls for about one second (50 × 20 ms) and idles the main looper each round, so work
		// posted from another thread reaches the adapter.
		for (int i = 0; i < 50 && screen.getListAdapter().getCount() < 1; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListView list = screen.getListView();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Each row is expected to show the label in TextView01 and the value in TextView02.
		assertEquals("Wins", ((TextView) row.findViewById(R.id.TextView01)).getText().toString());
		assertEquals("3", ((TextView) row.findViewById(R.id.TextView02)).getText().toString());
	}

	@Test
	public void secondOptionsStoreInsertsUpdatesDeletesAndListsInTheSameFile() {
		// A statistic written first must survive this store's changes, which the final count of 1
		// checks.
		new StatisticManager(context).addStatistic(statistic("Ann", "Wins", "3"));
		options.OptionsDBAdapter store = new options.OptionsDBAdapter(context).open();
		for (String[] row : new String[][] {{"Sound", "ON"}, {"Level", "2"}}) {
			options.Option option = new options.Option();
			option.setType("text");
			option.setLabel(row[0]);
			option.setValue(row[1]);
			store.insertOption(option);
		}
		options.Option sound = new options.Option();
		sound.setType("text");
		sound.setLabel("Sound");
		sound.setValue("OFF");
		store.updateOption(sound);
		options.Option level = new options.Option();
		level.setLabel("Level");
		// A delete needs only the label, set on an otherwise empty Option.
		store.deleteOption(level);
		Cursor all = store.getAllOptions();
		assertEquals(1, all.getCount());
		all.moveToFirst();
		// Cursor columns 2 and 3 are expected to hold the label and the value.
		assertEquals("Sound", all.getString(2));
		assertEquals("OFF", all.getString(3));
		store.close();
		assertEquals(1, new StatisticManager(context).getAllStatistics().size());
	}
}
