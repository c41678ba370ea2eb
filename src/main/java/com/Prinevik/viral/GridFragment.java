package com.Prinevik.viral;

import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.List;

/**
 * The video search results for a titled place, without filters or a header.
 */
public class GridFragment {

	public interface LoadListener {
		void onFinsh(List<HashMap<String, String>> data);
	}

	public static GridFragmentest newInstance(String query, String type, HashMap<String, String> prev,
			FragmentManager fr, String title, int frame) {
		return GridFragmentest.newInstance(query, type, prev, fr, null, "", frame, -1);
	}
}
