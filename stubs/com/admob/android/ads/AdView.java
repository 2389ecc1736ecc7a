// Stand-in for the ad service's view, which is not served here. It is an empty view group:
// it shows no ad and fetches nothing, and only lets Shopping_2 build it and add it to the table.
package com.admob.android.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}
}
