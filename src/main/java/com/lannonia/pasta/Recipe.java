/*
 * Shows one recipe handed over by MainActivity: the title, ingredients and instructions extras are
 * written into three text views, and a banner ad is loaded into its own view.
 */
package com.lannonia.pasta;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Recipe extends ActionBarActivity {
	TextView texttitle,almakader,altareka;		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipe);

		AdView adView = (AdView) this.findViewById(R.id.adViewre);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		almakader = (TextView) findViewById(R.id.almakader);
		altareka = (TextView) findViewById(R.id.altareka);
		texttitle = (TextView) findViewById(R.id.textTitle);

		// Each extra is a piece cut from one asset line, with the markers already removed by the
		// splits that produced it.
		String title = getIntent().getExtras().getString("title");
		String makader = getIntent().getExtras().getString("ingredients");
		String tareka = getIntent().getExtras().getString("instructions");

		texttitle.setText(title);
		almakader.setText(makader);
		altareka.setText(tareka);

	}

}
