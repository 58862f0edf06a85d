// Stand-in for the ad SDK's AdView, an ad service that is not rebuilt here: a plain, empty view
// that takes no room and shows no ad, so that StartGame can add it.
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
