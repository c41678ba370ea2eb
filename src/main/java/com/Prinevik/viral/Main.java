package com.Prinevik.viral;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity that implements many listener interfaces. Every callback here is a no-op or returns
 * false.
 */
public class Main extends ActionBarActivity implements CountingInputStreamEntity.UploadListener,
		SearchView.OnQueryTextListener, SearchView.OnSuggestionListener, PopupMenu.OnMenuItemClickListener,
		View.OnClickListener, utls.AuthorizeLestin, CheckLoginClass.OnLoginListen,
		AdabterCashing.AdabterCashingListen, AdapterView.OnItemClickListener,
		ActionBar.OnNavigationListener, MenuItemCompat.OnActionExpandListener,
		AbsListView.OnScrollListener,connection {
	String[] menuItems ;
	private SearchView searchView;
	public final String Dirctory = "";
	private MenuItem msub;
	FragmentManager fr;
	boolean ss = false;
	public boolean loading;
	public boolean Finish;
	private AdRequest req;
	@Override
	public void onChange(int percent) {
		
	}

	@Override
	public void onFinsh() {
	
	}

	

	@Override
	public boolean onQueryTextChange(String newText) {
		
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		
		return false;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		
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

	

}
