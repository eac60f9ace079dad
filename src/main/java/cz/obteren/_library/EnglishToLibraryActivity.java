/*
 * A dictionary lookup screen: the user types a word, picks a source and a target language in two
 * spinners, and background tasks fetch online dictionary pages into one web view, with a
 * Wiktionary page in a second web view. A dictionary lookup resets shared state and starts
 * TaskDictsInfo, whose result goes to setContentDictsInfo. That method merges the stored result
 * pieces and renders them, and on the first completion calls vytvorButtonyTTS. vytvorButtonyTTS
 * splits the headword from its translation, records the pair in the history and, for English
 * pairs, starts TaskDictsInfo3, whose definition re-renders the page when it arrives. Tapping
 * either split text speaks it through TtsHelper, which onResume creates on a background thread.
 * Languages, history, used words and favourite lists go to the MyPrefsFile preferences through
 * savePreferences and come back through loadPreferences, while several lists and views are static
 * and so are shared by every instance.
 */
package cz.obteren._library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Acts as the selection listener of both language spinners and as the listener of the slide-in
 * animations; the three animation callbacks do nothing.
 */
public class EnglishToLibraryActivity extends Activity implements AdapterView.OnItemSelectedListener, Animation.AnimationListener {
	/**
	 * Menu item ids that onOptionsItemSelected switches on; they are not the display order, since
	 * Help (7) is added first.
	 */
	private static final int MY_MENU_1 = 1;
	private static final int MY_MENU_2 = 2;
	private static final int MY_MENU_3 = 3;
	private static final int MY_MENU_4 = 4;
	private static final int MY_MENU_5 = 5;
	private static final int MY_MENU_6 = 6;
	private static final int MY_MENU_7 = 7;
	private static final String TAG = "EnglishToLibraryActivity";
	/**
	 * Set to the newest instance in onCreate and used for dialogs, TTS creation and the
	 * connectivity check; being static, it points at the last screen created.
	 */
	private static Context _ThisClassContext;
	/**
	 * Static so the favourite dialog's click handler can move them; each onCreate rebinds them to
	 * its own layout.
	 */
	private static Spinner _spin1;
	private static Spinner _spin2;
	/**
	 * Assigned only by mTask when TtsHelper has no engine yet; onDestroy closes TTS only when this
	 * is non-null.
	 */
	private static TtsHelper _TtsHelperClass = null;
	/**
	 * onCreate sets a layout-based value, then loadPreferences replaces it with the stored one;
	 * onResume reads it to decide whether to start TTS.
	 */
	private static boolean _TTSpovoleno = true;
	/**
	 * Lookup history, oldest first, capped at 350 entries by vytvorButtonyTTS; being static, it
	 * outlives a single screen within the process.
	 */
	private static List<String> _listHistorie = new ArrayList<String>();
	/**
	 * Request URL of the latest dictionary lookup; vytvorButtonyTTS checks it for English to pick
	 * the side that gets a definition lookup.
	 */
	private static String _sUrlProUlozeniHistorieDoWebViewDictsInfo = null;
	private static String _sKdoZada = "dictsInfo";
	/**
	 * Saved spinner positions; onCreate falls back to 0 and 10 when a stored index is past the end
	 * of the language array.
	 */
	private static int _nPosFirstLang = 0;
	private static int _nPosSecondLang = 45;
	/**
	 * Sample words: one is picked at random when a lookup starts with an empty field, and none of
	 * them is ever added to the used-words list.
	 */
	static String[] SLOVAPROAUTOCOMPLETE = new String[] { "love", "honey", "milk", "job", "house", "head", "girl", "world", "water" };
	/**
	 * Reset to 0 at each dictionary lookup and raised by setContentDictsInfo on every task result,
	 * so only the first result can build the speech texts.
	 */
	private static int _nLoopDictsTask = 0;// pocitadlo dokoncenych
											// tasku TaskDictsInfo pro
											// vytvoreni buttonu TTS
	private CheckBox _checkDicts;
	private CheckBox _checkWikiHtml;
	private CheckBox _checkWikiText;
	private TextView _definition;
	private AutoCompleteTextView _edit;
	private EditText _editWikiAsHtml;
	private InputMethodManager _imm;
	private LinearLayout _linLayTTS;
	private String _sEntryTitle;
	private ScrollView _scrollView;
	private TextView _textFirstTTS;
	private TextView _textSecondTTS;
	private TextView _textViewMain;
	private WebView _webViewWiki;
	private WebView _webViewWikiAsHtml;
	private WebView _webview;
	private TextView _word_title;
	private TextView _word_type;
	private View mTitleBar1;
	private View mTitleBar2;
	private TextView mTitle1;
	private TextView mTitle2;
	private ProgressBar mProgress1;
	private ProgressBar mProgress2;
	private Animation mSlideIn;
	private Animation mSlideIn1;
	private Animation mSlideOut;
	private Animation mSlideOut1;
	private ArrayAdapter<String> adapter;
	private AdView adView = null;
	private final String WIKI = "wiki";
	private final String DICTSTINFO = "dictsInfo";
	/**
	 * Help HTML built in onCreate and shown by the Help menu item.
	 */
	private String _sHelpText = "";
	private Boolean _bButtonyTTSvytvoreny = false;// promenna pro overeni
													// uspesneho vytvoreni
													// buttonu TTS
	private String _sUrl3definice = "";
	/**
	 * Result pieces merged by setContentDictsInfo: the first from TaskDictsInfo, the second from
	 * TaskDictsInfo2, the third the definition from TaskDictsInfo3.
	 */
	private String _sPrvniText = "";
	private String _sDruhyText = "";
	private String _sTretiText = "";
	/**
	 * True when Build.MANUFACTURER is "unknown"; ads are then never requested.
	 */
	private Boolean _bEmulator = false;
	private String _sBundleKey = null;
	// trida s textovymi retezci
	private StringsHelper _StringHelper = new StringsHelper();
	/**
	 * While false, a lookup with an empty field fills in a random sample word.
	 */
	private Boolean _bZakazatUvod = false;
	boolean loadingFinished = true;
	boolean redirect = false;
	/**
	 * Words the user has looked up; setAdapterProAutocomplete turns them into the autocomplete
	 * suggestions.
	 */
	private List<String> _listPouzitychSlov = new ArrayList<String>();
	private String _sFirstLang = "English";
	private String _sSecondLang = "Russian";
	private String value = "";
	/**
	 * The MyPrefsFile preferences, opened in onCreate before loadPreferences and savePreferences
	 * use them.
	 */
	SharedPreferences settings;

	public EnglishToLibraryActivity() {
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras returns null when the intent carries no extras; the empty catch then leaves
		// _sBundleKey null, so no lookup starts at launch.
		Bundle extras = getIntent().getExtras();
		try {
			_sBundleKey = extras.getString("key");
		} catch (Exception e) {
		}
		// The runtime class name picks the layout: a name containing EnglishToDictionaryActivity
		// gets the main layout with speech on, any other the english_to layout with speech off.
		if (this.getClass().getName().contains("EnglishToDictionaryActivity")) {
			setContentView(R.layout.main);
			_TTSpovoleno = true;
		} else {
			setContentView(R.layout.english_to);
			_TTSpovoleno = false;
		}
		_ThisClassContext = this;
		// The spinner positions and language names must be read here, before the spinners are set
		// below; loadPreferences reads them again later.
		settings = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		_nPosFirstLang = settings.getInt("_nPosFirstLang", _nPosFirstLang);
		_nPosSecondLang = settings.getInt("_nPosSecondLang", _nPosSecondLang);
		_sFirstLang = settings.getString("_sFirstLang", _sFirstLang);
		_sSecondLang = settings.getString("_sSecondLang", _sSecondLang);
		_bZakazatUvod = settings.getBoolean("_bZakazatUvod", _bZakazatUvod);
		// _imm Input method manager for Soft Keyboard
		_imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		_scrollView = findViewById(R.id.scrollView1);
		_webview = findViewById(R.id.webView1);
		_webViewWiki = findViewById(R.id.webViewWiki);
		_edit = findViewById(R.id.autoCompleteTextView1);
		_textViewMain = findViewById(R.id.textViewMain);
		_linLayTTS = findViewById(R.id.linearLayoutTTS);
		_textFirstTTS = findViewById(R.id.textViewPrvniTTS);
		_textSecondTTS = findViewById(R.id.textViewDruhyTTS);
		mSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		mSlideIn1 = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		mSlideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out);
		mSlideOut1 = AnimationUtils.loadAnimation(this, R.anim.slide_out);
		mSlideIn.setAnimationListener(this);
		mSlideIn1.setAnimationListener(this);
		mTitleBar1 = findViewById(R.id.title_bar1);
		mTitle1 = findViewById(R.id.textTitle1);
		mProgress1 = findViewById(R.id.ProgressBar01);
		mTitleBar2 = findViewById(R.id.title_bar);
		mTitle2 = findViewById(R.id.title);
		mProgress2 = findViewById(R.id.progress);
		_spin1 = findViewById(R.id.spinLangFirst);
		_spin2 = findViewById(R.id.spinLangSecond);
		// Both spinners share one adapter over the full language array, so their positions index
		// the same list.
		ArrayAdapter<String> adapterJazyky = new ArrayAdapter<String>(this, R.layout.spinner_en_to, StringsHelper
				.get_sArJazyky());
		adapterJazyky.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		_spin1.setAdapter(adapterJazyky);
		adapterJazyky.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		_spin2.setAdapter(adapterJazyky);
		// A stored position past the array end, e.g. after the language list shrank, falls back to
		// a fixed index instead of throwing.
		if (_nPosFirstLang < StringsHelper.get_sArJazyky().length)
			_spin1.setSelection(_nPosFirstLang);
		else
			_spin1.setSelection(0);
		if (_nPosSecondLang < StringsHelper.get_sArJazyky().length)
			_spin2.setSelection(_nPosSecondLang);
		else
			_spin2.setSelection(10);
		_spin1.setOnItemSelectedListener(this);
		_spin2.setOnItemSelectedListener(this);
		// Built before loadPreferences fills _listPouzitychSlov, so the adapter starts from the
		// in-memory list; later lookups rebuild it with the restored words.
		setAdapterProAutocomplete();
		ExtendedWikiHelper.prepareUserAgent(this);
		_webview.setBackgroundColor(Color.BLACK);
		_webview.getSettings().setJavaScriptEnabled(true);
		_webViewWiki.getSettings().setJavaScriptEnabled(true);
		// Besides merging the stored lists, this replaces _TTSpovoleno with the stored flag and
		// re-reads the language names.
		loadPreferences();
		try {
			// listHist is a copy, so the reverse puts the newest first on this page only and leaves
			// the stored history oldest first.
			List<String> listHist = new ArrayList<String>(_listHistorie);
			Collections.reverse(listHist);
			// toString gives "[dog, cat]" for the reversed copy, and replacing ", " with line
			// breaks makes it "[dog<br />cat]"; the brackets stay at the ends.
			String sHist = "The History:<br />" + listHist.toString().replace(", ", "<br />");
			// _sHelpText is built only here, inside the same try as the history page, so an
			// exception before this point leaves it empty.
			_sHelpText = "<br>The <b>Top</b> button (blue arrow) to " + "scrolling page to up.<br>" + "The <b>Go</b> will lookup in the on-line database"
					+ ".<br>" + "The <b>Home</b> hides this application " + "without the data loss.<br>" + "The <b>Clock</b> shows the search history"
					+ ".<br>" + "The <b>Stars</b> shows the favorite languages.<br>"
					+ "The <b>Spinners</b> shows the languages.<br>" + "The <b>Menu buttons:</b><br>"
					+ "The <b>Settings</b> can setup Text To Speach.<br>" + "The <b>Clear What?</b> can clearing of lists.<br>"
					+ "The <b>Close</b> closes this application.<br>"
					+ "Download other a <b>Android free software</b> can be from:<br>"
					+ "<a href=\"http://apps.dictionary-maker.example/android-market.html\">apps.dictionary-maker.example/android-market.html</a>";
			// Renders the stylesheet and the history as the start page of the dictionary web view.
			_webview.loadDataWithBaseURL("wiktionary",

			ExtendedWikiHelper.getStyleSheet() + sHist, "text/html", "utf-8", null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// setCompoundDrawables needs explicit bounds, so the cross gets its intrinsic size here.
		Drawable x = getResources().getDrawable(R.drawable.cross);
		x.setBounds(0, 0, x.getIntrinsicWidth(), x.getIntrinsicHeight());
		// value is empty here, so the cross starts hidden; the text watcher shows it once the
		// field has text.
		_edit.setCompoundDrawables(null, null, value.equals("") ? null : x, null);
		_edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The touch test applies only while the cross is shown.
				if (_edit.getCompoundDrawables()[2] == null) {
					return false;
				}
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}
				// Hit test for the cross at the right edge: with width 400, right padding 10 and a
				// 24-pixel icon, a release at x above 366 clears the field. Returning false lets
				// the field still handle the touch normally.
				if (event.getX() > _edit.getWidth() - _edit.getPaddingRight() - x.getIntrinsicWidth()) {
					_edit.setText("");
					_edit.setCompoundDrawables(null, null, null, null);
				}
				return false;
			}
		});
		_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the cross shown exactly while the field is non-empty.
				_edit.setCompoundDrawables(null, null, _edit.getText().toString().equals("") ? null : x, null);
			}
		});
		_edit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean b = false;
				// Only the key-down of Enter is consumed, so one Enter press starts one lookup.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						// Scrolls to the top so the new result is in view as the lookup starts.
						_scrollView.smoothScrollTo(0, 0);
						loadDataFromUrlToWebView(DICTSTINFO);
						b = true;
					}
				}
				return b;
			}
		});
		try {
			// Ad errors are only printed, so a failure in the ad setup never stops the screen from
			// opening.
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			LinearLayout layout1 = findViewById(R.id.idReklamaLayout);
			layout1.addView(adView);
			// A manufacturer of "unknown" is taken as an emulator, and no ad is requested there or
			// on later lookups.
			if (Build.MANUFACTURER.equals("unknown")) {
				_bEmulator = true;
			}
			else {
				adView.loadAd(new AdRequest());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Collapses the speech texts before any result exists.
		hideButtonsTTS();
		// A word passed in the intent extra "key" starts a dictionary lookup at once.
		if (_sBundleKey != null) {
			_edit.setText(_sBundleKey);
			loadDataFromUrlToWebView(DICTSTINFO);
		}
		// Only warns; lookups are still allowed without a connection and fail in their tasks.
		if (!SimpleWikiHelper.haveInternet(_ThisClassContext)) {
			Toast.makeText(getApplicationContext(), "Have you an Internet connection?", Toast.LENGTH_LONG).show();
		}
		Log.i(TAG, "onCreate OK");
	}

	/***
	 * Tts
	 */
	Runnable mTask = new Runnable() {
		@Override
		public void run() {
			try {
				if (TtsHelper.getmTts() == null) {
					_TtsHelperClass = new TtsHelper(_ThisClassContext);
					Log.i(TAG, "mTts was null new _ttsHelperClass OK");
				}
				else {
					Log.i(TAG, "_ttsHelperClass not null");
				}
			}
			catch (Exception e) {
				exceptionMy(e, "run()_tts Error 924");
			}
		}
	};

	@Override
	public void onDestroy() {
		if (_TtsHelperClass != null) {
			TtsHelper.closeTTS();
		}
		Log.i("onDestroy", "OK");
		// State is saved before super.onDestroy so the views read by savePreferences still hold
		// their text.
		savePreferences();
		super.onDestroy();
	}

	public void setAdapterProAutocomplete() {
		// The list is copied into an array, so the adapter does not follow later changes; callers
		// rebuild it after each change.
		String[] data = _listPouzitychSlov.toArray(new String[_listPouzitychSlov.size()]);
		ArrayAdapter<?> adapter = new ArrayAdapter<Object>(this, android.R.layout.simple_dropdown_item_1line, data);
		_edit.setAdapter(adapter);
		// Suggestions start after one typed character while fewer than 100 words are stored, after
		// two from then on.
		if (_listPouzitychSlov.size() < 100)
			_edit.setThreshold(1);
		else
			_edit.setThreshold(2);
	}

	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		// One listener serves both spinners and the parent's id tells which changed. A new
		// language joins that side's favourite list, kept sorted, and the choice is saved at once.
		if (_spin1.getId() == parent.getId()) {
			_sFirstLang = _spin1.getSelectedItem().toString();
			_nPosFirstLang = position;
			if (!StringsHelper._listFirstLangHistory.contains(_sFirstLang.trim())) {
				StringsHelper._listFirstLangHistory.add(_sFirstLang.trim());
				Collections.sort(StringsHelper._listFirstLangHistory);
			}
			savePreferences();
		}

		if (_spin2.getId() == parent.getId()) {
			_sSecondLang = _spin2.getSelectedItem().toString();
			_nPosSecondLang = position;

			if (!StringsHelper._listSecondLangHistory.contains(_sSecondLang)) {
				StringsHelper._listSecondLangHistory.add(_sSecondLang);
				Collections.sort(StringsHelper._listSecondLangHistory);
			}
			savePreferences();
		}
		switch (position) {
		case 0:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

	/**
	 * Shows a single-choice list of favourite languages with the current one checked. Choosing one
	 * moves the matching spinner, adds the language to that side's favourites if missing, stores
	 * its name under sNameKeyForPref and closes the dialog.
	 */
	public void dialogSelectItem(final Context context, String sTitle, final String sNazevPuvodniPolozky, final String sNameKeyForPref,
			final CharSequence[] chsSeznamNazvuPolozek) {
		int nPoziceVmenu = 0, nLoop = 0;
		// Finds the position of the current language in the list; with no match the first item
		// stays checked.
		for (CharSequence s : chsSeznamNazvuPolozek) {
			if (s.equals(sNazevPuvodniPolozky)) {
				nPoziceVmenu = nLoop;
				break;
			}
			nLoop++;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(sTitle);
		builder.setSingleChoiceItems(chsSeznamNazvuPolozek, nPoziceVmenu, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				try {
					String s = chsSeznamNazvuPolozek[item].toString();
					int nLoop = 0;
					// Scans the full language array for the chosen name to get its spinner
					// position; the key _sFirstLang means the first spinner, any other key the
					// second.
					for (String sV : StringsHelper.get_sArJazyky()) {
						if (nLoop < StringsHelper.get_sArJazyky().length && s.equals(sV)) {
							if (sNameKeyForPref.equals("_sFirstLang")) {
								_spin1.setSelection(nLoop);
								_nPosFirstLang = nLoop;
								if (!StringsHelper._listFirstLangHistory.contains(s))
									StringsHelper._listFirstLangHistory.add(s);
							}
							else {
								_spin2.setSelection(nLoop);
								_nPosSecondLang = nLoop;
								if (!StringsHelper._listSecondLangHistory.contains(s))
									StringsHelper._listSecondLangHistory.add(s);
							}
						}
						nLoop++;
					}
					// Only the name is written here; the position reaches the preferences later
					// through savePreferences.
					SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(sNameKeyForPref, s);
					editor.commit();
					Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
				catch (Exception e) {
					exceptionMy(e, "dialog favorite err");
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Click handler for the layout's buttons and speech texts, dispatching on the view id.
	 */
	public void myClickHandler(View view) {
		int id = view.getId();
		if (id == R.id.imageButtonFirstLangFavorite) {
			if (_spin1.getSelectedItem().toString() != null) {
				_sFirstLang = _spin1.getSelectedItem().toString();
				dialogSelectItem(_ThisClassContext, "First Lang", _sFirstLang, "_sFirstLang", StringsHelper._listFirstLangHistory
						.toArray(new CharSequence[StringsHelper._listFirstLangHistory.size()]));
			}
			else
				Log.e(TAG, " NULL_sFirstLang myClickHandler");
		}
		else if (id == R.id.imageButtonSecondLangFavorite) {
			if (_spin2.getSelectedItem().toString() != null) {
				_sSecondLang = _spin2.getSelectedItem().toString();
				dialogSelectItem(_ThisClassContext, "Second Lang", _sSecondLang, "_sSecondLang", StringsHelper._listSecondLangHistory
						.toArray(new CharSequence[StringsHelper._listSecondLangHistory.size()]));
			}
			else
				Log.e(TAG, " NULL_sSecondLang myClickHandler");
		}
		else
		if (id == R.id.imageButtonHistory) {
			// Shows the history newest first; with an empty list the toast appears and the dialog
			// still opens empty.
			if (_listHistorie.size() == 0)
				Toast.makeText(getApplicationContext(), "No items in the history", Toast.LENGTH_LONG).show();
			StringBuilder stBuildHist = new StringBuilder();
			for (int i = _listHistorie.size() - 1; i > -1; i--)
				try {
					stBuildHist.append(_listHistorie.get(i) + "<br>");
				}
				catch (Exception e) {
				}
			D.dialogCreateOnlyWithText(_ThisClassContext, stBuildHist.toString());
		}
		else if (id == R.id.textViewPrvniTTS) {
			// The first speech text speaks in the first spinner's language, the second in the
			// second's.
			doSayWord(view, _sFirstLang);
		}
		else if (id == R.id.textViewDruhyTTS) {
			doSayWord(view, _sSecondLang);
		}
		else if (id == R.id.btnGo) {
			_scrollView.smoothScrollTo(0, 0);
			loadDataFromUrlToWebView(DICTSTINFO);
		}
		else if (id == R.id.btnWiktionaryGo) {
			loadDataFromUrlToWebView(WIKI);
			// Hides the keyboard so the Wiktionary result is not covered.
			_imm.hideSoftInputFromWindow(_edit.getWindowToken(), 0);
		}
		else if (id == R.id.imageButtonTop || id == R.id.btnTopScroll) {
			// Back to the input field at the top of the page.
			_edit.requestFocus();
			_scrollView.smoothScrollTo(0, 0);
		}
	}

	/* ********************* TTS ************************************** */
	public void doSayWord(View view, String sLangParam) {
		// Speaks the view's text only when the language is among the engine's available locales
		// and also has an entry in TtsHelper's locale map; a toast then reports whether it was
		// spoken.
		if (TtsHelper.getmTts() != null) {
			Boolean bPrecteno = false, b = false;
			for (Map.Entry<String, Locale> entry : TtsHelper.get_mapOfAvailableLocales().entrySet()) {
				Locale loc2 = null;
				if (entry.getKey().equals(sLangParam)) {
					for (Map.Entry<String, Locale> entryJistychLocale : TtsHelper.get_mapOfLocale().entrySet()) {
						if (entryJistychLocale.getKey().equals(sLangParam)) {
							loc2 = entryJistychLocale.getValue();
							b = true;
						}
					}
					try {
						// A false return or an exception leaves the word unspoken, and the toast
						// says "not available".
						if (loc2 != null && TtsHelper.setLocaleAndSayWordMy(loc2, ((TextView) view).getText().toString())) {
							bPrecteno = true;
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						bPrecteno = false;
					}
				}
			}
			String s = "TTS: " + sLangParam;
			if (!bPrecteno)
				s = "TTS: " + sLangParam + " not available";
			Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
		}
		else {
			Log.e("doSayWord", "_ttsHelper is null");
			Toast.makeText(getApplicationContext(), "Problem with TTS may be still not loaded.", Toast.LENGTH_LONG).show();
		}
	}

	/* ********************* TTS ************************************** */

	/**
	 * load entered text and load websites into webview
	 *
	 * @param sKdeBudemeHledat
	 *            , slovo zadane je na wiki jinak proto tam ta podminka
	 */
	public void loadDataFromUrlToWebView(String sKdeBudemeHledat) {
		try {
			String sSlovo = _edit.getText().toString();
			// For Wiktionary, spaces become underscores before encoding, e.g. "ice cream" becomes
			// "ice_cream"; this encoded form is what the used-words list below receives.
			if (sKdeBudemeHledat.equals(WIKI)) {
				_webViewWiki.clearView();
				_webViewWiki.setBackgroundColor(Color.GRAY);
				sSlovo = URLEncoder.encode(sSlovo.replace(" ", "_"), "utf-8");
			}
			// A random index is drawn every call, even when the field is not empty.
			Random randomNumbers = new Random();
			int nP = randomNumbers.nextInt(SLOVAPROAUTOCOMPLETE.length);
			// An empty field is replaced by a random sample word unless _bZakazatUvod is set.
			if (sSlovo.length() == 0 && !_bZakazatUvod) {
				sSlovo = SLOVAPROAUTOCOMPLETE[nP];
				_edit.setText(sSlovo);
				_sEntryTitle = sSlovo;
			}
			// Sample words are kept out of the used-words list. Re-parsing the list's own text
			// into itself adds no plain word twice but applies the 1000-entry cap before the
			// adapter is rebuilt.
			if (!_listPouzitychSlov.contains(sSlovo)) {
				Boolean bContain = false;
				for (String s : SLOVAPROAUTOCOMPLETE)
					if (s.trim().equals(sSlovo.trim()))
						bContain = true;
				if (!bContain)
					_listPouzitychSlov.add(sSlovo);
				vlozitUlozenyListJakoStringZpetDoListu(_listPouzitychSlov.toString(), _listPouzitychSlov);
				setAdapterProAutocomplete();
			}
			if (sKdeBudemeHledat.equals(WIKI)) {
				// The Wiktionary title shows the encoded word.
				setEntryTitle(sSlovo);
				new TaskWikiAsHtml().execute(sSlovo, WIKI, null);
			}
			else if (sKdeBudemeHledat.equals(DICTSTINFO)) {
				// po stisku tlacitka resetuj cekacku
				_nLoopDictsTask = 0;
				// Resetting the counter and the created flag lets the first result of this lookup
				// build the speech texts again; the second and third pieces are cleared so old
				// results are not merged in.
				_sDruhyText = "";
				_bButtonyTTSvytvoreny = false;
				_sUrl3definice = "";
				_sUrlProUlozeniHistorieDoWebViewDictsInfo = "";
				hideButtonsTTS();
				_sTretiText = "";
				// pred URL encode pro historii
				String sNezakodovaneProTitlebar = sSlovo;
				// The word is encoded once for all the URLs below, while the unencoded form goes
				// to the task for the title bar.
				sSlovo = URLEncoder.encode(sSlovo, "utf-8");
				// The address pattern takes three values in order: the first language, the second
				// language and the encoded word, the language names lowered and underscored by
				// upravStrNaUrl.
				String sUrl = String.format(StringsHelper.getBROZ_WOORDENBOEK_PDA_ADRESA(), upravStrNaUrl(_sFirstLang), upravStrNaUrl(_sSecondLang),
						sSlovo);
				// Only this task starts here; its result reaches setContentDictsInfo through
				// onPostExecute, and the definition task is started later by vytvorButtonyTTS.
				new TaskDictsInfo().execute(sNezakodovaneProTitlebar, DICTSTINFO, sUrl, "BrozWiki");
				String sUrl2 = String
						.format(StringsHelper.getDICTS_BROZ_PDA_ADRESA(), upravStrNaUrl(_sFirstLang), upravStrNaUrl(_sSecondLang), sSlovo);
				// Stored so vytvorButtonyTTS can tell whether English is one side of the pair.
				_sUrlProUlozeniHistorieDoWebViewDictsInfo = sUrl;
				// dalsi pozadavek na definici
				String sUrl3 = StringsHelper.getBROZ_WOORDENBOEK_VYKLADOVY_ADRESA() + sSlovo;
				_sUrl3definice = sUrl3;
				// Each dictionary lookup requests a new ad, except on an emulator.
				if (!_bEmulator)
					adView.loadAd(new AdRequest());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast toast = Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG);
			toast.show();
		}
	}

	/**
	 * Prints the stack trace and logs messg together with the exception text.
	 */
	public void exceptionMy(Exception e, String messg) {
		String s = "";
		if (e.toString() != null)
			s = e.toString();
		else
			s = messg;
		if (e != null) {
			e.printStackTrace();
			Log.e(TAG, messg + " " + s);
		}
	}

	/**
	 * Lowercases, turns spaces into underscores and URL-encodes a language name, e.g. "Serbo
	 * Croatian" becomes "serbo_croatian"; if encoding fails, the lowered, underscored text is
	 * returned as it is.
	 */
	private String upravStrNaUrl(String str) {
		try {
			str = str.toLowerCase().replace(" ", "_");
			str = URLEncoder.encode(str, "utf-8");
		}
		catch (Exception exMedved) {
			Log.e("upravStrNaUrl", exMedved.toString(), exMedved);
		}
		return str;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Items show in the order added, Help first, each with a numeric and a letter shortcut.
		menu.add(0, MY_MENU_7, 0, "Help").setShortcut('7', 'h');
		menu.add(0, MY_MENU_6, 0, "Settings").setShortcut('6', 's');
		menu.add(0, MY_MENU_5, 0, "Clear What?").setShortcut('5', 'e');
		menu.add(0, MY_MENU_4, 0, "Close").setShortcut('4', 'c');
		menu.add(0, MY_MENU_3, 0, "Update Page").setShortcut('3', 'u');
		menu.add(0, MY_MENU_1, 0, "About").setShortcut('1', 'a');
		menu.add(0, MY_MENU_2, 0, "License").setShortcut('2', 'l');
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = false;
		// Each handled item sets b to true; anything else goes to the superclass.
		switch (item.getItemId()) {
		case MY_MENU_1: {
			D.aboutDialogCreate(_ThisClassContext);
			b = true;
			break;
		}
		case MY_MENU_2: {
			D.licenseDialogCreate(_ThisClassContext);
			b = true;
			break;
		}
		case MY_MENU_3: {
			// Opens the web page in a browser; the catch covers a device with no app to view it.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://apps.dictionary-maker.example/android-market.html"));
				startActivity(intent);
			}
			catch (Exception e) {
				e.printStackTrace();
				Toast toast = Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG);
				toast.show();
			}
			b = true;
			break;
		}
		case MY_MENU_4: {
			// State is saved and TTS closed first, as System.exit ends the process at once.
			savePreferences();
			TtsHelper.closeTTS();
			System.exit(0);
			b = true;
			break;
		}
		case MY_MENU_5: {
			// dialogová položka
			AlertDialog.Builder builder = new AlertDialog.Builder(_ThisClassContext);
			builder.setTitle("Clear");
			final CharSequence[] items = { "AutoComplete", "Favorite Lang", "History Text" };
			// Initial check states; every box starts unchecked.
			boolean[] states = new boolean[] { false, false, false, false, false };
			// Each click clears the chosen list at once, whether its box was checked or unchecked,
			// and then saves.
			builder.setMultiChoiceItems(items, states, new DialogInterface.OnMultiChoiceClickListener() {
				public void onClick(DialogInterface dialogInterface, int item, boolean state) {
					if (items[item].equals("AutoComplete")) {
						_listPouzitychSlov.clear();
						setAdapterProAutocomplete();
						Toast.makeText(getApplicationContext(), items[item] + " Is Clear", Toast.LENGTH_LONG).show();
					}
					else if (items[item].equals("Favorite Lang")) {
						StringsHelper._listFirstLangHistory.clear();
						StringsHelper._listSecondLangHistory.clear();
						Toast.makeText(getApplicationContext(), items[item] + " Is Clear", Toast.LENGTH_LONG).show();
					}
					else if (items[item].equals("History Text")) {
						_listHistorie.clear();
						Toast.makeText(getApplicationContext(), items[item] + " Is Clear", Toast.LENGTH_LONG).show();
					}
					savePreferences();
				}
			});
			builder.show();
			b = true;
			break;
		}
		case MY_MENU_6: {
			// dialogová položka
			AlertDialog.Builder builder = new AlertDialog.Builder(_ThisClassContext);
			builder.setTitle("Settings");
			final CharSequence[] items = { "TTS" };
			// tady značí check
			boolean[] states = new boolean[] { _TTSpovoleno };
			// Unchecking closes the TTS engine; checking only sets the flag, and onResume starts
			// the helper thread on the next resume.
			builder.setMultiChoiceItems(items, states, new DialogInterface.OnMultiChoiceClickListener() {
				public void onClick(DialogInterface dialogInterface, int item, boolean state) {
					if (items[item].equals("TTS")) {
						_TTSpovoleno = state;
						if (!state) {
							TtsHelper.closeTTS();
						}
						else
							Toast.makeText(getApplicationContext(), "You have to restart app for uploading of Text To Speach module",
									Toast.LENGTH_LONG).show();
					}

					// nastaveni zmeneno uloz
					savePreferences();
					Toast.makeText(getApplicationContext(), items[item] + " set to " + state, Toast.LENGTH_SHORT).show();
				}
			});
			builder.show();
			b = true;
			break;
		}
		case MY_MENU_7: {
			D.dialogCreateOnlyWithText(_ThisClassContext, _sHelpText);
			b = true;
			break;
		}
		}
		if (!b) {
			b = super.onOptionsItemSelected(item);
		}
		return b;
	}

	/**
	 * nacte preference
	 */
	public void loadPreferences() {
		try {
			_bZakazatUvod = settings.getBoolean("_bZakazatUvod", _bZakazatUvod);
			_sUrlProUlozeniHistorieDoWebViewDictsInfo = settings.getString("_sUrlProUlozeniHistorieDoWebViewDictsInfo",
					_sUrlProUlozeniHistorieDoWebViewDictsInfo);
			_bZakazatUvod = settings.getBoolean("_bZakazatUvod", _bZakazatUvod);
			if (_definition != null)
				_definition.setText(settings.getString("_definition", ""));
			if (_editWikiAsHtml != null)
				_editWikiAsHtml.setText(settings.getString("_editWikiAsHtml", ""));
			if (_checkDicts != null)
				_checkDicts.setChecked(settings.getBoolean("_checkDicts", true));
			if (_checkWikiHtml != null)
				_checkWikiHtml.setChecked(settings.getBoolean("_checkWikiHtml", true));
			if (_checkWikiText != null)
				_checkWikiText.setChecked(settings.getBoolean("_checkWikiText", true));
			_nPosFirstLang = settings.getInt("_nPosFirstLang", _nPosFirstLang);
			_nPosSecondLang = settings.getInt("_nPosSecondLang", _nPosSecondLang);
			_sDruhyText = settings.getString("_sDruhyText", _sDruhyText);
			_sEntryTitle = settings.getString("_sEntryTitle", _sEntryTitle);
			_sFirstLang = settings.getString("_sFirstLang", _sFirstLang);
			_sPrvniText = settings.getString("_sPrvniText", _sPrvniText);
			_sSecondLang = settings.getString("_sSecondLang", _sSecondLang);
			_sTretiText = settings.getString("_sTretiText", _sTretiText);
			_TTSpovoleno = settings.getBoolean("_TTSpovoleno", _TTSpovoleno);
			_sUrl3definice = settings.getString("_sUrl3definice", _sUrl3definice);
			if (_textViewMain != null)
				_textViewMain.setText(settings.getString("_textViewMain", ""));
			if (_word_title != null)
				_word_title.setText(settings.getString("_word_title", ""));
			if (_word_type != null)
				_word_type.setText(settings.getString("_word_type", ""));
			// A missing key defaults to the list's own text, so merging leaves the list as it is.
			// An exception in any merge skips the rest of the loading and is only logged.
			String sList = settings.getString("_listPouzitychSlov", _listPouzitychSlov.toString());
			vlozitUlozenyListJakoStringZpetDoListu(sList, _listPouzitychSlov);
			sList = settings.getString("_listHistorie", _listHistorie.toString());
			vlozitUlozenyListJakoStringZpetDoListu(sList, _listHistorie);
			sList = settings.getString("_listFirstLangHistory", StringsHelper._listFirstLangHistory.toString());
			vlozitUlozenyListJakoStringZpetDoListu(sList, StringsHelper._listFirstLangHistory);
			sList = settings.getString("_listSecondLangHistory", StringsHelper._listSecondLangHistory.toString());
			vlozitUlozenyListJakoStringZpetDoListu(sList, StringsHelper._listSecondLangHistory);
		}
		catch (Exception e) {
			exceptionMy(e, "loadPreferences");
		}
	}

	/**
	 * This parses the List.toString() form "[a, b, c]" back into listParam and merges it into what
	 * is already there. Entries of 2 characters or fewer are dropped, and duplicates are skipped.
	 * An entry that itself contains a comma is split into parts. For example, "[love, go, house]"
	 * adds "love" and "house". A text ending in "\n" holds one entry a line, commas and all.
	 */
	public void vlozitUlozenyListJakoStringZpetDoListu(String sUlozenyListDoPreferenci, List<String> listParam) throws Exception {
		// Brackets are stripped only for the comma form; the line form is split on the original
		// text.
		String ssList = sUlozenyListDoPreferenci.replace("[", "").replace("]", "");
		String[] sArray = sUlozenyListDoPreferenci.endsWith("\n") ? sUlozenyListDoPreferenci.split("\n") : ssList.split(",");
		for (String string : sArray) {
			string = string.trim();
			// Trimming comes first, so " go" counts as two characters and is dropped.
			if (string.length() > 2)
				if (!listParam.contains(string))
					listParam.add(string);
		}
		// oreznu list pokud je moc velky
		if (listParam.size() > 1000) {
			// Only one element, at index 900, goes per call, so a list of 1001 drops to 1000 while
			// a larger one stays above the limit.
			listParam.remove(900);
		}
	}

	/**
	 * spoji pole stringu do jednoho
	 * 
	 * @param arrays
	 * @return
	 */
	static String[] concat(String[]... arrays) {
		// Sums the lengths first, then copies each array in argument order, e.g. {"a","b"} and
		// {"c"} give {"a","b","c"}; no arrays give an empty array.
		int lengh = 0;
		for (String[] array : arrays) {
			lengh += array.length;
		}
		String[] result = new String[lengh];
		int pos = 0;
		for (String[] array : arrays) {
			for (String element : array) {
				result[pos] = element;
				pos++;
			}
		}
		return result;
	}

	/**
	 * save
	 */
	public void savePreferences() {
		try {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("_nPosFirstLang", _nPosFirstLang);
			editor.putInt("_nPosSecondLang", _nPosSecondLang);
			editor.putString("_sFirstLang", _sFirstLang);
			editor.putString("_sSecondLang", _sSecondLang);
			editor.putBoolean("_TTSpovoleno", _TTSpovoleno);
			// The same key is put again below with the field's value; the editor keeps the last
			// put for a key, so the field's value is what gets committed.
			editor.putBoolean("_bZakazatUvod", true);
			editor.putString("_listPouzitychSlov", _listPouzitychSlov.toString());
			// History is joined by newlines with a trailing newline, the form
			// vlozitUlozenyListJakoStringZpetDoListu splits line by line, so entries holding
			// commas survive; the other lists use toString and are split on commas.
			editor.putString("_listHistorie", TextUtils.join("\n", _listHistorie) + "\n");
			editor.putString("_listFirstLangHistory", StringsHelper._listFirstLangHistory.toString());
			editor.putString("_listSecondLangHistory", StringsHelper._listSecondLangHistory.toString());
			if (_sKdoZada != null)
				editor.putString("_sKdoZada", _sKdoZada);
			if (_sUrlProUlozeniHistorieDoWebViewDictsInfo != null)
				editor.putString("_sUrlProUlozeniHistorieDoWebViewDictsInfo", _sUrlProUlozeniHistorieDoWebViewDictsInfo);
			if (_bButtonyTTSvytvoreny != null)
				editor.putBoolean("_bButtonyTTSvytvoreny", _bButtonyTTSvytvoreny);
			if (_bEmulator != null)
				editor.putBoolean("_bEmulator", _bEmulator);
			if (_bZakazatUvod != null)
				editor.putBoolean("_bZakazatUvod", _bZakazatUvod);
			if (_definition != null)
				editor.putString("_definition", _definition.getText().toString());
			if (_editWikiAsHtml != null)
				editor.putString("_editWikiAsHtml", _editWikiAsHtml.getText().toString());
			if (_checkDicts != null)
				editor.putBoolean("_checkDicts", _checkDicts.isChecked());
			if (_checkWikiHtml != null)
				editor.putBoolean("_checkWikiHtml", _checkWikiHtml.isChecked());
			if (_checkWikiText != null)
				editor.putBoolean("_checkWikiText", _checkWikiText.isChecked());
			// Repeats the positions written above with the same values.
			editor.putInt("_nPosFirstLang", _nPosFirstLang);
			editor.putInt("_nPosSecondLang", _nPosSecondLang);
			if (_sDruhyText != null)
				editor.putString("_sDruhyText", _sDruhyText);
			if (_sEntryTitle != null)
				editor.putString("_sEntryTitle", _sEntryTitle);
			if (_sFirstLang != null)
				editor.putString("_sFirstLang", _sFirstLang);
			if (_sPrvniText != null)
				editor.putString("_sPrvniText", _sPrvniText);
			if (_sSecondLang != null)
				editor.putString("_sSecondLang", _sSecondLang);
			if (_sTretiText != null)
				editor.putString("_sTretiText", _sTretiText);
			if (_sUrl3definice != null)
				editor.putString("_sUrl3definice", _sUrl3definice);
			if (_textFirstTTS != null)
				editor.putString("_textFirstTTS", _textFirstTTS.getText().toString());
			if (_textSecondTTS != null)
				editor.putString("_textSecondTTS", _textSecondTTS.getText().toString());
			if (_textViewMain != null)
				editor.putString("_textViewMain", _textViewMain.getText().toString());
			if (_word_title != null)
				editor.putString("_word_title", _word_title.getText().toString());
			if (_word_type != null)
				editor.putString("_word_type", _word_type.getText().toString());
			if (mTitle2 != null)
				editor.putString("mTitle", mTitle2.getText().toString());
			if (mTitle1 != null)
				editor.putString("mTitle1", mTitle1.getText().toString());
			// commit writes synchronously, so the values are on disk before onPause or the exit
			// path goes on.
			editor.commit();
		}
		catch (Exception e4) {
			e4.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		// TTS is created on its own thread, started before super.onResume, and only when speech is
		// enabled.
		if (_TTSpovoleno) {
			try {
				Thread thr = new Thread(null, mTask, "_ttsHelper");
				thr.start();
				Log.i(TAG, "onResume OK");
			}
			catch (Exception e) {
				exceptionMy(e, "onResume");
			}
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Saving on every pause keeps the lists even if the process is later killed without
		// onDestroy.
		savePreferences();
		Log.i("onPause", "OK");
		super.onPause();
	}

	// pouze wikipedia
	protected void setEntryTitle(String entryText) {
		// Records the Wiktionary word and shows it in the second title bar.
		_sEntryTitle = entryText;
		mTitle2.setText(_sEntryTitle);
	}

	// pouze wikipedia
	protected void setContentWiki(String entryContent, String sKdo) {
		try {
			if (sKdo.equals(WIKI)) {
				_webViewWiki.loadDataWithBaseURL(StringsHelper.getWIKIADRESS() + "blabol", entryContent,
						null, "utf-8", null);
				_webViewWiki.requestFocus();
				int yPos = _webview.getBottom();
				_scrollView.smoothScrollTo(0, yPos);
			}
			_imm.hideSoftInputFromWindow(_edit.getWindowToken(), 0);
		}
		catch (Exception e) {
			String s = "";
			if (e.toString() != null)
				s = e.toString();
			else
				s = "Error load Wiki page content";
			if (e != null) {
				e.printStackTrace();
				Log.e(TAG, s);
				Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
			}
		}
	}

	private String upravText(String sVstup) {
		String s = "";
		return s;
	}

	/**
	 * nadefinuje buttony dle podminek
	 *
	 * @param entryContent
	 */
	private void vytvorButtonyTTS(String entryContent) {
		try {
			// A result carrying the not-found text only collapses the speech texts.
			if (entryContent.indexOf(StringsHelper.getNOTFOUNDSTR()) == -1) {
				// Only the part before the first "<br" is used; with none, substring throws and
				// the catch leaves the texts marked as not created.
				String s = entryContent.substring(0, entryContent.indexOf("<br"));

				// musim najit posledni tag od konce
				String sPatern = "</b>";
				// The last "</b>" splits headword from translation: for
				// "<style>..</style><b>house</b> dům<br>..." the first part is "<b>house</b>" and
				// the second "dům".
				int nP = s.lastIndexOf(sPatern);
				if (nP != -1) {
					String sPrvni = s.substring(0, nP + sPatern.length());
					// Everything up to the end of the style block is dropped from the first part,
					// then the "Android dictionary" label is removed.
					int n = sPrvni.indexOf("</style>");
					if (n != -1) {
						sPrvni = sPrvni.substring(n + "</style>".length());
					}
					sPrvni = sPrvni.replace("Android dictionary", "").trim();
					String sDruhy = s.substring(nP + sPatern.length()).trim();
					// The first part keeps its markup in the history entry but shows as plain text
					// through Html.fromHtml.
					_textFirstTTS.setText(Html.fromHtml(sPrvni));
					_textSecondTTS.setText(sDruhy);
					// do historie
					_listHistorie.add(sPrvni + " " + sDruhy);
					// Past 350 entries the oldest is dropped, one per added pair.
					if (_listHistorie.size() > 350) {
						_listHistorie.remove(0);
					}
					// angl
					if (_sUrlProUlozeniHistorieDoWebViewDictsInfo.toLowerCase().indexOf("=english") != -1 && !TextUtils.isEmpty(sPrvni) && !TextUtils.isEmpty(sDruhy)) {
						String sAnglicky = "";
						if (_sUrlProUlozeniHistorieDoWebViewDictsInfo.toLowerCase().contains("l1=english")) {
							sAnglicky = _textFirstTTS.getText().toString();
						}
						else
							sAnglicky = _textSecondTTS.getText().toString();
						// Only the text before the first ";" is looked up, e.g. "house; home"
						// gives "house", and a result of one character or none starts no task.
						int nPo = sAnglicky.indexOf(";");
						String sNezakodovaneProTitlebar = sAnglicky;
						if (nPo != -1)
							sNezakodovaneProTitlebar = sAnglicky.substring(0, nPo);
						String sZakodovaneQuery = upravStrNaUrl(sNezakodovaneProTitlebar.trim());
						String sNoveUrlProDeifinice = StringsHelper.getBROZ_WOORDENBOEK_VYKLADOVY_ADRESA() + sZakodovaneQuery;
						if (sNezakodovaneProTitlebar.trim().length() > 1)
							new TaskDictsInfo3().execute(sNezakodovaneProTitlebar, DICTSTINFO, sNoveUrlProDeifinice, "Definice");
					}
					// Without a ready engine the texts are collapsed again but the flag is still
					// set, so later results of this lookup do not retry.
					if (TtsHelper.get_ttsSuccess() != TextToSpeech.SUCCESS || TtsHelper.getmTts() == null) {
						_bButtonyTTSvytvoreny = true;
						hideButtonsTTS();
						return;
					}
					Drawable dr = getApplicationContext().getResources().getDrawable(R.drawable.say16x16);
					Drawable drSilver = getApplicationContext().getResources().getDrawable(R.drawable.say_silver16x16);
					// Icons are cleared first so a side whose language has no locale shows none.
					_textFirstTTS.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					_textSecondTTS.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					try {
						for (Map.Entry<String, Locale> entryJistychLocale : TtsHelper.get_mapOfLocale().entrySet()) {
							if (entryJistychLocale.getKey().equals(_sFirstLang)) {
								_textFirstTTS.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
							}
							// jina podminka protoze kdyz je stejna tak
							// se nastavi jen prvni a ne druhy
							if (entryJistychLocale.getKey().equals(_sSecondLang)) {
								_textSecondTTS.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
							}
						}
					}
					catch (Exception e) {
						exceptionMy(e, "vytvorButtonyFindLocale");
					}
					// Both texts get full width with small margins, undoing the zero height set by
					// hideButtonsTTS.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT);
					lp.setMargins(10, 2, 10, 2);
					_textFirstTTS.setLayoutParams(lp);
					_textSecondTTS.setLayoutParams(lp);
				}
				// The container is set to wrap its content even when no "</b>" split was found.
				_linLayTTS.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				_bButtonyTTSvytvoreny = true;
			}
			else
				hideButtonsTTS();
		}
		catch (Exception e) {
			_bButtonyTTSvytvoreny = false;
			exceptionMy(e, "vytvorButtony");
		}
	}

	/**
	 * Empties both speech texts and sets their height to 0, collapsing them without removing them
	 * from the layout.
	 */
	public void hideButtonsTTS() {
		try {
			_textFirstTTS.setText("");
			_textSecondTTS.setText("");
			_textFirstTTS.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
			_textSecondTTS.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
		}
		catch (Exception e) {
			exceptionMy(e, "hideButtonsTTS");
		}
	}

	/**
	 * nastaveni textu do vebView
	 *
	 * @param entryContent
	 * @param sKdo
	 */
	protected void setContentDictsInfo(String entryContent, String sKdo) {
		try {
			String sCelyText = "";
			String style_start = ExtendedWikiHelper.getXmlHlavicka();
			String style_end = ExtendedWikiHelper.getXmlBodyKonec();
			// Pieces count only when they contain "<b>"; with neither the first nor the second,
			// the not-found text is shown, and a definition longer than 20 characters is appended
			// either way.
			if (_sPrvniText.contains("<b>"))
				sCelyText += _sPrvniText;
			if (_sDruhyText.contains("<b>"))
				sCelyText += _sDruhyText;
			if (!_sPrvniText.contains("<b>") && !_sDruhyText.contains("<b>"))
				sCelyText = StringsHelper.getNOTFOUNDSTR();
			if (_sTretiText.length() > 20)
				sCelyText += _sTretiText;
			sCelyText = ExtendedWikiHelper.getStyleSheet() + sCelyText;
			// Each call re-renders the whole page from the stored pieces, so a later definition
			// adds to the earlier translation; history, form data and cache are cleared after each
			// load.
			_webview.loadDataWithBaseURL("wiktionary", sCelyText, "text/html", "utf-8", null);
			_webview.clearHistory();
			_webview.clearFormData();
			_webview.clearCache(true);
			// With TaskDictsInfo first the counter becomes 1 and the speech texts are built; the
			// definition result later makes it 2 and only re-renders.
			_nLoopDictsTask++;
			if (entryContent.contains("<b>")
					&& !_bButtonyTTSvytvoreny
					&& _nLoopDictsTask < 2)
				vytvorButtonyTTS(entryContent);
			_imm.hideSoftInputFromWindow(_edit.getWindowToken(), 0);
		}
		catch (Resources.NotFoundException e) {
			String s = "";
			if (e.toString() != null)
				s = e.toString();
			else
				s = "Error load  page content";
			if (e != null) {
				e.printStackTrace();
				Log.e(TAG, s);
				Toast.makeText(getApplicationContext(), "Error load page", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**************************************************************************************
	 *
	 * TASKY třídy do asynchronniho vlakna
	 *
	 */
	/**
	 * pouze dictsinfo
	 */
	private class TaskDictsInfo extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			mProgress1.setVisibility(View.VISIBLE);
			mTitleBar1.startAnimation(mSlideIn1);
			// Blanks the page so the previous word's result is not shown during the fetch.
			_webview.loadData("", "text/html", "utf-8");
		}

		@Override
		protected String doInBackground(String... args) {
			String parsedText = null;
			String query = args[0].trim();
			String dictInfo = args[1];
			String url = args[2];
			if (query != null)
				try {
					// Shows the word in the first title bar while the request runs.
					publishProgress(query);
					if (!TextUtils.isEmpty(dictInfo) && dictInfo.equals(DICTSTINFO)) {
						parsedText = ExtendedWikiHelper.getUrlContent(url).trim();
						// A page without "<b>", other than an API error message, gets the bold,
						// escaped word plus the not-found text; e.g. "qwzx" yields
						// "<br><b>qwzx</b>" followed by it, which setContentDictsInfo shows and
						// vytvorButtonyTTS answers by collapsing the texts.
						if (!parsedText.contains("Problem communicating with API") && parsedText.indexOf("<b>") == -1) {// nenaslo
																															// to
							parsedText += "<br><b>" + TextUtils.htmlEncode(query) + "</b>" + StringsHelper.getNOTFOUNDSTR();
						}
					}
				}
				catch (SimpleWikiHelper.ApiException e) {
					Log.e(TAG, "Problem making wiktionary request", e);
				}
			// A failed request, or a tag other than DICTSTINFO, gives the empty_result string.
			if (parsedText == null) {
				parsedText = getString(R.string.empty_result);
			}
			return parsedText;
		}

		@Override
		protected void onProgressUpdate(String... args) {
			String searchWord = args[0];
			mTitle1.setText(searchWord);
		}

		@Override
		protected void onPostExecute(String parsedText) {
			mTitleBar1.startAnimation(mSlideOut1);
			mProgress1.setVisibility(View.INVISIBLE);
			// The piece is stored before rendering, as setContentDictsInfo builds the page from
			// the stored fields rather than its argument.
			_sPrvniText = parsedText;
			setContentDictsInfo(parsedText, DICTSTINFO);
		}
	}

	/**
	 * Same flow as TaskDictsInfo without trimming or not-found marking; its result becomes the
	 * second piece of the page.
	 */
	private class TaskDictsInfo2 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... args) {
			String parsedText = null;
			String query = args[0].trim();
			String dictInfo = args[1];
			String url = args[2];
			if (query != null)
				try {
					publishProgress(query);
					if (!TextUtils.isEmpty(dictInfo) && dictInfo.equals(DICTSTINFO)) {
						parsedText = ExtendedWikiHelper.getUrlContent(url);
					}
				}
				catch (SimpleWikiHelper.ApiException e) {
					Log.e(TAG, "Problem making wiktionary request", e);
				}
			if (parsedText == null) {
				parsedText = getString(R.string.empty_result);
			}
			return parsedText;
		}

		@Override
		protected void onProgressUpdate(String... args) {
			String searchWord = args[0];
			mTitle1.setText(searchWord);
		}

		@Override
		protected void onPostExecute(String parsedText) {
			mTitleBar1.startAnimation(mSlideOut1);
			mProgress2.setVisibility(View.INVISIBLE);
			_sDruhyText = parsedText;
			setContentDictsInfo(parsedText, DICTSTINFO);
		}
	}

	/**
	 * nacte vykladovou definici slova
	 */
	private class TaskDictsInfo3 extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... args) {
			String parsedText = null;
			String query = args[0].trim();
			String dictInfo = args[1];
			String url = args[2];
			if (query != null)
				try {
					publishProgress(query);
					if (!TextUtils.isEmpty(dictInfo) && dictInfo.equals(DICTSTINFO)) {
						String definice = ExtendedWikiHelper.getUrlContent(url);
						// Keeps the definition only if its trimmed text is longer than 10
						// characters and does not start with "No entry found", prefixed with the
						// bold, escaped word; otherwise the result is empty, which
						// setContentDictsInfo leaves out because it needs more than 20 characters.
						if (definice.trim().length() > 10 && !definice.trim().startsWith("No entry found")) {
							parsedText = "<br /><b>" + TextUtils.htmlEncode(query) + "</b><br />" + definice;
						}
					}
				}
				catch (SimpleWikiHelper.ApiException e) {
					Log.e(TAG, "Problem making wiktionary request", e);
				}
			if (parsedText == null) {
				parsedText = "";
			}
			return parsedText;
		}

		@Override
		protected void onProgressUpdate(String... args) {
		}

		@Override
		protected void onPostExecute(String parsedText) {
			mTitleBar1.startAnimation(mSlideOut1);
			mProgress1.setVisibility(View.INVISIBLE);
			// The page is rendered again, now with the definition after the translation.
			_sTretiText = parsedText;
			setContentDictsInfo(parsedText, DICTSTINFO);
		}
	}

	/**
	 * Fetches a Wiktionary entry as wiki text, formats it to HTML and appends source and license
	 * links; API and parse errors give empty_result.
	 */
	private class TaskWiki extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			mProgress2.setVisibility(View.VISIBLE);
			mTitleBar2.startAnimation(mSlideIn);
		}

		@Override
		protected String doInBackground(String... args) {
			String parsedText = null;
			String query = args[0];
			if (query != null)
				try {
					publishProgress(query);
					String wikiText = ExtendedWikiHelper.getPageContent(query, true);
					parsedText = ExtendedWikiHelper.formatWikiText(wikiText);
					parsedText += "<br>Source:" + "<a href=\"http://en.wiktionary.org/w/index.php?title=Wiktionary:Main_Page&useformat=mobile\">"
							+ "Wiktionary" + "</a>"
							+ "<br> <a href=\"//creativecommons.org/licenses/by-sa/3.0/\"> License of the Wiktionary Text</a>";
				}
				catch (SimpleWikiHelper.ApiException e) {
					Log.e(TAG, "Problem making wiktionary request", e);
				}
				catch (SimpleWikiHelper.ParseException e) {
					Log.e(TAG, "Problem making wiktionary request", e);
				}
			if (parsedText == null) {
				parsedText = getString(R.string.empty_result);
			}
			return parsedText;
		}

		@Override
		protected void onProgressUpdate(String... args) {
			String searchWord = args[0];
			// Progress shows the word in the second title bar.
			setEntryTitle(searchWord);
		}

		@Override
		protected void onPostExecute(String parsedText) {
			mTitleBar2.startAnimation(mSlideOut);
			setContentWiki(parsedText, WIKI);
		}
	}

	/**
	 * nacte wiki stranku jako html a odstrani z ni formulare
	 */
	private class TaskWikiAsHtml extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			mProgress2.setVisibility(View.VISIBLE);
			mTitleBar2.startAnimation(mSlideIn);
		}

		@Override
		protected String doInBackground(String... args) {
			String parsedText = null;
			String query = args[0];
			// The query arrives already encoded from loadDataFromUrlToWebView and is appended to
			// the wiki address as is.
			String url = StringsHelper.getWIKIADRESS() + query;
			String sEnd;
			if (query != null) {
				try {
					publishProgress(query);
					parsedText = ExtendedWikiHelper.getUrlContent(url);
				}
				catch (SimpleWikiHelper.ApiException e) {
					Log.e(TAG, "Problem making wiktionary request", e);
					try {
						parsedText = ExtendedWikiHelper.getUrlContent(StringsHelper.getWIKIADRESS() + query.toLowerCase());
					}
					catch (SimpleWikiHelper.ApiException e1) {
						e1.printStackTrace();
						Log.e(TAG, "Problem making wiktionary request 2", e);
					}
				}
			}
			if (parsedText == null) {
				parsedText = getString(R.string.empty_result);
			}
			else {
				// odebere formular upload a search
				sEnd = "form>";
				// Cuts from the first "<form" to the first "form>"; for "<form
				// action=x>...</form>" that is the closing tag, so the whole form goes.
				int a = parsedText.indexOf("<form");
				int b = parsedText.indexOf(sEnd);
				if (a != -1 && b != -1) {
					String sTemp = parsedText.substring(0, a);
					sTemp += parsedText.substring(b + sEnd.length());
					parsedText = sTemp;
					// Only after a form was cut, the block from "<div id='searchbox'" to the next
					// "</div>" is cut as well.
					sEnd = "</div>";
					a = parsedText.indexOf("<div id='searchbox'");
					if (a != -1) {
						b = parsedText.indexOf(sEnd, a);
						if (a != -1 && b != -1) {
							sTemp = parsedText.substring(0, a);
							sTemp += parsedText.substring(b + sEnd.length());
							parsedText = sTemp;
						}
					}
				}
				// This class name is replaced wherever it appears, also when no form was found.
				parsedText = parsedText.replace("mw-mf-main-menu-button", "nic_moje");
			}
			return parsedText;
		}

		@Override
		protected void onProgressUpdate(String... args) {
			String searchWord = args[0];
			setEntryTitle(searchWord);
		}

		@Override
		protected void onPostExecute(String parsedText) {
			mTitleBar2.startAnimation(mSlideOut);
			// The title bar slides out and the cleaned page is loaded into the wiki view.
			setContentWiki(parsedText, WIKI);
		}
	}

}
