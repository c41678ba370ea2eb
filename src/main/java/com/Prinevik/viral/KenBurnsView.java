/*
 * Two full-size ImageViews are stacked, both hidden at first. Attaching starts a self-reposting
 * Runnable that swaps which one shows every SHOW_MS, and detaching stops it.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The channel page's banner: it shows the two pictures it is given in turn, each slowly panned
 * and zoomed while it shows, fading from one to the other.
 */
public class KenBurnsView extends FrameLayout {

	private static final int SHOW_MS = 10000;
	private static final int FADE_MS = 1000;

	private final ImageView[] pictures = new ImageView[2];
	/**
	 * Starts at 1 so the first run flips to 0, and the first picture shows first.
	 */
	private int shown = 1;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			ImageView leaving = pictures[shown];
			shown = 1 - shown;
			ImageView coming = pictures[shown];
			leaving.animate().alpha(0).setDuration(FADE_MS);
			// Scale and offset are reset so each showing starts from the unzoomed picture.
			coming.setScaleX(1);
			coming.setScaleY(1);
			coming.setTranslationX(0);
			// It grows to 1.2 times while drifting 5% of the width, to the right for picture 0 and
			// to the left for picture 1. At 1000 px wide, that is +50 px or −50 px over the 10 s.
			coming.animate().alpha(1).scaleX(1.2f).scaleY(1.2f)
					.translationX((shown == 0 ? 1 : -1) * getWidth() * 0.05f).setDuration(SHOW_MS);
			// Reposts itself, so the cycle continues until onDetachedFromWindow removes it.
			postDelayed(this, SHOW_MS);
		}
	};

	public KenBurnsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < pictures.length; i++) {
			pictures[i] = new ImageView(context);
			pictures[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			pictures[i].setAlpha(0f);
			addView(pictures[i], LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
	}

	public void setResourceIdss(int first, int second) {
		pictures[0].setImageResource(first);
		pictures[1].setImageResource(second);
	}

	public void setResourceIds(String first, String second) {
		Glide.load(first).into(pictures[0]);
		Glide.load(second).into(pictures[1]);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(next);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Without this removal the Runnable would keep reposting after the view leaves the window.
		removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
