/*
 * Supplies search-box suggestions from a string list rather than from the cursor it is built with:
 * getCount, getItem and getView all read resultList. Only the Filter's publishResults replaces
 * that list. An empty query loads recent entries from SuggestionsDatabase, and any other query
 * fetches suggestions over HTTP from a public search-suggest service and parses the JSON reply.
 * getView inflates the layout resource passed to the constructor and fills its text view in the
 * Roboto typeface.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.Prinevik.YTplayer.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PlacesAutoCompleteAdapter extends SimpleCursorAdapter implements Filterable {

    /**
     * Null with the first constructor until a filter pass publishes results, so getCount reports 0
     * until then.
     */
    private ArrayList<String> resultList;
    /**
     * Null with the first constructor. An empty query then throws inside performFiltering's try
     * block, the exception is printed, and zero results are published.
     */
    private SuggestionsDatabase database;
    private Context context;

    private LayoutInflater mInflater;
    private boolean upadte;
    private boolean load;
    private int vii;

    private static final String LOG_TAG = "ExampleApp";

    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";
    private Typeface robotreg;

    private static final String API_KEY = "YOUR_API_KEY";

    public PlacesAutoCompleteAdapter(Context context, int resource, Cursor c, String[] from, int[] to) {
        super(context, resource, c, from, to);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vii = resource;
        this.context = context;
        robotreg = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    public PlacesAutoCompleteAdapter(Context context, int resource, Cursor c, String[] from, int[] to, SuggestionsDatabase database) {
        super(context, resource, c, from, to);
        resultList = new ArrayList<String>();
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vii = resource;
        this.context = context;
        robotreg = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        this.database = database;
    }

    @Override
    public int getCount() {
        if (resultList != null) {
            upadte = true;
            return resultList.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        View v = convertView;

        if (convertView == null) {
            v = mInflater.inflate(vii, parent, false);
        }
        // Lookup view for data population
        TextView tex = (TextView) v.findViewById(R.id.text);
        // An out-of-range position or a null list makes resultList.get throw. The exception is
        // printed, and a recycled row keeps its old text.
        try {
            // Text turns black when utls.getStyle is true; otherwise the layout's own colour is
            // kept.
            if (utls.getStyle(context)) {
            tex.setTextColor(Color.BLACK);
        }
            tex.setText(resultList.get(position));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        tex.setTypeface(robotreg);
        return v;
    }

    @Override
    public String getItem(int index) {
        // Returns an empty string instead of throwing when the list is null or the index is out of
        // range.
        String s = "";
        try {
            s = resultList.get(index);
        } catch (Exception e) {

        }
        return s;
    }

    /**
     * Reads the suggestion column from every row, starting at the first, then closes the cursor,
     * so the caller can't use it again. An empty cursor gives an empty list. If the column is
     * missing, getColumnIndex returns -1 and the read fails.
     */
    public ArrayList<String> getAllRecent(Cursor cursor) {
        int indexColumnSuggestion = cursor.getColumnIndex("suggestion");
        cursor.moveToFirst();
        ArrayList<String> resultLists = new ArrayList<String>();
        while (!cursor.isAfterLast()) {
            resultLists.add(cursor.getString(indexColumnSuggestion));
            cursor.moveToNext();
        }
        cursor.close();
        load = true;
        return resultLists;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            Handler handler = new Handler();

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                    upadte = true;
                }
            };

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                upadte = false;
                synchronized (filterResults) {
                    // A null constraint returns empty results, which publishResults turns into
                    // notifyDataSetInvalidated.
                    if (constraint != null) {
                        try {

                            load = false;
                            ArrayList<String> rr = new ArrayList<String>();

                            // An empty query shows stored recent searches. For example, clearing
                            // the search box switches the list from web suggestions back to
                            // history.
                            if (constraint.toString().equals("")) {

                                Cursor cursor = database.getSuggestions(constraint.toString());
                                rr = getAllRecent(cursor);

                            } else {

                                rr = autocomplete(constraint.toString());
                            }
                            // Assign the data to the FilterResults
                            filterResults.values = rr;
                            filterResults.count = rr.size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return filterResults;
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                synchronized (filterResults) {
                    // With zero results the old resultList is kept and the list is only
                    // invalidated. A failed fetch gets the current list back from autocomplete, so
                    // the same suggestions are published again.
                    if (filterResults != null && filterResults.count > 0) {
                        resultList = (ArrayList<String>) filterResults.values;
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            }
        };
        return filter;
    }

    private class LongOperation extends AsyncTask<String, Void, ArrayList<String>> {

        @Override
        protected ArrayList<String> doInBackground(String... input) {
            load = false;
            return autocomplete(input[0]);
        }

        protected void onProgressUpdate(Void... values) {

        }

        protected void onPostExecute(ArrayList<String> result) {

        }

        protected void onPreExecute() {
            notifyDataSetChanged();

        }

    }

    // Fetches search suggestions for the input; on failure the current list is returned

    private ArrayList<String> autocomplete(String input) {
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            // The query is URL-encoded as UTF-8, so spaces and symbols survive; for example, "cat
            // videos" is sent as cat+videos.
            URL url = new URL("http://suggestqueries.google.com/complete/search?client=firefox&ds=yt&q=" + URLEncoder.encode(input, "utf8"));
            conn = (HttpURLConnection) url.openConnection();
            // The response is decoded with the platform's default charset.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads 1024-char chunks until end of stream and appends only the chars actually read
            // into each chunk.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Log.e(LOG_TAG, "Error processing Places API URL", e);
            return resultList;
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error connecting to Places API", e);
            return resultList;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // The reply must be a JSON array whose element at index 1 is an array of suggestion
        // strings. For example, ["cat",["cat videos","cats"]] yields a list of two.
        try {
            // Create a JSON object hierarchy from the results
            JSONArray predsJsonArray = new JSONArray(jsonResults.toString()).getJSONArray(1);

            // Extract the suggestion strings from the results
            ArrayList<String> list = new ArrayList<String>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                list.add(predsJsonArray.getString(i));
            }
            return list;
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Cannot process JSON results", e);
            return resultList;
        }
    }
}
