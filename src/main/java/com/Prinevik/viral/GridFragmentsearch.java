/*
 * Builds a GridFragmentest for video search results by passing the caller's arguments straight
 * through, with no scroll view and header -1.
 */
package com.Prinevik.viral;

import android.support.v4.app.FragmentManager;

import java.util.HashMap;

/**
 * The video search results without a header.
 */
public class GridFragmentsearch {

	public static GridFragmentest newInstance(String query, String type, HashMap<String, String> prev,
			FragmentManager fr, String SearchTotal, int frame) {
		return GridFragmentest.newInstance(query, type, prev, fr, null, SearchTotal, frame, -1);
	}
}
