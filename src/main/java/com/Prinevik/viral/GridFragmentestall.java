package com.Prinevik.viral;

import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.HashMap;

/**
 * The search results of every kind: videos, channels and playlists.
 */
public class GridFragmentestall extends GridFragmentest {

	public static GridFragmentestall newInstance(String query, String type, HashMap<String, String> prev,
			FragmentManager fr, View scrl, String SearchTotal, int frame, int header) {
		return arguments(new GridFragmentestall(), query, type, SearchTotal, header);
	}
}
