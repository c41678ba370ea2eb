/*
 * Keeps one floating window alive across start commands. The first command builds a square window
 * with a title line above a VideoViewEx13. Every command then points that same player at a new
 * source, seeks to "time" and starts it. The window stays until the service is destroyed.
 */
package com.Prinevik.viral;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Prinevik.YTplayer.R;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;

/**
 * Plays a source on, from the position it is handed, in a small popup window over other apps.
 * EXTRA_BB names the mode: Path1 and Path2 play the file at "path", titled "tit"; any other
 * mode plays urlv's DownloadUrl.
 */
public class PlayerPopupService extends Service {

	private WindowManager wmgr;
	private LinearLayout popupView;
	TextView title;
	VideoViewEx13 player;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Built only once; later commands reuse the window and just switch its source.
		if (popupView == null)
			showPopup();
		String mode = intent.getStringExtra(MPlayerPopupService.EXTRA_Mode);
		// Comparing from the literals means a missing mode falls to the urlv branch instead of
		// throwing.
		if ("Path1".equals(mode) || "Path2".equals(mode)) {
			title.setText(intent.getStringExtra("tit"));
			player.setVideoPath(intent.getStringExtra("path"));
		} else {
			YoutubeItem urlv = (YoutubeItem) intent.getSerializableExtra("urlv");
			title.setText(urlv.VedioTitle);
			player.setVideoPath(urlv.DownloadUrl);
		}
		// time is in milliseconds and defaults to 0, the start.
		player.SetProgressMenual(intent.getIntExtra("time", 0));
		player.start();
		// Not sticky, so if the process is killed the system does not restart the service with a
		// null intent.
		return START_NOT_STICKY;
	}

	private void showPopup() {
		popupView = new LinearLayout(this);
		popupView.setOrientation(LinearLayout.VERTICAL);
		popupView.setBackgroundColor(0xfffafafa);
		title = new TextView(this);
		player = new VideoViewEx13(this);
		popupView.addView(title);
		popupView.addView(player);
		int size = getResources().getDimensionPixelSize(R.dimen.pop);
		// A square of the pop dimension on each side; TYPE_PHONE draws over other apps, and
		// FLAG_NOT_FOCUSABLE leaves key input to the window beneath.
		WindowManager.LayoutParams param = new WindowManager.LayoutParams(size, size,
				WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		param.gravity = Gravity.TOP | Gravity.LEFT;
		wmgr = (WindowManager) getSystemService(WINDOW_SERVICE);
		wmgr.addView(popupView, param);
	}

	@Override
	public void onDestroy() {
		// A service destroyed before any start command has no window to remove.
		if (popupView != null)
			wmgr.removeView(popupView);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null means it cannot be bound; it is used only by starting it.
		return null;
	}
}
