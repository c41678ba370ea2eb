/*
 * Every setting travels in the arguments Bundle that arguments() fills, and url() and header()
 * read it back when the view is built. onCreateView makes a ListView with an optional header,
 * binds it to rows through a SimpleAdapter, and starts one request. The answer replaces rows in
 * place and refreshes the adapter. A click turns the list position back into a row index and hands
 * the row's Id to the connection, choosing the callback from the row's kind. Subclasses change
 * only the header, or add scroll reporting.
 */
package com.Prinevik.viral;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.Prinevik.YTplayer.R;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A list of what the video service answers, by type: the search for query with the filter string
 * (Search videos, SearchAll every kind, SearchP channels, SearchPlayList playlists), the
 * playlist query's videos (GetPlayListVedioSearch), the channel query's activities (whatch), or
 * the answer at the address query (playlistsUser2). Each row holds Id, kind, title, info,
 * channelId and img; a click goes to the connection by the row's kind.
 */
public class GridFragmentest extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * The adapter is bound to this very list, so it must be cleared and filled in place; assigning
	 * a new list would leave the adapter showing the old one.
	 */
	protected final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
	protected ListView list;
	private SimpleAdapter adapter;
	/**
	 * The receiver of clicks; Setconnection must have set it before the first row is clicked.
	 */
	private connection con;

	/** header is the layout above the rows, or -1 for none. */
	public static GridFragmentest newInstance(String query, String type, HashMap<String, String> prev,
			FragmentManager fr, View scrl, String SearchTotal, int frame, int header) {
		return arguments(new GridFragmentest(), query, type, SearchTotal, header);
	}

	/**
	 * Generic, so each subclass's newInstance gets back its own type; the Bundle is what lets a
	 * fragment recreated by the system keep its query, type, filter string and header.
	 */
	static <T extends GridFragmentest> T arguments(T fragment, String query, String type, String SearchTotal, int header) {
		Bundle arguments = new Bundle();
		arguments.putString("query", query);
		arguments.putString("type", type);
		arguments.putString("SearchTotal", SearchTotal);
		arguments.putInt("header", header);
		fragment.setArguments(arguments);
		return fragment;
	}

	public void Setconnection(connection con) {
		this.con = con;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		list = new ListView(getActivity());
		View header = header(inflater);
		// The header is added as not selectable, so it takes no clicks, but it still counts in
		// list positions, which onItemClick corrects for.
		if (header != null)
			list.addHeaderView(header, null, false);
		adapter = new SimpleAdapter(getActivity(), rows, R.layout.row,
				new String[] { "title", "info", "img" }, new int[] { R.id.title, R.id.info, R.id.img });
		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String text) {
				// Text views return false so SimpleAdapter sets their text itself; for the image,
				// text is the row's img address, which Glide loads, and true stops the default
				// binding.
				if (!(view instanceof ImageView))
					return false;
				Glide.load(text).into((ImageView) view);
				return true;
			}
		});
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		load();
		return list;
	}

	protected View header(LayoutInflater inflater) {
		int header = getArguments().getInt("header");
		// Inflated against the list for its layout params but not attached; the list adds it as a
		// header.
		return header == -1 ? null : inflater.inflate(header, list, false);
	}

	String url() {
		Bundle arguments = getArguments();
		String query = arguments.getString("query");
		String type = arguments.getString("type");
		// Only the search branch encodes query; for these three types it goes into the address as
		// given, and for playlistsUser2 it is the whole address prefix.
		if (type.equals("GetPlayListVedioSearch"))
			return utls.API + "playlistItems?part=snippet&maxResults=50&playlistId=" + query + "&key=YOUR_API_KEY";
		if (type.equals("whatch"))
			return utls.API + "activities?part=snippet%2CcontentDetails&maxResults=50&channelId=" + query + "&key=YOUR_API_KEY";
		if (type.equals("playlistsUser2"))
			return query + "&maxResults=50&key=YOUR_API_KEY";
		// Any type not named above falls to a video search. For example, query "cat toys", type
		// SearchP and SearchTotal "&order=date" give
		// search?part=snippet&maxResults=50&type=channel&q=cat%20toys&order=date&key=…;
		// SearchTotal is appended unencoded, so it must begin with & when not empty.
		String kind = type.equals("SearchP") ? "&type=channel" : type.equals("SearchPlayList") ? "&type=playlist"
				: type.equals("SearchAll") ? "" : "&type=video";
		return utls.API + "search?part=snippet&maxResults=50" + kind + "&q=" + Uri.encode(query)
				+ arguments.getString("SearchTotal") + "&key=YOUR_API_KEY";
	}

	private void load() {
		Volley.newRequestQueue(getActivity()).add(new JsonObjectRequest(url(), null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// An answer without items still clears the list, leaving it empty. No
						// error listener is given, so a failed request leaves the rows as they
						// were.
						JSONArray items = response.optJSONArray("items");
						rows.clear();
						for (int i = 0; items != null && i < items.length(); i++)
							rows.add(row(items.optJSONObject(i)));
						adapter.notifyDataSetChanged();
					}
				}, null));
	}

	/**
	 * Search results name their item in id; playlist items in snippet.resourceId; upload
	 * activities in contentDetails.upload; playlists are their own item.
	 */
	static HashMap<String, String> row(JSONObject item) {
		JSONObject snippet = item.optJSONObject("snippet");
		JSONObject ref = item.optJSONObject("id");
		if (ref == null)
			ref = snippet.optJSONObject("resourceId");
		JSONObject details = item.optJSONObject("contentDetails");
		if (ref == null && details != null)
			ref = details.optJSONObject("upload");
		HashMap<String, String> row = new HashMap<String, String>();
		// A reference object without a kind counts as a video. Without any reference object the
		// item is a playlist by its own kind and string id.
		row.put("kind", ref == null ? item.optString("kind") : ref.optString("kind", "youtube#video"));
		// Tried in the order videoId, channelId, playlistId, with an empty string when none is
		// present. For example, id {"kind":"youtube#channel","channelId":"UC1"} gives kind
		// youtube#channel and Id UC1.
		row.put("Id", ref == null ? item.optString("id")
				: ref.optString("videoId", ref.optString("channelId", ref.optString("playlistId"))));
		row.put("title", snippet.optString("title"));
		row.put("info", snippet.optString("channelTitle"));
		row.put("channelId", snippet.optString("channelId"));
		row.put("img", snippet.optJSONObject("thumbnails").optJSONObject("default").optString("url"));
		return row;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With one header row, list position 3 is rows index 2.
		int pos = position - list.getHeaderViewsCount();
		String kind = rows.get(pos).get("kind");
		String item = rows.get(pos).get("Id");
		// Kinds other than channel and playlist, videos included, go to the video click, with
		// false as its last argument.
		if (kind.equals("youtube#channel"))
			con.onItemClickchannel(item, pos, rows);
		else if (kind.equals("youtube#playlist"))
			con.onItemClickplaylist(item, pos, rows);
		else
			con.onItemClick(item, pos, rows, false);
	}
}
