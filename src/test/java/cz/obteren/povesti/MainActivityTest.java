/*
 * Robolectric tests for the MainActivity reader: chapter paging, the contents dialog, page
 * settings, and the menus that open search and web pages. The chapter position is stored as
 * "mnRadioPosition" in the default shared preferences, so startAtChapter can set it before the
 * activity starts and a restarted activity shows the same chapter. The position is zero-based: 2
 * shows chapter 3.
 */
package cz.obteren.povesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static String shownText(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	/** The text's size in sp, its colour and its background colour. */
	static void assertPage(TextView text, float size, int color, int background) {
		// getTextSize is in pixels; dividing by scaledDensity gives sp, compared within 0.01.
		assertEquals(size, text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity, 0.01f);
		assertEquals(color, text.getCurrentTextColor());
		// The background must be a plain ColorDrawable for its colour to be read.
		assertEquals(background, ((ColorDrawable) text.getBackground()).getColor());
	}

	private static void startAtChapter(int position) {
		// commit writes synchronously, so the next activity sees the position.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("mnRadioPosition", position).commit();
	}

	@Test
	public void firstStartShowsChapterOne() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(shownText(activity).startsWith("1. Úvod (Staré pověsti české)"));
		assertTrue(shownText(activity).contains("Tato kniha vypráví"));
	}

	@Test
	public void nextPageShowsNextChapterAndIsRestoredOnNextStart() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Menu item 7 turns to the next chapter.
		shadowOf(controller.get()).clickMenuItem(7);
		assertTrue(shownText(controller.get()).startsWith("2. O Čechovi"));
		// The activity is taken down fully, so the next one starts from saved preferences alone.
		controller.pause().stop().destroy();

		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		assertTrue(shownText(again).startsWith("2. O Čechovi"));
	}

	@Test
	public void nextPageOnLastChapterEndsTheBook() {
		// 36 is the last of the 37 zero-based positions.
		startAtChapter(36);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(activity).clickMenuItem(7);
		// At the last chapter, next page shows a toast and keeps the text.
		assertEquals("Konec knihy", ShadowToast.getTextOfLatestToast());
		assertTrue(shownText(activity).startsWith("37. Blaničtí rytíři"));
	}

	@Test
	public void contentsOpensThePickedChapterOnOk() {
		startAtChapter(2);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(activity).clickMenuItem(1);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Kapitoly", shadowOf(dialog).getTitle().toString());
		assertEquals(37, dialog.getListView().getCount());
		assertEquals(Stringy.itemsPresne[4], dialog.getListView().getItemAtPosition(4));
		// The saved position is preselected in the list.
		assertEquals(2, dialog.getListView().getCheckedItemPosition());

		shadowOf(dialog).clickOnItem(4);
		// In this dialog the neutral button confirms the pick.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shownText(activity).startsWith("5. O Libuši"));
	}

	@Test
	public void contentsOkWithoutPickOrBackAfterPickKeepsTheChapter() {
		startAtChapter(2);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(activity).clickMenuItem(1);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		// OK without a new pick keeps chapter 3.
		assertTrue(shownText(activity).startsWith("3. O Krokovi"));

		shadowOf(activity).clickMenuItem(1);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(10);
		// Back after picking item 10 drops the pick, so next page goes from 3 to 4.
		dialog.onBackPressed();
		shadowOf(activity).clickMenuItem(7);
		assertTrue(shownText(activity).startsWith("4. "));
	}

	@Test
	public void pageSettingsAreAppliedWhenTheReaderStarts() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(activity).clickMenuItem(2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Menu item 2 opens SettingsActivity.
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		ListPreference size = (ListPreference) settings.findPreference("listVelikostTextu");
		// The default text size is 14.
		assertEquals("14", size.getValue());
		// Changed preferences are saved at once, so no further step is needed before the next
		// start.
		size.setValue("22");
		((CheckBoxPreference) settings.findPreference("checkboxPozadi")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("checkboxOrientace")).setChecked(false);

		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		assertPage(again.findViewById(R.id.textView1), 22f, Color.BLACK, Color.WHITE);
		// Unchecking the orientation box leaves the orientation unspecified.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, again.getRequestedOrientation());
	}

	@Test
	public void defaultSettingsGiveWhiteOnBlackInLandscape() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertPage(activity.findViewById(R.id.textView1), 14f, Color.WHITE, Color.BLACK);
		// With default settings the page is white on black and locked to landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void searchMenuOpensTheSearchScreen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(activity).clickMenuItem(3);
		// Menu item 3 starts NajdiText.
		assertEquals(NajdiText.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void linkMenusOpenTheirAddresses() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		String[] addresses = { "http://cs.m.wikisource.org/wiki/Kategorie:V%C5%A1ichni_auto%C5%99i",
				"http://cs.m.wikisource.org/wiki/Wikizdroje:Licence#PD_old_70", "http://cs.m.wikisource.org/wiki/" };
		for (int i = 0; i < addresses.length; i++) {
			// Menu items 4 to 6 each start ACTION_VIEW for the matching address in order.
			shadowOf(activity).clickMenuItem(4 + i);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(addresses[i], intent.getDataString());
		}
	}
}
