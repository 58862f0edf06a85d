/*
 * Serves a fixed array of views to a list or grid: the item at each position is the array entry,
 * and its id is the index.
 */
package jallavan.jallavan.CoreAssets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Hands ChoiceView its buttons: the view at each position is that button itself.
 */
public class ButtonAdapter extends BaseAdapter {
    private View[] buttons;

    public ButtonAdapter(View[] buttons) {
        this.buttons = buttons;
    }

    public int getCount() {
        return buttons.length;
    }

    public Object getItem(int position) {
        return buttons[position];
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Ignores convertView, so a position always gets back the same instance.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        return buttons[position];
    }
}
