// Stand-in for Google's ads SDK, which can't be had here: the callbacks an ad makes.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

}
