/*
 * Stand-in for the app's backend server (not to be had): serves on 127.0.0.1 from a folder it is given.
 *   POST /reg      {"postData":{"key":..}} -> a token for the key and how often it registered
 *   GET  /upgrade  ?appver=..&dataver=.. -> the newest kclient-vX.Y.Z.apk / www-vX.Y.Z.zip in the folder
 *                  that is newer than the query's version ({} for none); a "<file>.txt" beside a package
 *                  gives its title (first line) and description (the rest), a "<file>.force" forces it
 *   GET  /splash   splash.png in the folder, its change time in seconds
 *   POST /log      stores the record (records(), and log.txt in the folder), answers {"State":0,..}
 *   GET  /files/x  the file x of the folder
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Backend {
	private static final Pattern VERSION = Pattern.compile("v(\\d+)\\.(\\d+)\\.(\\d+)");

	private final File folder;
	private final HttpServer server;
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Map<String, Integer> counts = new HashMap<String, Integer>();
	private final List<JSONObject> records = new ArrayList<JSONObject>();
	private int upgradeQueries = 0;

	public Backend(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} catch (Exception e) {
					send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				}
			}
		});
		server.start();
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized int upgradeQueries() {
		return upgradeQueries;
	}

	public synchronized List<JSONObject> records() {
		return new ArrayList<JSONObject>(records);
	}

	private void serve(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		if (path.equals("/reg")) {
			json(exchange, register(new JSONObject(body(exchange)).getJSONObject("postData").getString("key")));
		} else if (path.equals("/upgrade")) {
			synchronized (this) {
				upgradeQueries++;
			}
			JSONObject version = new JSONObject();
			version.put("app", newer("kclient-", ".apk", "appver", query.get("appver")));
			version.put("data", newer("www-", ".zip", "dataver", query.get("dataver")));
			json(exchange, new JSONObject().put("version", version));
		} else if (path.equals("/splash")) {
			json(exchange, splash());
		} else if (path.equals("/log")) {
			JSONObject record = new JSONObject(body(exchange));
			synchronized (this) {
				records.add(record);
			}
			Files.write(new File(folder, "log.txt").toPath(), (record + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			json(exchange, new JSONObject().put("State", 0).put("Desc", "stored " + records.size()));
		} else if (path.startsWith("/files/") && new File(folder, path.substring(7)).isFile()) {
			send(exchange, 200, Files.readAllBytes(new File(folder, path.substring(7)).toPath()));
		} else {
			send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private synchronized JSONObject register(String key) throws Exception {
		if (!tokens.containsKey(key)) {
			tokens.put(key, UUID.randomUUID().toString().replace("-", ""));
		}
		int count = counts.containsKey(key) ? counts.get(key) + 1 : 1;
		counts.put(key, count);
		JSONObject message = new JSONObject().put("sncode", tokens.get(key)).put("count", count);
		return new JSONObject().put("root", new JSONObject().put("state", "success").put("message", message));
	}

	private JSONObject newer(String prefix, String suffix, String versionKey, String current) throws Exception {
		File best = null;
		int[] bestVersion = version(current);
		File[] files = folder.listFiles();
		for (File file : files == null ? new File[0] : files) {
			String name = file.getName();
			if (name.startsWith(prefix) && name.endsWith(suffix) && compare(version(name), bestVersion) > 0) {
				best = file;
				bestVersion = version(name);
			}
		}
		JSONObject answer = new JSONObject();
		if (best == null) {
			return answer;
		}
		File text = new File(folder, best.getName() + ".txt");
		String[] lines = text.isFile() ? new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8).split("\n", 2)
				: new String[] { "", "" };
		answer.put(versionKey, String.format("v%d.%d.%d", bestVersion[0], bestVersion[1], bestVersion[2]));
		answer.put("title", lines[0].trim());
		answer.put("description", lines.length > 1 ? lines[1].trim() : "");
		answer.put("share", new File(folder, best.getName() + ".force").exists() ? 0 : 1);
		answer.put("size", String.valueOf(best.length()));
		answer.put("enclosure", base() + "/files/" + best.getName());
		return answer;
	}

	private JSONObject splash() throws Exception {
		File splash = new File(folder, "splash.png");
		JSONObject data = new JSONObject().put("enabled", splash.isFile() ? 1 : 0).put("change", splash.lastModified() / 1000);
		if (splash.isFile()) {
			JSONObject image = new JSONObject().put("type", "xhdpp").put("file", base() + "/files/splash.png");
			data.put("files", new JSONObject().put("android_images", new JSONArray().put(image)));
		}
		return new JSONObject().put("status", 0).put("data", data);
	}

	private static int[] version(String text) {
		Matcher m = VERSION.matcher(text == null ? "" : text.toLowerCase());
		return m.find() ? new int[] { Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)) }
				: new int[] { 0, 0, 0 };
	}

	private static int compare(int[] a, int[] b) {
		for (int i = 0; i < 3; i++) {
			if (a[i] != b[i]) {
				return a[i] - b[i];
			}
		}
		return 0;
	}

	private static Map<String, String> query(String raw) throws Exception {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}

	private static String body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int len = in.read(buffer); len != -1; len = in.read(buffer)) {
			out.write(buffer, 0, len);
		}
		return out.toString("UTF-8");
	}

	private static void json(HttpExchange exchange, JSONObject answer) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
