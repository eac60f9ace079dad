/*
 * Robolectric tests for the WebViewMy browser screen: its history list, back and forward buttons,
 * favourites, page scrolling and the lists it saves in "MyPrefsFile". No page really loads under
 * Robolectric, so each test calls the WebViewClient's onPageFinished itself to make the screen
 * record a visit. open clears the history first, so entries saved by earlier tests don't leak in.
 */
package cz.obteren._library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewMyTest {
	private WebViewMy open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewMy.class).putExtra("key", url);
		WebViewMy browser = Robolectric.buildActivity(WebViewMy.class, intent).setup().get();
		// Menu item 3 clears the history list.
		shadowOf(browser).clickMenuItem(3);
		return browser;
	}

	private WebView web(WebViewMy browser) {
		return browser.findViewById(R.id.webViewMyBrowserLibrary);
	}

	/** The WebView engine reports the page as loaded, as it would after loading it. */
	private void finish(WebViewMy browser, String url) {
		// Calls the client directly with the URL the page would have ended on.
		shadowOf(web(browser)).getWebViewClient().onPageFinished(web(browser), url);
	}

	private void click(WebViewMy browser, int id) {
		browser.findViewById(id).performClick();
	}

	private AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void loadsTheUrlAndEntersEachFinishedPageOnce() {
		WebViewMy browser = open("http://example.org/a");
		assertEquals("http://example.org/a", shadowOf(web(browser)).getLastLoadedUrl());
		finish(browser, "http://example.org/a");
		finish(browser, "http://example.org/b");
		finish(browser, "http://example.org/a");
		finish(browser, "http://a.cz/x");
		click(browser, R.id.imgBtnBrowserHistory);
		// Visiting a twice leaves three entries; the repeat moves a behind b, so b comes first.
		assertEquals(3, latestDialog().getListView().getCount());
		// Entries are shown shortened, with the start of the address, "...", and the tail.
		assertEquals("example.o...b", latestDialog().getListView().getItemAtPosition(0).toString());
		assertEquals("a.cz/x...x", latestDialog().getListView().getItemAtPosition(2).toString());
	}

	@Test
	public void backAndForwardMoveThroughTheHistory() {
		WebViewMy browser = open("http://example.org/one");
		finish(browser, "http://example.org/one");
		finish(browser, "http://example.org/two");
		click(browser, R.id.imgBtnBrowserForward);
		// At the newest entry there is nothing to go forward to, so a toast appears and nothing
		// loads.
		assertEquals("Is Not History URL Item", ShadowToast.getTextOfLatestToast());

		click(browser, R.id.imgBtnBrowserBack);
		assertEquals("http://example.org/one", shadowOf(web(browser)).getLastLoadedUrl());
		// Finishing the page reached by Back leaves the position on the first entry, so the next
		// Back has nowhere to go.
		finish(browser, "http://example.org/one");
		click(browser, R.id.imgBtnBrowserBack);
		assertEquals("Is Not History URL Item", ShadowToast.getTextOfLatestToast());

		click(browser, R.id.imgBtnBrowserForward);
		// Forward still reaches the second page after going back.
		assertEquals("http://example.org/two", shadowOf(web(browser)).getLastLoadedUrl());
	}

	@Test
	public void historyPickLoadsAndClearHistEmptiesIt() {
		WebViewMy browser = open("http://example.org/x");
		finish(browser, "http://example.org/x");
		finish(browser, "http://example.org/y");
		// Menu item 2 lists the history; picking item 0 loads the first visited page.
		shadowOf(browser).clickMenuItem(2);
		shadowOf(latestDialog()).clickOnItem(0);
		assertEquals("http://example.org/x", shadowOf(web(browser)).getLastLoadedUrl());

		shadowOf(browser).clickMenuItem(3);
		click(browser, R.id.imgBtnBrowserHistory);
		// After clearing, the history dialog is empty.
		assertEquals(0, latestDialog().getListView().getCount());
	}

	@Test
	public void favouriteIsAddedThroughTheSearchDialogOpenedAndCleared() {
		WebViewMy browser = open("http://example.org/fav");
		finish(browser, "http://example.org/fav");
		// Adding a favourite starts SearchDialog for a result, carrying the page's link.
		click(browser, R.id.imgBtonAddToFavorite);
		ShadowActivity.IntentForResult request = shadowOf(browser).getNextStartedActivityForResult();
		// The dialog is built from the very intent the browser sent, so it sees the same link.
		SearchDialog dialog = Robolectric.buildActivity(SearchDialog.class, request.intent).setup().get();
		((EditText) dialog.findViewById(R.id.search_query)).setText("Example");
		dialog.findViewById(R.id.search).performClick();
		// The dialog's result is fed back to the browser, which stores the favourite under the
		// typed name.
		shadowOf(browser).receiveResult(request.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

		click(browser, R.id.imgBtnBrowserOpenFavorite);
		AlertDialog favourites = latestDialog();
		// The new favourite is appended last.
		int last = favourites.getListView().getCount() - 1;
		assertEquals("Example...fav", favourites.getListView().getItemAtPosition(last).toString());
		shadowOf(favourites).clickOnItem(last);
		assertEquals("http://example.org/fav", shadowOf(web(browser)).getLastLoadedUrl());

		shadowOf(browser).clickMenuItem(4);
		AlertDialog clear = latestDialog();
		// Menu item 4 shows a checklist; the checked favourite is removed when OK is pressed.
		shadowOf(clear).clickOnItem(last);
		clear.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The OK handler runs through the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// onPause writes the lists, so the saved string can be checked afterwards.
		browser.onPause();
		assertFalse(browser.getSharedPreferences("MyPrefsFile", 0).getString("_listFavorite", "").contains("http://example.org/fav"));
	}

	@Test
	public void pageButtonsScroll() {
		WebViewMy browser = open("http://example.org/long");
		click(browser, R.id.imgBtnBrowserPageDown);
		int down = web(browser).getScrollY();
		// One page-down scrolls by some positive amount.
		assertTrue(down > 0);
		click(browser, R.id.imgBtnBrowserPageDown);
		// Each page-down adds the same step, and page-up takes one step away.
		assertEquals(2 * down, web(browser).getScrollY());
		click(browser, R.id.imgBtnBrowserPageUp);
		assertEquals(down, web(browser).getScrollY());
		click(browser, R.id.imgBtnBrowserPageScrollOnTop);
		assertEquals(0, web(browser).getScrollY());
	}

	@Test
	public void dictionaryMenuOpensTheDictionary() {
		WebViewMy browser = open("http://example.org/d");
		// Menu item 1 starts EnglishToLibraryActivity.
		shadowOf(browser).clickMenuItem(1);
		assertEquals(EnglishToLibraryActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listsAreSavedAndComeBackOnTheNextStart() {
		WebViewMy browser = open("http://example.org/saved");
		// A comma inside the URL must survive the save and reload as part of a single entry.
		finish(browser, "http://example.org/saved?a=1,2");
		browser.onPause();
		// The history is cleared only after the save, so the new screen can show the entry only by
		// reading it back from preferences.
		shadowOf(browser).clickMenuItem(3);
		Robolectric.buildActivity(WebViewMy.class, browser.getIntent()).setup().get().findViewById(R.id.imgBtnBrowserHistory).performClick();
		assertEquals("example.o...?a=1,2", latestDialog().getListView().getItemAtPosition(0).toString());

		// A list saved in the older "[a, b]" form
		browser.getSharedPreferences("MyPrefsFile", 0).edit().putString("_listHistoryUrl", "[http://example.org/back]").commit();
		// The screen is cleared again so only the hand-written string can supply the entry.
		shadowOf(browser).clickMenuItem(3);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewMy.class).putExtra("key", "http://example.org/back");
		WebViewMy again = Robolectric.buildActivity(WebViewMy.class, intent).setup().get();
		again.findViewById(R.id.imgBtnBrowserHistory).performClick();
		assertEquals("example.o...back", latestDialog().getListView().getItemAtPosition(0).toString());
	}
}
