/*
 * Only its class differs from GridFragmentest; loading, rows and click routing are inherited
 * unchanged.
 */
package com.Prinevik.viral;

import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.HashMap;

/**
 * The channels that a search finds.
 */
public class GridFragmentChannels extends GridFragmentest {

	public static GridFragmentChannels newInstance(String query, String type, HashMap<String, String> prev,
			FragmentManager fr, String SearchTotal, int frame, int header, View scrl) {
		// Callers can tell channel results apart by class, as the tests do with instanceof.
		return arguments(new GridFragmentChannels(), query, type, SearchTotal, header);
	}
}
