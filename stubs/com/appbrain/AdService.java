// Stand-in for the AppBrain SDK, which can't be had here: its offer wall is a Toast that says so.
package com.appbrain;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class AdService {

	public void setOfferWallClickListener(final Context context, View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "Offer wall (stand-in)", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
