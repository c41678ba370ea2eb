package com.Prinevik.viral;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a result list hands its clicks to: the activity, or the search screen, which forwards
 * channel clicks. Rows are the list's own maps, with position the clicked row.
 */
public interface connection {

	void onItemClick(String url, int pos, ArrayList<HashMap<String, String>> getdata, boolean vo);

	void onInfo();

	void playall(String string, Integer tag, ArrayList<HashMap<String, String>> data);

	void onItemClickplaylist(String string, int position, ArrayList<HashMap<String, String>> getdata);

	void OnPlayAll(HashMap<String, String> pos1);

	void onItemClickchannel(String string, int position, ArrayList<HashMap<String, String>> data);

	void OnActionBarVisabilty(boolean b);

	void onDialog(int opt, HashMap<String, String> hashMap);

	/** Only the activity takes this form of the click; the search screen leaves it. */
	default void onItemClick(String ID, int pos, ArrayList<HashMap<String, String>> songsListData) {
	}
}
