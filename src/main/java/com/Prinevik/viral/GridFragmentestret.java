/*
 * A channel-page tab that reuses GridFragmentest's loading and clicks. It replaces the header with
 * blank space and reports each scroll to the holder. The tab's page position is added to the same
 * arguments Bundle, so it survives recreation, and it goes out with every scroll.
 */
package com.Prinevik.viral;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.Prinevik.YTplayer.R;

import java.util.HashMap;

/**
 * A tab of the channel page: its first row leaves room for the page's header, and its scrolling
 * is told to the holder with the tab's page position.
 */
public class GridFragmentestret extends GridFragmentest {

	private ScrollTabHolder holder;

	public static GridFragmentestret newInstance(String query, String type, HashMap<String, String> prev,
			FragmentManager fr, String title, int position) {
		// The header argument is -1, but header() is overridden here, so a blank spacer is added
		// anyway.
		return position(arguments(new GridFragmentestret(), query, type, "", -1), position);
	}

	static <T extends GridFragmentestret> T position(T fragment, int position) {
		// Writes into the Bundle that arguments() created, so this must run after it.
		fragment.getArguments().putInt("position", position);
		return fragment;
	}

	public void setScrollTabHolder(ScrollTabHolder holder) {
		this.holder = holder;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// super builds the list and starts loading, so list is set before the listener is
		// attached.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Until setScrollTabHolder is called, scrolls are not reported.
				if (holder != null)
					holder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount,
							getArguments().getInt("position"));
			}
		});
		return view;
	}

	@Override
	protected View header(LayoutInflater inflater) {
		// The spacer's height is header_height, so the first real row starts just below the page's
		// header. It counts as a header row, which onItemClick subtracts.
		View room = new View(getActivity());
		room.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.header_height)));
		return room;
	}
}
