/*
 * Binds a list of video rows, each a string map, to row views that show the title, view and rating
 * counts, a like ratio bar, uploader details and a banner, plus placeholder rows drawn as a
 * loading indicator. Callers fill the shared list through SetData, ShowIndecator and LoadView, and
 * getView rebinds after each notifyDataSetChanged. A row without an uploader image starts an
 * Operation thread that parses the uploader feed in GetInformationUser and writes the values back
 * into the row on the UI thread. Subscribe clicks start an Operationsubb thread. Both utls
 * subscription calls receive this adapter as listener, and the subscribe branch reads the id that
 * OnFinshWork stores in datas.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayer.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;

import java.net.URLDecoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.londatiga.android.QuickAction;

/**
 * Also the click listener for the header area of each row, and the listener whose OnFinshWork
 * delivers a subscription id.
 */
public class Adabtrinfo extends BaseAdapter implements View.OnClickListener,
		utls.ActivityListen {



	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so every instance shares it and each constructor call replaces it with one from its
	 * own activity.
	 */
	private static LayoutInflater inflater = null;
	private String type;
	private com.Prinevik.viral.AdabterCashing.AdabterCashingListen lt;


	private Typeface robotBold;
	private Typeface robotreg;
	private Button subcribbtn;
	private LoginDatabase databaselogin;




	private static final int ID_wach=1,
			ID_fav=2,ID_offline=3,ID_playfl=4,ID_play=5,ID_OK=6,ID_share=7;

	/**
	 * Row handed to LoadView, kept alongside the First placeholder that call appends.
	 */
	private HashMap<String, String> prev;

	/**
	 * Set once ShowIndecator appends a placeholder row.
	 */
	boolean showin = false;
	/**
	 * True after SetData receives null, which stops ShowIndecator from adding more placeholder
	 * rows.
	 */
	boolean LoadComplete = false;
	boolean Loadview = false;
	/**
	 * Replaced on every getView with the row being bound; click handlers look rows up through data
	 * and view tags instead of this field.
	 */
	HashMap<String, String> song = new HashMap<String, String>();
	HashMap<String, String> song1 = new HashMap<String, String>();
	RelativeLayout lastview = null;

	private Drawable dislikeIcon;
	private Drawable likeIcon;
	/**
	 * Id of the container view that addFragmentToStack replaces.
	 */
	private int frame;
	private FragmentManager fr;
	private boolean loadOk;
	AsyncImageLoader asyncImageLoader;
	private QuickAction quickAction;
	MenuItem refreshitem;
	

	/**
	 * Request code passed to startActivityForResult in Checkplayer; the next one is for the
	 * service-missing dialog.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;



	// Message 11 increments the dislike counter text, 12 the like counter text
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// liketext and disliketext are the views of the row bound most recently, so both cases
			// change that row's text. If the text is not a plain integer, parseInt throws and the
			// text stays as it was.
			switch (msg.what) {
			case 11:

				try {
					disliketext
							.setText(""
									+ (Integer.parseInt((String) disliketext
											.getText()) + 1));
				} catch (Exception ex) {

				}

				break;
			case 12:

				try {

					liketext.setText(""
							+ (Integer.parseInt((String) liketext.getText()) + 1));

				} catch (Exception ex) {

				}
			default:
				break;

			}

		}
	};
	/**
	 * Channel database that holds subscription ids keyed by user id.
	 */
	private channelsDatabase databaseBook;
	


	


	/**
	 * Keeps the caller's list itself rather than a copy, so changes made here and by the caller
	 * are seen by both. The icons are tinted once with SRC_IN, which keeps their shape and fills
	 * it with the font color.
	 */
	public Adabtrinfo(Context con, Activity a, ArrayList<HashMap<String, String>> d,
			int frame, String type, AdabterCashing.AdabterCashingListen lt) {
		this.lt = lt;

		activity = a;
		data = d;
		this.type = type;
		this.frame = frame;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoadervedio(activity.getApplicationContext());
		dislikeIcon = activity.getResources().getDrawable(R.drawable.dislikenewstyle);
		dislikeIcon.setColorFilter(utls.getColorFontInfo(activity), PorterDuff.Mode.SRC_IN);
		likeIcon = activity.getResources().getDrawable(R.drawable.likenewstyle);
		likeIcon.setColorFilter(utls.getColorFontInfo(activity), PorterDuff.Mode.SRC_IN);
		
		robotBold = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Bold.ttf");
		robotreg = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Regular.ttf");
		databaseBook = new channelsDatabase(
				activity);
		databaselogin = new LoginDatabase(
				activity);
		quickAction = new QuickAction(activity);

	}

	/**
	 * Adds a new smart banner to lay on every call; getView calls this for every bound row, so
	 * each inflated row gets its own AdView. The built request is kept in Setting.reqss.
	 */
	void CreateAds(RelativeLayout lay) {
		AdView adView = new AdView(activity);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		adView.setAdSize(AdSize.SMART_BANNER);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		lay.addView(adView);
		AdRequest adRequest;

		adRequest = new AdRequest.Builder().build();
		Setting.reqss = adRequest;

		if (Setting.reqss != null) {

			adView.loadAd(Setting.reqss);

		} else {

			Setting.reqss = new AdRequest.Builder().build();
			adView.loadAd(Setting.reqss);

		}

	}




	
	/**
	 * Sends the watch URL for video id idv as plain text through a chooser titled with the app
	 * name.
	 */
	public void showShareItemList2(String idv) {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				"https://www.youtube.com/watch?v=" + idv);

		activity.startActivity(Intent.createChooser(sharingIntent,
				activity.getResources().getString(R.string.app_name)));

	}

	/**
	 * Must be called before addFragmentToStack, which begins its transaction on this manager.
	 */
	public void SetfragmentManegar(FragmentManager fr) {
		this.fr = fr;

	}

	public void Setrefreshitem(MenuItem item) {
		this.refreshitem = item;

	}

	/**
	 * Does not call notifyDataSetChanged; the list view sees the empty list on its next refresh.
	 */
	public void Clear() {
		data.clear();

	}

	/**
	 * LoadComplete ends true only for null; any non-null list, even an empty one, sets it false.
	 * Rows are appended after the existing ones, never replaced.
	 */
	public void SetData(List<HashMap<String, String>> data) {
		LoadComplete = true;
		if (data != null) {
			LoadComplete = false;
			for (HashMap<String, String> d : data) {
				this.data.add(d);

			}
		}
		notifyDataSetChanged();
	}

	public int getCount() {

		return data.size();
	}

	public HashMap<String, String> getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Showing appends a placeholder row with "State" set to "Show" until loading is complete.
	 * Hiding removes the last row, but only while more than one row is left.
	 */
	public void ShowIndecator(boolean b) {
		// With b true while LoadComplete is set, nothing is added.
		if (b && !LoadComplete) {
			HashMap<String, String> h = new HashMap<String, String>();
			h.put("State", "Show");
			data.add(h);
			showin = true;
			notifyDataSetChanged();

		} else if (!b) {
			// The last row is removed without looking at its State.
			if (data.size() > 1) {
				data.remove(data.size() - 1);
				notifyDataSetChanged();
			}
		}

	}

	/**
	 * Inflates a fresh row on every call and ignores convertView. The views found here are also
	 * written to fields, so mHandler, Operation and the failure branch of Operationsubb act on the
	 * row bound last.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		song = data.get(position);
		View vi;

		// The row LoadView adds holds no video yet, so it is drawn as the indicator too.
		if (song.get("State") == "Show" || song.get("State") == "First") {
			vi = inflater.inflate(R.layout.ll, null);
			return vi;

		}

		vi = inflater.inflate(R.layout.vedio_info, parent, false);
		TextView title = (TextView) vi.findViewById(R.id.title);
		numviews = (TextView) vi.findViewById(R.id.numviews);
		numvideo = (TextView) vi.findViewById(R.id.numvideo);
		liketext = (TextView) vi.findViewById(R.id.liketext);
		TextView disliketextn = (TextView) vi.findViewById(R.id.disliketextn);
		disliketext = (TextView) vi.findViewById(R.id.TextView02);
		RelativeLayout lay = (RelativeLayout) vi
				.findViewById(R.id.relativeLayout2);
		CreateAds(lay);
		TextView summry = (TextView) vi.findViewById(R.id.summry);
		numsbcribe = (TextView) vi.findViewById(R.id.numsbcribe);
		ImageButton more = (ImageButton) vi.findViewById(R.id.Img_clic);
		subcribbtn = (Button) vi.findViewById(R.id.subcribbtn);
		ImageButton dislike = (ImageButton) vi.findViewById(R.id.like);
		View re = vi.findViewById(R.id.list_image33);
		imguser = (ImageView) vi.findViewById(R.id.imguser);
		TextView artist = (TextView) vi.findViewById(R.id.artist);
		ImageButton like = (ImageButton) vi.findViewById(R.id.dislike);

		utls.getCrads(activity);
		// The same layer drawable becomes the background of two views.
		LayerDrawable bac = utls.Createdrawable(0x30000000,
				utls.getColorBackgroundInfo(activity));
		vi.setBackgroundResource(R.color.trans);
		View b = vi.findViewById(R.id.list_image3);
		if (b != null) {
			// setBackground needs API 16; older versions use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				vi.findViewById(R.id.pkgg).setBackgroundDrawable(bac);
				b.setBackgroundDrawable(bac);

			} else {
				vi.findViewById(R.id.pkgg).setBackground(bac);
				b.setBackground(bac);
			}
		}

		ProgressBar pr = (ProgressBar) vi.findViewById(R.id.ProgressBar01);

		// The click goes to onClick, which opens the channel of row 0 whichever row was clicked.
		re.setOnClickListener(this);

		// A row counts as subscribed when it has an idsubcribe key; Operationsubb adds or removes
		// that key.
		if (song.get("idsubcribe") == null) {

			subcribbtn.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_menu_btn_add, 0, 0, 0);
			subcribbtn.setText(activity.getResources().getString(
					R.string.subscribe));

		} else {
			subcribbtn.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.check_alt_32, 0, 0, 0);
			subcribbtn.setTextColor(Color.RED);
			subcribbtn.setText(activity.getResources().getString(
					R.string.subscribed));
		}

		// The tag holds the position, so the listener reads the row's subscription state at click
		// time, not at bind time.
		subcribbtn.setTag(position);
		subcribbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Operationsubb op = new Operationsubb((Integer) arg0
						.getTag());
				if (data.get((Integer) arg0.getTag()).get("idsubcribe") == null) {
					op.execute("S");
				} else {
					op.execute("UnS");
				}

			}

		});
		pos = position;

		String t = null;
		try {
			// Decodes with the platform default charset. A malformed escape or a null title
			// throws, and the raw value, possibly null, is used.
			t = URLDecoder.decode(song.get("title"));
		} catch (Exception ex) {
			t = song.get("title");

		}
		pos = position;
		// Each button carries its row position, read back by the quick action and the like
		// handlers.
		more.setTag(pos);
		like.setTag(pos);
		dislike.setTag(pos);
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				quickAction.SetData(v.getTag());
				quickAction.show(v);

			}

		});

		like.setImageDrawable(likeIcon);
		like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only a logged-in state reaches Quickopration; it is not kept and gets mHandler,
				// whose cases 11 and 12 bump the counters. Any other state runs the login check.
				if (databaselogin.getState().equals("Login")) {
					Quickopration ops = new Quickopration(activity, true,
							"Like", data.get(((Integer) v.getTag()))
									.get("IdVedio"), mHandler);

				} else {

					CheckLoginClass c = new CheckLoginClass(activity);
					c.CheckLogin();
				}

			}

		});
		dislike.setImageDrawable(dislikeIcon);
		dislike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (databaselogin.getState().equals("Login")) {
					Quickopration ops = new Quickopration(activity, true,
							"UnLike", data.get(((Integer) v.getTag()))
									.get("IdVedio"), mHandler);

				} else {

					CheckLoginClass c = new CheckLoginClass(activity);
					c.CheckLogin();
				}

			}

		});
		if (title != null) {
			title.setText(t);
			title.setTextColor(utls.getColorFontInfo(activity));
			title.setTypeface(robotBold);
		}
		if (artist != null) {
			artist.setTextColor(utls.getColorFontInfo(activity));
			artist.setText(song.get("author"));
			artist.setTypeface(robotBold);
		}
		if (numviews != null) {
			numviews.setTypeface(robotBold);
			// viewCount must be a decimal that fits an int; this parse has no guard. Example:
			// 1234567 becomes 1,234,567 Views.
			numviews.setText(new StringBuilder(""
					+ NumberFormat.getNumberInstance(Locale.US).format(
							Integer.valueOf(song.get("viewCount"))))
					.append(" Views").toString());
			numviews.setTextColor(utls.getColorFontInfo(activity));
		}

		if (disliketext != null) {

			disliketext.setTypeface(robotBold);
			disliketext.setTextColor(utls.getColorFontInfo(activity));
			// This field shows the upload date, not the dislike count.
			disliketext.setText("Uploaded    "
					+ song.get("published"));

		}
		// Raw value, replaced below by the formatted summary when both counts parse.
		if (liketext != null)
			liketext.setText(song.get("numLikes"));
		if (summry != null) {
			summry.setTypeface(robotreg);

			summry.setText(song.get("description"));
			summry.setTextColor(utls.getColorFontInfo(activity));
		}
		if (liketext != null) {
			liketext.setTypeface(robotBold);

			liketext.setTextColor(utls.getColorFontInfo(activity));
		}

		try {
			// Example: numLikes 1500 and numDislikes 20 give " 1,500 likes  - 20 dislikes". If
			// either fails to parse, the raw numLikes text stays.
			liketext.setText(" "
					+ NumberFormat.getNumberInstance(Locale.US).format(
							Integer.valueOf(song.get("numLikes")))
					+ " likes  - "
					+ NumberFormat.getNumberInstance(Locale.US).format(
							Integer.valueOf(song.get("numDislikes")))
					+ " dislikes");
		} catch (Exception ex) {
				ex.printStackTrace();

		}

		int likee = 0;

		// numLikes and numDislikes must be present; an empty string counts as zero.
		if (!song.get("numLikes").equals(""))
			likee = Integer.parseInt(song.get("numLikes"));

		int dlike = 0;

		if (!song.get("numDislikes").equals(""))
			dlike = Integer.parseInt(song.get("numDislikes"));


		// Share of likes among all ratings, in percent
		pr.setMax(100);
		// Example: 90 likes and 10 dislikes give 90 / 100 * 100 = 90. With both zero the division
		// is 0/0, NaN, and the cast yields progress 0.
		float x = likee / ((float) likee + dlike) * 100;
		pr.setProgress((int) x);

		// A missing image means the uploader has not been fetched yet; the thread is given the
		// views just found and later fills in the row.
		if (song.get("userimg") == null) {
			Operation op = new Operation(imguser, numvideo, numsbcribe,
					song.get("userId"), pos);

		} else {

			imageLoader.DisplayImage(song.get("userimg"), imguser,
					true, 0, Color.BLACK);

			try {
				// subscriberCount is parsed as a long; a missing or non-numeric value prints the
				// stack trace and leaves the text unchanged.
				numsbcribe.setText(new StringBuilder(""
						+ NumberFormat.getNumberInstance(Locale.US).format(
								Long.valueOf(song.get("subscriberCount"))))
						.append(" subscribers ").toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				numvideo.setText(new StringBuilder(""
						+ NumberFormat.getNumberInstance(Locale.US).format(
								Long.valueOf(song.get("uploads"))))
						.append(" Videos ").toString());
				numvideo.setTextColor(utls.getColorFontInfo(activity));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		return vi;
	}

	/**
	 * Sets loadOk and asks the list to rebind every visible row.
	 */
	public void LoadUser() {
		loadOk = true;
		notifyDataSetChanged();

	}

	/**
	 * Plays a fade from transparent to opaque over 1500 ms together with a 500 ms slide from one
	 * own-width to the left into place; both share the set's interpolator.
	 */
	public static void setLayoutAnim_slidedownfromtop(View panel, Context ctx) {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(1500);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.25f);
		panel.startAnimation(set);

	}

	/**
	 * True when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * A null intent does nothing. The result of the player arrives in the activity's
	 * onActivityResult under request code 1.
	 */
	void Checkplayer(Intent in) {

		if (in != null) {
			if (canResolveIntent(in)) {

				activity.startActivityForResult(in, REQ_START_STANDALONE_PLAYER);
			} else {
				// No activity can handle the intent: show the YouTube
				// service-missing error dialog.
				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
						activity, REQ_RESOLVE_SERVICE_MISSING).show();
			}
		}

	}

	/**
	 * Draws a filled rounded rectangle with a 12 px radius, then SRC_IN keeps the source pixels
	 * only where that shape was drawn, so the corners end transparent. The result is a new
	 * ARGB_8888 bitmap of the same size; the input is not changed.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 12;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	void addFragmentToStack(HashMap<String, String> pos) {
		String tex = null;
		// SearchChanel and LoadRelateds map to LoadRelateds, any other type to LoadRelated.
		if (type == "SearchChanel" || type == "LoadRelateds") {
			tex = "LoadRelateds";
		} else {
			tex = "LoadRelated";
		}

		// The related feed URL is built from the row's Id; frame and fr are handed on to the new
		// fragment.
		Fragment newFragment = ListYoutubeSearch.newInstance(
				"http://gdata.youtube.com/feeds/api/videos/"
						+ pos.get("Id") + "/related?", tex, pos, fr,
				"Related Vedio", frame);

		FragmentTransaction ft = fr.beginTransaction();
		// Replace whatever is in the fragment_container view with this
		// fragment,
		// and add the transaction to the back stack so the user can navigate
		// back
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit,
				R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		// Replace and back-stack entry let the back key restore the previous list with the reverse
		// slide.
		ft.replace(frame, newFragment);
		ft.addToBackStack(null);
		// Commit the transaction
		ft.commit();
	}

	/**
	 * The First row is drawn as the loading indicator. No notifyDataSetChanged is called here.
	 */
	public void LoadView(HashMap<String, String> res) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("State", "First");
		data.add(map);
		Loadview = true;
		prev = res;

	}

	private TextView liketext;
	private TextView disliketext;
	private TextView numviews;
	private TextView numvideo;
	public boolean check;
	private ImageView imguser;
	private TextView numsbcribe;
	public ImageLoadervedio imageLoader;

	/**
	 * Position of the row bound last.
	 */
	int pos;
	// Async operation that runs on a different thread
	private class Operation extends Thread
	{
	    private ImageView img;
		private String uri; //Store the uri locally for execution later
        private TextView txt;
        private TextView numsbcribe;
		private int postion;
		private HashMap<String, String> row;

	    //Initialize the instance and store a reference to view that will deliver the image fetched                
	    Operation(ImageView img,TextView txt,TextView numsbcribe,String uri,int position) 
	    {
	        this.img = img;
	        this.postion=position;
	        // The row itself is kept: the list may be cleared or refilled before the answer comes.
	        row = data.get(position);
		    execute(uri);
	        this.txt=txt;
	        this.numsbcribe=numsbcribe;
	    }

		/**
		 * Stores the id, then starts the thread; run fetches the feed and posts the result to the
		 * UI thread.
		 */
		private void execute(String uri) {
			this.uri=uri;
			start();
			
		}

		
	 
	    /**
	     * Runs on the worker thread, so the download stays off the main thread.
	     */
	    HashMap<String, String> doInBackground(String... params) {
	        return GetInformationUser(params[0]); //Perform network operation
	    }

	    /**
	     * Writes the fetched values into the row on the main thread, which binds the rows, so later
	     * binds reuse them. Keys missing from the result are stored as null.
	     */
	    void onPostExecute(final HashMap<String, String> result) {
	    	activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
	                row.put("userimg", result.get("img"));
	                row.put("subscriberCount", result.get("subscriberCount"));
	                row.put("totalUploadViews", result.get("totalUploadViews"));
	                row.put("uploads", result.get("uploads"));
	                imageLoader.DisplayImage(result.get("img"), img);
	                // A null or non-numeric count makes Long.valueOf throw; the trace is printed
	                // and the text is left unchanged.
	                try {
	                    numsbcribe.setText(new StringBuilder(""
	                            + NumberFormat.getNumberInstance(Locale.US).format(
	                                    Long.valueOf(row.get("subscriberCount"))))
	                            .append(" subscribers ").toString());
	                } catch (Exception ex) {
	                    ex.printStackTrace();
	                }

	                try {
	                    txt.setText(new StringBuilder(""
	                            + NumberFormat.getNumberInstance(Locale.US).format(
	                                    Long.valueOf(row.get("uploads"))))
	                            .append(" Videos ").toString());
	                } catch (Exception ex) {
	                    ex.printStackTrace();
	                }
	            }
				});

	}
		@Override
		public void run() {
		onPostExecute(doInBackground(uri));
			
		}
	}
	
	
	/**
	 * Subscribes or unsubscribes the channel of the row at the given position on a worker thread,
	 * then updates the row, the channel database and the list.
	 */
	private class Operationsubb extends Thread
	{
	    private String string;
		private int postion;

	    Operationsubb(int position) 
	    {
	        this.postion=position;
	    }

		public void execute(String string) {
			this.string=string;
			start();
			
		}	
		@Override
		public void run() {
			onPostExecute(doInBackground(string));
			
		}
		
	 
	    /**
	     * S subscribes by userId, anything else unsubscribes by the stored idsubcribe; the row is
	     * read when the thread runs.
	     */
	    Boolean doInBackground(String... params) {
	    	
	    	return  (params[0].equals("S"))?utls.SubcribeChannelUser(activity, "", "", data.get(postion).get("userId"),Adabtrinfo.this):
	    		utls.DeleteSubcribeChannel(activity, "", "", data.get(postion).get("idsubcribe"), Adabtrinfo.this);
	    }
		
	    void onPostExecute(Boolean msg) {
	    	if(msg){
	    		// Subcriber follows each successful call. On a subscribe, the returned id is stored
	    		// under both userIdUns and idsubcribe, and it is saved for the plain userId and
	    		// for "UC" plus the userId.
	    		if (string.equals("S")) {
    				check=true;
    				Subcriber=true;
    				if(datas!=null){
    					// With datas null, the row and database are left as they were, but the
    					// list is still refreshed.
    					data.get(postion).put("userIdUns", datas);
    					data.get(postion).put("idsubcribe",datas);
    				 databaseBook.insertsubcribe(data.get(postion).get("userId")
                             , datas);
                     databaseBook.insertsubcribe("UC"+data.get(postion).get("userId")
                             , datas);

    				}
    				activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							notifyDataSetChanged();
						}
					});
    	          
    			} else {
    				// The row loses its idsubcribe key and the database entry under the plain
    				// userId is removed.
    				check=false;
    				Subcriber=false;
                    data.get(postion).remove("idsubcribe");
                    databaseBook.removeitem(data.get(postion).get("userId"));

    				activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							notifyDataSetChanged();
						}
					});
    				
    			}
	    		}else{
	  			activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// subcribbtn is the button of the row bound last, which may not be the row
						// whose call failed.
						check = true;
		    				subcribbtn
		    				      .setBackgroundResource(R.drawable.check_alt_32);
		    				subcribbtn.requestLayout();
					notifyDataSetChanged();	
					}
				});
	    			

	    		}
			
		}
		
	}
	/**
	 * Set by OnFinshWork; the subscribe branch copies it into the row and the database.
	 */
	private String datas;
	public boolean Subcriber=false;

	/**
	 * Downloads the user feed for Id and pulls the thumbnail URL and three counts out with regular
	 * expressions. If any pattern has no match, the map stays empty and Operation stores null for
	 * all four keys. Example: a feed holding subscriberCount='1500' yields "1500" under
	 * subscriberCount.
	 */
	HashMap<String, String> GetInformationUser(String Id) {

		String Html = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/" + Id);

		Pattern ytUserId = Pattern.compile("<yt:userId>(.+?)<");
		Pattern thumbnail = Pattern.compile("<media:thumbnail url='(.+?)'");
		Pattern subscriberCount = Pattern.compile("subscriberCount='(.+?)'");
		Pattern totalUploadViews = Pattern.compile("totalUploadViews='(.+?)'");
		Pattern uploads = Pattern.compile("uploads' countHint='(.+?)'");

		Matcher thumbnailMatcher = thumbnail.matcher(Html);
		Matcher totalUploadViewsMatcher = totalUploadViews.matcher(Html);
		Matcher subscriberCountMatcher = subscriberCount.matcher(Html);
		Matcher uploadsMatcher = uploads.matcher(Html);

		// Keeps the values of the last entry in which all four patterns match
		HashMap<String,String> map=new HashMap<String, String>();
		// The four matchers advance together, and the && stops at the first failed find, so a pass
		// runs only while every pattern still has another match.
		while (thumbnailMatcher.find() && subscriberCountMatcher.find()
				&& totalUploadViewsMatcher.find() && uploadsMatcher.find()) {

			map =new HashMap<String,String>();
			map.put("img", thumbnailMatcher.group(1).toString());
			map.put("subscriberCount", subscriberCountMatcher.group(1).toString());
			map.put("totalUploadViews", totalUploadViewsMatcher.group(1).toString());
			map.put("uploads", uploadsMatcher.group(1).toString());
			

		}
		return map;

	}

	/**
	 * Reads channelId from row 0, so the list must not be empty when a header is clicked.
	 */
	@Override
	public void onClick(View arg0) {

		Intent re = new Intent(activity, ChannelInfo.class);
		re.putExtra("IDU", data.get(0).get("channelId"));
		activity.startActivity(re);
	}

	/**
	 * Only the second argument is kept; msg is ignored.
	 */
	@Override
	public void OnFinshWork(String msg, String data) {
		this.datas=data;
		
	}

}
