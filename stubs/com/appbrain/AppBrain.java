// Stand-in for the AppBrain SDK, which can't be had here: hands out its one AdService.
package com.appbrain;

import android.content.Context;

public class AppBrain {
	private static final AdService ads = new AdService();

	public static void init(Context context) {
	}

	public static AdService getAds() {
		return ads;
	}

}
