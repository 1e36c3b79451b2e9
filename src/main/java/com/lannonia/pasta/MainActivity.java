/*
 * Loads a recipe text asset named by the "filename" extra, treats each line as one recipe, and
 * lists the title part of each. Tapping a row cuts that recipe at two markers into title,
 * ingredients and instructions and opens Recipe with them as extras. Typing in the search box
 * rebuilds the list from the recipes that contain the typed text, with a click listener bound to
 * that filtered array. The pasta and snacks buttons switch category by starting a new MainActivity
 * with another file name and finishing this one. Banner and interstitial ads load in onCreate.
 */
package com.lannonia.pasta;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends ActionBarActivity {

	EditText searchtxt;
	/**
	 * Filled in onCreate with one entry per element of recipes at the same index; search reads
	 * both lists by that shared index.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	String tag = "main";
	ListView listView;
	Button more;
	/**
	 * Written by each full-list click: index 0 is title plus ingredients and index 1 the
	 * instructions.
	 */
	String[] details;
	static int counter = 0;
	private InterstitialAd interstitial;
	String fileName;
	String str;
	/**
	 * One recipe per line of the loaded asset; the source for the full list and for every search.
	 */
	String[] recipes;
	Button pasta, snacks;
	Button rate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Loading starts here so the ad may be ready when the pasta button is pressed, where
		// isLoaded() decides the path.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adReq = new AdRequest.Builder().build();
		interstitial.loadAd(adReq);
		// When the interstitial closes, this runs the same restart with "pasta.txt" that the
		// pasta button runs when no ad is ready, so the ad only delays that switch.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				String fileName = "pasta.txt";
				Intent intent = new Intent(getBaseContext(), MainActivity.class);
				intent.putExtra("filename", fileName);
				startActivity(intent);
				finish();
			}
		});
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		searchtxt = (EditText) findViewById(R.id.search);
		pasta = (Button) findViewById(R.id.recipes);
		snacks = (Button) findViewById(R.id.drinks);
		rate = (Button) findViewById(R.id.rate);
		AppBrain.init(this);

		// Access the AdService
		AdService adService = AppBrain.getAds();
		more = (Button) findViewById(R.id.downloadAppsBtn);
		adService.setOfferWallClickListener(getBaseContext(), more);

		// Getting the file name
		fileName = getIntent().getExtras().getString("filename");

		pasta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no loaded ad the switch happens at once; otherwise showing the ad defers it
				// to onAdClosed.
				if (interstitial.isLoaded()) {
					interstitial.show();
				} else {
					String fileName = "pasta.txt";

					Intent intent = new Intent(getBaseContext(),
							MainActivity.class);
					intent.putExtra("filename", fileName);
					startActivity(intent);
					finish();
				}
			}
		});
		snacks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Snacks switches without an ad; finish() removes this instance so going back does
				// not return to the previous category.
				String fileName = "snacks.txt";
				Intent intent = new Intent(getBaseContext(), MainActivity.class);
				intent.putExtra("filename", fileName);
				startActivity(intent);
				finish();
			}
		});

		rate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_VIEW leaves the choice of app that opens the store page to the system.
				String storeUrl = "https://play.google.com/store/apps/details?id=com.example.pasta";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(storeUrl)));
			}
		});

		// The whole asset is read before splitting; readFileFromAssets returns null if opening or
		// reading throws an IOException.
		str = readFileFromAssets(fileName);

		// Each line is expected to hold title, ingredients marker, ingredients, instructions
		// marker and instructions in that order, as the click handlers split it.
		recipes = str.split("\n");

		Log.i("length", Integer.toString(recipes.length));

		// The titles list keeps the same indices as recipes, and both click
		// handling and search rely on that pairing. The title is the text before the ingredients
		// marker; a chunk without the marker gives its whole text.
		for (int i = 0; i < recipes.length; i++) {
			String[] getTitle = recipes[i].split("المقادير");
			titles.add(getTitle[0]);
		}

		listView = (ListView) findViewById(R.id.recipesList);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getBaseContext(), R.layout.row, R.id.title, titles);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes recipes directly because this adapter is built from titles,
				// which shares its indices.
				String recipe = recipes[position];
				// Splitting at the instructions marker first, then at the ingredients marker,
				// gives three pieces: for "T M1 I M2 S" details is {"T M1 I ", " S"} and the
				// second split gives {"T ", " I "}.
				details = recipe.split("الطريقة");
				String[] titleAndIngredients = details[0].split("المقادير");

				Intent intent = new Intent(getBaseContext(), Recipe.class);
				intent.putExtra("title", titleAndIngredients[0]);
				intent.putExtra("ingredients", titleAndIngredients[1]);
				intent.putExtra("instructions", details[1]);
				startActivity(intent);
			}
		});

		// The watcher is attached only after recipes and titles are built, since it reads both.
		searchtxt.addTextChangedListener(mTextEditorWatcher);
	}

	/**
	 * Only afterTextChanged does work; each edit rebuilds the list from scratch.
	 */
	private final TextWatcher mTextEditorWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			ArrayList<String> titlesForSearch = new ArrayList<String>();
			ArrayList<String> recipesSearch = new ArrayList<String>();
			// An empty search matches every recipe, because contains("") is true, which brings
			// back the full list.
			String search = searchtxt.getText().toString();
			for (int i = 0; i < recipes.length; i++) {
				// Matching runs on the whole recipe line and is case-sensitive, so a word found
				// only in the ingredients or instructions still lists that recipe.
				if (recipes[i].contains(search)) {
					recipesSearch.add(recipes[i]);
					// titles.get(i) keeps the filtered titles aligned with recipesSearch at the
					// same positions.
					titlesForSearch.add(titles.get(i));
				}
			}
			String[] stringtitlesSearch = titlesForSearch
					.toArray(new String[titlesForSearch.size()]);
			final String[] stringRecipesSearch = recipesSearch.toArray(new String[recipesSearch
					.size()]);

			// Each row map holds the title under "txt", bound to R.id.title, and the full recipe
			// under "cur", which the adapter does not bind.
			List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

			for (int i = 0; i < stringtitlesSearch.length; i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("txt", stringtitlesSearch[i]);
				hm.put("cur", stringRecipesSearch[i]);
				aList.add(hm);
			}

			String[] from = { "txt" };
			int[] to = { R.id.title };
			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
					R.layout.row, from, to);
			listView.setAdapter(adapter);

			// The listener is replaced along with the adapter because positions now point into
			// stringRecipesSearch, not into the full array.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String[] detailsSearch = stringRecipesSearch[position]
							.split("الطريقة");
					String[] titleAndIngredients = detailsSearch[0]
							.split("المقادير");

					Intent intent = new Intent(getBaseContext(), Recipe.class);
					intent.putExtra("title", titleAndIngredients[0]);
					intent.putExtra("ingredients", titleAndIngredients[1]);
					intent.putExtra("instructions", detailsSearch[1]);
					MainActivity.this.startActivity(intent);
				}
			});
		}
	};

	/**
	 * Returns the asset's bytes decoded with the platform default charset, or null after printing
	 * the stack trace if an IOException occurs.
	 */
	public String readFileFromAssets(String fileName) {
		String text = null;
		AssetManager assetManager = getAssets();
		try {
			InputStream is;
			is = assetManager.open(fileName);
			// The buffer is sized from available() and filled by a single read call.
			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			buffer.toString();
			is.close();
			text = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return text;
	}

	/**
	 * Shows the interstitial only once it has loaded; otherwise the call does nothing.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
