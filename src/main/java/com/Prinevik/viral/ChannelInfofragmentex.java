/*
 * Shows a channel page as a fragment: a header with a banner picture and a logo, a three-tab pager
 * of uploads, playlists and activity, and a subscribe or unsubscribe action in the options menu.
 * setupvatibale, run from onActivityCreated, wires the pager and tab strip, asks for the channel
 * banner through a Volley queue, and starts background threads that read the user feed and check
 * the subscription. Those threads write the shared fields mstate, Subcriber, Idsubcribe and data,
 * then invalidate the options menu so onCreateOptionsMenu redraws the action from mstate.
 * Scrolling a tab calls onScroll, which slides the header up and fades the action-bar title in.
 * Lifecycle methods copy the channel fields into a bundle and put back the activity's earlier
 * title when the fragment leaves.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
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

public class ChannelInfofragmentex extends Fragment implements
		ViewPager.OnPageChangeListener, ScrollTabHolder {
	private String Subcribe;
	private String Upload;
	private String Titel;
	private String img;

	private ViewPager pager;
	FragmentPagerAdapter adapter;
	private boolean closed;
	private String userId = "";
	/**
	 * One shared easing curve, applied in onScroll to the collapse ratio before it drives the logo
	 * animation.
	 */
	private static AccelerateDecelerateInterpolator sSmoothInterpolator = new AccelerateDecelerateInterpolator();
	private String Channel_Id;
	private String Idsubcribe;
	private String PlayList_ID;
	private String VedioCount;
	private ViewPager mViewPager;
	private CarouselContainer carousel;
	private ProgressBar prog;
	private MenuItem imgc;
	private Menu menu;
	private PagerSlidingTabStrip mPagerSlidingTabStrip;
	private String data;
	private MainActivity activty;
	private connection con;
	private View fram;
	private Bundle mSavedOutState;

	private RequestQueue mVolleyQueue;

	private TypedValue mTypedValue = new TypedValue();

	String type = "Normal";

	private ActionBar getSupportActionBar() {

		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * Tab titles; the length also sets the page count and the offscreen limit, so with 3 entries
	 * the limit is 2 and all three pages stay alive.
	 */
	private String[] CONTENT = new String[] { "Upload", "PlayList", "Activity" };

	private PagerSlidingTabStrip mSwipeyTabs;
	private ImageView mHeaderLogo;
	private int land;

	boolean Subcriber = false;

	String Vedio_ID = "";

	private Typeface robotBold;

	/**
	 * Sets the fields directly instead of through fragment arguments, so they survive re-creation
	 * only through onSaveInstanceState or mSavedOutState.
	 */
	public static ChannelInfofragmentex newInstance(String Upload,
			String Subcribe, String VedioCount, String Titel, String img,
			String Idd, String userid, String Ifsubcribe, connection c) {
		ChannelInfofragmentex frgment = new ChannelInfofragmentex();
		frgment.Upload = Upload;
		frgment.Subcribe = Subcribe;
		frgment.VedioCount = VedioCount;
		frgment.Titel = Titel;
		frgment.img = img;
		frgment.Channel_Id = Idd;
		frgment.con = c;
		frgment.userId = userid;
		frgment.Idsubcribe = Ifsubcribe;
		return frgment;
	}

	private int mMinHeaderHeight;

	private int mHeaderHeight;
	private int mActionBarHeight;
	private int mMinHeaderTranslation;
	private View mHeader;

	private CharSequence oldest;

	/**
	 * Text colour span whose alpha can change after it is made; updateDrawState rebuilds the
	 * colour on each draw, so setting mAlpha and re-applying the span is enough to fade the text.
	 */
	class AlphaForegroundColorSpan extends ForegroundColorSpan {

		private float mAlpha;

		public AlphaForegroundColorSpan(int color) {
			super(color);
		}

		public AlphaForegroundColorSpan(Parcel src) {
			// Reads the parent's colour first and the alpha after it, the same order writeToParcel
			// writes them in.
			super(src);
			mAlpha = src.readFloat();

		}

		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeFloat(mAlpha);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getAlphaColor());

		}

		public void setAlpha(float alpha) {
			mAlpha = alpha;

		}

		public float getAlpha() {
			return mAlpha;

		}

		/**
		 * Keeps the RGB of the base colour and swaps in the stored alpha, e.g. alpha 0.5 on white
		 * gives argb(127, 255, 255, 255), because (int)(0.5 * 255) is 127.
		 */
		private int getAlphaColor() {

			int foregroundColor = getForegroundColor();
			return Color
					.argb((int) (mAlpha * 255), Color.red(foregroundColor),
							Color.green(foregroundColor),
							Color.blue(foregroundColor));
		}
	}

	private RectF mRect1 = new RectF();

	private RectF mRect2 = new RectF();
	private SpannableString mSpannableString = new SpannableString("");

	private AlphaForegroundColorSpan mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(Color.WHITE);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mMinHeaderHeight = getResources().getDimensionPixelSize(
				R.dimen.min_header_height);
		mHeaderHeight = getResources().getDimensionPixelSize(
				R.dimen.header_height);

		// Negative limit for the header's upward slide, e.g. a 200 px min header and a 56 px
		// action bar give -144, so at most 144 px of header scroll away.
		mMinHeaderTranslation = -mMinHeaderHeight + getActionBarHeight();
		if (getSupportActionBar() != null) {
			// Keeps the activity's title so onStop and onDestroy can put it back.
			oldest = getSupportActionBar().getTitle();
		}
		if (getSupportActionBar() != null) {
			getSupportActionBar().setIcon(R.drawable.ic_launcher2);

			setHasOptionsMenu(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayUseLogoEnabled(true);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		View rootView =  inflater.inflate(R.layout.channel_info_new,
				null);
		
		mHeaderPicture = (KenBurnsView) rootView.findViewById(R.id.header_picture);
		// Shows a local wallpaper in both slots until the banner response in makeSampleHttpRequest
		// replaces it through setResourceIds.
		mHeaderPicture.setResourceIdss(R.drawable.material_design_wallpaper,
				R.drawable.material_design_wallpaper);
		
		mHeaderLogo = (ImageView) rootView.findViewById(R.id.header_logo);
		mHeader = rootView.findViewById(R.id.header);
		
		mSwipeyTabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		 pager = (ViewPager)rootView.findViewById(R.id.pager);
		
		 prog = (ProgressBar) rootView.findViewById(R.id.progressloding);
		  ImageView imLok = (ImageView) rootView.findViewById(R.id.Img_clic1);
		  imLok.setVisibility(View.GONE);
		
		return rootView;
	}

	/**
	 * Keeps the data string; the listeners in Operation write the same field, and
	 * Operation.onPostExecute takes it as the new subscription id.
	 */
	public void OnFinshWork(String msg, String data) {

		this.data = data;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Restores from the system bundle first; the mSavedOutState block below runs second, so
		// when both exist its values win.
		if (savedInstanceState != null) {
			Subcribe = savedInstanceState.getString("Subcribe");
			Upload = savedInstanceState.getString("Upload");
			Titel = savedInstanceState.getString("Titel");
			VedioCount = savedInstanceState.getString("VedioCount");
			img = savedInstanceState.getString("img");
			Channel_Id = savedInstanceState.getString("Channel_Id");
			userId = savedInstanceState.getString("userId");
			Idsubcribe = savedInstanceState.getString("Idsubcribe");

		}
		// State kept by onDestroyView when the view was torn down
		if (mSavedOutState != null) {

			Subcribe = mSavedOutState.getString("Subcribe");
			Upload = mSavedOutState.getString("Upload");
			Titel = mSavedOutState.getString("Titel");
			VedioCount = mSavedOutState.getString("VedioCount");
			img = mSavedOutState.getString("img");
			Channel_Id = mSavedOutState.getString("Channel_Id");
			userId = mSavedOutState.getString("userId");
			Idsubcribe = mSavedOutState.getString("Idsubcribe");

		}
		// Runs here because it needs both the views from onCreateView and the attached activity.
		setupvatibale();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("Subcribe", Subcribe);
		outState.putString("Upload", Upload);
		outState.putString("Titel", Titel);
		outState.putString("VedioCount", VedioCount);
		outState.putString("img", img);
		outState.putString("Channel_Id", Channel_Id);
		outState.putString("userId", userId);
		outState.putString("Idsubcribe", Idsubcribe);
		Log.d("life", "onSaveInstanceState");

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// Builds a subscription check for user whose callback would record the returned id, set
		// Subcriber and set mstate to 1.
		new Thread(new Checksubscribtion(user, true, new subscribtionliestiner() {

			@Override
			public void OnGetID(String id) {
				try {
					if (id != null && !id.equals("")) {
						Idsubcribe = id;
						Subcriber = true;
						mstate = 1;

					}
				} catch (Exception ex) {

					ex.printStackTrace();

				}

			}
		}));

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Clears first so repeated invalidations from the background threads do not stack
		// duplicate items.
		menu.clear();
		inflater.inflate(R.menu.upload, menu);
		imgc = menu.findItem(R.id.action_settings2);
		 
		// 0: not subscribed, 1: subscribed, 2: request in progress
		if (mstate == 0) {
			imgc.setIcon(R.drawable.ic_menu_btn_add);
			imgc.setVisible(true);
			if (prog != null) {

				 getActivity().runOnUiThread(new Runnable() {
					 public void run() {
						 prog.setVisibility(View.GONE); 
					 } 
				 });
				

			}

		} else if (mstate == 1) {
			imgc.setIcon(R.drawable.check_alt_32);
			imgc.setVisible(true);
			if (prog != null) {
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						prog.setVisibility(View.GONE);
					}
				});

			}

		} else if (mstate == 2) {
			// State 2 hides the action and shows the spinner while an Operation thread is running.
			imgc.setVisible(false);
			if (prog != null) {
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						prog.setVisibility(View.VISIBLE); 
					} 
				});
				
			}

		}

	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();

		// Detaches drawable callbacks across the whole view tree before the view goes.
		unbindDrawables(getView());
		// setupvatibale makes a new queue when the view is built again.
		mVolleyQueue.stop();

		// Snapshots the channel fields into a bundle the fragment keeps, which onActivityCreated
		// reads when the view is rebuilt from the back stack.
		mSavedOutState = new Bundle();
		setHasOptionsMenu(false);
		onSaveInstanceState(mSavedOutState);

	}

	/**
	 * Wires tabs, pager, action bar and title fade, picks the id to query, then starts the banner
	 * request and the subscription check.
	 */
	private void setupvatibale() {
		mSwipeyTabs.setShouldExpand(true);
		fram = getActivity().findViewById(R.id.Frame);

		// The cast needs the activity's Frame container to carry margin layout params; all four
		// margins are set to zero.
		ViewGroup.LayoutParams layoutParams = fram.getLayoutParams();
		((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
		fram.setLayoutParams(layoutParams);
		fram.requestFocus();

		setHasOptionsMenu(true);

		getSupportActionBar().setIcon(R.drawable.ic_launcher2);

		((ActionBarActivity) getActivity()).getSupportActionBar()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Must exist before makeSampleHttpRequest below, which adds its request to this queue.
		mVolleyQueue = Volley.newRequestQueue(getActivity());

		adapter = new GoogleMusicAdapter(getChildFragmentManager());
		((GoogleMusicAdapter) adapter).setTabHolderScrollingContent(this);
		// The transformer sets alpha, translation and scale on each page, and only runs when
		// SDK_INT is above 16.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			pager.setPageTransformer(true, new DepthPageTransformer());

		}

		pager.setAdapter(adapter);
		// Keeps every tab but the current one alive, so their scroll positions and loaded lists
		// persist while swiping.
		pager.setOffscreenPageLimit(CONTENT.length - 1);

		mSwipeyTabs.setOnPageChangeListener(this);

		// The title span is made before setTitleAlpha, which needs both mSpannableString and
		// mAlphaForegroundColorSpan; title and icon start invisible and fade in through onScroll.
		// Without a title, onScroll fades the empty string the fields start with.
		if (Titel != null && Titel != "") {
			mSpannableString = new SpannableString(Titel);
			mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(
					Color.WHITE);
			setTitleAlpha(0);
			if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
					&& getActionBarIconView() != null) {
				getActionBarIconView().setAlpha(0f);
			}

		}

		// With no Upload value the page was opened by user id: the profile is read from the user
		// feed on its own thread and userId becomes the id to query; otherwise Channel_Id is used.
		if (Upload == null) {
			new Operationuser(null, null, null,
					"https://gdata.youtube.com/feeds/api/users/" + userId, 0)
					.start();
			user = userId;
		} else {
			user = Channel_Id;
		}

		makeSampleHttpRequest(user);

		prog.setVisibility(View.GONE);

		// When the check returns an id, marks the channel subscribed, sets mstate to 1 and
		// invalidates the menu so the check icon appears.
		new Thread(new Checksubscribtion(user, true, new subscribtionliestiner() {

			@Override
			public void OnGetID(String id) {
				try {
					if (id != null && !id.equals("")) {
						Idsubcribe = id;
						mstate = 1;
						Subcriber = true;
						ActivityCompat.invalidateOptionsMenu(getActivity());

					}
				} catch (Exception ex) {

					ex.printStackTrace();

				}

			}
		})).start();
		if (img != null) {
			Glide.load(img).into(mHeaderLogo, 1);

		}
		robotBold = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Bold.ttf");
		mSwipeyTabs.setIndicatorColor(0xff5262b9);
		mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);

		// Attached after pager.setAdapter because the strip reads its tab titles from the pager's
		// adapter.
		mSwipeyTabs.setViewPager(pager);
		mSwipeyTabs.setDividerColor(0xccffffff);
		mSwipeyTabs.setTextColor(Color.WHITE);
		mSwipeyTabs.setIndicatorColor(Color.WHITE);
		mSwipeyTabs.setIndicatorHeight(5);
	}

	/**
	 * Subscription state shown by the menu action, written from the background threads and read in
	 * onCreateOptionsMenu.
	 */
	protected int mstate;

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Take appropriate action for each action item click
		switch (item.getItemId()) {
		case android.R.id.home:
			

			((ActionBarActivity) getActivity())
					.getSupportFragmentManager().popBackStack();

			break;

		case R.id.action_settings2:
			Operation op = new Operation();
			// Moves to the busy state and redraws the menu before the thread starts; Subcriber
			// false sends "S" to subscribe, true sends "UnS" to unsubscribe.
			mstate = 2;
			ActivityCompat.invalidateOptionsMenu(getActivity());
			if (Subcriber == false) {
				op.execute("S");

			} else {
				op.execute("UnS");

			}

			return true;

		default:
			break;
		}

		return true;

	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("life", "onStart");
	}

	@Override
	public void onDestroy() {
		// Resets the span on an empty string at full alpha, then setTitle puts the saved title
		// back with the same span.
		super.onDestroy();

		mSpannableString = new SpannableString("");
		setTitleAlpha(1.0f);

		setTitle(oldest);

		Log.d("life", "onStart");
	}

	/**
	 * Walks the tree depth first, dropping background callbacks and removing children; AdapterView
	 * is left out because removeAllViews throws UnsupportedOperationException there.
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

	@Override
	public void onPause() {
		super.onPause();
		Log.d("life", "onPause");
	}

	@Override
	public void onPageScrollStateChanged(int scrollState) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	int counter = 1;

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * Both rectangles come from view1, and mRect2 then has its top and bottom set to 0, so width
	 * is unchanged and height is 0. With bounds top 200 and bottom 300, scaleX stays 1, scaleY is
	 * 1 - interpolation, translationY is -250 * interpolation less the header offset, and alpha
	 * takes the scaleY value.
	 */
	private void interpolate(View view1, View view2, float interpolation) {
		getOnScreenRect(mRect1, view1);
		getOnScreenRect(mRect2, view1);
		mRect2.top = 0;
		mRect2.bottom = 0;
		float scaleX = 1.0F + interpolation * (mRect2.width() / mRect1.width() - 1.0F);
		float scaleY = 1.0F + interpolation * (mRect2.height() / mRect1.height() - 1.0F);
		float translationX = 0.5F * (interpolation * (mRect2.left + mRect2.right - mRect1.left - mRect1.right));
		float translationY = 0.5F * (interpolation * (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom));
		view1.setTranslationX(translationX);
		view1.setTranslationY(translationY - mHeader.getTranslationY());
		view1.setScaleX(scaleX);
		view1.setAlpha(scaleY);

	}

	/**
	 * Returns max(min(value, max), min); the callers pass (x, 0, 1), which bounds x to [0, 1],
	 * e.g. 1.4 gives 1 and -0.2 gives 0.
	 */
	public static float clamp(float value, float min, float max) {
		return Math.max(Math.min(value, max), min);
	}

	/**
	 * Setting the span again over the whole string and setting the title again makes the action
	 * bar redraw with the new alpha.
	 */
	private void setTitleAlpha(float alpha) {
		mAlphaForegroundColorSpan.setAlpha(alpha);
		mSpannableString.setSpan(mAlphaForegroundColorSpan, 0,
				mSpannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(mSpannableString);

	}

	/**
	 * A null title leaves the action bar as it is; otherwise the text is shown at full alpha.
	 */
	private void setTitle(CharSequence oldest) {
		if (oldest != null) {
			mAlphaForegroundColorSpan.setAlpha(1);
			mSpannableString = new SpannableString(oldest);
			mSpannableString.setSpan(mAlphaForegroundColorSpan, 0,
					mSpannableString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			getSupportActionBar().setTitle(mSpannableString);
		}
	}

	/**
	 * Pages moving left slide normally, while the page to the right holds in place, fades and
	 * shrinks. At position 0.5 it has alpha 0.5, scale 0.75 + 0.25 * 0.5 = 0.875 and translationX
	 * -pageWidth / 2.
	 */
	public class DepthPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.75f;

		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);
			} else if (position <= 0) { // [-1,0]
				// Use the default slide transition when moving to the left page
				view.setAlpha(1);
				view.setTranslationX(0);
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
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}

	}

	// Scrapes the user feed page for the channel's counters, author and thumbnail
	HashMap<String, String> GetInformationUser(String Id) {
		String Html = utls.DownloadPage(Id);

		Pattern ytUserId = Pattern.compile("<yt:userId>(.+?)<");
		Pattern viewCount = Pattern.compile("viewCount='(.+?)'");
		Pattern uploads = Pattern.compile("uploads' countHint='(.+?)'");
		Pattern subscriberCount = Pattern.compile("subscriberCount='(.+?)'");
		Pattern totalUploadViews = Pattern.compile("totalUploadViews='(.+?)'");
		Pattern author = Pattern.compile("<author><name>(.+?)<");
		Pattern thumbnail = Pattern.compile("<media:thumbnail url='(.+?)'");

		Matcher viewCountMatcher = viewCount.matcher(Html);
		Matcher uploadsMatcher = uploads.matcher(Html);
		Matcher subscriberCountMatcher = subscriberCount.matcher(Html);
		Matcher totalUploadViewsMatcher = totalUploadViews.matcher(Html);
		Matcher authorMatcher = author.matcher(Html);
		Matcher thumbnailMatcher = thumbnail.matcher(Html);
		HashMap<String, String> hash = new HashMap<String, String>();
		while (viewCountMatcher.find() && subscriberCountMatcher.find() && uploadsMatcher.find()
				&& totalUploadViewsMatcher.find() && authorMatcher.find() && thumbnailMatcher.find()) {
			hash = new HashMap<String, String>();
			hash.put("img", thumbnailMatcher.group(1).toString());
			hash.put("author", authorMatcher.group(1).toString());
			hash.put("viewCount", viewCountMatcher.group(1).toString());
			hash.put("videoWatchCount", uploadsMatcher.group(1).toString());
			hash.put("subscriberCount", subscriberCountMatcher.group(1).toString());
			hash.put("totalUploadViews", totalUploadViewsMatcher.group(1).toString());
		}
		return hash;
	}

	private void changeColorTab() {
	}

	private void changeColor(int newColor) {

	}

	private void changeColorBackground(int newColor) {
		new ColorDrawable(newColor);
		int sdk = Build.VERSION.SDK_INT;
	}

	/**
	 * Asks the channels endpoint for brandingSettings of the id. The first item's default
	 * background image and mobile banner go to the header; if either key is missing, the tablet
	 * extra-HD banner fills both slots. A JSONException in that fallback is caught by the outer
	 * handler and printed. The request has no error listener.
	 */
	private void makeSampleHttpRequest(String user) {

		String url = "https://www.googleapis.com/youtube/v3/channels?part=brandingSettings&id="
				+ user
				+ "&key=YOUR_API_KEY";

		Uri.Builder builder = Uri.parse(url).buildUpon();

		jsonObjRequest = new JsonObjectRequest(Request.Method.GET,
				builder.toString(), null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							JSONArray abo;
							try {
								abo = response.getJSONArray("items");

								try {

									JSONObject details = abo.getJSONObject(0);

									urlthumbnail = details
											.getJSONObject("brandingSettings")
											.getJSONObject("image")
											.getJSONObject(
													"backgroundImageUrl")
											.getString("default");
									String mobileBanner = details
											.getJSONObject("brandingSettings")
											.getJSONObject("image")
											.getString("bannerMobileImageUrl");

									mHeaderPicture
											.setResourceIds(
													urlthumbnail,
													mobileBanner);

								} catch (JSONException Ex) {
									// Fall back to the tablet banner
									Ex.printStackTrace();
									JSONObject details = abo.getJSONObject(0);

									urlthumbnail = details
											.getJSONObject("brandingSettings")
											.getJSONObject("image")
											.getString(
													"bannerTabletExtraHdImageUrl");

									mHeaderPicture.setResourceIds(urlthumbnail,
											urlthumbnail);
								}

							} catch (JSONException e) {

								e.printStackTrace();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}, null);

		// Five-second timeout, one retry, default backoff multiplier.
		jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mVolleyQueue.add(jsonObjRequest);

	}

	private JsonObjectRequest jsonObjRequest;

	private KenBurnsView mHeaderPicture;

	protected String urlthumbnail;

	private String user;

	/**
	 * Builds each tab fragment from a feed URL for userId, records it by position as a
	 * ScrollTabHolder so scroll events can be traced to a page, and hands it the shared
	 * connection.
	 */
	class GoogleMusicAdapter extends FragmentPagerAdapter implements
			GridFragment.LoadListener,
			GridFragmentVedio.LoadListener {
		private SparseArrayCompat<ScrollTabHolder> mTabHolderScrollingContent = new SparseArrayCompat<ScrollTabHolder>();

		public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
			return mTabHolderScrollingContent	;
		}
		private ScrollTabHolder mListener;
		public void setTabHolderScrollingContent(ScrollTabHolder listener) {
			mListener = listener;
		}
		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
		 * each tab is made once per fragment manager.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment result = null;
			if (position == 0) {
				GridFragmentestret fg = GridFragmentestret.newInstance("https://gdata.youtube.com/feeds/api/users/"
							+ userId + "/uploads?", "uploadsUser", null,
							getChildFragmentManager(), "uploadsUser",position);
				
				result = fg;
				mTabHolderScrollingContent.put(position, (ScrollTabHolder) result);
				
				fg.Setconnection(con);
		} 
			else if (position == 1) {
				GridFragmentestretplaylist fg =GridFragmentestretplaylist.newInstance(
							"https://gdata.youtube.com/feeds/api/users/"
									+ userId + "/playlists?", "playlistsUser2",
							null, getChildFragmentManager(),
							"playlistsUser2",position);
				
				result = fg;
				
				mTabHolderScrollingContent.put(position, (ScrollTabHolder) result);
				
				fg.Setconnection(con);
				

			} else if (position == 2) {

				GridFragmentestret fg =GridFragmentestret.newInstance(
							"http://gdata.youtube.com/feeds/api/events?author="
									+ userId + "&", "GetActivity", null,
							getChildFragmentManager(), "GetActivity",position);
				result = fg;
				
				mTabHolderScrollingContent.put(position, (ScrollTabHolder) result);
				
				fg.Setconnection(con);

			}

			return  result;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Upper-cased title; the modulo keeps any position inside the three entries.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		@Override
		public void onFinsh(List<HashMap<String, String>> data) {
			
		}


		@Override
		public void onClick(String idVedio, String title, int pos) {
			// Stores the picked video id and tells the pager its data changed.
			Vedio_ID = idVedio;
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Caches the resolved actionBarSize in pixels; 0 means not yet resolved, so the theme lookup
	 * runs only on the first call.
	 */
	public int getActionBarHeight() {
		if (mActionBarHeight != 0) {
			return mActionBarHeight;
		}
		getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize,
				mTypedValue, true);
		mActionBarHeight = TypedValue.complexToDimensionPixelSize(
				mTypedValue.data, getResources().getDisplayMetrics());

		return mActionBarHeight;
	}
	
	/**
	 * Thread shaped like an AsyncTask: execute stores the argument and starts it, and run calls
	 * doInBackground on this thread and then onPostExecute on the main thread.
	 */
	private class Operation extends Thread {

		private String string;

		// "S" subscribes, anything else removes the subscription
		protected Boolean doInBackground(String... params) {

			boolean b;
			if (params[0].equals("S")) {

				// Subscribes by Channel_Id when known, else by user; each listener copies the
				// returned data into the fragment's data field.
				if (Channel_Id != null) {
					b = utls.SubcribeChannel(getActivity(), "", "",
							Channel_Id, new utls.ActivityListen()

							{

								@Override
								public void OnFinshWork(String msg, String data) {

									ChannelInfofragmentex.this.data = data;

								}

							});

				} else {
					b = utls.SubcribeChannel(getActivity(), "", "",
							user, new utls.ActivityListen()

							{

								@Override
								public void OnFinshWork(String msg, String data) {

									ChannelInfofragmentex.this.data = data;

								}

							});
				}

			} else {
				b = utls.DeleteSubcribeChannel(getActivity(), "", "",
						Idsubcribe, new utls.ActivityListen()

						{

							@Override
							public void OnFinshWork(String msg, String data) {

								ChannelInfofragmentex.this.data = data;

							}

						});
			}

			return b;
		}

		public void execute(String string) {
			this.string = string;
			this.start();
		}

		public void run() {

			final Boolean done = doInBackground(string);
			activty.runOnUiThread(new Runnable() {
				public void run() {
					onPostExecute(done);
				}
			});
		}

		/**
		 * On success the flag is toggled: after a subscribe the returned data becomes Idsubcribe
		 * and mstate is 1, after an unsubscribe mstate is 0; a false result leaves the flags and
		 * shows the action again. The page may be gone by now, so the menu is the activity's.
		 */
		protected void onPostExecute(Boolean msg) {
			if (msg == true) {
				if (Subcriber == false) {
					Subcriber = true;
					if (data != null) {
						Idsubcribe = data;

					}
					mstate = 1;
					try {
						ActivityCompat.invalidateOptionsMenu(getActivity());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					Subcriber = false;
					mstate = 0;
					ActivityCompat.invalidateOptionsMenu(activty);
				}

			} else {
				mstate = Subcriber ? 1 : 0;
				ActivityCompat.invalidateOptionsMenu(activty);
			}

		}
	}
	

	/**
	 * Callback that receives the subscription id found by Checksubscribtion.
	 */
	interface subscribtionliestiner {

		public void OnGetID(String id);
	}

	/**
	 * Queries the caller's subscriptions filtered to one channel and reports the first item's id.
	 * Any parse failure leaves idsubcribe null, and OnGetID is still called exactly once at the
	 * end of run.
	 */
	class Checksubscribtion implements Runnable {

		private String idsubcribe;
		private subscribtionliestiner s;
		private ImageView img;
		private int postion;
		private String url;
		private boolean isuser;

		Checksubscribtion(String t, boolean isuser,
				subscribtionliestiner subscribtionliestiner) {
			url = t;
			s = subscribtionliestiner;
			this.isuser = isuser;

		}

		public void run() {
			try {
				String Html = utls
						.DownloadPage("https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId="
								+ url
								+ "&mine=true&key=YOUR_API_KEY&access_token="
								+ utls.Acctoken);

				JSONObject item = null;
				try {
					item = new JSONObject(Html);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				JSONArray items = null;
				try {
					items = item.getJSONArray("items");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				JSONObject vedio = null;
				try {
					vedio = items.getJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					idsubcribe = vedio.getString("id");
				} catch (JSONException e) {

				}
			} catch (Exception ex) {

				ex.printStackTrace();

			}

			s.OnGetID(idsubcribe);
		}
	}

	/**
	 * Downloads and scrapes the user feed on its own thread, then, on the main thread, loads the
	 * logo and fills Titel and img from the result.
	 */
	private class Operationuser extends Thread {

		private int postion;
		private String uri;
		private TextView uplode;
		private TextView  txt ;
		private  TextView    numsbcribe ;
		Operationuser(TextView numvideo, TextView   numsbcribe,TextView uplode, String uri, int p) {

			postion = p;
			this.uri = uri;
			this.uplode = uplode;
			txt = numvideo;
			this.numsbcribe =numsbcribe;
		}

		protected HashMap<String, String> doInBackground(String... params) {
			return GetInformationUser(params[0]);

		}

		public void run() {

			onPostExecute(doInBackground(uri));

		}

		protected void onPostExecute(HashMap<String, String> result) {

			// Runs only when no logo URL is known yet.
			if (img == null) {
				activty.runOnUiThread(new Runnable() {
					public void run() {
						try {
							Glide.load(result.get("img")).into(mHeaderLogo);

						} catch (Exception ex) {

						}
						Titel = result.get("author");
						img = result.get("img");
						mSpannableString = new SpannableString(result.get("author"));
						ActivityCompat.invalidateOptionsMenu(getActivity());
						getSupportActionBar().setIcon(R.drawable.ic_launcher2);
					}
				});

			}

		}
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		
		
	}
	 /**
	  * Reacts only to the visible tab. Example with a -144 limit: scrollY 72 gives translation -72
	  * and ratio 0.5, so title alpha is clamp(2.5 - 4) = 0; ratio 0.9 gives 0.5. The title only
	  * shows once the header is over 80% collapsed.
	  */
	 @Override
		public void onScroll(final View view, final int firstVisibleItem,
				final int visibleItemCount, final int totalItemCount, int pos) {
		 if (pos == pager.getCurrentItem() ) {
	            int scrollY = getScrollY((AbsListView) view, firstVisibleItem);
	   
	            mHeader.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
	            float ratio = clamp(mHeader.getTranslationY() / mMinHeaderTranslation,0.0f, 1.0f);
	            interpolate(mHeaderLogo, getActionBarIconView(), sSmoothInterpolator.getInterpolation(ratio));
	            setTitleAlpha(clamp(5.0F * ratio - 4.0F, 0.0F, 1.0F));
	        }
			
		}
	 /**
	  * Estimates the scroll offset assuming equal row heights, adding the header height once the
	  * first row is gone. Example: first visible 3, row 100, top -30, header 300 gives 30 + 300 +
	  * 300 = 630.
	  */
	 public int getScrollY(AbsListView view, int firstVisiblePosition) {
	        View c = view.getChildAt(0);
	        if (c == null) {
	            return 0;
	        }
	        
	        int firstVisiblePosition1 = view.getFirstVisiblePosition();
	        int top = c.getTop();
	        
	        int headerHeight = 0;
	        if (firstVisiblePosition1 >= 1) {
	            headerHeight = mHeaderHeight;
	        }
	        
	        return -top + firstVisiblePosition1 * c.getHeight() + headerHeight;
	    }
	/**
	 * Fills rect with the view's layout bounds, which are relative to its parent.
	 */
	private RectF getOnScreenRect(RectF rect, View view) {
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }
	/**
	 * Puts back the icon, clears the bar background and hides the home icon so the fade starts
	 * from zero.
	 */
	@Override
	public void onResume() {
		
		super.onResume();
		setHasOptionsMenu(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher2);
		getSupportActionBar().setBackgroundDrawable(null);
		if (getActionBarIconView() != null) {
			getActionBarIconView().setAlpha(0f);
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		setHasOptionsMenu(false);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fram
				.getLayoutParams();

		// Gives the action-bar colour back to the activity.
		activty.changeColor( utls.getActionBarColor(getActivity()));

		try {
			// Puts back the saved title and makes the home icon fully visible again; any exception
			// here is ignored.
			if (oldest != null) {
				mSpannableString = new SpannableString(oldest);
				setTitle(oldest);
				if (getActionBarIconView() != null) {
					getActionBarIconView().setAlpha(1f);
				}

				if (getSupportActionBar() != null) {
					setTitle(oldest);

				}

			}
		} catch (Exception ex) {

		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onAttach(Activity activty) {
		super.onAttach(activty);
		// Casts the host, so attaching to an activity other than MainActivity throws
		// ClassCastException.
		this.activty = (MainActivity) activty;
	}

	/**
	 * Looks up R.id.home in the activity, which may return null; the callers check for that before
	 * using it.
	 */
	private ImageView getActionBarIconView() {
		return (ImageView) getActivity().findViewById(R.id.home);
	}

	

}
