/*
 * Exercises the search screen end to end. Each test starts the API server, launches the app,
 * submits a query through the action bar and waits for the titles in the result list. The
 * Searchfragment sits in the activity's R.id.Frame, and its results fragment sits in the
 * Searchfragment's own child R.id.Frame. Both are looked up afresh on every poll. The expected
 * titles and their order follow from the server's catalogue.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.Spinner;

import com.Prinevik.YTplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private MainActivity activity;

	@Before
	public void start() throws Exception {
		ApiStandIn.start();
		activity = Device.launch();
	}

	@After
	public void stop() {
		ApiStandIn.stop();
	}

	private Searchfragment search() {
		return (Searchfragment) activity.getSupportFragmentManager().findFragmentById(R.id.Frame);
	}

	private Fragment results() {
		return search().getChildFragmentManager().findFragmentById(R.id.Frame);
	}

	private void waitForTitles(String... expected) throws Exception {
		// The wait holds only when the rows match the expected titles exactly and in order. With
		// no titles expected, it waits for a list with no rows.
		Device.waitFor(() -> results() != null && results().getView() != null && Device.titles(results()).equals(List.of(expected)));
	}

	@Test
	public void submittedQueryListsTheVideosFound() throws Exception {
		Device.search(activity, "cats");

		waitForTitles("Sleepy cats for an hour", "Cats in 3D", "Training your dog");
		Device.waitFor(() -> Device.texts(activity.getWindow().getDecorView()).contains("Sleepy cats for an hour"));
		// The pause gives any second search time to arrive. The counts then prove one request and
		// one back-stack entry, not just a moment before a duplicate.
		Device.pause(500);
		assertEquals(1, ApiStandIn.requests().stream().filter(request -> request.contains("/search?")).count());
		assertEquals(1, search().getChildFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void newQueryWhileShownReloadsTheSameSearchScreen() throws Exception {
		Device.search(activity, "cats");
		waitForTitles("Sleepy cats for an hour", "Cats in 3D", "Training your dog");
		Searchfragment shown = search();

		Device.search(activity, "dogs");

		waitForTitles("Dogs at the beach");
		// A second query reloads the same Searchfragment instance instead of replacing it.
		assertEquals(shown, search());
	}

	@Test
	public void typeSpinnerPicksTheResultKind() throws Exception {
		Device.search(activity, "cats");
		waitForTitles("Sleepy cats for an hour", "Cats in 3D", "Training your dog");
		Spinner type = search().getView().findViewById(R.id.ics_spinner1);

		type.setSelection(1);
		waitForTitles("Cats Daily");
		type.setSelection(2);
		waitForTitles("Cat favourites");
		type.setSelection(3);
		waitForTitles("Sleepy cats for an hour", "Cats in 3D", "Training your dog", "Cats Daily", "Cat favourites");
	}

	@Test
	public void filterSpinnersSortAndNarrowTheSearch() throws Exception {
		Device.search(activity, "cats");
		waitForTitles("Sleepy cats for an hour", "Cats in 3D", "Training your dog");

		((Spinner) search().getView().findViewById(R.id.ics_spinner3)).setSelection(3);
		waitForTitles("Cats in 3D", "Sleepy cats for an hour", "Training your dog");

		((Spinner) search().getView().findViewById(R.id.ics_spinner2)).setSelection(3);
		waitForTitles("Sleepy cats for an hour", "Training your dog");
		((Spinner) search().getView().findViewById(R.id.ics_spinner5)).setSelection(2);
		waitForTitles("Sleepy cats for an hour");
		((Spinner) search().getView().findViewById(R.id.ics_spinner4)).setSelection(1);
		waitForTitles();
	}

	@Test
	public void queryThatMatchesNothingListsNothing() throws Exception {
		Device.search(activity, "zebra");

		// The test waits until the zebra query has reached the server, so an empty list here is an
		// answer and not a list still loading.
		Device.waitFor(() -> ApiStandIn.requests().stream().anyMatch(request -> request.contains("&q=zebra&key=")));
		Device.waitFor(() -> results() != null && results().getView() != null);
		Device.pause(500);
		assertEquals(List.of(), Device.titles(results()));
	}

	@Test
	public void serverDownLeavesTheListEmpty() throws Exception {
		// With the server down the request fails, and after 1.5 s the list must still be empty.
		ApiStandIn.stop();

		Device.search(activity, "cats");

		Device.waitFor(() -> results() != null && results().getView() != null);
		Device.pause(1500);
		assertEquals(List.of(), Device.titles(results()));
	}
}
