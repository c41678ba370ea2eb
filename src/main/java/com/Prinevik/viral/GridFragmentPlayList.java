/*
 * Only its class differs from GridFragmentest; loading, rows and click routing are inherited
 * unchanged.
 */
package com.Prinevik.viral;

import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.HashMap;

/**
 * The playlists that a search finds.
 */
public class GridFragmentPlayList extends GridFragmentest {

	public static GridFragmentPlayList newInstance(String query, String type, HashMap<String, String> prev,
			FragmentManager fr, View scrl, String SearchTotal, int frame, int header) {
		// The settings go into the shared arguments Bundle, so a recreated fragment reads the same
		// query and type.
		return arguments(new GridFragmentPlayList(), query, type, SearchTotal, header);
	}
}
