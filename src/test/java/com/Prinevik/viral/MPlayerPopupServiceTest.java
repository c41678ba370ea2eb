/*
 * Drives MPlayerPopupService under Robolectric with start intents and checks what it plays and
 * where its notification and teardown lead. Each MediaPlayer the service makes is captured by the
 * shadow create listener. Both data sources get registered durations, which the shadow player
 * needs before it will take them. Each test starts the service through start, then follows a local
 * path into the PlayerPopupService handover, or the "url" mode into PP.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.Prinevik.MSPlayer.PP;
import com.Prinevik.playervxm.YoutubeItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MPlayerPopupServiceTest {

	private static final String PATH = "/sdcard/Music/song.mp3";
	private static final String STREAM = "https://media.example/stream/song";

	/**
	 * Filled in creation order by the create listener, so players.get(0) is the first MediaPlayer
	 * the service made in this test.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void media() {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// MediaInfo takes duration and preparation delay in milliseconds: 180000 gives the file
		// three minutes and 240000 gives the stream four, both prepared with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new MediaInfo(180000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new MediaInfo(240000, 0));
	}

	private ServiceController<MPlayerPopupService> start(Intent intent) {
		// startCommand(0, 1) passes no flags and start id 1. Idling the looper afterwards runs the
		// work the service posted, so the assertions see it done.
		ServiceController<MPlayerPopupService> service = Robolectric.buildService(MPlayerPopupService.class, intent).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper();
		return service;
	}

	@Test
	public void pathModePlaysFromTimeInForegroundThenHandsOverToThePopup() {
		ServiceController<MPlayerPopupService> service = start(new Intent(RuntimeEnvironment.getApplication(), MPlayerPopupService.class)
				.putExtra("Mode", "Path1").putExtra("path", PATH).putExtra("tit", "Song").putExtra("mim", "audio/mpeg").putExtra("time", 42000));

		ShadowMediaPlayer player = shadowOf(players.get(0));
		assertEquals(DataSource.toDataSource(PATH), player.getDataSource());
		assertEquals(State.STARTED, player.getState());
		// The raw position is where playback was put, so 42000 shows the "time" extra was applied
		// before start.
		assertEquals(42000, player.getCurrentPositionRaw());
		Notification note = shadowOf(service.get()).getLastForegroundNotification();
		assertFalse(shadowOf(service.get()).isForegroundStopped());
		assertEquals(PP.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("Now Playing: Song", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Moving the clock on 5 s lets the started shadow player advance, so the position checked
		// below comes from playback rather than from the extra.
		ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
		int position = players.get(0).getCurrentPosition();
		// Destroying the service is what sends the handover; its intent is then read from the
		// application's queue of started services.
		service.destroy();

		Intent handover = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PlayerPopupService.class.getName(), handover.getComponent().getClassName());
		assertEquals("Song", handover.getStringExtra("tit"));
		assertEquals(position, handover.getIntExtra("time", -1));
		PlayerPopupService popup = Robolectric.buildService(PlayerPopupService.class, handover).create().startCommand(0, 1).get();
		ShadowVideoView video = shadowOf(popup.player);
		assertEquals(PATH, video.getVideoPath());
		// The popup's VideoView must resume at exactly the position the service reached and must
		// be started.
		assertEquals(position, popup.player.getCurrentPosition());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals("Song", popup.title.getText().toString());
	}

	@Test
	public void otherModePlaysTheItemsDownloadUrlAndItsNotificationOpensItInPP() {
		YoutubeItem urlv = new YoutubeItem();
		urlv.VedioTitle = "Stream";
		urlv.DownloadUrl = STREAM;

		ServiceController<MPlayerPopupService> service = start(new Intent(RuntimeEnvironment.getApplication(), MPlayerPopupService.class)
				.putExtra("Mode", "url").putExtra("urlv", urlv).putExtra("time", 1000));

		assertEquals(DataSource.toDataSource(STREAM), shadowOf(players.get(0)).getDataSource());
		assertEquals(State.STARTED, shadowOf(players.get(0)).getState());
		// The notification's pending intent is unwrapped to the Intent it saved, which is then
		// used to launch PP directly.
		Intent opens = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
		PP screen = Robolectric.buildActivity(PP.class, opens).setup().get();
		// PP's content root holds its VideoView as the first child.
		VideoView player = (VideoView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(STREAM, shadowOf(player).getVideoPath());
		assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
	}

	@Test
	public void startedAgainItsNotificationOpensTheNewItem() {
		ServiceController<MPlayerPopupService> service = start(new Intent(RuntimeEnvironment.getApplication(), MPlayerPopupService.class)
				.putExtra("Mode", "Path1").putExtra("path", PATH).putExtra("tit", "Song"));
		YoutubeItem urlv = new YoutubeItem();
		urlv.VedioTitle = "Stream";
		urlv.DownloadUrl = STREAM;

		// This reuses the same controller with a new intent and start id 2. The notification's
		// content intent must then carry the url mode and the stream item, not the first path.
		service.withIntent(new Intent(RuntimeEnvironment.getApplication(), MPlayerPopupService.class)
				.putExtra("Mode", "url").putExtra("urlv", urlv)).startCommand(0, 2);
		ShadowLooper.idleMainLooper();

		Intent opens = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
		assertEquals("url", opens.getStringExtra(MPlayerPopupService.EXTRA_Mode));
		assertEquals(STREAM, ((YoutubeItem) opens.getSerializableExtra("urlv")).DownloadUrl);
	}
}
