package com.Prinevik.MSPlayer;

import android.app.Activity;
import android.os.Bundle;

import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;

/**
 * The music player's screen, which the playing notification opens: it plays urlv from time, when
 * an urlv is given.
 */
public class PP extends Activity {

	VideoViewEx13 player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		player = new VideoViewEx13(this);
		setContentView(player);
		YoutubeItem urlv = (YoutubeItem) getIntent().getSerializableExtra("urlv");
		if (urlv != null) {
			player.setVideoPath(urlv.DownloadUrl);
			player.SetProgressMenual(getIntent().getIntExtra("time", 0));
			player.start();
		}
	}
}
