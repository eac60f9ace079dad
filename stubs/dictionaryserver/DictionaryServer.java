/*
 * Serves Wiktionary pages only for words in the english column, each as one English noun with one
 * definition, and a request with only search and no title gets a 404, unlike Wiktionary, which has
 * entries in many languages and parts of speech and answers a search with the matching page or a
 * list of results.
 */
package dictionaryserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the online dictionary and for Wiktionary, which can't be reached here: a small HTTP
 * server on 127.0.0.1 that answers the dictionary's translation and English definition pages and
 * Wiktionary's mobile page from the word list words.tsv beside this file. The app reaches it as
 * its HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=port).
 *
 * Run: java stubs/dictionaryserver/DictionaryServer.java 8089
 */
public class DictionaryServer {
	private final List<String> languages;
	private final List<String[]> rows;

	public DictionaryServer(Path words) throws IOException {
		List<String> lines = Files.readAllLines(words, StandardCharsets.UTF_8);
		languages = List.of(lines.get(0).split("\t"));
		rows = lines.subList(1, lines.size()).stream().map(line -> line.split("\t")).toList();
	}

	public static HttpServer start(int port, Path words) throws IOException {
		DictionaryServer dictionary = new DictionaryServer(words);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/_pda/android.php", exchange -> dictionary.translate(exchange));
		server.createContext("/_pda/android-english.php", exchange -> dictionary.define(exchange));
		server.createContext("/w/index.php", exchange -> dictionary.wiktionaryPage(exchange));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		Path words = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "dictionaryserver", "words.tsv");
		start(port, words);
		System.out.println("Dictionary stand-in on 127.0.0.1:" + port);
	}

	/** The row whose column in the given language holds the word, or null. */
	private String[] find(String language, String word, boolean ignoreCase) {
		int column = languages.indexOf(language);
		if (column < 0 || word == null)
			return null;
		for (String[] row : rows)
			if (ignoreCase ? row[column].equalsIgnoreCase(word) : row[column].equals(word))
				return row;
		return null;
	}

	private void translate(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		String word = query.get("w");
		String[] row = find(query.get("l1"), word, true);
		int target = languages.indexOf(query.get("l2"));
		if (row == null || target < 0)
			answer(exchange, 200, "Nothing found for " + escape(word) + ".<br />");
		else
			answer(exchange, 200, "<b>" + escape(word) + "</b> " + row[target] + "<br />");
	}

	private void define(HttpExchange exchange) throws IOException {
		String[] row = find("english", query(exchange).get("w"), true);
		answer(exchange, 200, row == null ? "No entry found" : row[languages.indexOf("definition")]);
	}

	private void wiktionaryPage(HttpExchange exchange) throws IOException {
		String title = query(exchange).get("title");
		String[] row = find("english", title, false);
		if (row == null) {
			answer(exchange, 404, "<html><body>No page " + escape(title) + "</body></html>");
			return;
		}
		answer(exchange, 200, "<html><head><title>" + title + " - Wiktionary</title></head><body>"
				+ "<form action='/w/index.php'><input name='search' /></form>"
				+ "<div id='searchbox'>Search Wiktionary</div>"
				+ "<h1>" + title + "</h1><h2>English</h2><h3>Noun</h3><p>" + row[languages.indexOf("definition")] + "</p>"
				+ "</body></html>");
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> result = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0)
					result.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		return result;
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
