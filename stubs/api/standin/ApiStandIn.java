package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the YouTube Data API v3, which can't be had here: an HTTPS server on
 * 127.0.0.1:443 that computes every answer from catalogue.json beside it (search, channels,
 * playlistItems, playlists, activities, subscriptions) and serves picture.png for every picture.
 * The app's URLs reach it through the hosts file beside it and a trust store made at build time.
 * Subscriptions need the catalogue's one token; sign-in itself is not rebuilt.
 */
public class ApiStandIn {

	static final String DIR = "stubs/api/";
	static final String PICTURES = "https://www.googleapis.com/stub/img/";
	static final long DAY = 24L * 60 * 60 * 1000;

	private static HttpsServer server;
	private static JSONObject catalogue;
	private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private static final Map<String, String> subscriptions = Collections.synchronizedMap(new LinkedHashMap<String, String>());
	private static int subscribed;

	/** Starts the server, with no subscriptions and no requests yet; the key store is -Dapi.keystore. */
	public static synchronized void start() throws Exception {
		catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "catalogue.json")), StandardCharsets.UTF_8));
		requests.clear();
		subscriptions.clear();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("api.keystore"))) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", ApiStandIn::answer);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	/** The token the stand-in's sign-in hands out. */
	public static String token() {
		return catalogue.optString("token");
	}

	/** Each request's path and query, oldest first. */
	public static List<String> requests() {
		return new ArrayList<String>(requests);
	}

	/** The subscribed channels by subscription id. */
	public static Map<String, String> subscriptions() {
		return new LinkedHashMap<String, String>(subscriptions);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		requests.add(exchange.getRequestURI().toString());
		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
		exchange.getResponseHeaders().set("Connection", "close");
		// No request here is checked for an API key, and only subscriptions check a token. The
		// real API rejects requests that carry neither a key nor an OAuth token.
		try {
			if (path.startsWith("/stub/img/")) {
				send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(DIR + "picture.png")));
				return;
			}
			String resource = path.substring(path.lastIndexOf('/') + 1);
			JSONArray items;
			switch (resource) {
			case "search":
				items = search(query);
				break;
			case "channels":
				items = channels(query);
				break;
			case "playlistItems":
				items = playlistItems(query.get("playlistId"));
				break;
			case "playlists":
				items = playlists(query.get("channelId"));
				break;
			case "activities":
				items = activities(query.get("channelId"));
				break;
			case "subscriptions":
				items = subscriptions(exchange, query);
				if (items == null)
					return;
				break;
			default:
				error(exchange, 404, "notFound");
				return;
			}
			// pageInfo carries only totalResults, set to the number of items returned, and no
			// resultsPerPage or nextPageToken. Paging is therefore absent, unlike in the real API.
			JSONObject answer = new JSONObject().put("items", items)
					.put("pageInfo", new JSONObject().put("totalResults", items.length()));
			send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			error(exchange, 400, e.getMessage());
		}
	}

	/** Honours q, type, videoDuration, order, videoDefinition, videoCaption, videoDimension and time. */
	private static JSONArray search(Map<String, String> query) throws JSONException {
		String type = query.get("type");
		String[] words = query.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
		boolean videoFilter = query.containsKey("videoDuration") || query.containsKey("videoDefinition")
				|| query.containsKey("videoCaption") || query.containsKey("videoDimension");
		long maxDays = Map.of("today", 1L, "this_week", 7L, "this_month", 31L).getOrDefault(query.getOrDefault("time", "all_time"), Long.MAX_VALUE);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (String kind : Arrays.asList("video", "channel", "playlist")) {
			if (type != null && !type.equals(kind) || videoFilter && !kind.equals("video"))
				continue;
			JSONArray all = catalogue.getJSONArray(kind + "s");
			for (int i = 0; i < all.length(); i++) {
				JSONObject entry = all.getJSONObject(i);
				String text = (entry.getString("title") + " " + entry.getString("description")).toLowerCase();
				boolean matches = entry.getInt("daysAgo") < maxDays;
				for (String word : words)
					matches &= text.contains(word);
				if (matches && (!kind.equals("video") || videoMatches(entry, query)))
					found.add(new JSONObject(entry.toString()).put("kind", kind));
			}
		}
		String order = query.getOrDefault("order", "relevance");
		if (order.equals("date"))
			found.sort(Comparator.comparingInt(entry -> entry.optInt("daysAgo")));
		else if (order.equals("viewCount"))
			found.sort(Comparator.comparingLong(entry -> -entry.optLong("views")));
		else if (order.equals("rating"))
			found.sort(Comparator.comparingLong(entry -> -entry.optLong("likes")));
		int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
		JSONArray items = new JSONArray();
		for (JSONObject entry : found.subList(0, Math.min(max, found.size()))) {
			String kind = entry.getString("kind");
			JSONObject id = new JSONObject().put("kind", "youtube#" + kind).put(kind + "Id", entry.getString("id"));
			String channel = kind.equals("channel") ? entry.getString("id") : entry.getString("channel");
			items.put(new JSONObject().put("kind", "youtube#searchResult").put("id", id).put("snippet", snippet(entry, channel)));
		}
		return items;
	}

	private static boolean videoMatches(JSONObject video, Map<String, String> query) throws JSONException {
		int seconds = video.getInt("seconds");
		String duration = seconds < 4 * 60 ? "short" : seconds <= 20 * 60 ? "medium" : "long";
		return query.getOrDefault("videoDuration", duration).equals(duration)
				&& (!"high".equals(query.get("videoDefinition")) || video.getString("definition").equals("hd"))
				&& (!"closedCaption".equals(query.get("videoCaption")) || video.getBoolean("caption"))
				&& query.getOrDefault("videoDimension", video.getString("dimension")).equals(video.getString("dimension"));
	}

	private static JSONArray channels(Map<String, String> query) throws JSONException {
		JSONArray items = new JSONArray();
		// Only a single id is looked up here. The real channels endpoint accepts a comma-separated
		// list of ids, which here matches nothing.
		JSONObject channel = find("channels", query.get("id"));
		if (channel == null)
			return items;
		String id = channel.getString("id");
		String part = query.getOrDefault("part", "");
		JSONObject item = new JSONObject().put("kind", "youtube#channel").put("id", id);
		if (part.contains("snippet"))
			item.put("snippet", snippet(channel, id));
		if (part.contains("statistics"))
			item.put("statistics", new JSONObject().put("videoCount", uploads(id).size())
					.put("subscriberCount", subscriptions.values().stream().filter(id::equals).count()));
		if (part.contains("contentDetails"))
			item.put("contentDetails", new JSONObject().put("relatedPlaylists",
					new JSONObject().put("uploads", "UU" + id.substring(2))));
		if (part.contains("brandingSettings"))
			item.put("brandingSettings", new JSONObject().put("image", new JSONObject()
					.put("backgroundImageUrl", new JSONObject().put("default", PICTURES + "banner-" + id + ".png"))
					.put("bannerMobileImageUrl", PICTURES + "banner-mobile-" + id + ".png")
					.put("bannerTabletExtraHdImageUrl", PICTURES + "banner-hd-" + id + ".png")));
		return items.put(item);
	}

	/** A playlist's videos; an uploads playlist (UU...) holds its channel's videos, newest first. */
	private static JSONArray playlistItems(String playlistId) throws JSONException {
		// maxResults is ignored and every item is returned, whereas the real playlistItems
		// endpoint returns at most 5 by default.
		List<JSONObject> videos = new ArrayList<JSONObject>();
		JSONObject playlist = find("playlists", playlistId);
		if (playlist != null) {
			JSONArray ids = playlist.getJSONArray("videos");
			for (int i = 0; i < ids.length(); i++)
				videos.add(find("videos", ids.getString(i)));
		} else if (playlistId != null && playlistId.startsWith("UU")) {
			videos = uploads("UC" + playlistId.substring(2));
		}
		JSONArray items = new JSONArray();
		for (JSONObject video : videos)
			items.put(new JSONObject().put("kind", "youtube#playlistItem").put("id", playlistId + "." + video.getString("id"))
					.put("snippet", snippet(video, video.getString("channel")).put("position", items.length())
							.put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", video.getString("id")))));
		return items;
	}

	private static JSONArray playlists(String channelId) throws JSONException {
		JSONArray items = new JSONArray();
		JSONArray all = catalogue.getJSONArray("playlists");
		for (int i = 0; i < all.length(); i++) {
			JSONObject playlist = all.getJSONObject(i);
			if (playlist.getString("channel").equals(channelId))
				items.put(new JSONObject().put("kind", "youtube#playlist").put("id", playlist.getString("id"))
						.put("snippet", snippet(playlist, channelId))
						.put("contentDetails", new JSONObject().put("itemCount", playlist.getJSONArray("videos").length())));
		}
		return items;
	}

	/** A channel's activities: its uploads, newest first. */
	private static JSONArray activities(String channelId) throws JSONException {
		JSONArray items = new JSONArray();
		for (JSONObject video : uploads(channelId))
			items.put(new JSONObject().put("kind", "youtube#activity").put("id", "activity." + video.getString("id"))
					.put("snippet", snippet(video, channelId).put("type", "upload"))
					.put("contentDetails", new JSONObject().put("upload", new JSONObject().put("videoId", video.getString("id")))));
		return items;
	}

	/** List (mine=true, forChannelId), insert (POST) and delete (DELETE, id); each needs the token. */
	private static JSONArray subscriptions(HttpExchange exchange, Map<String, String> query) throws IOException, JSONException {
		String bearer = exchange.getRequestHeaders().getFirst("Authorization");
		String token = query.getOrDefault("access_token", bearer == null ? "" : bearer.replaceFirst("^Bearer ", ""));
		if (!token.equals(token())) {
			error(exchange, 401, "authError");
			return null;
		}
		String method = exchange.getRequestMethod();
		if (method.equals("DELETE")) {
			if (subscriptions.remove(query.get("id")) == null) {
				error(exchange, 404, "subscriptionNotFound");
			} else {
				exchange.sendResponseHeaders(204, -1);
				exchange.close();
			}
			return null;
		}
		if (method.equals("POST")) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			String channelId = new JSONObject(body.toString("UTF-8")).getJSONObject("snippet")
					.getJSONObject("resourceId").getString("channelId");
			if (find("channels", channelId) == null) {
				error(exchange, 404, "publisherNotFound");
			} else if (subscriptions.containsValue(channelId)) {
				error(exchange, 400, "subscriptionDuplicate");
			} else {
				String id = "subscription" + ++subscribed;
				subscriptions.put(id, channelId);
				send(exchange, 200, "application/json", subscription(id, channelId).toString().getBytes(StandardCharsets.UTF_8));
			}
			return null;
		}
		JSONArray items = new JSONArray();
		for (Map.Entry<String, String> entry : subscriptions().entrySet())
			if (entry.getValue().equals(query.get("forChannelId")))
				items.put(subscription(entry.getKey(), entry.getValue()));
		return items;
	}

	private static JSONObject subscription(String id, String channelId) throws JSONException {
		return new JSONObject().put("kind", "youtube#subscription").put("id", id).put("snippet", snippet(find("channels", channelId), channelId)
				.put("resourceId", new JSONObject().put("kind", "youtube#channel").put("channelId", channelId)));
	}

	private static JSONObject snippet(JSONObject entry, String channelId) throws JSONException {
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		iso.setTimeZone(TimeZone.getTimeZone("UTC"));
		// All three thumbnail sizes get the same 120x90 picture, whereas the real API gives larger
		// sizes for medium and high.
		JSONObject picture = new JSONObject().put("url", PICTURES + entry.getString("id") + ".png").put("width", 120).put("height", 90);
		return new JSONObject().put("publishedAt", iso.format(new Date(System.currentTimeMillis() - entry.getInt("daysAgo") * DAY)))
				.put("channelId", channelId).put("channelTitle", find("channels", channelId).getString("title"))
				.put("title", entry.getString("title")).put("description", entry.getString("description"))
				.put("thumbnails", new JSONObject().put("default", picture).put("medium", picture).put("high", picture));
	}

	private static List<JSONObject> uploads(String channelId) throws JSONException {
		List<JSONObject> videos = new ArrayList<JSONObject>();
		JSONArray all = catalogue.getJSONArray("videos");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("channel").equals(channelId))
				videos.add(all.getJSONObject(i));
		videos.sort(Comparator.comparingInt(video -> video.optInt("daysAgo")));
		return videos;
	}

	private static JSONObject find(String list, String id) throws JSONException {
		JSONArray all = catalogue.getJSONArray(list);
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("id").equals(id))
				return all.getJSONObject(i);
		return null;
	}

	private static Map<String, String> parameters(String rawQuery) {
		Map<String, String> parameters = new HashMap<String, String>();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0)
					parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		return parameters;
	}

	private static void error(HttpExchange exchange, int code, String reason) throws IOException {
		String body = "{\"error\":{\"code\":" + code + ",\"errors\":[{\"reason\":\"" + reason + "\"}]}}";
		send(exchange, code, "application/json", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
