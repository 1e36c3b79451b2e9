/*
 * These tests drive the app under Robolectric as a user would. start() launches Launcher, checks
 * that it finishes, and then builds MainActivity from the intent it started. open() clicks a list
 * row and builds Recipe from the intent that follows. Robolectric records started activities but
 * does not run them, so each screen change is followed by taking the next started intent and
 * building its activity by hand.
 */
package com.lannonia.pasta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Runs each job from the launcher, following the intents the app starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static Intent next(Activity from) {
		// Each call takes one intent off the shadow's queue, so reading the same intent twice
		// means keeping the result.
		return shadowOf(from).getNextStartedActivity();
	}

	private static MainActivity start() {
		Activity launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// Launcher finishes right after handing off, so it doesn't stay behind MainActivity.
		assertTrue(launcher.isFinishing());
		return Robolectric.buildActivity(MainActivity.class, next(launcher)).setup().get();
	}

	private static ListView list(MainActivity main) {
		return (ListView) main.findViewById(R.id.recipesList);
	}

	private static Recipe open(MainActivity main, int position) {
		ListView list = list(main);
		// The position doubles as the row id, and no row view is passed.
		list.performItemClick(null, position, position);
		Intent intent = next(main);
		// This confirms the tap targets Recipe before that screen is built from the intent.
		assertEquals(Recipe.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Recipe.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startListsTheTitlesOfPasta() {
		ListView list = list(start());
		// The pasta file gives three titles, and the trailing space is part of each title.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("معكرونة بالطماطم ", list.getAdapter().getItem(0));
		assertEquals("سلطة المعكرونة ", list.getAdapter().getItem(2));
	}

	@Test
	public void tappingARowShowsThatRecipe() {
		Recipe recipe = open(start(), 1);
		assertEquals("معكرونة بالبشاميل ", text(recipe, R.id.textTitle));
		assertEquals(" معكرونة، حليب، زبدة، دقيق، جبن ", text(recipe, R.id.almakader));
		assertEquals(" تسلق المعكرونة وتغطى بالبشاميل والجبن وتخبز في الفرن", text(recipe, R.id.altareka));
	}

	@Test
	public void searchKeepsMatchingRows() {
		MainActivity main = start();
		EditText search = (EditText) main.findViewById(R.id.search);
		search.setText("خيار");
		// Only the third recipe mentions this word, so it becomes row 0 and opening row 0 shows
		// the salad.
		assertEquals(1, list(main).getAdapter().getCount());
		assertEquals("سلطة المعكرونة ", text(open(main, 0), R.id.textTitle));
		search.setText("شوكولاتة");
		assertEquals(0, list(main).getAdapter().getCount());
		// An empty query brings back all three rows.
		search.setText("");
		assertEquals(3, list(main).getAdapter().getCount());
	}

	@Test
	public void categoryButtonsReopenTheListOnTheirFile() {
		MainActivity main = start();
		main.findViewById(R.id.drinks).performClick();
		// The drinks button finishes this screen and starts a new list, which is built next to
		// read its first title.
		assertTrue(main.isFinishing());
		MainActivity snacks = Robolectric.buildActivity(MainActivity.class, next(main)).setup().get();
		assertEquals("فطائر الجبن ", list(snacks).getAdapter().getItem(0));

		// The first tap shows the loaded interstitial, whose close switches; the second has no ad.
		for (int tap = 0; tap < 2; tap++) {
			snacks.findViewById(R.id.recipes).performClick();
			assertEquals("pasta.txt", next(snacks).getStringExtra("filename"));
		}
		// After both taps the snacks screen has finished, as the first one did.
		assertTrue(snacks.isFinishing());
	}

	@Test
	public void rateOpensTheStorePage() {
		MainActivity main = start();
		main.findViewById(R.id.rate).performClick();
		Intent intent = next(main);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.pasta",
				intent.getDataString());
	}

	@Test
	public void moreAppsOpensTheOfferWall() {
		start().findViewById(R.id.downloadAppsBtn).performClick();
		assertEquals("Offer wall (stand-in)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bothScreensLoadTheirBannerAndTheInterstitialLoadsAtStart() {
		MainActivity main = start();
		assertNotNull(main.findViewById(R.id.adView).getBackground());
		assertNotNull(open(main, 0).findViewById(R.id.adViewre).getBackground());
		// The interstitial loaded at start shows at once and its close starts the pasta list
		// again.
		main.displayInterstitial();
		assertEquals("pasta.txt", next(main).getStringExtra("filename"));
	}

	@Test
	public void readFileFromAssetsGivesNullForAMissingAsset() {
		// A missing asset gives null rather than an exception.
		assertNull(start().readFileFromAssets("missing.txt"));
	}

}
