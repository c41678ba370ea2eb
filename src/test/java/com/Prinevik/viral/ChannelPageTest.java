/*
 * Drives the app from a search to a channel page under Robolectric. Before each test, ApiStandIn
 * is started and the token is cleared, and ApiStandIn is stopped after each. openChannel searches
 * "cats", switches the results to channels, clicks the one channel and waits until the page's
 * first tab has its rows. The tests then check the banner and tabs, the header and title reacting
 * to scrolling, and the subscribe button with and without a token. Each wait polls through Device
 * until its condition holds.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.Prinevik.YTplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class ChannelPageTest {

	/**
	 * The order the uploads tab is expected to list; tabs 0 and 2 are both compared to it.
	 */
	private static final List<String> UPLOADS = List.of("Cat plays the piano", "Sleepy cats for an hour", "Cats in 3D", "Cat care basics");

	private MainActivity activity;

	@Before
	public void start() throws Exception {
		ApiStandIn.start();
		// Each test starts signed out; only the subscribe test sets a token.
		utls.Acctoken = null;
		activity = Device.launch();
	}

	@After
	public void stop() {
		ApiStandIn.stop();
	}

	/** Searches channels and clicks the first row; returns the page once its tabs have rows. */
	private ChannelInfofragment openChannel() throws Exception {
		Device.search(activity, "cats");
		// Three rows mean the first, all-kinds results have arrived, so the spinner can be
		// switched.
		Device.waitFor(() -> results() != null && results().getView() != null && Device.titles(results()).size() == 3);
		((Spinner) search().getView().findViewById(R.id.ics_spinner1)).setSelection(1);
		// Spinner position 1 switches the search screen to channels; the wait holds until its
		// results fragment is a GridFragmentChannels whose only row is Cats Daily.
		Device.waitFor(() -> results() instanceof GridFragmentChannels && Device.titles(results()).equals(List.of("Cats Daily")));
		ListView channels = (ListView) results().getView();
		// The click uses the header count as the position, so with one header it lands on list
		// position 1, which onItemClick turns into row 0.
		channels.performItemClick(channels.getChildAt(channels.getHeaderViewsCount()), channels.getHeaderViewsCount(), 0);
		Device.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.Frame) instanceof ChannelInfofragment);
		ChannelInfofragment channel = (ChannelInfofragment) activity.getSupportFragmentManager().findFragmentById(R.id.Frame);
		Device.waitFor(() -> tab(channel, 0) != null && Device.titles(tab(channel, 0)).equals(UPLOADS));
		return channel;
	}

	private Searchfragment search() {
		return (Searchfragment) activity.getSupportFragmentManager().findFragmentById(R.id.Frame);
	}

	private Fragment results() {
		// Results live in the search screen's child fragment manager, under its own R.id.Frame.
		return search().getChildFragmentManager().findFragmentById(R.id.Frame);
	}

	private static Fragment tab(ChannelInfofragment channel, int position) {
		// Tabs are matched by their position argument, not by order in getFragments, and null
		// entries are skipped.
		for (Fragment tab : channel.getChildFragmentManager().getFragments())
			if (tab != null && tab.getArguments().getInt("position") == position)
				return tab;
		return null;
	}

	private MenuItem subscribe() {
		return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().findItem(R.id.action_settings2);
	}

	private void clickSubscribe() {
		((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().performIdentifierAction(R.id.action_settings2, 0);
	}

	private boolean subscribeShows(int icon) {
		// The icon is compared by the resource it was created from: ic_menu_btn_add means not
		// subscribed, and check_alt_32 means subscribed.
		return subscribe() != null && subscribe().isVisible() && shadowOf(subscribe().getIcon()).getCreatedFromResId() == icon;
	}

	private float titleAlpha() {
		Spanned title = (Spanned) activity.getSupportActionBar().getTitle();
		// The title's fade is read from its first AlphaForegroundColorSpan.
		return title.getSpans(0, title.length(), ChannelInfofragment.AlphaForegroundColorSpan.class)[0].getAlpha();
	}

	@Test
	public void channelRowOpensItsPageWithBannerAndTabs() throws Exception {
		ChannelInfofragment channel = openChannel();

		assertEquals("Cats Daily", activity.getSupportActionBar().getTitle().toString());
		// With the header fully in view, the title starts fully transparent.
		assertEquals(0f, titleAlpha(), 0f);
		Device.waitFor(() -> ApiStandIn.requests().contains("/stub/img/banner-UCcatsdaily.png"));
		Device.waitFor(() -> tab(channel, 1) != null && Device.titles(tab(channel, 1)).equals(List.of("Cat favourites")));
		Device.waitFor(() -> tab(channel, 2) != null && Device.titles(tab(channel, 2)).equals(UPLOADS));
		// The tab requests must ask for the clicked channel's activities.
		assertTrue(ApiStandIn.requests().stream().anyMatch(request -> request.contains("activities?") && request.contains("channelId=UCcatsdaily")));
	}

	@Test
	public void scrollingTheTabSlidesTheHeaderAndFadesTheTitleIn() throws Exception {
		ChannelInfofragment channel = openChannel();
		ListView uploads = (ListView) tab(channel, 0).getView();

		// Jumping to the last row scrolls the header out of view.
		uploads.setSelection(uploads.getCount() - 1);

		Device.waitFor(() -> titleAlpha() == 1f);
		// A negative translation means the header slid up with the list.
		assertTrue(channel.getView().findViewById(R.id.header).getTranslationY() < 0);
	}

	@Test
	public void subscribeThenUnsubscribeWithTheToken() throws Exception {
		utls.Acctoken = ApiStandIn.token();
		openChannel();
		Device.waitFor(() -> subscribeShows(R.drawable.ic_menu_btn_add));

		clickSubscribe();
		Device.waitFor(() -> subscribeShows(R.drawable.check_alt_32));
		// One subscription, holding the clicked channel's id.
		assertEquals(List.of("UCcatsdaily"), new ArrayList<String>(ApiStandIn.subscriptions().values()));

		clickSubscribe();
		Device.waitFor(() -> subscribeShows(R.drawable.ic_menu_btn_add));
		assertEquals(Map.of(), ApiStandIn.subscriptions());
	}

	@Test
	public void withoutTokenTheServerRefusesAndNothingIsSubscribed() throws Exception {
		ChannelInfofragment channel = openChannel();
		Device.waitFor(() -> subscribeShows(R.drawable.ic_menu_btn_add));

		clickSubscribe();

		// With Acctoken null, the concatenation in utls sends the text access_token=null.
		Device.waitFor(() -> ApiStandIn.requests().stream().anyMatch(request -> request.startsWith("/youtube/v3/subscriptions?part=snippet&access_token=null")));
		// Gives any reply time to arrive before checking that nothing was subscribed.
		Device.pause(500);
		assertEquals(Map.of(), ApiStandIn.subscriptions());
		// After the refusal the button still offers to subscribe, and the progress view is hidden.
		Device.waitFor(() -> subscribeShows(R.drawable.ic_menu_btn_add)
				&& channel.getView().findViewById(R.id.progressloding).getVisibility() == View.GONE);
	}
}
