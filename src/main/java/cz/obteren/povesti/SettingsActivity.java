/*
 * Shows the preference screen from R.xml.preferences; each change is written as it is made, so no
 * save step follows.
 */
package cz.obteren.povesti;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Page settings: background, orientation and text size, stored in the default shared preferences
 * under the keys MainActivity and NajdiText read.
 */
public class SettingsActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
