// Stand-in for the ad library's AdListener: no ad service is reached here. The game overrides the
// callbacks it needs; the others do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
