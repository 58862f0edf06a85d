/*
 * Shows the static howtoplay layout and does nothing else.
 */
package jallavan.jallavan.SameGame;

import android.app.Activity;
import android.os.Bundle;

public class HowToPlay extends Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howtoplay);
    }
}
