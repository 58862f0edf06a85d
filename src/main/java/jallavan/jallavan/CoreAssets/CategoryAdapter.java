/*
 * Builds a list once, at construction, of the installed apps flagged as games, leaving out this
 * app. Each row is then inflated or recycled and filled with the game's icon, label and package id
 * through the CategoryWrapper kept as the row's tag.
 */
package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import jallavan.jallavan.SameGame.R;

import java.util.ArrayList;

/**
 * Lists the other installed games, one game_ads_wrapper row each with its icon and name.
 */
public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CategoryInfo> categories = new ArrayList<CategoryInfo>();

	public CategoryAdapter(Context context) {
		this.context = context;
		PackageManager pm = context.getPackageManager();
		for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
			// Skipping this app's own package keeps it out of its own list. Apps installed after
			// construction never show up, because the list is filled only here.
			if (ai.category == ApplicationInfo.CATEGORY_GAME && !ai.packageName.equals(context.getPackageName())) {
				categories.add(new CategoryInfo(ai.loadIcon(pm), ai.loadLabel(pm).toString(), ai.packageName));
			}
		}
	}

	public int getCount() {
		return categories.size();
	}

	public Object getItem(int position) {
		return categories.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Recycled rows already carry their wrapper as the tag, so only newly inflated rows need
		// one attached.
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.game_ads_wrapper, parent, false);
			row.setTag(new CategoryWrapper(row));
		}
		CategoryWrapper wrapper = (CategoryWrapper) row.getTag();
		CategoryInfo info = categories.get(position);
		wrapper.getIcon().setImageDrawable(info.ctgIcon);
		wrapper.get_ctgName().setText(info.ctgName);
		wrapper.setId(info.ctgId);
		return row;
	}
}
