/*
 * Robolectric tests that drive EnglishToLibraryActivity through its buttons, menus and dialogs and
 * check the pages, toasts and saved preferences. A local DictionaryServer answers every HTTP
 * request because the JVM's proxy properties point at it. AsyncTasks run inline, and their results
 * land on the main looper, so each action is followed by idle(). TtsHelper keeps static state, so
 * the engine is closed after every test.
 */
package cz.obteren._library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import dictionaryserver.DictionaryServer;

import java.nio.file.Paths;
import java.security.Permission;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnglishToLibraryActivityTest {
	private static HttpServer server;
	private ActivityController<EnglishToLibraryActivity> controller;
	private EnglishToLibraryActivity activity;

	@BeforeClass
	public static void startDictionary() throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back from getAddress
		// below.
		server = DictionaryServer.start(0, Paths.get("stubs", "dictionaryserver", "words.tsv"));
		// HttpURLConnection sends every http request to this proxy, so the activity's own server
		// addresses reach the stub without any change.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stopDictionary() {
		// Stops at once, without waiting for exchanges still in progress.
		server.stop(0);
	}

	@Before
	public void start() {
		// The dictionary's requests run in AsyncTasks: here they run at once, and their results
		// come on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A device's locales: the JVM's list also holds codes (CS) that have no ISO3 country.
		TtsHelper.setLocales(new Locale[] { Locale.US, new Locale("cs", "CZ") });
		// setup runs create, start and resume, so the activity is fully on screen.
		controller = Robolectric.buildActivity(EnglishToLibraryActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void closeSpeech() {
		// Without this, a speech engine started in one test would still be in TtsHelper's static
		// fields in the next.
		TtsHelper.closeTTS();
	}

	/**
	 * Runs whatever is posted to the main looper, such as AsyncTask results and spinner selection
	 * callbacks.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * In the spinner order these tests rely on, 0 is English, 13 Czech, 20 French and 23 German.
	 */
	private void languages(int first, int second) {
		((Spinner) activity.findViewById(R.id.spinLangFirst)).setSelection(first);
		((Spinner) activity.findViewById(R.id.spinLangSecond)).setSelection(second);
		idle();
	}

	/**
	 * Types the word, presses Go, and idles so the translation page is loaded before the caller
	 * asserts.
	 */
	private void lookUp(String word) {
		((AutoCompleteTextView) activity.findViewById(R.id.autoCompleteTextView1)).setText(word);
		activity.findViewById(R.id.btnGo).performClick();
		idle();
	}

	private String page(int id) {
		// The data string from the last loadDataWithBaseURL call on that WebView, which is the
		// HTML of the shown page.
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_about)).getText().toString();
	}

	private SharedPreferences prefs() {
		return activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
	}

	/** Menu Settings, TTS checked: the engine starts on the next resume, and reports ready. */
	private void turnSpeechOn() throws InterruptedException {
		// Menu item 6 opens the settings list, and item 0 toggles speech.
		shadowOf(activity).clickMenuItem(6);
		AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(settings).clickOnItem(0);
		assertTrue(prefs().getBoolean("_TTSpovoleno", false));
		// The engine is only started on resume, so a pause and resume is needed after the setting
		// changes.
		controller.pause().resume();
		// Polls up to 100 times, 50 ms apart (about five seconds), until getmTts is set.
		for (int i = 0; i < 100 && TtsHelper.getmTts() == null; i++)
			Thread.sleep(50);
		// Only US is made available before init, so English can be spoken and Czech can't.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		shadowOf(TtsHelper.getmTts()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
	}

	@Test
	public void lookupShowsTranslationAndEnglishDefinition() {
		languages(0, 13);
		lookUp("dragon");
		String page = page(R.id.webView1);
		// The page itself is the assertion message, so a failure shows what was loaded.
		assertTrue(page, page.contains("<b>dragon</b> drak"));
		// The English definition comes from the second request the English side triggers.
		assertTrue(page, page.contains("A large monster of stories"));
		// Pausing saves the used-word list to preferences.
		controller.pause();
		assertTrue(prefs().getString("_listPouzitychSlov", "").contains("dragon"));
		AutoCompleteTextView edit = activity.findViewById(R.id.autoCompleteTextView1);
		// The looked-up word becomes the first autocomplete suggestion.
		assertEquals("dragon", edit.getAdapter().getItem(0));
	}

	@Test
	public void lookupWithoutEnglishHasNoDefinition() {
		// Neither side is English here, so no definition is fetched and only the translation
		// shows.
		languages(13, 23);
		lookUp("drak");
		String page = page(R.id.webView1);
		assertTrue(page, page.contains("<b>drak</b> Drache"));
		assertFalse(page, page.contains("A large monster"));
	}

	@Test
	public void enterKeyLooksUpToo() {
		languages(0, 20);
		AutoCompleteTextView edit = activity.findViewById(R.id.autoCompleteTextView1);
		edit.setText("castle");
		// The Enter key runs the same lookup as the Go button.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
		assertTrue(page(R.id.webView1).contains("<b>castle</b> château"));
	}

	@Test
	public void unknownWordIsNotFoundAndHidesTheSpeechRow() {
		languages(0, 13);
		lookUp("qwertz");
		assertTrue(page(R.id.webView1).contains("<b>qwertz</b> <i>not found.</i>."));
		assertEquals("", text(R.id.textViewPrvniTTS));
		// The speech row is emptied and collapsed to zero height when nothing is found.
		assertEquals(0, activity.findViewById(R.id.textViewPrvniTTS).getLayoutParams().height);
		// A word made of characters that need URL encoding still gives a not-found page rather
		// than an error.
		lookUp("1+1=50%");
		assertTrue(page(R.id.webView1).contains("<b>1+1=50%</b> <i>not found.</i>."));
	}

	@Test
	public void emptyFieldLooksUpASampleWordThatIsNotStored() {
		languages(0, 13);
		// An empty field is filled with a word from SLOVAPROAUTOCOMPLETE, and that word is looked
		// up.
		lookUp("");
		String word = text(R.id.autoCompleteTextView1);
		assertTrue(word, Arrays.asList(EnglishToLibraryActivity.SLOVAPROAUTOCOMPLETE).contains(word));
		assertTrue(page(R.id.webView1).contains("<b>" + word + "</b> "));
		// The sample word isn't added to the autocomplete list.
		assertEquals(0, ((AutoCompleteTextView) activity.findViewById(R.id.autoCompleteTextView1)).getAdapter().getCount());
	}

	@Test
	public void wiktionaryShowsThePageWithoutItsForm() {
		((AutoCompleteTextView) activity.findViewById(R.id.autoCompleteTextView1)).setText("Knight");
		// The Wiktionary button takes its title from the same field.
		activity.findViewById(R.id.btnWiktionaryGo).performClick();
		idle();
		String page = page(R.id.webViewWiki);
		assertTrue(page, page.contains("<h1>knight</h1>"));
		// The page is shown without the source page's search form.
		assertFalse(page, page.contains("<form"));
		assertFalse(page, page.contains("searchbox"));
		// The title view keeps the case the user typed.
		assertEquals("Knight", text(R.id.title));
	}

	@Test
	public void pickedLanguagesAreSavedAndFavouritesSetTheSpinner() {
		languages(20, 23);
		// The first language is saved by name and the second by spinner position.
		assertEquals("French", prefs().getString("_sFirstLang", ""));
		assertEquals(23, prefs().getInt("_nPosSecondLang", 0));
		assertTrue(StringsHelper._listFirstLangHistory.contains("French"));
		assertTrue(StringsHelper._listSecondLangHistory.contains("German"));

		activity.findViewById(R.id.imageButtonFirstLangFavorite).performClick();
		AlertDialog favourites = (AlertDialog) ShadowDialog.getLatestDialog();
		// The favourites dialog lists _listFirstLangHistory in its own order, so the index of
		// "Hindi" there is the item to click.
		int hindi = StringsHelper._listFirstLangHistory.indexOf("Hindi");
		shadowOf(favourites).clickOnItem(hindi);
		idle();
		assertEquals("Hindi", ((Spinner) activity.findViewById(R.id.spinLangFirst)).getSelectedItem());
		// Picking a favourite moves the spinner, and the spinner's listener saves the choice.
		assertEquals("Hindi", prefs().getString("_sFirstLang", ""));
	}

	@Test
	public void historyListsLookupsNewestFirst() {
		// Menu 5 item 2 empties the lookup history, so the empty-history toast is checked from a
		// known state.
		shadowOf(activity).clickMenuItem(5);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		activity.findViewById(R.id.imageButtonHistory).performClick();
		assertEquals("No items in the history", ShadowToast.getTextOfLatestToast());

		languages(0, 13);
		lookUp("apple");
		lookUp("river");
		activity.findViewById(R.id.imageButtonHistory).performClick();
		// Entries are listed newest first, each as "word translation" on its own line.
		assertEquals("river řeka\napple jablko\n", dialogText());
		controller.pause().stop().destroy();
		// Two fresh starts must both show the same two lines, so reloading the saved history
		// doesn't duplicate it.
		for (int start = 0; start < 2; start++) {
			activity = Robolectric.setupActivity(EnglishToLibraryActivity.class);
			activity.findViewById(R.id.imageButtonHistory).performClick();
			assertEquals("river řeka\napple jablko\n", dialogText());
		}
	}

	@Test
	public void speechSaysTheWordInItsLanguage() throws Exception {
		languages(0, 13);
		turnSpeechOn();
		lookUp("bee");
		// The speech row shows the looked-up word and its translation.
		assertEquals("bee", text(R.id.textViewPrvniTTS));
		assertEquals("včela", text(R.id.textViewDruhyTTS));

		activity.findViewById(R.id.textViewPrvniTTS).performClick();
		assertEquals("bee", shadowOf(TtsHelper.getmTts()).getLastSpokenText());
		assertEquals("TTS: English", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.textViewDruhyTTS).performClick();
		// Czech was never marked available, so the toast says so instead of speaking.
		assertEquals("TTS: Czech not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void turningSpeechOffClosesTheEngineAndIsSaved() throws Exception {
		turnSpeechOn();
		TextToSpeech engine = TtsHelper.getmTts();
		// The same settings item toggles speech off again.
		shadowOf(activity).clickMenuItem(6);
		idle();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertFalse(prefs().getBoolean("_TTSpovoleno", true));
		// Turning speech off shuts the engine down at once, not on the next pause.
		assertTrue(shadowOf(engine).isShutdown());
	}

	@Test
	public void clearWhatEmptiesEachListAndSavesIt() {
		languages(0, 13);
		lookUp("horse");
		shadowOf(activity).clickMenuItem(5);
		AlertDialog clear = (AlertDialog) ShadowDialog.getLatestDialog();
		// Clicking each of the three items clears its list.
		for (int item = 0; item < 3; item++)
			shadowOf(clear).clickOnItem(item);
		// Emptied lists are saved as "[]", and the lookup history as a single newline.
		assertEquals("[]", prefs().getString("_listPouzitychSlov", null));
		assertEquals("[]", prefs().getString("_listFirstLangHistory", null));
		assertEquals("[]", prefs().getString("_listSecondLangHistory", null));
		assertEquals("\n", prefs().getString("_listHistorie", null));
	}

	@Test
	public void closeSavesClosesSpeechAndExits() throws Exception {
		turnSpeechOn();
		TextToSpeech engine = TtsHelper.getmTts();
		SecurityManager previous = System.getSecurityManager();
		int[] status = { -1 };
		// checkPermission allows everything, so only exit is intercepted; checkExit records the
		// code and throws, which keeps System.exit from ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			shadowOf(activity).clickMenuItem(4);
		}
		catch (SecurityException expected) {
		}
		finally {
			// The previous manager is restored even when the menu handler throws.
			System.setSecurityManager(previous);
		}
		// The exit code recorded by checkExit; -1 would mean exit was never called.
		assertEquals(0, status[0]);
		assertTrue(shadowOf(engine).isShutdown());
		// Preferences were written before the exit call.
		assertTrue(prefs().contains("_sFirstLang"));
	}

	@Test
	public void helpAboutAndLicenseShowTheirTexts() {
		// Menu item 7 is help, 1 is about and 2 is the license.
		shadowOf(activity).clickMenuItem(7);
		assertTrue(dialogText().contains("The Go will lookup in the on-line database"));
		shadowOf(activity).clickMenuItem(1);
		assertTrue(dialogText(), dialogText().contains("Version: 1.0\nVersion Code: 1"));
		shadowOf(activity).clickMenuItem(2);
		assertTrue(dialogText().contains("Licensed under the Apache License, Version 2.0"));
	}

	@Test
	public void updatePageOpensTheAppsPage() {
		shadowOf(activity).clickMenuItem(3);
		// Menu item 3 starts an ACTION_VIEW intent for the app's page.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://apps.dictionary-maker.example/android-market.html", intent.getDataString());
	}

	@Test
	public void topButtonsFocusTheField() {
		for (int id : new int[] { R.id.imageButtonTop, R.id.btnTopScroll }) {
			// Focus is first moved to the WebView, so the assertion shows that the button moved it
			// back.
			activity.findViewById(R.id.webView1).requestFocus();
			activity.findViewById(id).performClick();
			assertTrue(activity.findViewById(R.id.autoCompleteTextView1).isFocused());
		}
	}

	@Test
	public void withoutNetworkAsksForTheConnection() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null network info makes haveInternet report offline when the activity starts.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Robolectric.setupActivity(EnglishToLibraryActivity.class);
		assertEquals("Have you an Internet connection?", ShadowToast.getTextOfLatestToast());
	}
}
