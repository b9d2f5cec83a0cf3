// Stand-in for the nend icon ad SDK (an ad service, not rebuilt): a row of solid placeholder icons.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class NendAdIconLayout extends LinearLayout {
	public boolean loaded, paused;

	public NendAdIconLayout(Context context, int spotId, String apiKey, int iconCount) {
		super(context);
		for (int i = 0; i < iconCount; i++) {
			View icon = new View(context);
			icon.setBackgroundColor(Color.rgb(0, 150, 136));
			addView(icon);
		}
	}

	public void loadAd() { loaded = true; }
	public void pause() { paused = true; }
	public void resume() { paused = false; }
}
