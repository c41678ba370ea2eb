package com.Prinevik.viral;

import android.support.v4.app.FragmentManager;

import java.util.HashMap;

/**
 * The channel page's tab of playlists, from the address it is given.
 */
public class GridFragmentestretplaylist extends GridFragmentestret {

	public static GridFragmentestretplaylist newInstance(String url, String type, HashMap<String, String> prev,
			FragmentManager fr, String title, int position) {
		return position(arguments(new GridFragmentestretplaylist(), url, type, "", -1), position);
	}
}
