/*
 * An Android activity that shows a WebView browser, opens the URL passed in the intent extra
 * "key", and adds its own history, favorites, zoom and paging controls. The WebViewClient records
 * each finished page in a static history list and updates the current URL, unless a back or
 * forward step has set _bBackPressed. Back and forward find the current URL in that list and load
 * its neighbour. History and favorites are static lists that are loaded from SharedPreferences in
 * onStart and saved as newline-joined text on pause, on stop and after each button click.
 * Favorites come back from the SearchDialog activity as "link;title" strings, and the list dialog
 * splits these on ';' to build labels.
 */
package cz.obteren._library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class WebViewMy extends Activity {
	WebView webview;
	private final String TAG = "_lib.WebViewMy";

	/**
	 * Together these two flags tell a redirect from a finished load: shouldOverrideUrlLoading sets
	 * redirect when a new URL arrives before the previous load finished, and onPageFinished then
	 * clears redirect instead of marking the load finished.
	 */
	boolean loadingFinished = true;
	boolean redirect = false;
	/**
	 * Consecutive menu ids starting at Menu.FIRST, matched by onOptionsItemSelected.
	 */
	private static final int MY_MENU_1 = Menu.FIRST;
	private static final int MY_MENU_2 = Menu.FIRST + 1;
	private static final int MY_MENU_3 = Menu.FIRST + 2;
	private static final int MY_MENU_4 = Menu.FIRST + 3;
	private static final int MY_MENU_5 = Menu.FIRST + 4;
	private static final int MY_MENU_6 = Menu.FIRST + 5;

	private ProgressBar loadingProgressBar;
	/**
	 * Static state is shared by every instance of this activity and outlives any one of them: the
	 * index last loaded by back or forward, the last finished URL, and the flag that keeps a back
	 * or forward load out of the history.
	 */
	private static int _nPoziceVhistorii = 0;
	private static String _sCurentUrl = "";
	private static Boolean _bBackPressed = false;
	/**
	 * History runs oldest first and holds each URL once, because onPageFinished moves a repeated
	 * URL to the end.
	 */
	private static List<String> _listHistoryUrl = new ArrayList<String>();
	/**
	 * Entries are either a plain URL or "link;title" from the search dialog.
	 */
	private static List<String> _listFavorite = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		final Activity my = this;

		// Turns on the window progress indicator; onProgressChanged later feeds it values from 0
		// to 10000.
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

		loadingProgressBar = findViewById(R.id.progressBarWebViewMyLibrary);
		// If the WebView lookup throws, onCreate returns here before any client or setting is
		// applied.
		try {
			webview = findViewById(R.id.webViewMyBrowserLibrary);
		} catch (Exception e) {

			e.printStackTrace();
			return;
		}
		try {
			setTitle("Loading data.....");
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setBuiltInZoomControls(true);
			webview.getSettings().setSupportZoom(true);			
			// Without extras getExtras() returns null, and the resulting exception is caught below
			// and shown as a toast, so no page is loaded.
			String key = getIntent().getExtras().getString("key");
			webview.loadUrl(key);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
		if (!isOnline()) {			
			Toast.makeText(getApplicationContext(), "Internet Problem Check Connection", Toast.LENGTH_LONG).show();
		}
		webview.setWebViewClient(new WebViewClient() {
			// přesměrovaní na nové URL
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
				if (!loadingFinished) {
					redirect = true;
				}
				loadingFinished = false;
				webview.loadUrl(urlNewString);
				return true;
			}

			// vždy když je začínáná načítaní nového URL
			@Override
			public void onPageStarted(WebView view, final String url, Bitmap favicon) {
				loadingFinished = false;
				setTitle("Loading Page Started...");
			}

			@Override
			// Vždy když je nová webstránky vypněna tak je v parametru jeho URL
			public void onPageFinished(WebView view, String url) {
				// Back and forward loads are not recorded, so the list order stays fixed for the
				// next step. A repeated URL moves to the end, e.g. [A,B,C] then opening B gives
				// [A,C,B].
				if (!_bBackPressed) {
					// vždy když se změní historie
					if (_listHistoryUrl.contains(url)) {
						_listHistoryUrl.remove(url);
					}
					_listHistoryUrl.add(url);
				}
				_sCurentUrl = url;
				_bBackPressed = false;
				// On a normal load redirect is false, so loadingFinished becomes true and the
				// title is set. After a redirect, loadingFinished stays false and the else branch
				// resets redirect, so the next finish sets the title.
				if (!redirect) {
					loadingFinished = true;
				}
				if (loadingFinished && !redirect) {
					// Only URLs starting with "htt" are shown as the title; other pages, such as
					// asset files, show "Page Loaded".
					if (url.startsWith("htt")) {
						setTitle(url);
					} else {
						setTitle("Page Loaded");
					}
				} else {
					redirect = false;
				}
				loadingProgressBar.setProgress(0);
			}
		});

		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// progress runs from 0 to 100. The window indicator is scaled by 100, e.g. 45
				// becomes 4500. The bar is reset to 0 and then incremented by progress, so it
				// shows the absolute value, and it is emptied again at 100.
				try {
					loadingProgressBar.setProgress(0);
					my.setProgress(progress * 100);
					loadingProgressBar.incrementProgressBy(progress);
					if (progress == 100) {
						loadingProgressBar.setProgress(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Err:", e.getMessage() == null ? "Err" : e.getMessage());
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu oMenu) {
		super.onCreateOptionsMenu(oMenu);
		// Each item gets a numeric and an alphabetic shortcut key.
		oMenu.add(0, MY_MENU_1, 0, "Dictionary").setShortcut('1', 'd');
		oMenu.add(0, MY_MENU_2, 0, "History").setShortcut('2', 'h');
		oMenu.add(0, MY_MENU_3, 0, "Clear Hist").setShortcut('3', 's');
		oMenu.add(0, MY_MENU_4, 0, "Clear Favor").setShortcut('4', 'f');
		oMenu.add(0, MY_MENU_5, 0, "+ zoom").setShortcut('5', 'z');
		oMenu.add(0, MY_MENU_6, 0, "- zoom").setShortcut('6', 'm');

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for this activity's own items; any other id goes to the superclass.
		boolean isSuccess = true;
		switch (item.getItemId()) {
		case MY_MENU_1:
			openDictionary();
			break;
		case MY_MENU_2:
			dialogHistoryCreate("Url History Clear By Menu", _listHistoryUrl);
			break;
		case MY_MENU_3:
			// Only the in-memory list is emptied; the stored copy is overwritten on the next
			// savePreferences.
			_listHistoryUrl.clear();
			break;
		case MY_MENU_4:
			dialogDeleteSelectedFavorite(_listFavorite);
			break;
		case MY_MENU_5:
			webview.zoomIn();
			break;
		case MY_MENU_6:
			webview.zoomOut();
			break;
		default:
			isSuccess = super.onOptionsItemSelected(item);
			break;
		}
		return isSuccess;
	}

	public void openDictionary() {
		try {
			Intent intent = new Intent(this, EnglishToLibraryActivity.class);
			startActivity(intent);
		} catch (Exception e) {

			e.printStackTrace();
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();

		}
	}

	private void dialogDeleteSelectedFavorite(final List<String> listParam) {
		try {
			// The item array and the checked array have the same length, and every item starts
			// unchecked.
			String[] chseq = listParam.toArray(new String[listParam.size()]);
			boolean[] bolPole = new boolean[listParam.size()];
			final List<Integer> listPos = new ArrayList<Integer>();
			for (int i = 0; i < bolPole.length; i++) {
				bolPole[i] = false;
			}
			AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("Delete Selected Items").setMultiChoiceItems(
					chseq, bolPole, new DialogInterface.OnMultiChoiceClickListener() {
						public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
							// listPos keeps the indices that are currently checked.
							// Integer.valueOf makes remove drop the value rather than the element
							// at that index.
							if (!listPos.contains(whichButton) && isChecked) {
								listPos.add(whichButton);
							} else if (listPos.contains(whichButton) && !isChecked) {
								listPos.remove(Integer.valueOf(whichButton));
							}
						}
					}).setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// OK keeps only the unchecked indices, e.g. [A,B,C] with 0 and 2 checked
					// becomes [B]; the new list replaces the field.
					List<String> novyList = new ArrayList<String>();
					int nLoop = 0;
					for (String s : _listFavorite) {
						if (!listPos.contains(nLoop)) {
							novyList.add(s);
						}
						nLoop++;
					}
					_listFavorite = novyList;
				}
			}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

				}
			}).create();
			alertDialog.show();
		} catch (Exception e) {
			Log.e("_lib.WebViewMydialogDeleteSelectedFavorite", e.toString(), e);
		}
	}
	
	
	public void dialogHistoryCreate(String sTitle, List<String> listParam) {
		try {
			/* Vytvori history pro dialog */
			CharSequence[] chsSeznamNazvuPolozek = listParam.toArray(new CharSequence[listParam.size()]);
			CharSequence[] cs = new CharSequence[listParam.size()];
			int nLoop = 0;
			int nPos = 0;
			for (String ss : listParam) {
				String sfileandroid = "file:///android_asset/";
				String sWWW = "//www.";
				String sHTTPenm = "http://en.m.";
				String sHTTPmobile = "http://mobile.";
				String sHTTP = "http://";
				String sHTTPS = "https://";
				String sDomena = "";
				
				// The second ';' part, the title from the search dialog, serves as the label
				// prefix. Without it, getDomenFC tries each prefix in order and the first
				// non-empty result wins; "..." is appended to any prefix that was found.
				String[] sPole = ss.split(";");
				String sLinkThis = sPole[0];
				if (sPole.length > 1) {
					sDomena = sPole[1];
				}
				if (sDomena.length() == 0) {
					sDomena = getDomenFC(sLinkThis, sWWW);
				}
				if (sDomena.length() == 0) {
					sDomena = getDomenFC(sLinkThis, sHTTPenm);
				}
				if (sDomena.length() == 0) {
					sDomena = getDomenFC(sLinkThis, sHTTPmobile);
				}
				if (sDomena.length() == 0) {
					sDomena = getDomenFC(sLinkThis, sHTTP);
				}
				if (sDomena.length() == 0) {
					sDomena = getDomenFC(sLinkThis, sHTTPS);
				}
				if (sDomena.length() > 0) {
					sDomena += "...";
				}

				if (sLinkThis.startsWith(sfileandroid)) {
					cs[nLoop] = sLinkThis.substring(sLinkThis.indexOf(sfileandroid) + sfileandroid.length());
				} else if (sLinkThis.contains("title=")) {
					cs[nLoop] = sDomena + sLinkThis.substring(sLinkThis.indexOf("title=") + "title=".length());
				} else if (sLinkThis.contains("?")) {
					cs[nLoop] = sDomena + sLinkThis.substring(sLinkThis.indexOf("?"));
				} else if (sLinkThis.startsWith(sWWW) || sLinkThis.startsWith(sHTTPenm) || sLinkThis.startsWith(sHTTP) || sLinkThis.startsWith(sHTTPS)) {
					if (sLinkThis.substring(sLinkThis.lastIndexOf("/") + 1).length() > 0) {
						cs[nLoop] = sDomena + sLinkThis.substring(sLinkThis.lastIndexOf("/") + 1);
					} else {
						cs[nLoop] = sLinkThis;

					}
				} else {
					cs[nLoop] = sLinkThis;
				}
				
				// Preselects the entry of the current page; if none matches, the first entry is
				// preselected.
				if(sLinkThis.equals(_sCurentUrl)){
					nPos = nLoop;
				}
				nLoop++;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(sTitle);
			builder.setSingleChoiceItems(cs, nPos, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					// Splitting on ';' makes a favorite load its link, not its title.
					String[] sPole = chsSeznamNazvuPolozek[item].toString().split(";");
					String s = sPole[0];

					setTitle("Loading Data..");
					webview.loadUrl(s);
					Toast.makeText(WebViewMy.this, s, Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			String s = (e.toString() != null) ? (e.toString()) : ("Error");
			if (e != null) {
				e.printStackTrace();
				Log.e("_lib.WebViewMy", s);
			}
		}
	}
	
	

	public String getDomenFC(String ss, String sWWW) {
		return (ss.indexOf(sWWW) != -1) ? (ss.substring(ss.indexOf(sWWW) + sWWW.length(), Math.min(ss.indexOf(sWWW) + sWWW.length() + 9, ss.length())))
				: ("");

	}

	
	/* Metoda onclick pro tlačítka prohlížeče */
	public void myClickHandler(View view) {
		// Dispatches on the clicked view's id. savePreferences runs after every click, even if no
		// id matched.
		int id1 = view.getId();
		if (id1 == R.id.imgBtnBrowserBack) {
			backBrowserUrl();
		} else if (id1 == R.id.imgBtnBrowserForward) {
			forwardBrowserUrl();
		} else if (id1 == R.id.imgBtnBrowserHistory) {
			dialogHistoryCreate("Url History Clear By Menu", _listHistoryUrl);
		} else if (id1 == R.id.imgBtonAddToFavorite) {
			startCustomDialog();
		} else if (id1 == R.id.imgBtnBrowserOpenFavorite) {
			dialogHistoryCreate("Open Favorite", _listFavorite);
		} else if (id1 == R.id.imgBtnBrowserPageUp) {
			 // One page is the screen height minus the toolbar, status bar and title bar heights.
			 // E.g. with a height of 1920 and 320 subtracted, a page is 1600, so y=2000 scrolls to
			 // 400, while y=1000 is clamped to 0.
			 DisplayMetrics dm = new DisplayMetrics();
			 getWindowManager().getDefaultDisplay().getMetrics(dm);
			 int height = dm.heightPixels;
		        Rect rect = new Rect();
		        LinearLayout layoutMain = findViewById(R.id.linearLayoutMainWebViewMyLibrary);
		        LinearLayout layoutTools = findViewById(R.id.linearLayoutWebViewMyToolsLibrary);
		        Window window = getWindow();  
		        layoutMain.getWindowVisibleDisplayFrame(rect);  
		        int statusBarHeight = rect.top;  
		        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();  
		        int titleBarHeight = contentViewTop - statusBarHeight ;  
		        int nOdecist =   layoutTools.getHeight()+statusBarHeight + titleBarHeight;
		        int x = webview.getScrollX();
		        int y = webview.getScrollY();
		        if(y > (height-nOdecist)){
		        	webview.scrollTo(x, (y-(height-nOdecist)));
		        } else
		        {
		        	webview.scrollTo(x, 0);
		        }
		} else if (id1 == R.id.imgBtnBrowserPageDown) {
			DisplayMetrics dm1 = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(dm1);
		 int height1 = dm1.heightPixels;
	        Rect rect1 = new Rect();
	        LinearLayout layoutMain1 = findViewById(R.id.linearLayoutMainWebViewMyLibrary);
	        LinearLayout layoutTools1 = findViewById(R.id.linearLayoutWebViewMyToolsLibrary);
	        Window window1 = getWindow();  
	        layoutMain1.getWindowVisibleDisplayFrame(rect1);  
	        int statusBarHeight1 = rect1.top;  
	        int contentViewTop1 = window1.findViewById(Window.ID_ANDROID_CONTENT).getTop();  
	        int titleBarHeight1 = contentViewTop1 - statusBarHeight1 ;  
	        int nOdecist1 =   layoutTools1.getHeight()+statusBarHeight1 + titleBarHeight1;
	        int x1 = webview.getScrollX();
	        int y1 = webview.getScrollY();
	        // Page down moves one page, computed the same way, below the current scroll position.
	        webview.scrollTo(x1, (height1-nOdecist1+y1));
		} else if (id1 == R.id.imgBtnBrowserPageScrollOnTop) {
			webview.scrollTo(0, 0);
		}
		savePreferences();
	}
	
	/**
	 * Uloží href na stránku do oblíbených
	 */
	private void dialogAddToFavoriteYesNo() {
		// The dialog captures the URL that is current when it opens; a URL already in favorites
		// only gets a toast.
		final String sThisCurentUrl = _sCurentUrl;
		if (_listFavorite.contains(sThisCurentUrl)) {
			Toast.makeText(getApplicationContext(), "Favorite Alredy Contains:\n" + sThisCurentUrl, Toast.LENGTH_LONG)
					.show();
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("Add To Favorite?" + sThisCurentUrl)
					.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							_listFavorite.add(sThisCurentUrl);
							Toast.makeText(getApplicationContext(), "Added To Favorite:" + sThisCurentUrl,
									Toast.LENGTH_LONG).show();
						}
					}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					}).create();
			alertDialog.show();
		}
	}

	/**
	 * Forward URL
	 */
	private void forwardBrowserUrl() {
		try {
			// Searches history from the end for the current URL and loads the entry after it; when
			// the current URL is the last entry, only a toast is shown. Because _bBackPressed is
			// set, onPageFinished leaves the order unchanged and only updates _sCurentUrl.
			for (int i = _listHistoryUrl.size() - 1; i > -1; i--) {
				if (_sCurentUrl.equals(_listHistoryUrl.get(i))) {
					if (i >= (_listHistoryUrl.size() - 1)) {
						Toast.makeText(getApplicationContext(), "Is Not History URL Item", Toast.LENGTH_LONG).show();
						return;
					}
					_nPoziceVhistorii = i + 1;
					Toast.makeText(getApplicationContext(), _listHistoryUrl.get(_nPoziceVhistorii), Toast.LENGTH_LONG)
							.show();
					_bBackPressed = true;
					webview.loadUrl(_listHistoryUrl.get(_nPoziceVhistorii));
				}
			}
			return;
		} catch (Exception e) {
			String s = (e.toString() != null) ? (e.toString()) : ("Error");
			if (e != null) {
				e.printStackTrace();
				Log.e("_lib.WebViewMy", s);
			}
		}
	}

	/**
	 * Back URL
	 */
	private void backBrowserUrl() {
		try {
			// History URLs are unique (see onPageFinished), so at most one index matches. The flag
			// is set just before loadUrl so only that load is not re-recorded.
			for (int i = _listHistoryUrl.size() - 1; i > -1; i--) {
				if (_sCurentUrl.equals(_listHistoryUrl.get(i))) {
					// Index 0 is the oldest entry, so there is nothing to go back to.
					if (i <= 0) {
						Toast.makeText(getApplicationContext(), "Is Not History URL Item", Toast.LENGTH_LONG).show();
						return;
					}
					_nPoziceVhistorii = i - 1;
					Toast.makeText(getApplicationContext(), _listHistoryUrl.get(_nPoziceVhistorii), Toast.LENGTH_LONG)
							.show();
					_bBackPressed = true;
					webview.loadUrl(_listHistoryUrl.get(_nPoziceVhistorii));
				}
			}
			return;
		} catch (Exception e) {
			String s = (e.toString() != null) ? (e.toString()) : ("Error");
			if (e != null) {
				e.printStackTrace();
				Log.e("_lib.WebViewMy", s);
			}
		}

	}

	/**
	 * Appends to listParam rather than replacing it, so loading into a list that already has
	 * entries merges them, and duplicates are skipped.
	 */
	public void vlozitUlozenyListJakoStringZpetDoListu(String sUlozenyListDoPreferenci, List<String> listParam)
			throws Exception {

		// savePreferences writes each entry on its own line, so an entry may hold commas. The older
		// List.toString() form "[a, b, c]" has its brackets stripped and is split on commas. Each
		// part is trimmed. Parts of 2 characters or fewer, and values already in listParam, are
		// skipped.
		String[] sArray = sUlozenyListDoPreferenci.endsWith("\n") ? sUlozenyListDoPreferenci.split("\n")
				: sUlozenyListDoPreferenci.replace("[", "").replace("]", "").split(",");
		for (String string : sArray) {
			String ss = string.trim();
			if (ss.length() > 2) {
				if (!listParam.contains(ss)) {
					listParam.add(ss);
				}
			}
		}
		// When there are more than 50 entries, drops the entry at index 1 once, keeping index 0.
		if (listParam.size() > 50) {
			listParam.remove(1);
		}
	}

	/**
	 * Sums the lengths first, then copies the arrays in argument order into one array; with no
	 * arrays the result is empty.
	 */
	static String[] concat(String[]... arrays) {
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
	 * Obnoví uložená nastavení
	 * 
	 */
	public void loadPreferences() {
		try {
			SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			// With no stored key the default is the list's own toString, e.g. "[]", which reduces
			// to an empty part and adds nothing.
			String sList = settings.getString("_listFavorite", _listFavorite.toString());
			vlozitUlozenyListJakoStringZpetDoListu(sList, _listFavorite);
			String sList2 = settings.getString("_listHistoryUrl", _listHistoryUrl.toString());
			vlozitUlozenyListJakoStringZpetDoListu(sList2, _listHistoryUrl);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("_lib.WebViewMy loadPreferences", e.toString(), e);
		}
	}

	/**
	 * uloží nastavení
	 */
	public void savePreferences() {
		try {
			SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		      SharedPreferences.Editor editor = settings.edit();		      
		      // The trailing newline tells the loader to split on lines. An empty list is saved as
		      // "\n", which loads as no entries.
		      editor.putString("_listHistoryUrl", TextUtils.join("\n", _listHistoryUrl) + "\n");
		      editor.putString("_listFavorite", TextUtils.join("\n", _listFavorite) + "\n");
		      // commit writes synchronously before the method returns.
		      editor.commit();		      
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Pokud je aktivita znovu načtená
	@Override
	protected void onStart() {
		// Loads before super.onStart, merging the stored entries into the static lists.
		loadPreferences();
		super.onStart();
	}

	@Override
	protected void onPause() {
		savePreferences();
		super.onPause();
	}

	@Override
	protected void onStop() {
		savePreferences();
		super.onStop();
	}

	// pokud je k dispozici internet nebo je k dispozici telefinní nebo WIFI
	// sít..
	public boolean isOnline() {
		// Returns false when there is no active network or when the check throws.
		boolean isAvailable = false;
		try {
			ConnectivityManager nInfo = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			Log.d(TAG, "Net avail:" + nInfo.getActiveNetworkInfo().isConnectedOrConnecting());
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
				Log.d(TAG, "Network available");
				isAvailable = true;
			} else
				Log.d(TAG, "Network not available");
		} catch (Exception e) {

		}
		return isAvailable;
	}

	private void startCustomDialog() {

		// Passes the current URL as "key"; the answer comes back in onActivityResult under
		// MY_CUSTOM_DIALOG.
		Intent intent = new Intent(this, SearchDialog.class);
		Bundle b = new Bundle();
		b.putString("key", _sCurentUrl);

		intent.putExtras(b);
		startActivityForResult(intent, MY_CUSTOM_DIALOG);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case MY_CUSTOM_DIALOG:
			// Make sure the request was successful
			if (resultCode == RESULT_OK) {
				Log.d("ANDRO_DIALOG", "Coming back from the search dialog..");
				String sLink = data.getStringExtra(SearchDialog.LINK);
				String sTitle = data.getStringExtra(SearchDialog.SEARCH_QUERY_RESULT_FROM_DIALOG);
				_listFavorite.add(sLink + ";" + sTitle);
				Log.d("ANDRO_DIALOG", "Search query result: " + sTitle);
			}
			break;

		}
	}

	/**
	 * Request code used to match the search dialog's result.
	 */
	private static final int MY_CUSTOM_DIALOG = 0;
}
