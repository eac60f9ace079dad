package cz.obteren._library;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * All engine state is static. Every instance shares one engine, and the last constructed
 * instance's engine replaces the previous one in mTts.
 */
public class TtsHelper implements TextToSpeech.OnInitListener {
	private final static String TAG = "_lib.TtsHelper";
	//TTS object
	private static TextToSpeech mTts = null;
	/**
	 * Stays ERROR until onInit reports success, then becomes SUCCESS. closeTTS puts it back to
	 * ERROR.
	 */
	private static int _ttsSuccess = TextToSpeech.ERROR;
	private static List<Locale> _listLocale = new ArrayList<Locale>();
	private static HashMap<String, Locale> _mapOfLocale = new HashMap<String, Locale>();
	private static HashMap<String, Locale> _mapOfAvailableLocales = new HashMap<String, Locale>();

	public static HashMap<String, Locale> get_mapOfLocale() {
		return _mapOfLocale;
	}
	/**
	 * Replaces the map object itself, and later constructor calls fill the new map.
	 */
	public static void set_mapOfLocale(HashMap<String, Locale> _mapOfLocale) {
		TtsHelper._mapOfLocale = _mapOfLocale;
	}

	//dostupne lokace
	private static Locale[] locales = Locale.getAvailableLocales();

	private static final Random RANDOM = new Random();

	private static final String[] HELLOS = {
			"Hello",
			"Salutations",
			"Greetings",
			"Howdy",
			"What's crack-a-lackin?",
			"That explains the stench!"
	};

	/**
	 * The engine is created first but initializes asynchronously, so speaking before onInit runs
	 * can fail. Repeated construction only re-puts the same keys here.
	 */
	public TtsHelper(Context contextParam){
		//initialize text-to-speech. This is an asynchronous operation.
		//The OnInitListener (second argument) is called after initialization completes.
		mTts = new TextToSpeech(contextParam, this);
		_mapOfLocale.put("Chinese", Locale.CHINESE);
		_mapOfLocale.put("French", Locale.FRENCH);
		_mapOfLocale.put("German", Locale.GERMAN);
		_mapOfLocale.put("Italian", Locale.ITALIAN);
		_mapOfLocale.put("Japanese", Locale.JAPANESE);
		_mapOfLocale.put("Korean", Locale.KOREAN);
		// English maps to US, matching the language onInit selects.
		_mapOfLocale.put("English", Locale.US);

		//jazykum ze seznamu priradim lokale podle ISO3 kodu zeme
		for (Locale entry : locales) {
			// The instance array is already filled here, because field initializers run before the
			// constructor body whatever their place in the file.
			for (int i=0; i<_sArPoleJazykuVslovniku.length;i++) {
				// Rows hold country, language and ISO3 country code. Rows with fewer than three
				// fields are skipped.
				String[] sPole=_sArPoleJazykuVslovniku[i].split("\t");
				if (sPole.length>2) {
					String  sKodZeme=sPole[2].trim();
					// The country and the language's English name must both match, so fr_BE is
					// stored under "French" only. A later matching locale overwrites an earlier one.
					if (entry.getISO3Country().equals(sKodZeme) && entry.getDisplayLanguage(Locale.ENGLISH).equals(sPole[1].trim())) {
						_mapOfAvailableLocales.put(sPole[1].trim(),entry);
					}
				}
			}
		}
	}
	public static HashMap<String, Locale> get_mapOfAvailableLocales() {
		return _mapOfAvailableLocales;
	}
	public static void set_mapOfAvailableLocales(HashMap<String, Locale> _mapOfAvailableLocales) {
		TtsHelper._mapOfAvailableLocales = _mapOfAvailableLocales;
	}
	/**
	 * setLanguage switches the engine as a side effect, so a positive check leaves the engine set
	 * to lc. Any result other than missing data or not supported counts as available. Throws
	 * NullPointerException when no engine exists.
	 */
	private static Boolean isAvailableMy(Locale lc) {
		int result = mTts.setLanguage(lc);
		Log.i(TAG,"isAvilableMy result:"+result);
		//kontrola, zda dany jazyk je podporovan
		if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
			return false;
		}else {
			return true;
		}
	}
	/**
	 * Vyslovi zadany text
	 */
	public static void sayHello(String hello) {
		try{
			mTts.speak(hello, TextToSpeech.QUEUE_FLUSH, null);
		}catch (Exception e){
			if (e!=null){
				e.printStackTrace();
			}
		}
	}
	/**
	 * uzavreni TTS
	 */
	public static void closeTTS() {
		// stop comes before shutdown so current speech halts first. A second call finds mTts null
		// and does nothing.
		try{
			if (mTts != null) {
				//Uvolnuju pamet
				mTts.stop();
				mTts.shutdown();
				mTts=null;
				_ttsSuccess = TextToSpeech.ERROR;
				Log.i(TAG,"mTts shutdown OK");
			}
		}catch (Exception e){
			if(e!=null) {
				e.printStackTrace();
				Log.e(TAG + " closeTTS", e.toString(), e);
			}
		}
	}

	/**
	 * @param slovo word text to read
	 */
	public static Boolean setLocaleAndSayWordMy(Locale locale, String slovo) throws Exception
	{
		// True means the text was handed to sayHello, which swallows its own errors, not that it
		// was spoken. With no engine, the NullPointerException from the check is caught and false
		// is returned, so nothing here rethrows it.
		Boolean bVysl = false;
		try{
			//kontrola TTS
			if (isAvailableMy(locale)){
				sayHello(slovo);
				bVysl = true;
			}else{
				bVysl = false;
			}
		}catch(Exception e){
			if(e!=null){
				Log.e("_lib.TtsHelper setLocaleAndSayWordMy", e.toString(), e);
			}
		}
		return bVysl;
	}

	/**
	 * Called to signal the completion of the TextToSpeech engine initialization.
	 *TTS to finish initializing
	 */
	@Override
	public void onInit(int i) {
		// Runs from the engine's callback after the constructor has returned.
		if(i==TextToSpeech.SUCCESS){
			try{
				// The flag is set to SUCCESS before the language check, so it reads SUCCESS even
				// when US English is unavailable.
				set_ttsSuccess(TextToSpeech.SUCCESS);
				//setting the language for the TTS
				int result = mTts.setLanguage(Locale.US);
				//kontrola, zda dany jazyk je podporovan
				if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
					Log.e(TAG, "Language is not available.");
				}else {
					_ttsSuccess = TextToSpeech.SUCCESS;
				}
			}catch (Exception e){
				String sVysl="";
				if(e!=null){
					sVysl = e.toString();
				}else {
					sVysl = "Error";
				}
				if (e!=null){
					e.printStackTrace();
					Log.e(TAG + " onInit", sVysl);
				}
			}
		}else {
			Log.e(TAG, "Could not initialize TextToSpeech.");
		}
	}

	public static TextToSpeech getmTts() {
		return mTts;
	}

	public static void setmTts(TextToSpeech mTts) {
		TtsHelper.mTts = mTts;
	}

	private void dostupneLocale(){
	}

	/**
	 * The constructor reads this array, so a new value only affects instances constructed
	 * afterwards.
	 */
	public static void setLocales(Locale[] locales) {
		TtsHelper.locales = locales;
	}

	public static Locale[] getLocales() {
		return locales;
	}

	//zeme, jazyk a ISO3 kod zeme, oddeleno je \t
	private final String[] _sArPoleJazykuVslovniku = {
			"Afghanistan	Persian	AFG",
			"Australia	English	AUS",
			"Austria	German	AUT",
			"Belgium	Dutch	BEL",
			"Belgium	English	BEL",
			"Belgium	French	BEL",
			"Belgium	German	BEL",
			"Belize	English	BLZ",
			"Botswana	English	BWA",
			"Brazil	Portuguese	BRA",
			"Bulgaria	Bulgarian	BGR",
			"Canada	English	CAN",
			"Canada	French	CAN",
			"Czech Republic	Czech	CZE",
			"Denmark	Danish	DNK",
			"France	French	FRA",
			"Germany	German	DEU",
			"Greece	Greek	GRC",
			"Hong Kong SAR China	English	HKG",
			"China	Chinese	CHN",
			"India	English	IND",
			"India	Hindi	IND",
			"Iran	Persian	IRN",
			"Ireland	English	IRL",
			"Italy	Italian	ITA",
			"Jamaica	English	JAM",
			"Japan	Japanese	JPN",
			"Latvia	Latvian	LVA",
			"Liechtenstein	German	LIE",
			"Lithuania	Lithuanian	LTU",
			"Luxembourg	French	LUX",
			"Luxembourg	German	LUX",
			"Malta	English	MLT",
			"Marshall Islands	English	MHL",
			"Monaco	French	MCO",
			"Namibia	English	NAM",
			"Netherlands	Dutch	NLD",
			"New Zealand	English	NZL",
			"Norway	Norwegian Bokm\u00e5l	NOR",
			"Pakistan	English	PAK",
			"Philippines	English	PHL",
			"Philippines	Filipino	PHL",
			"Poland	Polish	POL",
			"Portugal	Portuguese	PRT",
			"Russia	Russian	RUS",
			"Singapore	English	SGP",
			"Slovenia	Slovenian	SVN",
			"South Africa	English	ZAF",
			"South Korea	Korean	KOR",
			"Spain	Catalan	ESP",
			"Spain	Spanish	ESP",
			"Sweden	Swedish	SWE",
			"Switzerland	French	CHE",
			"Switzerland	German	CHE",
			"Switzerland	Italian	CHE",
			"Taiwan	Chinese	TWN",
			"Trinidad and Tobago	English	TTO",
			"Turkey	Turkish	TUR",
			"U.S. Virgin Islands	English	VIR",
			"United Kingdom	English	GBR",
			"United States	English	USA",
			"Vietnam	Vietnamese	VNM",
			"Zimbabwe	English	ZWE"
	};

	public String[] getsArPoleJazyku() {
		return _sArPoleJazykuVslovniku;
	}

	public static void set_ttsSuccess(int _ttsSuccess) {
		TtsHelper._ttsSuccess = _ttsSuccess;
	}

	public static int get_ttsSuccess() {
		return _ttsSuccess;
	}
}
