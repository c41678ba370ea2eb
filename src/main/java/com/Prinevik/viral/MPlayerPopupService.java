/*
 * Plays a media source in the background with a MediaPlayer and keeps the service in the
 * foreground while it plays. Each start command releases any earlier player, reads the mode and
 * source from the intent, and prepares asynchronously; onPrepared then seeks to the passed time.
 * play() posts the notification that reopens PP at the current position. On destroy, stop() packs
 * the mode, source, Moder, ratio and position into an intent and starts PlayerPopupService with
 * it, so playback continues from the same point. Gesture and touch callbacks move, resize or
 * enlarge a floating view through WindowManager layout params, and many of the interface callbacks
 * are empty.
 */
package com.Prinevik.viral;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.Prinevik.MSPlayer.PP;
import com.Prinevik.YTplayer.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.Touches;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class MPlayerPopupService extends Service implements GestureDetector.OnGestureListener,
		View.OnTouchListener, View.OnClickListener, Touches, ActionTouch, ActionFull,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	/**
	 * Of these keys, only EXTRA_Mode is used in this class, as the key for Mode in outgoing
	 * intents; incoming extras are read under literal keys such as "Mode" and "time".
	 */
	public static final String EXTRA_IDVedio = "EXTRA_PLAYLIST";

	public static final String EXTRA_MIM = "EXTRA_MIme";
	public static final String EXTRA_Title = "EXTRA_SHUFFLE";
	public static final String EXTRA_hight = "EXTRA_higt";
	public static final String EXTRA_res = "EXTRA_res";
	public static final String EXTRA_Mode = "EXTRA_BB";
	public static final String EXTRA_Prog = "EXTRA_prog";
	/**
	 * Static, so it counts play() calls across every instance in the process.
	 */
	public static int count = 0;
	private MediaPlayer mm;
	private boolean isPlaying = false;
	private WindowManager wmgr;
	private GestureDetector gDetector;
	private WindowManager.LayoutParams param, paramprev;
	/**
	 * Set on ACTION_DOWN as the raw touch point minus the popup size, so each later move sets the
	 * size relative to where the finger first landed.
	 */
	private int _xDelta, _yDelta;
	protected VideoViewEx13 players;
	/**
	 * startscr is set by the first long press and is never cleared here; sel1 makes onScroll move
	 * the popup when true and resize it when false.
	 */
	boolean startscr = false, sel1 = true;
	private Intent i;
	private Notification notification;
	private NotificationManager notificationManager;
	private String url = "";
	private String mim;
	private String Mode;
	private int Moder;
	private int time;
	private double ratio;
	String Video_ID;
	private VideoViewEx13 youTubeView;
	private List<YoutubeItem> urls;
	private YoutubeItem urlv;
	private String tit;
	private Context act;
	MediaPlayer mpManegar;
	Class<?> notf;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// "Path1" or "Path2" means a plain path source; any other mode reads a YoutubeItem. ratio
		// and Moder are only passed on in the intent built by stop().
		Mode = intent.getStringExtra("Mode");
		ratio = intent.getDoubleExtra("ratio", 0.0);
		Moder = intent.getIntExtra("Moder", 0);
		// A repeated start replaces the player, so the old one is released first; the exceptions
		// are swallowed because stop() throws IllegalStateException on a player that never
		// finished preparing.
		if (mm != null) {
			try {
				mm.stop();
				mm.reset();
				mm.release();
			} catch (Exception ex) {

			}
		}
		mm = new MediaPlayer();
		if (Mode.equals("Path1") || Mode.equals("Path2")) {
			url = intent.getStringExtra("path");
			time = intent.getIntExtra("time", 0);
			tit = intent.getStringExtra("tit");

			mim = intent.getStringExtra("mim");

			try {
				// The prepared event is posted to this thread's looper, so the listeners set right
				// after prepareAsync are in place before it arrives. If setDataSource throws, the
				// rest of this block is skipped.
				mm.setDataSource(url);
				mm.prepareAsync();
				mm.setOnPreparedListener(this);
				mm.setOnCompletionListener(this);
				mm.setOnErrorListener(this);
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else {
			urlv = (YoutubeItem) intent.getSerializableExtra("urlv");
			time = intent.getIntExtra("time", 0);

			urls = (List<YoutubeItem>) intent.getSerializableExtra("urls");
			tit = urlv.VedioTitle;
			// The two steps sit in separate try blocks. If setDataSource fails, prepareAsync
			// throws IllegalStateException, which is caught below, and no listeners are set.
			try {
				mm.setDataSource(urlv.DownloadUrl);
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				mm.prepareAsync();
				mm.setOnPreparedListener(this);
				mm.setOnCompletionListener(this);
				mm.setOnErrorListener(this);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		// Runs before preparation finishes; audio only starts in onPrepared.
		play();

		// Not sticky: the system will not restart the service after a kill, so onStartCommand is
		// never given a null intent.
		return START_NOT_STICKY;

	}

	@Override
	public boolean onDown(MotionEvent start) {
		Log.d("OnSroll", "onDown");
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.d("OnSroll", "onFling");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent start) {
		Log.d("OnSroll", "onLongPress");
		if (!startscr) {

			startscr = true;
			Log.d("OnSroll", "onLongPressT");

		}

	}

	@Override
	public boolean onScroll(MotionEvent start, MotionEvent finesh,
			float distanceX, float distanceY) {
		Log.d("OnSroll",
				"start= " + (int) (finesh.getX() - start.getX()) + " , finesh= "
						+ (int) (finesh.getY() - start.getY()) + " , vx="
						+ (param.width - (int) (finesh.getX() - start.getX()))
						+ " , v2=" + param.width);
		// The offset is measured from the first down event, not from the previous scroll, so each
		// scroll event adds the whole drag so far. It is capped so the right and bottom edges stay
		// on the display: with display width 1080, width 300 and x 700, a drag of +120 adds only
		// 80.
		if (sel1) {
			param.x += Math.min((int) (finesh.getX() - start.getX()), wmgr
					.getDefaultDisplay().getWidth()
					- param.width - param.x);
			param.y += Math.min((int) (finesh.getY() - start.getY()), wmgr
					.getDefaultDisplay().getHeight()
					- param.height - param.y);
		} else {
			// Dragging right or down shrinks the popup. Width is held to 150–300 and height to
			// 150–400: a width of 200 dragged +80 gives 120, which is raised to 150.
			param.width = Math.min(Math.max(param.width
					- (int) (finesh.getX() - start.getX()), 150), 300);
			param.height = Math.min((Math.max(param.height
					- (int) (finesh.getY() - start.getY()), 150)), 400);

		}

		wmgr.updateViewLayout(popupView, param);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		Log.d("OnSroll", "onShowPress");

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// The view layout is not updated here, so the 200×200 size only shows on the next
		// updateViewLayout call.
		param.width = 200;
		param.height = 200;
		Log.d("OnSroll", "onSingleTapUp");
		return false;
	}

	private View popupView;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the view with id see is resized. Returning true consumes the event for every view.
		// Example: a down at raw X 500 with width 300 gives a delta of 200, and a move to 560 then
		// sets the width to 360.
		if (view.getId() == R.id.see) {
			final int X = (int) event.getRawX();
			final int Y = (int) event.getRawY();
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				_xDelta = X - param.width;
				_yDelta = Y - param.height;
				Log.d("Rowxy", _xDelta + "," + _yDelta);
				break;
			case MotionEvent.ACTION_MOVE:
				// Resize the popup, never below the minimum popup size
				param.width = X - _xDelta;
				Log.d("Rowxy", (_xDelta + X) + "," + param.width);
				param.height = Y - _yDelta;
				if (param.width < act.getResources().getDimensionPixelSize(
						R.dimen.pop))
					param.width = act.getResources().getDimensionPixelSize(
							R.dimen.pop);
				if (param.height < act.getResources().getDimensionPixelSize(
						R.dimen.pop))
					param.height = act.getResources().getDimensionPixelSize(
							R.dimen.pop);

				wmgr.updateViewLayout(popupView, param);
				break;

			}
		}
		Log.d("Row", view.getId() + "");
		return true;
	}

	@Override
	public void onDestroy() {
		try {
			// removeView throws if the view is not attached; the exception is caught so that
			// stop() still runs and playback is still handed over.
			wmgr.removeView(popupView);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		stop();
	}

	private void startMainActivity(Context context)
			throws PackageManager.NameNotFoundException {
		// Uses the package manager's launch intent for this app's own package.
		PackageManager pm = context.getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void Ondownload(String idvedio, String id) {

	}

	@Override
	public void OnTouchWall(View view, MotionEvent event) {

	}

	public void Setprogress(int prog) {
		youTubeView.SetProgressMenual(prog);
	}

	@Override
	public void OnChangeVedio(String idv) {

	}

	@Override
	public void OnClose() {
		// Only hides the view; it stays attached and playback goes on.
		popupView.setVisibility(View.INVISIBLE);
	}

	boolean isfull = false;

	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp, boolean from) {
		Log.d("err", "ss" + wmgr.getDefaultDisplay().getOrientation());
		if (!isfull) {
			// paramprev refers to the same LayoutParams object as param, so the restore below
			// applies the pop-size values that were just set.
			paramprev = param;
			param.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			// At ROTATION_90 the display size is used as it is; otherwise width and height are
			// swapped, so the popup always gets landscape proportions.
			if (wmgr.getDefaultDisplay().getOrientation() == Surface.ROTATION_90) {
				param.width = wmgr.getDefaultDisplay().getWidth();
				param.height = wmgr.getDefaultDisplay().getHeight() - 13;
			} else {
				param.height = wmgr.getDefaultDisplay().getWidth() - 13;
				param.width = wmgr.getDefaultDisplay().getHeight();
			}
			wmgr.updateViewLayout(popupView, param);
			isfull = true;
		} else {
			param.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
			param.width = act.getResources().getDimensionPixelSize(R.dimen.pop);
			param.height = act.getResources().getDimensionPixelSize(R.dimen.pop);
			wmgr.updateViewLayout(popupView, paramprev);
			isfull = false;
		}

	}

	@Override
	public void OnOriantationScreen(boolean oriant) {
	}

	@Override
	public void OnMute(boolean mute) {
	}

	@Override
	public void OnLockScreen(boolean lock) {

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and is only started.
		return null;
	}

	void ViewPlay() {
		// Builds an ongoing notification with the playermusic layout and only stores it in the
		// notification field; this method does not post it.
		Intent notificationIntent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent, 0);
		notification = new Notification(R.drawable.headphone, "Uploading file",
				System.currentTimeMillis());
		notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
		notification.contentView = new RemoteViews(getApplicationContext()
				.getPackageName(), R.layout.playermusic);
		notification.contentIntent = contentIntent;
		notification.contentView.setTextViewText(R.id.titleplayer,
				"\u00c2\u201c\u00cc\u201e \u00ab\u00b7\u2014\u2044\u0153 HD");

		Log.i("FOO", "Notification started");

	}

	/**
	 * Builds the same notification as ViewPlay.
	 */
	void ViewPlay2() {
		Intent notificationIntent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent, 0);
		notification = new Notification(R.drawable.headphone, "Uploading file",
				System.currentTimeMillis());
		notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
		notification.contentView = new RemoteViews(getApplicationContext()
				.getPackageName(), R.layout.playermusic);

		notification.contentIntent = contentIntent;
		notification.contentView.setTextViewText(R.id.titleplayer,
				"\u00c2\u201c\u00cc\u201e \u00ab\u00b7\u2014\u2044\u0153 HD");

		Log.i("FOO", "Notification started");

	}

	private void play() {
		ViewPlay();
		Log.w(getClass().getName(), "Got to play()!");

		// Arms stop(), which acts only while this flag is true.
		isPlaying = true;
		count++;
		Notification note = new Notification(R.drawable.headphone,
				"Now you Will listen  Sounds ?", System.currentTimeMillis());
		// This pending intent will open after notification click
		Intent i = new Intent(this, PP.class);
		i.putExtra(EXTRA_Mode, Mode);
		i.putExtra("urls", (Serializable) urls);
		i.putExtra("urlv", urlv);
		i.putExtra("time", mm.getCurrentPosition());
		// FLAG_UPDATE_CURRENT puts these extras into a pending intent left from an earlier start.
		PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// The legacy Notification only holds the icon, ticker and time that are copied into the
		// builder.
		note = new NotificationCompat.Builder(this).setSmallIcon(note.icon).setTicker(note.tickerText).setWhen(note.when)
				.setContentTitle("MSPlayer").setContentText("Now Playing: " + tit).setContentIntent(pi).build();
		note.flags |= Notification.FLAG_AUTO_CANCEL;
		// This service posts its foreground notification under one fixed id, so each start
		// replaces the previous notification.
		startForeground(1339, note);
	}

	private void stop() {
		// The flag makes a second call do nothing, because the player is already released.
		if (isPlaying) {
			Log.w(getClass().getName(), "Got to stop()!");

			isPlaying = false;
			// The outgoing extras match what onStartCommand reads for each mode, except that Mode
			// goes under the EXTRA_Mode key.
			if (!(Mode.equals("Path1") || Mode.equals("Path2"))) {
				i = new Intent(this, PlayerPopupService.class);
				i.putExtra(EXTRA_Mode, Mode);
				i.putExtra("urls", (Serializable) urls);
				i.putExtra("Moder", Moder);
				i.putExtra("ratio", ratio);
				i.putExtra("urlv", urlv);
				i.putExtra("time", mm.getCurrentPosition());

			} else {
				i = new Intent(this, PlayerPopupService.class);
				i.putExtra(EXTRA_Mode, Mode);
				i.putExtra("path", url);
				i.putExtra("tit", tit);
				i.putExtra("mim", mim);
				i.putExtra("Moder", Moder);
				i.putExtra("ratio", ratio);
				i.putExtra("time", mm.getCurrentPosition());
			}
			// The position is read above, before release, because a released player can no longer
			// report it.
			mm.stop();
			mm.release();
			stopForeground(true);
			// Starts PlayerPopupService only after this player has stopped and the foreground
			// notification is gone.
			startService(i);

		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// time is in milliseconds, so a time of 45000 resumes playback at 45 s.
		mm.seekTo(time);
		mm.start();
	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls,
			YoutubeItem urlv, String path, String title, String typemim,
			String Mode) {

	}

	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {

	}

	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Calling start() on a completed player plays from the beginning again, so playback loops.
		mp.start();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error as handled, which stops MediaPlayer from also calling
		// onCompletion.
		System.out.print(what);
		System.out.print(extra);
		return true;

	}

}
