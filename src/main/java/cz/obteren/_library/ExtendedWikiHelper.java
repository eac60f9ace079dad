/*
 * Fetches pages over HTTP and turns Wiktionary wiki text into a small HTML page. getPageContent
 * builds a query URL, passes it to getUrlContent, and takes the wiki text out of the JSON answer.
 * formatWikiText converts that text, and the style sheet, header and body-end strings frame the
 * result. Call prepareUserAgent first if requests should carry the User-Agent built from the
 * package; until then sUserAgent stays null and no such header is sent.
 */
package cz.obteren._library;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP requests to the dictionary and Wiktionary servers, and the HTML frame of the pages shown.
 */
public class ExtendedWikiHelper extends SimpleWikiHelper {
	/**
	 * The first %s takes the encoded title; the second takes either WIKTIONARY_EXPAND_TEMPLATES or
	 * an empty string.
	 */
	private static final String WIKTIONARY_PAGE = "http://en.wiktionary.org/w/api.php?action=query&prop=revisions&titles=%s&rvprop=content&format=json%s";
	private static final String WIKTIONARY_EXPAND_TEMPLATES = "&rvexpandtemplates=true";
	private static String sUserAgent = null;

	/**
	 * Builds the User-Agent from R.string.template_user_agent with the package's name and version.
	 */
	public static void prepareUserAgent(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			sUserAgent = String.format(context.getString(R.string.template_user_agent), info.packageName, info.versionName);
		}
		catch (PackageManager.NameNotFoundException e) {
			// If the package info can't be found, the bare package name still serves as the
			// User-Agent.
			sUserAgent = context.getPackageName();
		}
	}

	/**
	 * GETs the url and returns the body as UTF-8 text.
	 */
	public static synchronized String getUrlContent(String url) throws ApiException {
		// The method is static synchronized, so it locks on the class and only one request runs at
		// a time across all callers.
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (sUserAgent != null)
				connection.setRequestProperty("User-Agent", sUserAgent);
			try {
				// Any status other than 200 becomes an ApiException, and the body is never read.
				int status = connection.getResponseCode();
				if (status != HttpURLConnection.HTTP_OK)
					throw new ApiException("Invalid response from server: " + status);
				InputStream input = connection.getInputStream();
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// The body is copied in 4096-byte chunks until read returns -1, so a body of any
				// length is kept whole.
				int read;
				while ((read = input.read(buffer)) != -1)
					content.write(buffer, 0, read);
				input.close();
				// The body is always decoded as UTF-8, whatever charset the server declares.
				return new String(content.toByteArray(), "UTF-8");
			}
			finally {
				// disconnect runs on both the return path and the throw path.
				connection.disconnect();
			}
		}
		catch (IOException e) {
			// Every IOException is wrapped, including a MalformedURLException from a bad url, so
			// callers handle one exception type.
			throw new ApiException("Problem communicating with API", e);
		}
	}

	/**
	 * The wiki text of a Wiktionary page.
	 */
	public static String getPageContent(String title, boolean expandTemplates) throws ApiException, ParseException {
		// Example: the title "ice cream" is encoded to "ice%20cream" before it goes into the
		// query.
		String url = String.format(WIKTIONARY_PAGE, Uri.encode(title), expandTemplates ? WIKTIONARY_EXPAND_TEMPLATES : "");
		String content = getUrlContent(url);
		try {
			JSONObject pages = new JSONObject(content).getJSONObject("query").getJSONObject("pages");
			// The pages object is keyed by a page id that isn't known in advance, so the first key
			// is taken.
			JSONObject page = pages.getJSONObject(pages.keys().next());
			// The wiki text sits under the "*" key of the first revision.
			return page.getJSONArray("revisions").getJSONObject(0).getString("*");
		}
		catch (JSONException | RuntimeException e) {
			// A missing revisions array, an empty pages object (keys().next() throws
			// NoSuchElementException) and malformed JSON all end here as a ParseException.
			throw new ParseException("Problem parsing API response", e);
		}
	}

	/**
	 * Headings, bold, italics and links of wiki text as HTML.
	 */
	public static String formatWikiText(String wikiText) {
		// Longer markers must be replaced first. The === pattern would also match a ==== line and
		// leave stray = signs. ''' must go before '', and piped links before plain ones, whose
		// pattern would swallow the pipe. Example: "'''big''' [[cat|feline]]" becomes "<b>big</b>
		// " followed by a link to cat labelled feline. Newlines become <br> last, because the
		// line-anchored heading patterns still need them.
		return wikiText.replaceAll("(?m)^====\\s*(.+?)\\s*====\\s*$", "<h4>$1</h4>")
				.replaceAll("(?m)^===\\s*(.+?)\\s*===\\s*$", "<h3>$1</h3>")
				.replaceAll("(?m)^==\\s*(.+?)\\s*==\\s*$", "<h2>$1</h2>")
				.replaceAll("'''(.+?)'''", "<b>$1</b>")
				.replaceAll("''(.+?)''", "<i>$1</i>")
				.replaceAll("\\[\\[([^\\]|]+)\\|([^\\]]+)\\]\\]", "<a href=\"" + StringsHelper.getWIKIADRESS() + "$1\">$2</a>")
				.replaceAll("\\[\\[([^\\]]+)\\]\\]", "<a href=\"" + StringsHelper.getWIKIADRESS() + "$1\">$1</a>")
				.replace("\n", "<br>");
	}

	/**
	 * White text and light-blue links on a black background.
	 */
	public static String getStyleSheet() {
		return "<style type=\"text/css\">body { color: #ffffff; background-color: #000000; } a { color: #88bbff; }</style>";
	}

	/**
	 * Opens the html and body elements, which getXmlBodyKonec closes.
	 */
	public static String getXmlHlavicka() {
		return "<html><head><meta charset=\"utf-8\" /></head><body>";
	}

	public static String getXmlBodyKonec() {
		return "</body></html>";
	}
}
