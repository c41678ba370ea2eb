/*
 * Callbacks a player's controls raise; several pass the playing list and current item, so the
 * receiver can act on them without reaching back into the player.
 */
package com.Prinevik.playervxm;

import android.media.MediaPlayer;
import android.view.View;

import java.util.List;

/**
 * Told of the actions a player's controls offer.
 */
public interface ActionTouch {

	void Ondownload(String idvedio, String id);

	void OnChangeVedio(String idv);

	void OnClose();

	/**
	 * mp is the live player, handed over together with its list, item, path, title, type and Mode
	 * strings.
	 */
	void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls, YoutubeItem urlv, String path,
			String title, String typemim, String Mode);

	void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv);

	void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv);
}
