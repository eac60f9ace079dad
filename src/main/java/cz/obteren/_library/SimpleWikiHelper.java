/*
 * Holds the two checked exceptions the wiki helpers throw: ApiException when the transport fails
 * and ParseException when an answer can't be used. Callers can also run the connectivity check
 * before making any request.
 */
package cz.obteren._library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and the exceptions of the wiki and dictionary requests.
 */
public class SimpleWikiHelper {

	/**
	 * The server could not be reached or answered with an error.
	 */
	public static class ApiException extends Exception {
		public ApiException(String detailMessage) {
			super(detailMessage);
		}

		/**
		 * The cause keeps the underlying IOException or JSON error for logging.
		 */
		public ApiException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}
	}

	/**
	 * The server's answer holds no usable content.
	 */
	public static class ParseException extends Exception {
		public ParseException(String detailMessage) {
			super(detailMessage);
		}

		public ParseException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}
	}

	/**
	 * True when the ConnectivityManager reports a connected active network.
	 */
	public static boolean haveInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no default network, getActiveNetworkInfo returns null, and that counts as offline.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
