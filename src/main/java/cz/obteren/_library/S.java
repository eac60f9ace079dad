/*
 * Shared string constants: a mobile wiki URL prefix, Android's asset-folder URL prefix, and an
 * HTML license notice.
 */
package cz.obteren._library;

/**
 * Global string constants for the library
 *
 */
public class S 
{
	/**
	 * Ends with a slash, so an article title can be appended directly to form a page URL.
	 */
	public static final String WIKI_MOBILE = "http://en.m.wikipedia.org/wiki/";
	/**
	 * Android's URL prefix for files bundled in the app's assets folder; a relative asset path is
	 * appended to it.
	 */
	public final static String ASSETS_FILE_PATH = "file:///android_asset/";

	/**
	 * HTML rather than plain text: line breaks are br tags and links are anchor tags, while the CR
	 * LF pairs only split the source, so it must be shown by an HTML-aware view.
	 */
	public static final String sLicenseApache2_0 =
"  Copyright 2011 - 2013 <a href=\"http://apps.example\">apps.example</a><br />\r\n" +
" <br />\r\n" +
"  Licensed under the Apache License, Version 2.0 (the \"<b>License</b>\");<br />\r\n" +
"  you may not use this file except in compliance with the License.<br />\r\n" +
"  You may obtain a copy of the License at<br />\r\n" +
" <br />\r\n" +
"     <a href=\"http://www.apache.org/licenses/LICENSE-2.0\">www.apache.org/licenses/LICENSE-2.0</a><br />\r\n" +
" <br />\r\n" +
"  Unless required by applicable law or agreed to in writing, software<br />\r\n" +
"  distributed under the License is distributed on an <strong>\"AS IS\" BASIS,<br />\r\n" +
"  WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND</strong>, either express or implied.<br />\r\n" +
"  See the License for the specific language governing permissions and<br />\r\n" +
"  limitations under the License.<br />\r\n  .<br />\r\n  " +
"Wikipedia source is under the License:<br />" +
"  .<br /> <br />" +
"     <a href=\"http://en.wikipedia.org/wiki/Wikipedia:Text_of_Creative_Commons_Attribution-ShareAlike_3.0_Unported_License\">en.wikipedia.org/wiki/Wikipedia:Text_of_Creative_Commons_Attribution-ShareAlike_3.0_Unported_License</a>" +
				"<br /> <br />";

}
