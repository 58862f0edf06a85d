/*
 * Shows a list screen built from the games layout, with rows supplied by a CategoryAdapter and a
 * home button that opens GameSpace.
 */
package jallavan.jallavan.SameGame;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import jallavan.jallavan.CoreAssets.CategoryAdapter;

public class GameAds extends ListActivity {
	String[] game_names;
	String[] game_desc;
	Drawable[] game_icon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because findViewById searches it for home_button.
		setContentView(R.layout.games);
		ImageView home = (ImageView) this.findViewById(R.id.home_button);

		// Each tap starts a new GameSpace activity on top of this one and leaves this screen
		// running.
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GameAds.this, GameSpace.class);
				startActivity(intent);
			}
		});
		game_names = new String[10];
		game_desc = new String[10];
		game_icon = new Drawable[10];
		setListAdapter(new CategoryAdapter(this));

	}
}
