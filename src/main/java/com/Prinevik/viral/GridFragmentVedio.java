package com.Prinevik.viral;

/**
 * Holds the listener told of a video picked in a list.
 */
public class GridFragmentVedio {

	public interface LoadListener {
		void onClick(String idVedio, String title, int pos);
	}
}
