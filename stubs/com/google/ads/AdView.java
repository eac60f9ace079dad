/*
 * Ignores the size and unit id, and loadAd fetches nothing, unlike the SDK view, which requests
 * and shows an ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view: an empty view that shows no ad and fetches nothing.
 */
public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
