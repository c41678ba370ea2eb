/*
 * Wires the action bar's search field to the fragment slot R.id.Frame and serves as the connection
 * that result lists report clicks to. fr, taken in onCreate, is the fragment manager that both the
 * search submit and the channel click use to swap that slot. Of the connection callbacks, only the
 * channel click acts.
 */
package com.Prinevik.viral;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.Prinevik.YTplayer.R;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The main activity: its action bar holds the search field, whose query opens the search screen
 * in R.id.Frame; a channel clicked in the results opens the channel page there. The other
 * listener callbacks are no-ops or return false.
 */
public class MainActivity extends ActionBarActivity implements CountingInputStreamEntity.UploadListener,
		SearchView.OnQueryTextListener, SearchView.OnSuggestionListener, PopupMenu.OnMenuItemClickListener,
		View.OnClickListener, utls.AuthorizeLestin, CheckLoginClass.OnLoginListen,
		AdabterCashing.AdabterCashingListen, AdapterView.OnItemClickListener,
		ActionBar.OnNavigationListener, MenuItemCompat.OnActionExpandListener,
		AbsListView.OnScrollListener,connection {
	String[] menuItems ;
	private SearchView searchView;
	public final String Dirctory = "";
	private MenuItem msub;
	/**
	 * The support fragment manager; onQueryTextSubmit and onItemClickchannel rely on onCreate
	 * having set it.
	 */
	FragmentManager fr;
	boolean ss = false;
	public boolean loading;
	public boolean Finish;
	private AdRequest req;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		fr = getSupportFragmentManager();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// The search field is the action view of menu_searc; both listeners point here, so submits
		// reach onQueryTextSubmit.
		msub = menu.findItem(R.id.menu_searc);
		searchView = (SearchView) MenuItemCompat.getActionView(msub);
		searchView.setOnQueryTextListener(this);
		searchView.setOnSuggestionListener(this);
		return true;
	}

	/**
	 * Colours the action bar; the channel page, which clears it, gives the settings' colour back
	 * on leaving.
	 */
	public void changeColor(int newColor) {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(newColor));
	}

	@Override
	public void onChange(int percent) {
		
	}

	@Override
	public void onFinsh() {
	
	}

	

	@Override
	public boolean onQueryTextChange(String newText) {
		
		// False lets the SearchView handle typing its own way.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		Fragment shown = fr.findFragmentById(R.id.Frame);
		// An open search screen takes the new query itself instead of being replaced, so it keeps
		// its own state.
		if (shown instanceof Searchfragment) {
			((Searchfragment) shown).handleIntent(query);
		} else {
			Searchfragment search = new Searchfragment();
			Bundle arguments = new Bundle();
			arguments.putString("query", query);
			search.setArguments(arguments);
			// The search screen forwards channel clicks to this activity, which is how
			// onItemClickchannel is reached.
			search.Setconnection(this);
			// Not added to the back stack, so Back does not return to what the slot showed before
			// the search.
			fr.beginTransaction().replace(R.id.Frame, search).commit();
		}
		searchView.clearFocus();
		// True marks the submit as handled, so the SearchView does nothing more with it.
		return true;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		
		// False leaves suggestion clicks and selections to the SearchView's default handling.
		return false;
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		
		return false;
	}

	@Override
	public void OnGetAuthraiztion(String arguments) {
		
	}

	@Override
	public void OnCheckLogin(boolean islogin) {
		
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void OnFinesh(String msg) {
	}

	@Override
	public void OnLogin() {
	
	}

	@Override
	public void OnLogOut() {
		
	}

	@Override
	public void OnLoginInfoComplete(HashMap<String, String> msg) {
		
	}

	@Override
	public void OnChangeAdabter(CashingDataSource datase,String query) {
		

	}



	@Override
	public boolean onMenuItemClick(MenuItem item) {

		return false;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {

		return false;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onItemClick(String ID, int pos,
			ArrayList<HashMap<String, String>> songsListData) {
		
	}

	@Override
	public void onItemClick(String url, int pos, ArrayList<HashMap<String, String>> getdata, boolean vo) {
	}

	@Override
	public void onInfo() {
	}

	@Override
	public void playall(String string, Integer tag, ArrayList<HashMap<String, String>> data) {
	}

	@Override
	public void onItemClickplaylist(String string, int position, ArrayList<HashMap<String, String>> getdata) {
	}

	@Override
	public void OnPlayAll(HashMap<String, String> pos1) {
	}

	/** Opens the channel page of the clicked row, whose id is string, over the results. */
	@Override
	public void onItemClickchannel(String string, int position, ArrayList<HashMap<String, String>> data) {
		// position is already header-corrected by the list, so it indexes data directly; the row
		// gives the page's title and img.
		HashMap<String, String> row = data.get(position);
		// The channel id, string, is passed twice, and this activity is passed last.
		Fragment channel = ChannelInfofragment.newInstance("", null, null, row.get("title"),
				row.get("img"), string, string, null, this);
		// Added to the back stack, so Back returns from the channel page to the search results.
		fr.beginTransaction().replace(R.id.Frame, channel).addToBackStack(null).commit();
	}

	@Override
	public void OnActionBarVisabilty(boolean b) {
	}

	@Override
	public void onDialog(int opt, HashMap<String, String> hashMap) {
	}

	

}
