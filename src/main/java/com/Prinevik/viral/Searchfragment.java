/*
 * Hosts a search screen with five filter spinners above a child container that shows one results
 * fragment for the current query. Each spinner selection rewrites one piece of filter state: the
 * result kind, or a "&name=value" fragment. showResults joins those fragments into SearchTotal and
 * swaps in a results grid for the selected kind through the child fragment manager. The query
 * comes from the "query" argument, from the action-bar search view, or from handleIntent(String).
 * Query and filter are kept across view teardown, and channel clicks are forwarded to the
 * connection given to Setconnection.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.CursorWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.Prinevik.YTplayer.R;
import com.Prinevik.playervxm.CastApplication;
import com.flavienlaurent.notboringactionbar.AlphaForegroundColorSpan;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own listener for the search view, its suggestions, the search menu item's expand and
 * collapse, keys and close. It also implements connection, so a channel results grid can report
 * clicks back here.
 */
public class Searchfragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnSuggestionListener, PopupMenu.OnMenuItemClickListener, OnKeyListener, SearchView.OnCloseListener, MenuItemCompat.OnActionExpandListener, connection {
    /**
     * Only read and written in onStart; nothing else in this class sets it.
     */
    private boolean onRestart;
    /**
     * Stays false until showResults has run once, so spinner callbacks before the first load never
     * trigger a reload.
     */
    protected boolean firstinit;
    /**
     * Current search text; filled from arguments, a submitted query, handleIntent(String) or saved
     * state, and passed to every results fragment.
     */
    private String queryMain;
    private Fragment Fragmentv;
    private SearchView searchView;
    private AlphaForegroundColorSpan mAlphaForegroundColorSpan;
    private SpannableString mSpannableString;
    /**
     * Action-bar title captured in onCreate and put back in onStop.
     */
    private CharSequence oldest;
    /**
     * Three page titles (video, channels, playlist) used by the pager adapter; built in
     * onCreateView.
     */
    private String[] CONTENT;
    private Spinner mIcsSpinner;
    private Spinner mIcsSpinner2;
    private Spinner mIcsSpinner3;
    private Spinner mIcsSpinner4;
    private Spinner mIcsSpinner5;
    private SearchManager searchManager;
    private MainActivity act;
    /**
     * Result kind chosen by the first spinner: "V", "Ch", "PL" or "VA"; showResults branches on
     * it, and "V" gives video results before any selection.
     */
    private String Select = "V";
    /**
     * Filled in onDestroyView so that a new view on the same instance can restore the query
     * without reloading results.
     */
    private Bundle mSavedOutState;
    /**
     * Card holding the spinners; it is recoloured here and passed to each results fragment.
     */
    private View scrl;
    private Fragment newFragment;
    /**
     * Sort fragment from the third spinner; empty until that spinner first reports a selection.
     */
    private String Searchoptsort = "";
    private String Searchopttime = "";
    private MenuItem msub;
    /**
     * Child fragment manager, set in onActivityCreated; showResults needs it, so no result can
     * load before that point.
     */
    private FragmentManager fr;
    /**
     * Counts initial spinner callbacks after the first load; reset to 0 each time the spinners are
     * built.
     */
    private int count;
    protected String Searchtime = "";
    private String SearchHD = "";
    private String Search3D = "";
    /**
     * Concatenation of all filter fragments handed to the results fragment and saved with the
     * query.
     */
    private String SearchTotal = "";
    /**
     * Receiver for item clicks; given directly to video and playlist grids, and reached through
     * onItemClickchannel for channels.
     */
    private connection con;
    private VideoCastManager mCastManager;
    private MenuItem mediaRouteMenuItem;
    private Fragment FragmentCh;
    private Fragment FragmentPL;



    /**
     * Must be called before results load, because showResults hands the current value to each new
     * grid; a null value leaves channel clicks unforwarded.
     */
    public void Setconnection(connection con) {
        this.con = con;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu stays off here and again in onPause, so onCreateOptionsMenu runs only
        // if it is turned on elsewhere.
        setHasOptionsMenu(false);
        if (getSupportActionBar() != null) {
            // Kept so the host's title can be restored in onStop after this screen changes it.
            oldest = getSupportActionBar().getTitle();
        }
        // The title colour follows the style flag from utls: white when it is false, black when it
        // is true.
        mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(!utls.getStyle(getActivity()) ? Color.WHITE : Color.BLACK);


    }

    void CreateAds() {


    }

    /**
     * Builds the five filter spinners in the given root view, each with an adapter whose text is
     * white when closed and black in the dropdown. Every listener stores its choice in a field
     * and, once firstinit is set, reloads results through the shared count gate.
     */
    void Initspinnar(View root) {
        count = 0;

        // The order of these labels fixes the positions mapped to result kinds in the listener
        // below.
        String[] types = {getResources().getString(R.string.Video), getResources().getString(R.string.Channels), getResources().getString(R.string.Playlist), getResources().getString(R.string.All)};

        mIcsSpinner = (Spinner) root.findViewById(R.id.ics_spinner1);
        mIcsSpinner.setAdapter(new myArrayAdaptor<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, types));
        mIcsSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 map to "V", "Ch", "PL" and "VA"; the string chosen here selects
                // the grid type in showResults.
                switch (position) {
                    case 0:
                        Select = "V";
                        break;
                    case 1:
                        Select = "Ch";
                        break;
                    case 2:
                        Select = "PL";
                        Log.d("filter", Searchopttime);
                        break;
                    case 3:
                        Select = "VA";
                        Log.d("filter", Searchopttime);
                        break;
                }
                // after the view is built, the five first selection callbacks only count up instead of reloading
                if (firstinit)
                    if (count < 5) {
                        count++;
                    } else
                        showResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Duration spinner: position 0 clears the fragment, and positions 1 to 3 append a
        // videoDuration value taken from filter.
        String[] durations = {getResources().getString(R.string.All), getResources().getString(R.string.Short), getResources().getString(R.string.Medium), getResources().getString(R.string.Long)};
        mIcsSpinner2 = (Spinner) root.findViewById(R.id.ics_spinner2);
        mIcsSpinner2.setAdapter(new myArrayAdaptor<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, durations));
        mIcsSpinner2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 1 gives "&" + filter.videoDuration + "=" +
                // filter.videoDuration_short, which becomes the first part of SearchTotal.
                switch (position) {
                    case 0:
                        Searchopttime = "";
                        break;
                    case 1:
                        Searchopttime = "&" + filter.videoDuration + "=" + filter.videoDuration_short;
                        break;
                    case 2:
                        Searchopttime = "&" + filter.videoDuration + "=" + filter.videoDuration_medium;
                        Log.d("filter", Searchopttime);
                        break;
                    case 3:
                        Searchopttime = "&" + filter.videoDuration + "=" + filter.videoDuration_Long;
                        break;
                }

                // Same gate as the first spinner, sharing one counter. Five spinners each report
                // one initial selection, so the first five callbacks after a load only count; the
                // sixth reloads.
                if (firstinit)
                    if (count < 5) {
                        count++;
                    } else
                        showResults();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Sort spinner: positions 0 to 3 select relevance, date, view count or rating from the
        // filter constants.
        String[] orders = {getResources().getString(R.string.Relevance), getResources().getString(R.string.Published), getResources().getString(R.string.View_Count), getResources().getString(R.string.Rating)};
        mIcsSpinner3 = (Spinner) root.findViewById(R.id.ics_spinner3);
        mIcsSpinner3.setAdapter(new myArrayAdaptor<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, orders));
        mIcsSpinner3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Searchoptsort = "&" + filter.order + "=" + filter.order_relevance;
                        Log.d("filter", Searchoptsort);
                        break;
                    case 1:
                        Searchoptsort = "&" + filter.order + "=" + filter.order_date;
                        Log.d("filter", Searchoptsort);
                        break;
                    case 2:
                        Searchoptsort = "&" + filter.order + "=" + filter.order_viewCount;
                        Log.d("filter", Searchoptsort);
                        break;
                    case 3:
                        Searchoptsort = "&" + filter.order + "=" + filter.order_rating;
                        Log.d("filter", Searchoptsort);
                        break;
                    case 4:
                        Searchoptsort = "&" + filter.order + "=" + filter.order_viewCount;
                        Log.d("filter", Searchoptsort);
                        break;
                }

                if (firstinit) {

                    if (count < 5) {
                        count++;
                    } else {
                        showResults();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // 4
        String[] features = {getResources().getString(R.string.Features), getResources().getString(R.string.HD), getResources().getString(R.string.CC), getResources().getString(R.string.DD)};
        mIcsSpinner4 = (Spinner) root.findViewById(R.id.ics_spinner4);
        mIcsSpinner4.setAdapter(new myArrayAdaptor<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, features));
        mIcsSpinner4.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both feature fragments are cleared first, so at most one of them is set.
                // Positions 2 and 3 both write Search3D, replacing each other.
                SearchHD = Search3D = "";
                switch (position) {
                    case 1:
                        SearchHD = "&" + filter.videoDefinition + "=" + filter.videoDefinition_high;
                        break;
                    case 2:
                        Search3D = "&" + filter.videoCaption + "=" + filter.videoCaption_closedCaption;
                        break;
                    case 3:

                        Search3D = "&" + filter.videoDimension + "=" + filter.videoDimension_3d;
                        break;
                    default:
                        break;
                }

                if (firstinit)
                    if (count < 5) {
                        count++;
                    } else
                        showResults();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // 5

        String[] times = getResources().getStringArray(R.array.alltime);
        mIcsSpinner5 = (Spinner) root.findViewById(R.id.ics_spinner5);
        mIcsSpinner5.setAdapter(new myArrayAdaptor<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, times));
        mIcsSpinner5.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Searchtime stays empty until this spinner first reports a selection; after that
                // position 0 gives "&time=all_time".
                switch (position) {
                    case 0:
                        Searchtime = "&time=all_time";
                        Log.d("filter", Searchoptsort);
                        break;
                    case 1:
                        Searchtime = "&time=today";
                        Log.d("filter", Searchoptsort);
                        break;
                    case 2:
                        Searchtime = "&time=this_week";
                        Log.d("filter", Searchoptsort);
                        break;
                    case 3:
                        Searchtime = "&time=this_month";
                        Log.d("filter", Searchoptsort);
                        break;
                }
                if (firstinit) {

                    if (count < 5) {
                        count++;
                    } else {
                        showResults();
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the spinners, card and background are then set up before any
        // results are loaded.
        View vi = inflater.inflate(R.layout.searchfragment, null);
        CONTENT = new String[]{getResources().getString(R.string.Video), getResources().getString(R.string.Channels), getResources().getString(R.string.Playlist)};
        // The loaded typeface is not kept.
        Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold.ttf");

        scrl = vi.findViewById(R.id.liS);

        // The spinners must exist before results load, because onActivityCreated may call
        // showResults right after this view is returned.
        Initspinnar(vi);

        changeColorSppinar(utls.getColorSpinnar(getActivity()), vi);
        // Reads the "query" argument into queryMain; the fragment must be created with arguments,
        // or getArguments() returns null here.
        handleIntent();
        CreateAds();
        changeColorBackground(utls.getbackgroundColor(getActivity()), vi);

        return vi;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the query and combined filter are saved; the spinner fields and the result kind
        // start from their defaults on recreation.
        outState.putString("Query", queryMain);
        outState.putString("SearchTotal", SearchTotal);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps this fragment's own state in a bundle that outlives the view, so the next
        // onActivityCreated on this instance can tell a rebuilt view from a first start.
        mSavedOutState = new Bundle();
        onSaveInstanceState(mSavedOutState);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must be a MainActivity, or this cast throws.
        act = (MainActivity) activity;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Must be assigned before the showResults calls below.
        fr = getChildFragmentManager();

        if (savedInstanceState != null) {
            SearchTotal = savedInstanceState.getString("SearchTotal");
            queryMain = savedInstanceState.getString("Query");
            act = (MainActivity) getActivity();

        }

        // Rebuilt view on an existing instance: restores query and filter without starting a new
        // load.
        if (mSavedOutState != null) {

            SearchTotal = mSavedOutState.getString("SearchTotal");
            queryMain = mSavedOutState.getString("Query");


        } else {
            // First view of this instance, either fresh or after process recreation: loads results
            // for the query. showResults rebuilds SearchTotal from the filter fields, replacing
            // the restored value.
            if (savedInstanceState != null) {
                queryMain = savedInstanceState.getString("Query");

                showResults();
            } else
                showResults();
        }

    }

    /**
     * Assumes the host is an ActionBarActivity; the action bar itself may be null, which callers
     * check.
     */
    private ActionBar getSupportActionBar() {
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }


    /**
     * Colours the spinner card directly and, on Lollipop and later, raises its elevation to 50.
     */
    private void changeColorSppinars(int newColor, View r) {
        Drawable colorDrawable = new ColorDrawable(newColor);

        CardView b = (CardView) scrl;


        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b.setElevation(50.0f);

        }
        b.setCardBackgroundColor(newColor);

        Drawable bottomDrawable = getResources().getDrawable(R.drawable.keeprot);
        new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

    }

    /**
     * Puts a solid colour layer under the keeprot drawable and sets the layer as the spinner
     * card's background.
     */
    private void changeColorSppinar(int newColor, View root) {

        Drawable colorDrawable = new ColorDrawable(newColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.keeprot);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        // setBackground exists only from API 16 (Jelly Bean); older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

            scrl.setBackgroundDrawable(ld);

        } else {

            scrl.setBackground(ld);
        }


    }

    /**
     * Fills the root's Frame container, which holds the results fragments, with a flat colour.
     */
    private void changeColorBackground(int newColor, View root) {

        Drawable colorDrawable = new ColorDrawable(newColor);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

            root.findViewById(R.id.Frame).setBackgroundDrawable(colorDrawable);

        } else {

            root.findViewById(R.id.Frame).setBackground(colorDrawable);
        }


    }

    private void handleIntent() {
        queryMain = getArguments().getString("query");

    }

    /**
     * Public entry for a new query from outside: it replaces queryMain and reloads with the
     * current filters and result kind.
     */
    public void handleIntent(String q) {
        queryMain = q;

        showResults();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; the spinner colour is reapplied from utls on return.
        switch (requestCode) {
            case 1:
                showUserSettings();
                break;
            default:
                break;
        }


    }

    private void showUserSettings() {
        PreferenceManager.getDefaultSharedPreferences(getActivity());


        // Uses getView(), so this needs the fragment's view to exist when the result arrives.
        changeColorSppinar(utls.getColorSpinnar(getActivity()), getView());


    }

    /**
     * Loads a GridFragment into Frame1 through the child manager. Unlike showResults, it sends no
     * filters and adds nothing to the back stack.
     */
    private void showResultss(String query) {
        Fragment newFragment = GridFragment.newInstance(query, "Search", null, fr, "YoutubeHome", R.id.Frame1);


        FragmentTransaction ft = fr.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);

        ft.replace(R.id.Frame1, newFragment);


        ft.commit();

    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Clearing focus hides the suggestion list; returning true marks the event handled.
        searchView.setFocusable(false);
        searchView.clearFocus();


        return true;
    }

    @Override
    public boolean onSuggestionClick(int position) {

        // Set the query with the selected suggestion
        CursorWrapper cursor = (CursorWrapper) searchView.getSuggestionsAdapter().getItem(position);
        // Reads the first text column of the tapped suggestion row. Submitting it with true goes
        // through onQueryTextSubmit and starts a new search.
        int indexColumnSuggestion = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        searchView.setQuery(cursor.getString(indexColumnSuggestion), true);
        searchView.setFocusable(false);
        searchView.clearFocus();

        return true;
    }

    public void onBackPressed() {


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submitted query replaces the current one and reloads results with the current filters.
        queryMain = query;
        showResults();

        // Hides the soft keyboard and takes focus off the search field after submitting.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        searchView.setFocusable(false);
        searchView.clearFocus();

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Returning false leaves typing to the search view's default handling; results load only
        // on submit.
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        return false;
    }

    private Dialog createExampleDialog() {

        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles item ids 23 and 7 from the overflow submenu, plus id 6; any other id goes to the
        // superclass.
        boolean handled = false;
        switch (item.getItemId()) {
            case 23:
                createExampleDialog().show();

                handled = true;
                break;
            case 6:
                // Opens a fixed web page in whatever app handles ACTION_VIEW.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
                startActivity(browserIntent);

                handled = true;
                break;
            case 7:

                // Sends an empty text through a chooser, so the user picks the app that sends
                // feedback.
                Intent Email = new Intent(Intent.ACTION_SEND);
                Email.setType("text/email");
                Email.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(Email, "Send Feedback:"));
                handled = true;
                break;
        }
        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void onStop() {
        super.onStop();
        Log.d("life", "onStop");
        // Restores the title captured in onCreate. setTitle itself ignores a null title, which
        // covers an action bar that had no title.
        if (getSupportActionBar() != null) {
            setTitle(oldest);
        }

    }

    /**
     * Wraps the title in the colour span from onCreate at full opacity before setting it.
     */
    private void setTitle(CharSequence title) {

        if (title != null) {
            // Alpha is reset to 1 so the title is fully opaque whatever alpha the span last held.
            mAlphaForegroundColorSpan.setAlpha(1f);
            mSpannableString = new SpannableString(title);
            mSpannableString.setSpan(mAlphaForegroundColorSpan, 0,
                    mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(mSpannableString);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        Log.d("life", "onDestroy");
    }

    public void onStart() {
        super.onStart();
        Log.d("life", "onStart");

        if (!onRestart) {
            onRestart = false;

        }

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onPause() {
        super.onPause();
        Log.d("life", "onPause");
        setHasOptionsMenu(false);


    }

    public void onResume() {
        super.onResume();

        // Keeps the soft keyboard hidden each time this screen comes to the front.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


    }

    @SuppressLint("DefaultLocale")
    public boolean onKey(View arg0, int key, KeyEvent arg2) {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onClose() {
        onBackPressed();

        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // When the search item expands, its field is filled with the current query without
        // submitting it.
        searchView.setQuery(queryMain, false);
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Collapsing the search item pops the host activity's back stack, not the child stack used
        // for results.
        FragmentManager FM = ((ActionBarActivity) getActivity())
                .getSupportFragmentManager();

        FM.popBackStack();

        return true;
    }

    /**
     * Joins the filter fragments in a fixed order: duration, sort, HD, caption or 3D, then time.
     * For example, "Short" with "Published" and no other choices gives the short-duration fragment
     * followed by the date-order fragment. It then builds the grid for Select and replaces Frame
     * with it.
     */
    private void showResults() {

        SearchTotal = Searchopttime + Searchoptsort + SearchHD + Search3D + Searchtime;
        try {


            if (Select == "V") {
                // Video results go to a GridFragmentest that gets the spinner card, the combined
                // filter and the caller's connection.
                Fragmentv = GridFragmentest.newInstance(queryMain, "Search", null, fr, scrl, SearchTotal, -1, R.layout.mheaderaction);

                ((GridFragmentest) Fragmentv).Setconnection(con);

                newFragment = Fragmentv;

            } else if (Select == "VA") {
                Fragmentv = GridFragmentestall.newInstance(queryMain, "SearchAll", null, fr, scrl, SearchTotal, -1, R.layout.mheaderaction);
                ((GridFragmentestall) Fragmentv).Setconnection(con);


                newFragment = Fragmentv;

            } else if (Select == "Ch") {
                // The channel grid gets this fragment as its connection, so its clicks come back
                // through onItemClickchannel and are then forwarded to con.
                FragmentCh = GridFragmentChannels.newInstance(queryMain, "SearchP", null, fr, SearchTotal, -1, R.layout.mheaderaction, scrl);
                ((GridFragmentChannels) FragmentCh).Setconnection(this);

                newFragment = FragmentCh;

            } else if (Select == "PL") {
                FragmentPL = GridFragmentPlayList.newInstance(queryMain, "SearchPlayList", null, fr, scrl, SearchTotal, -1, R.layout.mheaderaction);
                ((GridFragmentPlayList) FragmentPL).Setconnection(con);


                newFragment = FragmentPL;

            }


            FragmentTransaction ft = fr.beginTransaction();
            // Set before the transaction so that later spinner selections go through the count
            // gate and can reload.
            firstinit = true;
            ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);


            ft.replace(R.id.Frame, newFragment);
            // Each load goes on the child back stack under "new", so every filter change adds one
            // entry.
            ft.addToBackStack("new");

            ft.commit();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Subtracts each colour channel from 255 and sets alpha to 255. For example, 0xFF102030 (red
     * 16, green 32, blue 48) becomes 0xFFEFDFCF (239, 223, 207).
     */
    static int InvertColor(int colorToInvert) {

        int RGBMAX = 255;

        int red = Color.red(colorToInvert);
        int blue = Color.blue(colorToInvert);
        int green = Color.green(colorToInvert);
        Color.alpha(colorToInvert);

        return Color.argb(255, RGBMAX - red, RGBMAX - green, RGBMAX - blue);

    }

    /**
     * Spinner adapter that sets text white in the closed view and black in the dropdown rows; the
     * colour is applied only when the row view is a TextView.
     */
    public static class myArrayAdaptor<T> extends ArrayAdapter<T> implements SpinnerAdapter {

        /**
         * Static helper that goes through createFromResource_2, so the adapter is a myArrayAdaptor
         * and gets its colouring.
         */
        public static ArrayAdapter createFromResource(Context context, int textArrayResId, int textViewResId) {

            return createFromResource_2(context, textArrayResId, textViewResId);
        }

        public myArrayAdaptor(Context context, int textViewResourceId, T[] objects) {
            super(context, textViewResourceId, objects);
        }

        public static myArrayAdaptor<CharSequence> createFromResource_2(
                Context context, int textArrayResId, int textViewResId) {
            // Reads the array as CharSequence, so styled text in the resource is kept.
            CharSequence[] strings = context.getResources().getTextArray(
                    textArrayResId);
            return new myArrayAdaptor<CharSequence>(context, textViewResId,
                    strings);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return SetColourWhite(super.getView(position, convertView, parent));
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {

            // Dropdown rows are built with the same layout as the closed view and only their text
            // colour changes.
            return SetColourBlack(super
                    .getView(position, convertView, parent));
        }

        private View SetColourWhite(View v) {
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(Color.WHITE);
            }
            return v;
        }

        private View SetColourBlack(View v) {
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(Color.BLACK);
            }
            return v;
        }
    }

    /**
     * Three-page pager adapter: position 0 is the search grid, 1 channels and 2 playlists, all
     * using the current query and filter.
     */
    class GoogleMusicAdapter extends FragmentStatePagerAdapter {

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Any position other than 0 to 2 returns null.
            if (position == 1)
                fragment = GridFragmentChannels.newInstance(queryMain, "SearchP", null, fr, SearchTotal, -1, 1, null);
            else if (position == 2)
                fragment = GridFragmentPlayList.newInstance(queryMain, "SearchPlayList", null, fr, null, SearchTotal, -1, -1);
            else if (position == 0)
                fragment = GridFragmentsearch.newInstance((queryMain), "Search", null, fr, SearchTotal, -1);


            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the three titles; each title is upper-cased with
            // the default locale.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page when the data set changes, so new
            // query or filter values reach the grids.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }

    /**
     * SearchView subclass whose key handling only passes through to the superclass.
     */
    class MySearchView extends SearchView {

        public MySearchView(Context context) {
            super(context);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first so the entries below are not added twice when the menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        SubMenu sub;
        mCastManager = CastApplication.getCastManager(getActivity());


        // Adds the cast route button through the cast manager held by CastApplication.
        mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
        searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        msub = menu.findItem(R.id.menu_searc);

        if (utls.getStyle(getActivity())) {
            msub.setIcon(R.drawable.ic_btn_search);
        } else
            msub.setIcon(R.drawable.ic_menu_search);


        // The action view of the search item is cast to the support SearchView, and this fragment
        // is registered for its expand and collapse events.
        searchView = (SearchView) MenuItemCompat.getActionView(msub);
        MenuItemCompat.setOnActionExpandListener(msub, this);
        // Expanding at once runs onMenuItemActionExpand, which fills the field with queryMain.
        MenuItemCompat.expandActionView(msub);

        try {
            // A missing searchable configuration for the host activity is only printed, and the
            // menu is still built.
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getActivity().getComponentName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchView.setOnSuggestionListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryRefinementEnabled(true);

        searchView.setQueryHint("");
        searchView.setQuery(queryMain, false);
        searchView.clearFocus();

        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Overflow submenu with id 80 and no title. Item ids 23 and 7 here are handled in
        // onOptionsItemSelected; ids 5, 8 and 9 fall to the superclass.
        sub = menu.addSubMenu(Menu.NONE, 80, 2,
                null);

        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        sub.add(Menu.NONE, 23, 3, getResources().getString(R.string.Open_Url));
        sub.add(Menu.NONE, 5, 5, getResources().getString(R.string.Settings));
        sub.add(Menu.NONE, 7, 7, getResources().getString(R.string.Send_FeedBack));
        sub.add(Menu.NONE, 8, 8, getResources().getString(R.string.eqalizer));
        sub.add(Menu.NONE, 9, 9, getResources().getString(R.string.Rating_Application));
        MenuItem subMenuItem = sub.getItem();

        // Both style branches set the same overflow icon.
        if (utls.getStyle(getActivity())) {
            subMenuItem
                    .setIcon(R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha);
        } else {
            subMenuItem
                    .setIcon(R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha);

        }
        // Shown as an action when there is room; it collapses its action view together with the
        // search item.
        MenuItemCompat.setShowAsAction(subMenuItem,
                (MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW));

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

    @Override
    public void onItemClickchannel(String string, int position, ArrayList<HashMap<String, String>> data) {
        // The only connection callback that does anything here: a click from the channel grid goes
        // on to the outer connection, if one was set.
        if (con != null) {
            con.onItemClickchannel(string, position, data);
        }

    }

    @Override
    public void OnActionBarVisabilty(boolean b) {

    }

    @Override
    public void onDialog(int opt, HashMap<String, String> hashMap) {

    }
}
