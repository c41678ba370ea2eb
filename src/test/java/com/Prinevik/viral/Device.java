package com.Prinevik.viral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Prinevik.YTplayer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The device's and the user's part: launching, typing a search, waiting, reading the screen. */
public class Device {

	/** Runs the main thread until the condition holds, for at most 15 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			if (condition.getAsBoolean())
				return;
		}
		throw new AssertionError("waited 15 s in vain");
	}

	/** Lets the main thread and the network run for that many milliseconds. */
	public static void pause(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20))
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
	}

	/**
	 * Starts the app as the launcher does; returns once its action bar holds its menu. Frames
	 * come only as the clock moves on, as on a device, so the banner's endless animation can't
	 * hold a wait.
	 */
	public static MainActivity launch() throws Exception {
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> shown = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		MainActivity activity = (MainActivity) Robolectric.buildActivity(shown, launcher).setup().get();
		waitFor(() -> searchItem(activity) != null);
		return activity;
	}

	public static MenuItem searchItem(MainActivity activity) {
		return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().findItem(R.id.menu_searc);
	}

	/** Types the query into the action bar's search field and submits it. */
	public static void search(MainActivity activity, String query) {
		((SearchView) MenuItemCompat.getActionView(searchItem(activity))).setQuery(query, true);
	}

	/** The titles of a result list's rows, below its header. */
	public static List<String> titles(Fragment results) {
		ListView list = (ListView) results.getView();
		List<String> titles = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++)
			titles.add(((HashMap<?, ?>) list.getItemAtPosition(i)).get("title").toString());
		return titles;
	}

	/** The texts shown in the view and below it, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
