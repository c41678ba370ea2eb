package com.Prinevik.playervxm;

import android.content.Context;
import android.widget.VideoView;

/**
 * The players' view.
 */
public class VideoViewEx13 extends VideoView {

	public VideoViewEx13(Context context) {
		super(context);
	}

	/** Moves playback to prog, in milliseconds. */
	public void SetProgressMenual(int prog) {
		seekTo(prog);
	}
}
