/*
 * Holds the fixed strings the app builds lookups from: dictionary URL templates, language-name
 * lists and a language-to-code table for a translator. It also strips Czech diacritics from text.
 * Two public static history lists are seeded with the most-used languages whenever an instance is
 * constructed. The getters return the stored strings and arrays directly, so callers share a
 * single copy of each array.
 */
package cz.obteren._library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StringsHelper {
	/**
	 * Has three %s slots in the order l1, l2, w, so it needs String.format with the source
	 * language, the target language and the word, in that order.
	 */
	private static final String DICTS_BROZ_PDA_ADRESA = "http://www.dicts.info/pda/android3.php?l1=%s&l2=%s&w=%s";
	private static final String WIKI_BROZ_PDA_ADRESA = "http://www.dicts.info/pda/android.php?l1=%s&l2=%s&w=%s";
	private static final String BROZ_WOORDENBOEK_PDA_ADRESA = "http://www.woordenboek.eu/_pda/android.php?l1=%s&l2=%s&w=%s";
	private static final String NOTFOUNDSTR = " <i>not found.</i>.";
	/**
	 * Ends with "w=", so the word is appended to this string and not formatted into it.
	 */
	private static final String DICTSPDA = "http://dicts.info/pda/android-english2.php?w=";
	/**
	 * The page title goes at the end of this string, so the word is appended rather than formatted
	 * in.
	 */
	private static final String WIKIADRESS = "http://en.wiktionary.org/w/index.php?useformat=mobile&title=";
	private static final String BROZ_WOORDENBOEK_VYKLADOVY_ADRESA = "http://www.woordenboek.eu/_pda/android-english.php?w=";

	/**
	 * Static and mutable, so all instances and callers share this list.
	 */
	public static List<String> _listFirstLangHistory = new ArrayList<String>(); 	//history of first language
	public static List<String> _listSecondLangHistory = new ArrayList<String>();	//history of second language
	//seznam pouze nejpouzivanejsich jazyku
	private static final String[] _sArNejpouzivanejsiJazyky = {"Chinese", "English", "Hindi"};

	//pridej do listu jazyky
	{
		// This is an instance initializer and not a static one, so it runs on every construction
		// and not at class load. Only the first list is checked for duplicates, and the second
		// list is updated in step with it, so both lists get each language at most once.
		for (int i = 0; i < _sArNejpouzivanejsiJazyky.length; i++) {
			String lang = _sArNejpouzivanejsiJazyky[i];
			if (!_listFirstLangHistory.contains(lang)) {
				_listFirstLangHistory.add(lang);
				_listSecondLangHistory.add(lang);
			}
		}
	}
	/**
	 * Seznam jazyku
	 */
	private static final String[] _sArJazyky = { "English", "Afrikaans",
			"Albanian", "Arabic", "Armenian", "Basque", "Bengali",
			"Bosnian", "Breton", "Bulgarian", "Catalan", "Chinese",
			"Croatian", "Czech", "Danish", "Dutch", "Esperanto",
			"Estonian", "Faroese", "Finnish", "French", "Galician",
			"Georgian", "German", "Greek", "Hebrew", "Hindi",
			"Hungarian", "Icelandic", "Indonesian", "Irish", "Italian",
			"Japanese", "Korean", "Latin", "Latvian", "Lithuanian",
			"Macedonian", "Malay", "Maltese", "Norwegian Bokmal",
			"Persian", "Polish", "Portuguese", "Romanian", "Russian",
			"Serbian", "Slovak", "Spanish", "Swahili", "Swedish",
			"Tagalog", "Tamil", "Telugu", "Thai", "Turkish", "Urdu",
			"Vietnamese", "Welsh"};

	/**
	 * Seznam jazyku - druha varianta
	 */
	private static final String[] _sArJazyky2 = { "English", "Afrikaans",
			"Albanian", "Arabic", "Armenian", "Basque", "Bengali",
			"Bosnian", "Breton", "Bulgarian", "Catalan", "Chinese",
			"Croatian", "Czech", "Danish", "Dutch", "Esperanto",
			"Estonian", "Faroese", "Finnish", "French", "Galician",
			"Georgian", "German", "Greek", "Hebrew", "Hindi",
			"Hungarian", "Icelandic", "Indonesian", "Irish", "Italian",
			"Japanese", "Korean", "Latin", "Latvian", "Lithuanian",
			"Macedonian", "Malay", "Maltese", "Norwegian Bokmal",
			"Persian", "Polish", "Portuguese", "Romanian", "Russian",
			"Serbian", "Slovak", "Spanish", "Swahili", "Swedish",
			"Tagalog", "Tamil", "Telugu", "Thai", "Turkish", "Urdu",
			"Vietnamese", "Welsh"};

	//seznam jazyku pro google prekladac, obsahuje jazyk a zkratku jazyka,oddeleno je \t
	private static final String[] _arJazykySeznamProGoogleTranslator = {
			"Chinese (Simplified)	zh-CN","Czech	cs","German	de","Japanese	ja","Polish	pl","Russian	ru","Afrikaans	af","Albanian	sq","Arabic	ar","Armenian	hy","Azerbaijani	az",
			"Basque	eu","Belarusian	be","Bengali	bn","Bulgarian	bg","Catalan	ca","Chinese (Simplified)	zh-CN","Chinese (Traditional)	zh-TW","Croatian	hr","Czech	cs","Danish	da",
			"Dutch	nl","English	en","Esperanto	eo","Estonian	et","Filipino	tl","Finnish	fi","French	fr","Galician	gl","Georgian	ka","German	de","Greek	el","Gujarati	gu",
			"Haitian Creole	ht","Hebrew	iw","Hindi	hi","Hungarian	hu","Icelandic	is","Indonesian	id","Irish	ga","Italian	it","Japanese	ja","Kannada	kn","Korean	ko","Lao	lo",
			"Latin	la","Latvian	lv","Lithuanian	lt","Macedonian	mk","Malay	ms","Maltese	mt","Norwegian	no","Persian	fa","Polish	pl","Portuguese	pt","Romanian	ro",
			"Russian	ru","Serbian	sr","Slovak	sk","Slovenian	sl","Spanish	es","Swahili	sw","Swedish	sv","Tamil	ta","Telugu	te","Thai	th","Turkish	tr","Ukrainian	uk",
			"Urdu	ur","Vietnamese	vi","Welsh	cy","Yiddish	yi"};

	//replace diacritics
	public static String replaceDiacritic(String inputStr)
	{
		//utf8 encoding: foreign chars
		Map<String, String> replacements = new LinkedHashMap<String, String>() {
			// Needed because the anonymous LinkedHashMap subclass is Serializable.
			private static final long serialVersionUID = 1L;

			{
				put("\u00c1", "A");
				put(			"\u010C", "C");
				put(			"\u010E", "D");
				put(			"\u00C9", "E");
				put(			"\u011A", "E");
				put(			"\u00CD", "I");
				put(			"\u0147", "N");
				put(			"\u00D3", "O");
				put(			"\u0158", "R");
				put(			"\u0160", "S");
				put(			"\u0164", "T");
				put(			"\u00DA", "U");
				put(			"\u016E", "U");
				put(			"\u00DD", "Y");
				put(			"\u017D", "Z");
				put(			"\u00E1", "a");
				put(			"\u010D", "c");
				put(			"\u010F", "d");
				put(			"\u00E9", "e");
				put(			"\u011B", "e");
				put(			"\u00ED", "i");
				put(			"\u0148", "n");
				put(			"\u00F3", "o");
				put(			"\u0159", "r");
				put(			"\u0161", "s");
				put(			"\u0165", "t");
				put(			"\u00FA", "u");
				put(			"\u016F", "u");
				put(			"\u00FD", "y");
				put(			"\u017E", "z");


			}
		};
		for(Map.Entry<String, String> entry: replacements.entrySet()) {
			inputStr = inputStr.replaceAll(entry.getKey(), entry.getValue());
		}
		return inputStr;
	}

	public static String getNOTFOUNDSTR() {
		return NOTFOUNDSTR;
	}

	public static String getWIKIADRESS() {
		return WIKIADRESS;
	}

	public static String getDICTSPDA() {
		return DICTSPDA;
	}
	public static String getWIKI_BROZ_PDA_ADRESA() {
		return WIKI_BROZ_PDA_ADRESA;
	}

	public static String getDICTS_BROZ_PDA_ADRESA() {
		return DICTS_BROZ_PDA_ADRESA;
	}

	/**
	 * Returns the same array instance as the field, so writing to an element changes the list for
	 * every caller.
	 */
	public static String[] get_sArJazyky() {
		return _sArJazyky;
	}

	/**
	 * Same contents as get_sArJazyky, but a separate array, so a change made through one getter
	 * does not show in the other.
	 */
	public static String[] get_sArJazyky2() {
		return _sArJazyky2;
	}
	public static String[] getJazykyNejpouzivanejsi() {
		return _sArNejpouzivanejsiJazyky;
	}


	public static String getBROZ_WOORDENBOEK_PDA_ADRESA() {
		return BROZ_WOORDENBOEK_PDA_ADRESA;
	}

	public static String getBROZ_WOORDENBOEK_VYKLADOVY_ADRESA() {
		return BROZ_WOORDENBOEK_VYKLADOVY_ADRESA;
	}

	/**
	 * Each entry is a display name and a language code separated by a tab, so split("\t") yields
	 * [name, code]. The first six entries appear again later in the list, so a consumer reading
	 * the whole list gets those names twice.
	 */
	public static String[] getArjazykyseznamprogoogletranslator() {
		return _arJazykySeznamProGoogleTranslator;
	}


}
