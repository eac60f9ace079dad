package cz.obteren.povesti;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static String shownText(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	@Test
	public void firstStartShowsChapterOne() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(shownText(activity).startsWith("1. Úvod (Staré pověsti české)"));
		assertTrue(shownText(activity).contains("Tato kniha vypráví"));
	}
}
