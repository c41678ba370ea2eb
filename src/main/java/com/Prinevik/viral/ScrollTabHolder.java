package com.Prinevik.viral;

import android.view.View;

/**
 * Told when a tab's list scrolls, with the tab's page position, so that the page's header can
 * follow the list that shows.
 */
public interface ScrollTabHolder {

	void adjustScroll(int scrollHeight);

	void onScroll(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
			int pagePosition);
}
