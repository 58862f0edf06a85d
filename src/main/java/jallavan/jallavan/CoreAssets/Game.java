/*
 * Abstract activity that requires subclasses to implement Start and End.
 */
package jallavan.jallavan.CoreAssets;

import android.app.Activity;

public abstract class Game extends Activity {
    public abstract void Start();
    public abstract void End();
}
