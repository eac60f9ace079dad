/*
 * Drives the NajdiText search screen under Robolectric: each search types a word into editText1,
 * clicks buttonNajdi and lets the main looper run, and then the test reads the result text, the
 * status line and the latest toast. A new search for the same word carries on from the last hit,
 * so the order of calls within a test matters. JUnit makes a new test instance for each method, so
 * every test starts with a freshly set-up activity.
 */
package cz.obteren.povesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NajdiTextTest {
	/**
	 * Set up once per test method through this initialiser; pageSettingsApplyToTheResultText
	 * replaces it to pick up changed preferences.
	 */
	private NajdiText activity = Robolectric.setupActivity(NajdiText.class);

	private void search(String word) {
		((EditText) activity.findViewById(R.id.editText1)).setText(word);
		activity.findViewById(R.id.buttonNajdi).performClick();
		// Lets work that the click posted run, including delayed tasks due within two seconds, so
		// the views and toast are final before the caller reads them.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private String found() {
		return ((TextView) activity.findViewById(R.id.textViewNalezeno)).getText().toString();
	}

	private String status() {
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	@Test
	public void shortWordAsksForThreeCharacters() {
		// Two characters are one short of the minimum, so only a toast appears and the result
		// stays empty.
		search("ab");
		assertEquals("Zadej nejmene 3 znaky", ShadowToast.getTextOfLatestToast());
		assertEquals("", found());
	}

	@Test
	public void wordIsShownBoldAndUnderlinedInTheFirstChapterHoldingIt() {
		search("kniha");
		assertTrue(found().startsWith("1. Úvod"));
		assertEquals("1. Úvod (Staré pověsti české)", status().trim());
		Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.textViewNalezeno)).getText();
		// Takes the first occurrence in the shown text; the span range covers exactly the five
		// characters of "kniha".
		int at = found().indexOf("kniha");
		StyleSpan[] bold = text.getSpans(at, at + 5, StyleSpan.class);
		assertEquals(Typeface.BOLD, bold[0].getStyle());
		assertEquals(1, text.getSpans(at, at + 5, UnderlineSpan.class).length);
	}

	@Test
	public void okAgainGoesOnToTheNextLineThenTheNextChaptersUntilTheEnd() {
		// Each entry is the chapter expected after one more OK; a repeated number means the next
		// hit is later in the same chapter, so seven presses give seven hits.
		String[] chapters = { "15.", "15.", "19.", "20.", "20.", "37.", "37." };
		for (String chapter : chapters) {
			search("Václav");
			// The actual text is put in the failure message to show where the sequence went off.
			assertTrue(chapter + " " + found(), found().startsWith(chapter));
		}
		search("Václav");
		// After the last hit in chapter 37, the next press reports the chapter exhausted, and the
		// press after that finds no later chapter and reports the end.
		assertEquals("Nenalezeno. OK prohleda dalsi kapitoly.", found());
		search("Václav");
		assertEquals("Nenalezeno, pro nové hledání zmáčkni OK ", status());
		assertEquals("Další výskyt nenalezen", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wordOnlyInTheLastChapterIsFound() {
		search("Blaník");
		assertTrue(found().startsWith("37. Blaničtí rytíři"));
	}

	@Test
	public void wordInNoChapterIsNotFound() {
		search("xyzzy");
		assertEquals("Nenalezeno, pro nové hledání zmáčkni OK ", status());
		assertEquals("Další výskyt nenalezen", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newSearchAfterTheEndStartsAtTheFirstChapter() {
		search("Říp");
		assertTrue(found().startsWith("2. O Čechovi"));
		search("Říp");
		assertEquals("Nenalezeno, pro nové hledání zmáčkni OK ", status());
		// Once the end has been reported, the same word starts again from the first chapter.
		search("Říp");
		assertTrue(found().startsWith("2. O Čechovi"));
	}

	@Test
	public void deleteEmptiesTheField() {
		EditText edit = activity.findViewById(R.id.editText1);
		edit.setText("drak");
		activity.findViewById(R.id.buttonDelete).performClick();
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void pageSettingsApplyToTheResultText() {
		// Menu item 1 only starts SettingsActivity, so the preferences are then written directly
		// instead of through that screen.
		shadowOf(activity).clickMenuItem(1);
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// commit writes synchronously, so the activity created next reads the new values.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("checkboxPozadi", false)
				.putBoolean("checkboxOrientace", false).putString("listVelikostTextu", "18").commit();
		activity = Robolectric.setupActivity(NajdiText.class);
		// Expects text size 18 with the two colours that come from the background option being
		// off.
		MainActivityTest.assertPage(activity.findViewById(R.id.textViewNalezeno), 18f, Color.BLACK, Color.WHITE);
		// checkboxOrientace set to false locks the screen to portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}
}
