/*
 * Robolectric tests for the static calls on D, the diacritic stripping in StringsHelper and
 * TtsHelper's static speech state, all run against a real ObrazekLib activity. Dialog checks read
 * back the most recent dialog through ShadowDialog. The speech test calls the engine's init
 * callback by hand, because no real speech engine starts under Robolectric.
 */
package cz.obteren._library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class DTest {
	/**
	 * JUnit makes a new test instance for each test, so every test gets a fresh activity.
	 */
	private final ObrazekLib activity = Robolectric.setupActivity(ObrazekLib.class);

	/**
	 * Reads the text view with id text_about from whichever dialog was shown last.
	 */
	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_about)).getText().toString();
	}

	@Test
	public void textDialogsShowTheirTextAndIcon() {
		D.dialogCreateWithText(activity, "<b>Hello</b> world", R.drawable.cross);
		// The bold tags are gone from the text, so the string was rendered as HTML rather than
		// shown raw.
		assertEquals("Hello world", dialogText());
		ImageView icon = ShadowDialog.getLatestDialog().findViewById(R.id.icon_main);
		assertEquals(R.drawable.cross, shadowOf(icon.getDrawable()).getCreatedFromResId());

		D.dialogCreateOnlyWithText(activity, "Only <i>text</i>");
		assertEquals("Only text", dialogText());
	}

	@Test
	public void selectedItemIsSavedUnderTheKey() {
		D.dialogSelectItem(activity, "Pick", "Two", "picked", new CharSequence[] { "One", "Two", "Three" });
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// "Two" is preselected, which is index 1 of the three items.
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(2);
		// Picking index 2 stores that item's text under the key "picked" in "MyPrefsFile".
		assertEquals("Three", activity.getSharedPreferences("MyPrefsFile", 0).getString("picked", null));
	}

	@Test
	public void yesNoDialogFinishesTheActivityOnOkOnly() {
		D.dialogYesNoFinishActivity(activity, "Finish?");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The button's handler is posted to the main looper, so isFinishing only changes after the
		// looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		D.dialogYesNoFinishActivity(activity, "Finish?");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void replaceDiacriticGivesPlainLetters() {
		assertEquals("Prilis zlutoucky kun upel dabelske ody, CESKE ZEME",
				StringsHelper.replaceDiacritic("Příliš žluťoučký kůň úpěl ďábelské ódy, ČESKÉ ZEMĚ"));
	}

	@Test
	public void ttsHelperSpeaksAvailableLanguagesUntilClosed() throws Exception {
		// Only these two locales are offered, so the results don't depend on the JVM's full locale
		// list.
		TtsHelper.setLocales(new Locale[] { Locale.US, new Locale("cs", "CZ") });
		new TtsHelper(activity);
		// Only US is marked available before init, so availability is judged against that single
		// locale.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		shadowOf(TtsHelper.getmTts()).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
		// 0 marks a successful init; closeTTS sets it back to -1 below.
		assertEquals(0, TtsHelper.get_ttsSuccess());
		assertTrue(TtsHelper.setLocaleAndSayWordMy(Locale.US, "hello"));
		assertEquals("hello", shadowOf(TtsHelper.getmTts()).getLastSpokenText());
		// Japanese isn't among the set locales, so nothing is spoken and the call returns false.
		assertFalse(TtsHelper.setLocaleAndSayWordMy(Locale.JAPANESE, "konnichiwa"));

		android.speech.tts.TextToSpeech engine = TtsHelper.getmTts();
		TtsHelper.closeTTS();
		assertTrue(shadowOf(engine).isShutdown());
		assertEquals(-1, TtsHelper.get_ttsSuccess());
		// Once the engine is closed, asking it to speak returns false.
		assertFalse(TtsHelper.setLocaleAndSayWordMy(Locale.US, "hello"));

		// Switzerland's languages each get their own locale.
		TtsHelper.set_mapOfAvailableLocales(new java.util.HashMap<String, Locale>());
		// The map was emptied just before, so entries left by the first engine can't satisfy these
		// checks.
		TtsHelper.setLocales(new Locale[] { new Locale("de", "CH"), new Locale("it", "CH") });
		new TtsHelper(activity);
		// The map is keyed by language display name; "French" is absent because no French locale
		// was given.
		assertEquals(new Locale("de", "CH"), TtsHelper.get_mapOfAvailableLocales().get("German"));
		assertFalse(TtsHelper.get_mapOfAvailableLocales().containsKey("French"));
		TtsHelper.closeTTS();
	}
}
