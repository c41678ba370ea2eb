package com.google.sample.castcompanionlibrary.cast;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Stand-in for the cast companion library's manager (cast devices are not rebuilt here): with no
 * device to route to, it adds no route button and gives the menu's own item of that id, if any.
 */
public class VideoCastManager {

	public MenuItem addMediaRouterButton(Menu menu, int menuResourceId) {
		return menu.findItem(menuResourceId);
	}
}
