/*
 * Shows one channel's page: a collapsing header with a banner picture and logo, a tab strip, and a
 * ViewPager with upload, playlist and activity tabs. Fields set by newInstance are restored in
 * onActivityCreated, either from the Bundle or from mSavedOutState, which onDestroyView fills, and
 * then setupvatibale builds the Volley queue and adapter and starts the channel, banner and
 * subscription lookups. The channel-details response supplies the uploads playlist id and
 * re-attaches the adapter, and a worker thread's subscription check sets mstate.
 * onCreateOptionsMenu draws the subscribe item from mstate, and tapping it runs Operation on
 * another thread. Child lists report their scrolling to onScroll, which slides the header, moves
 * the logo and fades the action-bar title in.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Prinevik.YTplayer.R;
import com.android.tabcarousel.CarouselContainer;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ScrollTabHolder so the tab fragments can report their list scrolling to onScroll. The
 * page-change callbacks below have empty bodies.
 */
public class ChannelInfofragment extends Fragment implements ViewPager.OnPageChangeListener,
		ScrollTabHolder {

	/**
	 * Checksubscribtion calls this from its worker thread with the subscription id it found, or
	 * with null when the lookup failed.
	 */
	interface subscribtionliestiner {
		public abstract void OnGetID(String s);

	}

	/**
	 * Builds one child fragment for each of positions 0 to 2 and records it by position. It hands
	 * each one the scroll listener (when set) and the shared connection.
	 */
	class GoogleMusicAdapter extends FragmentPagerAdapter implements
			GridFragment.LoadListener,GridFragmentVedio.LoadListener {

		private ScrollTabHolder mListener;

		/**
		 * Maps each tab position to the fragment getItem created for it, so the scroll holders can
		 * be found by page.
		 */
		private SparseArrayCompat<ScrollTabHolder> mTabHolderScrollingContent = new SparseArrayCompat<ScrollTabHolder>();

		public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
			return mTabHolderScrollingContent;
		}

		/**
		 * This has to be set before the pager asks for items, because getItem only wires mListener
		 * into a tab when it is non-null. setupvatibale calls it right after construction.
		 */
		public void setTabHolderScrollingContent(ScrollTabHolder listener) {
			mListener = listener;
		}

		public GoogleMusicAdapter(final FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			
			if (position == 0) {
				
				// Tab 0 lists the channel's uploads playlist. uploudsid stays "" until
				// makeSampleHttpRequests reads it from the channel response and re-sets the
				// adapter.
				fragment = GridFragmentestret
						.newInstance(uploudsid , "GetPlayListVedioSearch",
								null, getChildFragmentManager(),
								"GetPlayListVedioSearch",position);
				
				((SparseArrayCompat) mTabHolderScrollingContent).put(position, fragment);
				if (mListener != null)
					((GridFragmentestret) fragment)
							.setScrollTabHolder(mListener);
				((GridFragmentestret)fragment).Setconnection(con);
				
			}else if(position ==1){
				// Tab 1 asks the playlists endpoint for userId, the id passed to newInstance or
				// restored from saved state.
				fragment = GridFragmentestretplaylist
						.newInstance("https://www.googleapis.com/youtube/v3/playlists?part=snippet%2CcontentDetails&channelId="+userId ,
								"playlistsUser2",null, getChildFragmentManager(),
								"playlistsUser2", position);
				
				((SparseArrayCompat) mTabHolderScrollingContent).put(position, fragment);
				if (mListener != null)
					((GridFragmentestretplaylist) fragment)
							.setScrollTabHolder(mListener);
				
				((GridFragmentestretplaylist)fragment).Setconnection(con);
				
			}else if (position == 2) {
				// Tab 2 is built from user, which setupvatibale sets to Channel_Id, or to userId
				// when no upload data was passed.
				fragment = GridFragmentestret
						.newInstance(user, "whatch", null,
								getChildFragmentManager(), "whatch",
								position);
				((SparseArrayCompat) mTabHolderScrollingContent).put(position, fragment);
				if (mListener != null)
					((GridFragmentestret) fragment)
							.setScrollTabHolder(mListener);
				((GridFragmentestret)fragment).Setconnection(con);
				
			}
			
			// Any position outside 0 to 2 gives null. getCount keeps the pager within range.
			return fragment;

		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range. For example, position 1 gives "PLAYLIST".
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		@Override
		public void onFinsh(List<HashMap<String, String>> data) {
			
		}

		/**
		 * Stores the clicked video id in the outer Vedio_ID field and asks the pager adapter to
		 * refresh.
		 */
		@Override
		public void onClick(String idVedio, String title, int pos) {
			
			Vedio_ID = idVedio;
			adapter.notifyDataSetChanged();
			
			
		}

	}


	/**
	 * A foreground span whose alpha is kept apart from its color, so the action-bar title can be
	 * faded by changing one float and setting the span again.
	 */
	class AlphaForegroundColorSpan extends ForegroundColorSpan {

		private float mAlpha;

		public AlphaForegroundColorSpan(int color) {
			super(color);
		}

		/**
		 * Reads the alpha after the superclass has read the color, in the same order writeToParcel
		 * writes them.
		 */
		public AlphaForegroundColorSpan(Parcel src) {
			super(src);
			mAlpha = src.readFloat();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeFloat(mAlpha);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// The color is worked out again on every draw, so a new mAlpha only shows once the
			// span is applied to the title again.
			ds.setColor(getAlphaColor());
		}

		public void setAlpha(float alpha) {
			mAlpha = alpha;
		}

		public float getAlpha() {
			return mAlpha;
		}

		private int getAlphaColor() {
			int foregroundColor = getForegroundColor();
			// Alpha runs from 0 to 1 and is scaled to 0 to 255 with truncation. For example, WHITE
			// at 0.5 gives argb(127, 255, 255, 255).
			return Color
					.argb((int) (mAlpha * 255),
							Color.red(foregroundColor),
							Color.green(foregroundColor),
							Color.blue(foregroundColor));
		}
	}

	// inner class Check Subscribtion
	class Checksubscribtion implements Runnable {
		private ImageView img;
		private int postion;
		private String url;
		private String idsubcribe;
		private subscribtionliestiner s;
		private boolean isuser;

		/**
		 * idchannel becomes the forChannelId of the query. isuser is stored but not read by run.
		 */
		Checksubscribtion(String idchannel, boolean isuser,
				subscribtionliestiner s) {
			url = idchannel;
			this.s = s;
			this.isuser = isuser;
		}

		@Override
		public void run() {
			// Asks for the signed-in account's subscriptions to this one channel, using
			// utls.Acctoken, and takes the id of the first item. A bad reply or an empty items
			// array ends up in the outer catch, with idsubcribe still null.
			try {
				String Html = utls
						.DownloadPage("https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId="
								+ url
								+ "&mine=true&key=YOUR_API_KEY&access_token="
								+ utls.Acctoken);
				JSONObject json = null;
				try {
					json = new JSONObject(Html);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				JSONArray jsonArray = null;

				try {
					jsonArray = json.getJSONArray("items");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				JSONObject jsonObject = null;
				try {
					jsonObject = jsonArray.getJSONObject(0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					idsubcribe = jsonObject.getString("id");
				} catch (JSONException e) {

				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Always reached, even after a failure, and it runs on this worker thread rather than
			// the UI thread.
			s.OnGetID(idsubcribe);
		}
	}

	/**
	 * Pages at or left of the center keep their normal slide. The page coming in from the right is
	 * pinned in place while it fades and grows.
	 */
	public class DepthPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.75f;

		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0f);

			} else if (position <= 0) { // [-1,0]
				// Use the default slide transition when moving to the left page
				view.setAlpha(1);
				view.setTranslationX(0f);
				view.setScaleX(1);
				view.setScaleY(1);

			} else if (position <= 1) { // (0,1]
				// Fade the page out.
				view.setAlpha(1 - position);
				// Counteract the default slide transition
				view.setTranslationX(pageWidth * -position);
				// Scale the page down (between MIN_SCALE and 1)
				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
						* (1 - Math.abs(position));
				// For example, at position 0.5: alpha is 0.5, translation is minus half the width,
				// and scale is 0.75 + 0.25 × 0.5 = 0.875.
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0f);

			}
		}
	}

	/**
	 * One shared easing curve for the logo's movement as the header collapses.
	 */
	private static AccelerateDecelerateInterpolator sSmoothInterpolator = new AccelerateDecelerateInterpolator();

	FragmentPagerAdapter adapter;

	/**
	 * Passed to every tab fragment. It is not saved in the Bundle, so it lives only as long as
	 * this instance.
	 */
	private connection con;

	

	/**
	 * Payload from the last subscribe or unsubscribe callback. onPostExecute takes it as the new
	 * subscription id.
	 */
	private String data;

	private int land;

	private CarouselContainer carousel;

	private JsonObjectRequest jsonObjRequest;

	private RequestQueue mVolleyQueue;

	private PagerSlidingTabStrip mPagerSlidingTabStrip;

	private ProgressBar prog;

	private PagerSlidingTabStrip mSwipeyTabs;

	private ViewPager pager;

	private MainActivity activty;

	private String Titel;

	private Menu menu;

	private String img;

	private boolean closed;

	String Vedio_ID = "";

	String type = "Normal";
	
	/**
	 * Tab titles. Their count also sets getCount and the pager's offscreen limit.
	 */
	private String[] CONTENT = new String[] { "Upload", "PlayList","Activity"};

	private View mHeader;
	private KenBurnsView mHeaderPicture;
	private ImageView mHeaderLogo;

	private Typeface robotBold;
	private TypedValue mTypedValue = new TypedValue();

	/**
	 * Filled in onDestroyView so that onActivityCreated can restore the fields when the view is
	 * rebuilt without a Bundle, such as on a return from the back stack.
	 */
	private Bundle mSavedOutState;

	private RectF mRect1 = new RectF();

	private RectF mRect2 = new RectF();

	private int mActionBarHeight;

	private View fram;

	private ViewPager mViewPager;

	/**
	 * Whether the account is subscribed. It picks "S" or "UnS" when the menu item is tapped.
	 */
	boolean Subcriber = false;

	private SpannableString mSpannableString = new SpannableString("");

	private AlphaForegroundColorSpan mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(Color.WHITE);

	private MenuItem imgc;

	private int mMinHeaderHeight;

	private int mHeaderHeight;

	/**
	 * Lowest header translation allowed. The header may slide up by at most this much.
	 */
	private int mMinHeaderTranslation;

	/**
	 * The activity's title from before this page took over the action bar. onStop and onDestroy
	 * put it back.
	 */
	private CharSequence oldest;

	/**
	 * 0 shows the add icon, 1 shows the check icon, and 2 hides the item and shows the progress
	 * bar while a request runs.
	 */
	protected int mstate ;

	private String Subcribe;

	private String VedioCount;

	private String Channel_Id;

	private String PlayList_ID;

	private String Upload;

	private String Idsubcribe;

	private String user;

	private String userId="";

	int counter = 1;

	/**
	 * For example, a 200px minimum header and a 56px action bar give mMinHeaderTranslation = -144,
	 * so the header can move up 144px.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		
		mMinHeaderHeight = getResources().getDimensionPixelSize(
				R.dimen.min_header_height);
		mHeaderHeight = getResources().getDimensionPixelSize(
				R.dimen.header_height);

		mMinHeaderTranslation = -mMinHeaderHeight + getActionBarHeight();
		if (getSupportActionBar() != null)
			oldest = getSupportActionBar().getTitle();

		if (getSupportActionBar() != null) {

			getSupportActionBar().setIcon(R.drawable.ic_launcher2);
			setHasOptionsMenu(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayUseLogoEnabled(true);
		}
	}

	/**
	 * Assumes the host is an ActionBarActivity. Any other host makes the cast throw
	 * ClassCastException.
	 */
	private ActionBar getSupportActionBar() {
		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * Values go into fields, not arguments. They survive a rebuild only through the keys that
	 * onSaveInstanceState writes.
	 */
	public static ChannelInfofragment newInstance(String Upload,
			String Subcribe, String VedioCount, String Titel, String img,
			String Channel_Id,String userId,String Idsubcribe, final connection con) {
		
		ChannelInfofragment ft = new ChannelInfofragment();
		
		ft.Upload = Upload;
		ft.Subcribe = Subcribe;
		ft.VedioCount = VedioCount;
		ft.Titel = Titel;
		ft.img = img;
		ft.Channel_Id = Channel_Id;
		ft.con = con;
		ft.userId= userId;
		ft.Idsubcribe = Idsubcribe;
		return ft;
	}

	/**
	 * Only looks up views here. setupvatibale, called from onActivityCreated, fills them and needs
	 * these references to be set first.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View vi = inflater.inflate(R.layout.channel_info, null);

		mHeaderPicture = (KenBurnsView) vi.findViewById(R.id.header_picture);
		mHeaderPicture
				.setResourceIdss(R.drawable.material_design_wallpaper,R.drawable.material_design_wallpaper);

		mHeaderLogo = (ImageView) vi.findViewById(R.id.header_logo);

		mHeader = vi.findViewById(R.id.header);

		mSwipeyTabs = (PagerSlidingTabStrip) vi.findViewById(R.id.tabs);

		pager = ((ViewPager) vi.findViewById(R.id.pager));

		prog = (ProgressBar) vi.findViewById(R.id.progressloding);
		final ImageView imgc1 = (ImageView) vi.findViewById(R.id.Img_clic1);
		imgc1.setVisibility(View.GONE);

		return vi;

	}

	public void OnFinshWork(String msg, String data) {
		this.data = data;

	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The Bundle is read first, then mSavedOutState overrides it when present. setupvatibale
		// runs on every pass either way.
		if(savedInstanceState != null){
		
		Subcribe =savedInstanceState.getString("Subcribe");
		Upload =savedInstanceState.getString("Upload");
		Titel =savedInstanceState.getString("Titel");
		VedioCount =savedInstanceState.getString("VedioCount");
		img =savedInstanceState.getString("img");
		Channel_Id =savedInstanceState.getString("Channel_Id");
		userId=savedInstanceState.getString("userId");
		Idsubcribe =savedInstanceState.getString("Idsubcribe");
		
	
		}
		
		if(mSavedOutState != null){
			
			Subcribe =mSavedOutState.getString("Subcribe");
			Upload =mSavedOutState.getString("Upload");
			Titel =mSavedOutState.getString("Titel");
			VedioCount =mSavedOutState.getString("VedioCount");
			img =mSavedOutState.getString("img");
			Channel_Id =mSavedOutState.getString("Channel_Id");
			userId=mSavedOutState.getString("userId");
			Idsubcribe =mSavedOutState.getString("Idsubcribe");
		
			
		}
			
			setupvatibale();
			
		

	}

	/**
	 * onActivityCreated reads back the same eight keys. A key renamed here must be renamed there
	 * too.
	 */
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState); 
		
		 outState.putString("Subcribe",Subcribe) ;
		 outState.putString("Upload",Upload) ;
		 outState.putString("Titel",Titel) ;
		 outState.putString("VedioCount",VedioCount) ;
		 outState.putString("img",img) ;
		 outState.putString("Channel_Id",Channel_Id) ;
		 outState.putString("userId",userId) ;
		 outState.putString("Idsubcribe",Idsubcribe) ;
		
		Log.d("life", "onSaveInstanceState");

	}

	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// This listener records the id and sets mstate to 1 but does not rebuild the menu. The
		// listener in setupvatibale also invalidates it.
		subscribtionliestiner listen = new subscribtionliestiner() {

			@Override
			public void OnGetID(String id) {

				try {
					if (id != null && !id.equals("")) {
						Idsubcribe = id;
						Subcriber = true;
						mstate =1;
					
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}

			}

		};

		new Thread(new Checksubscribtion(user, true, listen));
	}

	/**
	 * The icon follows mstate, and the progress bar's visibility changes are posted to the UI
	 * thread. Any other mstate value leaves the item as inflated.
	 */
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.upload, menu);
		imgc = menu.findItem(R.id.action_settings2);
		if (mstate ==0) {

			imgc.setIcon(R.drawable.ic_menu_btn_add);
			imgc.setVisible(true);
			if (prog != null)
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						prog.setVisibility(View.GONE);
					}
				});

		} else if (mstate ==1) {
			imgc.setIcon(R.drawable.check_alt_32);
			imgc.setVisible(true);
			if (prog != null)
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						prog.setVisibility(View.GONE);
					}
				});
		}else if(mstate ==2){
			imgc.setVisible(false);
			if (prog != null)
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						prog.setVisibility(View.VISIBLE);
					}
				});
		
		}
	}
	public void onDestroyView() {
		super.onDestroyView();
		// Clears drawable callbacks and empties the view groups of the old view tree before it is
		// thrown away.
		unbindDrawables(getView());
		// setupvatibale makes a new queue when the view is built again.
		mVolleyQueue.stop();
		// A fresh Bundle each time, filled through onSaveInstanceState, so the next
		// onActivityCreated restores the same fields.
		mSavedOutState = new Bundle();
		setHasOptionsMenu(false);
		onSaveInstanceState(mSavedOutState);

	}
	/**
	 * Order matters here. The queue must exist before makeSampleHttpRequest adds to it, and the
	 * adapter before the channel response calls notifyDataSetChanged on it.
	 */
	private void setupvatibale() {
		mSwipeyTabs.setShouldExpand(true);

		// Frame is looked up in the activity's layout and has its margins zeroed. onStop later
		// casts its params to LinearLayout.LayoutParams.
		fram = getActivity().findViewById(R.id.Frame);
		ViewGroup.LayoutParams layoutParams = fram.getLayoutParams();
		((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
		fram.setLayoutParams(layoutParams);

		fram.requestFocus();
		setHasOptionsMenu(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher2);
		((ActionBarActivity) getActivity()).getSupportActionBar()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		mVolleyQueue = Volley.newRequestQueue(getActivity());

		adapter = new GoogleMusicAdapter(getChildFragmentManager());
		((GoogleMusicAdapter) adapter).setTabHolderScrollingContent(this);
		// The depth transformer is set only above API 16.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
			pager.setPageTransformer(true, new DepthPageTransformer());
		if(uploudsid != "")
		pager.setAdapter(adapter);
		

		// A limit of 2 keeps all three tabs alive, so each keeps its list and its scroll.
		pager.setOffscreenPageLimit(CONTENT.length - 1);
		mSwipeyTabs.setOnPageChangeListener(this);

		if (Titel != null && Titel != "") {
			mSpannableString = new SpannableString(Titel);
			mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(Color.WHITE);
			// The title starts transparent, and onScroll fades it in as the header collapses.
			// Without a title, onScroll fades the empty string the fields start with.
			setTitleAlpha(0);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
				if (getActionBarIconView() != null)
					getActionBarIconView().setAlpha(0);
		}
		// Upload null means no channel data was passed. The user feed is then loaded on a thread
		// to fill the title and logo, and userId becomes user. Otherwise Channel_Id does.
		if (Upload == null) {
			
			
			
			new Operationuser(null,null,null,"https://gdata.youtube.com/feeds/api/users/"+userId,0).start();
			user = userId;
		} else {
			
			user = Channel_Id;
		}
		// Queues the channel-details request and then the banner request for the same id.
		makeSampleHttpRequest(user);
					
		
		prog.setVisibility(View.GONE);
		// Runs on the Checksubscribtion thread. Once a non-empty id arrives, it marks the channel
		// as subscribed and rebuilds the menu so the check icon shows.
		subscribtionliestiner listen = new subscribtionliestiner() {

			@Override
			public void OnGetID(String id) {
				try {
					if (id != null && !id.equals("")) {
						Idsubcribe = id;
						mstate =1;
						Subcriber = true;
						ActivityCompat.invalidateOptionsMenu(getActivity());
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}

			}

		};
		new Thread(new Checksubscribtion(user, true, listen)).start();
		// When a logo URL was passed it loads now. Otherwise Operationuser loads it after scraping
		// the feed.
		if (img != null)
			Glide.load(img)
					.into(mHeaderLogo, 1);

		robotBold = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Bold.ttf");
		mSwipeyTabs.setIndicatorColor(0xff5262b9);
		mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
		if(uploudsid != "")
		mSwipeyTabs.setViewPager(pager);

		mSwipeyTabs.setDividerColor(0xccffffff);
		mSwipeyTabs.setTextColor(Color.WHITE);
		mSwipeyTabs.setIndicatorColor(Color.WHITE);
		mSwipeyTabs.setIndicatorHeight(5);
	}

	/**
	 * Home pops this fragment off the activity's back stack. The method returns true for every
	 * item.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	

		case android.R.id.home:
				((ActionBarActivity) getActivity())
						.getSupportFragmentManager().popBackStack();

			break;
		// mstate 2 plus the menu rebuild hides the item and shows progress while Operation runs.
		// Operation's onPostExecute sets the final state.
		case R.id.action_settings2:

			Operation op = new Operation();
			mstate =2;
			ActivityCompat.invalidateOptionsMenu(getActivity());
			if (Subcriber == false) {
				op.execute("S");
			} else {
				op.execute("UnS");
			}
			break;
		

		}
		return true;
	}

	public void onStart() {
		super.onStart();
		Log.d("life", "onStart");
	}

	public void onDestroy() {
		super.onDestroy();

		// using setTitle should also set the alpha
		mSpannableString = new SpannableString("");
		// setTitleAlpha is given the empty title first, then setTitle shows oldest at full alpha.
		// If oldest is null, the title stays empty.
		setTitleAlpha(1);
		setTitle(oldest);
		Log.d("life", "onStart");
	
		
	}

	/**
	 * Walks the tree depth first. AdapterView is skipped because it does not support
	 * removeAllViews.
	 */
	private void unbindDrawables(View view) {
	    if (view.getBackground() != null) {
	      view.getBackground().setCallback(null);
	    }
	    if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
	      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	        unbindDrawables(((ViewGroup) view).getChildAt(i));
	      }
	      ((ViewGroup) view).removeAllViews();
	    }
	  }
	
	
	public void onPause() {
		super.onPause();
		
		Log.d("life", "onPause");

	}

	/**
	 * Downloads the feed and reads each attribute with its own regex. Each loop pass needs all six
	 * matchers to find a further match; the map is recreated on each pass, so the last full set
	 * wins. If any pattern finds nothing, an empty map comes back.
	 */
	HashMap<String, String> GetInformationUser(String Id) {
		String Html = utls.DownloadPage(Id);

		Pattern ytUserId = Pattern.compile("<yt:userId>(.+?)<");
		Pattern viewCount = Pattern.compile("viewCount='(.+?)'");
		Pattern uploads = Pattern.compile("uploads' countHint='(.+?)'");
		Pattern subscriberCount = Pattern
				.compile("subscriberCount='(.+?)'");
		Pattern totalUploadViews = Pattern
				.compile("totalUploadViews='(.+?)'");
		Pattern author = Pattern.compile("<author><name>(.+?)<");
		Pattern thumbnail = Pattern.compile("<media:thumbnail url='(.+?)'");
		Matcher viewCountMatcher = viewCount.matcher(Html);
		Matcher subscriberCountMatcher = subscriberCount.matcher(Html);
		Matcher totalUploadViewsMatcher = totalUploadViews.matcher(Html);
		Matcher authorMatcher = author.matcher(Html);
		Matcher thumbnailMatcher = thumbnail.matcher(Html);
		Matcher uploadsMatcher = uploads.matcher(Html);
		HashMap<String, String> map = new HashMap<String, String>();
		while (viewCountMatcher.find() && subscriberCountMatcher.find() && uploadsMatcher.find()
				&& totalUploadViewsMatcher.find() && authorMatcher.find() && thumbnailMatcher.find()){
			map = new HashMap<String, String>();
			map.put("img", thumbnailMatcher.group(1).toString());
			map.put("author", authorMatcher.group(1).toString());
			map.put("viewCount", viewCountMatcher.group(1).toString());
			// Stored under "videoWatchCount", though it holds the uploads countHint value.
			map.put("videoWatchCount", uploadsMatcher.group(1).toString());
			map.put("subscriberCount", subscriberCountMatcher.group(1).toString());
			map.put("totalUploadViews", totalUploadViewsMatcher.group(1).toString());
		}
		return map;
	}

	private void changeColorBackground(int newColor) {
		ColorDrawable colorDrawable = new ColorDrawable(newColor);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
		}
		
		

		
	}

	private void changeColor(int newColor) {
		

	}

	private void changeColorTab() {
		
		

		
	}
	
	/**
	 * Runs the details request first, then builds the banner request. Both use the jsonObjRequest
	 * field, which ends up holding this one.
	 */
	private void makeSampleHttpRequest(String id) {
		
		makeSampleHttpRequests( id);
		
		String url = "https://www.googleapis.com/youtube/v3/channels?part=brandingSettings&id="+id+"&key=YOUR_API_KEY";
		Uri.Builder builder = Uri.parse(url).buildUpon();
		jsonObjRequest = new JsonObjectRequest(
				Request.Method.GET, builder.toString(), null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONArray jsonArray;
							try {
								jsonArray = response.getJSONArray("items");
								try {
							
									JSONObject jsonObject = jsonArray
											.getJSONObject(0);
									
									 // The first choice is the default background image paired
									 // with the mobile banner. If either key is missing, the catch
									 // uses the tablet extra-HD banner for both. If that is
									 // missing too, the outer catch swallows the error.
									 urlthumbnail = jsonObject.getJSONObject("brandingSettings")
											.getJSONObject("image").getJSONObject("backgroundImageUrl")
											.getString("default");
									String mobileBanner = jsonObject.getJSONObject("brandingSettings")
											.getJSONObject("image")
											.getString("bannerMobileImageUrl");
									mHeaderPicture.setResourceIds(urlthumbnail, mobileBanner);
									
								} catch (JSONException e) {
									e.printStackTrace();
									
								
									
									
									JSONObject jsonObject = jsonArray
											.getJSONObject(0);
									
									 urlthumbnail = jsonObject.getJSONObject("brandingSettings")
											.getJSONObject("image")
											.getString("bannerTabletExtraHdImageUrl");
								
									
									mHeaderPicture.setResourceIds(urlthumbnail, urlthumbnail);
									
								} 
							} catch (JSONException e) {
								e.printStackTrace();
							}
					
							
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}, null);
		// A 5000 ms timeout, with Volley's default retry count and backoff.
		jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mVolleyQueue.add(jsonObjRequest);
		
		
		
		
		
		
		
	}
	protected String urlthumbnail;
	/**
	 * "" until the channel response arrives. Tab 0 is built from it.
	 */
	protected  String uploudsid="";
	protected String description="aa";
	
	/**
	 * The response saves the uploads playlist id and the description.
	 */
	private void makeSampleHttpRequests(String id) {
		
		String url = "https://www.googleapis.com/youtube/v3/channels?part=contentDetails%2C+snippet%2Cstatistics%2C+contentOwnerDetails&id="+id+"&key=YOUR_SECOND_API_KEY";
		Uri.Builder builder = Uri.parse(url).buildUpon();
		jsonObjRequest = new JsonObjectRequest(
				Request.Method.GET, builder.toString(), null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONArray jsonArray;
							try {
								jsonArray = response.getJSONArray("items");
								try {
							
									JSONObject jsonObject = jsonArray
											.getJSONObject(0);
									
									 uploudsid = jsonObject.getJSONObject("contentDetails")
											.getJSONObject("relatedPlaylists")
											.getString("uploads");
									 
									 description = jsonObject.getJSONObject("snippet").getString("description");
								
									
									
								} catch (JSONException e) {
									e.printStackTrace();
								} 
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Runs whether or not parsing worked. It re-attaches the adapter to the
						// pager and the strip so the tabs appear once the id is known.
						adapter.notifyDataSetChanged();
						
						pager.setAdapter(adapter);
						
						mSwipeyTabs.setViewPager(pager);
						
						
					}
				}, null);
		jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mVolleyQueue.add(jsonObjRequest);

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	/**
	 * Fills rect with the view's layout bounds, which are relative to its parent, and returns the
	 * same object so no allocation happens while scrolling.
	 */
	private RectF getOnScreenRect(RectF rect, View view) {
		rect.set(view.getLeft(), view.getTop(), view.getRight(),
				view.getBottom());
		return rect;
	}

	/**
	 * Cached after the first lookup. 0 means it has not been resolved yet.
	 */
	public int getActionBarHeight() {
		if (mActionBarHeight != 0)
			return mActionBarHeight;
		getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize,
				mTypedValue, true);
		mActionBarHeight = TypedValue.complexToDimensionPixelSize(
				mTypedValue.data, getResources().getDisplayMetrics());
		return mActionBarHeight;
	}

	/**
	 * Shows text at full alpha by wrapping it in a new SpannableString with the shared span.
	 */
	private void setTitle(CharSequence oldest) {
		if (oldest != null) {
			mAlphaForegroundColorSpan.setAlpha(1);
			mSpannableString = new SpannableString(oldest);
			mSpannableString.setSpan(mAlphaForegroundColorSpan, 0,
					mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			getSupportActionBar().setTitle(mSpannableString);
		}
	}

	/**
	 * Setting the same span object again replaces its old range. Re-setting the title makes the
	 * action bar draw the new alpha.
	 */
	private void setTitleAlpha(float alpha) {

		mAlphaForegroundColorSpan.setAlpha(alpha);
		mSpannableString.setSpan(mAlphaForegroundColorSpan, 0,
				mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(
				mSpannableString);
	}

	/**
	 * Looks up R.id.home in the activity's views. It may be null, which callers check.
	 */
	private ImageView getActionBarIconView() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			;
		return ((ImageView) getActivity().findViewById(R.id.home));
	}

	@Override
	public void adjustScroll(int tabBarTop) {

	}

	@Override
	public void onScroll(View view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int pagePosition) {
		// Only the visible page drives the header, so scrolling on offscreen tabs is ignored.
		if (pager.getCurrentItem() == pagePosition) {

			int scrollY = getScrollY((AbsListView) view, firstVisibleItem);
			mHeader.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
			float ratio = clamp(
					mHeader.getTranslationY() / mMinHeaderTranslation, 0.0f,
					1.0f);
			interpolate(mHeaderLogo, getActionBarIconView(),
					sSmoothInterpolator.getInterpolation(ratio));
			// For example, with a -144 minimum: scrollY 100 gives translation -100, ratio 0.69 and
			// title alpha 0. Once the ratio passes 0.8 (115.2px), the alpha rises, reaching 1 at a
			// translation of -144.
			setTitleAlpha(clamp(5.0F * ratio - 4.0F, 0.0F, 1.0F));

		}

	}

	/**
	 * Both rectangles are taken from view1, and the second has top and bottom set to 0. So scaleX
	 * stays 1, the alpha falls from 1 toward 0, and the view moves up toward its parent's top. For
	 * example, with interpolation 0.5, top 40 and bottom 120: translationY -40 and alpha 0.5.
	 */
	private void interpolate(View view1, View view2, float interpolation) {
		getOnScreenRect(mRect1, view1);
		getOnScreenRect(mRect2, view1);

		mRect2.top = 0;
		mRect2.bottom = 0;

		float scaleX = 1.0F + interpolation
				* (mRect2.width() / mRect1.width() - 1.0F);
		float scaleY = 1.0F + interpolation
				* (mRect2.height() / mRect1.height() - 1.0F);
		float translationX = 0.5F * (interpolation * (mRect2.left + mRect2.right
				- mRect1.left - mRect1.right));
		float translationY = 0.5F * (interpolation * (mRect2.top + mRect2.bottom
				- mRect1.top - mRect1.bottom));
		view1.setTranslationX(translationX);
		// Subtracting the header's translation adds its upward shift back. For example, a header
		// at -100 adds 100 to this view's translationY.
		view1.setTranslationY(translationY - mHeader.getTranslationY());
		view1.setScaleX(scaleX);
		view1.setAlpha(scaleY);

	}

	/**
	 * Assumes every row has the first child's height. It adds mHeaderHeight once the first visible
	 * position is 1 or more. For example, position 3, height 200, top -50 and header 300 give 950.
	 * An empty list gives 0.
	 */
	public int getScrollY(AbsListView view, int firstVisiblePosition) {
		int position = 0;
		int scrollY = position;
		View firstChild = view.getChildAt(0);
		if (firstChild != null) {

			position = view.getFirstVisiblePosition();
			scrollY = firstChild.getTop();
			int headerHeight = 0;
			if (position >= 1)
				headerHeight = mHeaderHeight;
			scrollY = -scrollY + firstChild.getHeight() * position + headerHeight;
		}
		return scrollY;
	}

	/**
	 * Bounds value to min..max: clamp(1.3f, 0f, 1f) returns 1, and clamp(-0.2f, 0f, 1f) returns 0.
	 */
	public static float clamp(float value, float min, float max) {
		return Math.max(Math.min(value, max), min);
	}

	/**
	 * Clears the action-bar background and hides the home icon while this page shows. The header
	 * logo and the fading title stand in for them.
	 */
	public void onResume() {
		super.onResume();
		
		setHasOptionsMenu(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher2);
		getSupportActionBar().setBackgroundDrawable(null);
		if (getActionBarIconView() != null) {
			getActionBarIconView().setAlpha(0);
		}
	}

	public void onStop() {
		super.onStop();
		setHasOptionsMenu(false);

		// Assumes Frame's parent is a LinearLayout. The cast is outside the try, so another parent
		// would throw here.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fram
				.getLayoutParams();
		// Gives the activity back its usual action-bar color from utls.
		activty.changeColor(utls.getActionBarColor(getActivity()));
		try {

			if (oldest != null) {
				mSpannableString = new SpannableString(oldest);
				// using setTitle should also set the alpha
				setTitle(oldest);
				if (getActionBarIconView() != null) {
					getActionBarIconView().setAlpha(1);
				}
				if (getSupportActionBar() != null) {
					setTitle(oldest);

				}

			}
		} catch (Exception ex) {

		}

	}

	public void onDetach() {
		super.onDetach();
		
	}

	/**
	 * The host must be MainActivity. Operation and Operationuser post their UI work through this
	 * reference.
	 */
	public void onAttach(Activity activty) {
		super.onAttach(activty);

		this.activty = (MainActivity) activty;

	}

	/**
	 * A plain card showing one string. The text is stored in the arguments under the key
	 * "position".
	 */
	static class SuperAwesomeCardFragment extends Fragment implements
			ScrollTabHolder {

		private static final String ARG_POSITION = "position";

		private String description;

		public static SuperAwesomeCardFragment newInstance(String description) {
			SuperAwesomeCardFragment f = new SuperAwesomeCardFragment();
			Bundle b = new Bundle();
			b.putString(ARG_POSITION, description);
			f.setArguments(b);
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			description = getArguments().getString(ARG_POSITION);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			FrameLayout fl = new FrameLayout(getActivity());
			fl.setLayoutParams(params);

			// 8dp in pixels. For example, density 2.0 gives 16px on each side.
			final int margin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
							.getDisplayMetrics());

			TextView v = new TextView(getActivity());
			params.setMargins(margin, margin, margin, margin);
			v.setLayoutParams(params);
			v.setLayoutParams(params);
			v.setGravity(Gravity.CENTER);
			v.setBackgroundResource(R.drawable.background_card);
			v.setText(description);

			fl.addView(v);
			return fl;
		}

		@Override
		public void adjustScroll(int scrollHeight) {

		}

		@Override
		public void onScroll(View view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount, int pagePosition) {

		}

	}

	/**
	 * A Thread used like an AsyncTask. execute stores the action and starts it, so each instance
	 * can run only once; onOptionsItemSelected creates a new one per tap.
	 */
	private class Operation extends Thread {
		private String string;

		/**
		 * "S" subscribes to Channel_Id, or to user when Channel_Id is null. Anything else deletes
		 * the subscription Idsubcribe names. Each callback leaves its payload in data.
		 */
		protected Boolean doInBackground(String... params) {
			if (params[0].equals("S")) {
				if (Channel_Id != null) {
					return utls.SubcribeChannel(getActivity(), "", "",
							Channel_Id, new utls.ActivityListen() {

								@Override
								public void OnFinshWork(String msg, String datas) {
									data = datas;

								}
							});
				} else {

					return utls.SubcribeChannel(getActivity(), "", "", user,
							new utls.ActivityListen() {

								@Override
								public void OnFinshWork(String msg, String datas) {

									data = datas;

								}
							});

				}
			} else {

				return utls.DeleteSubcribeChannel(getActivity(), "", "",
						Idsubcribe, new utls.ActivityListen() {

							@Override
							public void OnFinshWork(String msg, String datas) {

								data = datas;

							}
						});

			}

		}

		public void execute(String string) {
			this.string = string;
			start();
		}

		@Override
		public void run() {
			// The request runs on this worker thread and onPostExecute on the main thread, as an
			// AsyncTask's would, so the menu it rebuilds sees the new state.
			final Boolean done = doInBackground(string);
			activty.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onPostExecute(done);
				}
			});
		}

		/**
		 * On success the flags flip. Subscribing stores the id returned through data when one
		 * arrived and sets mstate to 1, while unsubscribing sets mstate to 0. A false result
		 * leaves the flags as they were and shows the item again. The page may be gone by now,
		 * so the menu is the activity's.
		 */
		protected void onPostExecute(Boolean msg) {
			if (msg) {
				if (Subcriber == false) {
					Subcriber = true;
					if (data != null)
						Idsubcribe = data;
					mstate =1;
					try{
						ActivityCompat.invalidateOptionsMenu(getActivity());
						
					}catch(Exception ex){
						ex.printStackTrace();
					}
				} else {

					Subcriber = false;
					 mstate =0;

					ActivityCompat.invalidateOptionsMenu(activty);
				}
			} else {
				mstate = Subcriber ? 1 : 0;
				ActivityCompat.invalidateOptionsMenu(activty);
			}

		}
	}

	/**
	 * Runs GetInformationUser for uri on its own thread, then applies the scraped name and logo.
	 * The TextViews passed in are stored but not read.
	 */
	private class Operationuser extends Thread {
		private TextView uplode;
		private String uri;
		private int postion;
		private TextView txt;
		private TextView numsbcribe;

		Operationuser(TextView numvideo, TextView numsbcribe,
				TextView uplode, String uri, int position) {
			postion = position;
			this.uri = uri;
			this.uplode = uplode;
			this.txt = numvideo;
			this.numsbcribe = numsbcribe;
		}

		protected HashMap<String, String> doInBackground(String... params) {
			return GetInformationUser(params[0]);
		}

		protected void onPostExecute(final HashMap<String, String> result) {
			// Only fills these fields when no logo was passed in, so a given img and Titel are
			// kept.
			if (img == null) {
				
				// The views are the main thread's.
				activty.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try{
						Glide.load(result.get("img"))
						.into(mHeaderLogo);
						}catch(Exception e){
					
						}
			
						Titel = result.get("author");
						img = result.get("img");
				
						// Replaces the title text without showing it. The next setTitleAlpha call
						// from onScroll puts it on the action bar.
						mSpannableString = new SpannableString(result.get("author"));
						ActivityCompat.invalidateOptionsMenu(getActivity());
						getSupportActionBar().setIcon(R.drawable.ic_launcher2);
					}
				});
			
	
			}

		}

		

		/**
		 * The download and the result handling both run on this thread. Only the view updates are
		 * posted to the UI thread.
		 */
		public void run() {
			onPostExecute(doInBackground(uri));
		}
	}

}
