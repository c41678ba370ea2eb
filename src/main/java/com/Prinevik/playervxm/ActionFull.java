package com.Prinevik.playervxm;

import android.media.MediaPlayer;

/**
 * Told of a player's screen settings: full screen, orientation, sound and lock.
 */
public interface ActionFull {

	void OnFullScreen(boolean Full, MediaPlayer mp, boolean from);

	void OnOriantationScreen(boolean oriant);

	void OnMute(boolean mute);

	void OnLockScreen(boolean lock);
}
