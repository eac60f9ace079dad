/*
 * Launches MainActivity under Robolectric and prints the app name and the start of textView1,
 * asserting nothing, so it only shows what the reader displays.
 */
package cz.obteren.povesti;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the reader in Robolectric and prints what it shows: mvn test -Dtest=StartReader
 */
@RunWith(RobolectricTestRunner.class)
public class StartReader {
	@Test
	public void start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		String text = ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
		System.out.println(activity.getString(R.string.app_name));
		// Math.min keeps substring in range when the text is shorter than 300.
		System.out.println(text.substring(0, Math.min(300, text.length())));
	}
}
