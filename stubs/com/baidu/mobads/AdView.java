// Stand-in for the Baidu ad SDK's banner view, which is not rebuilt here: an empty view that
// shows no ad, takes no room (it stays GONE) and sends nothing, so that the activities can add it to their layouts.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, String adPlaceId) {
		super(context);
		setVisibility(GONE);
	}

	public void setListener(AdViewListener listener) {
	}

	public void destroy() {
	}
}
