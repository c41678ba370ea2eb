package com.Prinevik.playervxm;

import android.app.Application;
import android.content.Context;

import com.google.sample.castcompanionlibrary.cast.VideoCastManager;

/**
 * The application; it holds the one cast manager that the screens share.
 */
public class CastApplication extends Application {

	private static VideoCastManager mCastMgr;

	public static VideoCastManager getCastManager(Context context) {
		if (mCastMgr == null)
			mCastMgr = new VideoCastManager();
		return mCastMgr;
	}
}
