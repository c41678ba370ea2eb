/*
 * Checks that the launcher intent opens MainActivity and that its action bar's search item has a
 * SearchView as its action view.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensMainActivityWithSearchInItsActionBar() throws Exception {
		// Device.launch returns only once that menu item exists.
		MainActivity activity = Device.launch();

		assertTrue(MenuItemCompat.getActionView(Device.searchItem(activity)) instanceof SearchView);
	}
}
