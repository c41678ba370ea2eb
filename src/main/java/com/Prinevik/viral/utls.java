package com.Prinevik.viral;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The look settings, read from the default shared preferences, and the calls to the video
 * service that the screens share. The calls block: run them off the main thread.
 */
public class utls {

	static final String API = "https://www.googleapis.com/youtube/v3/";

	/** The signed-in account's access token; subscriptions need it. Sign-in sets it. */
	public static String Acctoken;

	public interface ActivityListen {
		void OnFinshWork(String msg, String data);
	}

	public interface AuthorizeLestin {
		void OnGetAuthraiztion(String arguments);

		void OnFinesh(String msg);
	}

	private static SharedPreferences settings(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** True for the light style: dark text and icons. */
	public static boolean getStyle(Context context) {
		return settings(context).getBoolean("style", false);
	}

	public static int getColorSpinnar(Context context) {
		return settings(context).getInt("colorSpinnar", 0xff3f51b5);
	}

	public static int getbackgroundColor(Context context) {
		return settings(context).getInt("backgroundColor", 0xffeeeeee);
	}

	public static int getActionBarColor(Context context) {
		return settings(context).getInt("actionBarColor", 0xff303f9f);
	}

	/** The page's text, or null when it can't be had. */
	public static String DownloadPage(String url) {
		try {
			return read(open(url, "GET"));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Subscribes the signed-in account to the channel; the listener gets the new subscription's
	 * id. The account and title are the token's to tell.
	 */
	public static boolean SubcribeChannel(Context context, String account, String title,
			String channelId, ActivityListen listen) {
		try {
			HttpURLConnection con = open(API + "subscriptions?part=snippet&access_token=" + Acctoken, "POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json");
			JSONObject resource = new JSONObject().put("kind", "youtube#channel").put("channelId", channelId);
			con.getOutputStream().write(new JSONObject().put("snippet",
					new JSONObject().put("resourceId", resource)).toString().getBytes("UTF-8"));
			String id = new JSONObject(read(con)).getString("id");
			listen.OnFinshWork(con.getResponseMessage(), id);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Ends the subscription of that id; the listener gets the same id. */
	public static boolean DeleteSubcribeChannel(Context context, String account, String title,
			String subscriptionId, ActivityListen listen) {
		try {
			HttpURLConnection con = open(API + "subscriptions?id=" + subscriptionId + "&access_token=" + Acctoken, "DELETE");
			if (con.getResponseCode() != HttpURLConnection.HTTP_NO_CONTENT)
				return false;
			listen.OnFinshWork(con.getResponseMessage(), subscriptionId);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	private static HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod(method);
		return con;
	}

	private static String read(HttpURLConnection con) throws IOException {
		InputStream in = con.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		in.close();
		return out.toString("UTF-8");
	}
}
