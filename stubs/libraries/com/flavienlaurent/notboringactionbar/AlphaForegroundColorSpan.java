package com.flavienlaurent.notboringactionbar;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * Stand-in for the library's span: a text colour whose opacity, 0 to 1, can be changed after the
 * span is made; it starts transparent.
 */
public class AlphaForegroundColorSpan extends ForegroundColorSpan {

	private float alpha;

	public AlphaForegroundColorSpan(int color) {
		super(color);
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		int color = getForegroundColor();
		paint.setColor(Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color)));
	}
}
