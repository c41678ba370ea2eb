package com.Prinevik.playervxm;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told of a touch on a player's surface.
 */
public interface Touches {

	void OnTouchWall(View view, MotionEvent event);
}
