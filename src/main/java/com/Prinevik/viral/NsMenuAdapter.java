/*
 * Backs a slide-out menu list of MenuItemModel rows. Callers add headers, resource-icon items and
 * URL-image items; SetData builds URL items from maps with the keys title, img, subscriberCount
 * and userId. getView inflates one of three row layouts, chosen by each item's isHeader value, and
 * stores a ViewHolder in the row's tag so a recycled row skips findViewById. Text, divider and
 * icon colours come from utls each time a row is bound, and URL icons load through the shared
 * ImageLoadervedio. An item whose State is "Show" gets one prebuilt view instead of a row.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Prinevik.YTplayer.R;

import java.util.HashMap;
import java.util.List;

public class NsMenuAdapter extends ArrayAdapter<MenuItemModel> {
    private MenuItemModel arrow;
    private LayoutInflater inflater;
    private Context context;
	private boolean showin;

	/**
	 * Appends one URL item per map and calls notifyDataSetChanged once at the end; existing items
	 * are kept. A missing or non-numeric subscriberCount makes Integer.parseInt throw
	 * NumberFormatException, and the items already added from earlier maps stay in the list. A
	 * null list still refreshes.
	 */
	public void SetData(List<HashMap<String, String>> Grid) {
        if (Grid != null) {
            removeArrow();
            for(HashMap<String, String> d: Grid)
            {
                addItemurl(d.get("title"), d.get("img"), Integer.parseInt((d.get("subscriberCount"))), d.get("userId"));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Inflated once in the constructor and shared by every "Show" item; getView returns it without
     * binding any data to it.
     */
    private View loop;
	private ImageLoadervedio imageloader;
    private Typeface robotreg;

    public NsMenuAdapter(Context context) {
        super(context, 0);
      	this.context = context;
		this.arrow = new MenuItemModel("", -1, 1, -1, "Show");
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loop = inflater.inflate(R.layout.ll, null);
		 imageloader = new ImageLoadervedio(context);
        robotreg = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
	}
    public void addHeader(String title) {
        MenuItemModel h = new MenuItemModel(title,-1,1);
        this.add(h);
    }
    public void ShowArrow() {
    }

    public void removeArrow() {
    }
    public void addHeader(String title, int icon) {
        MenuItemModel h = new MenuItemModel(title,icon,1);
        this.add(h);
    }

    /**
     * Switches the item at the given position to a URL image and sets its title.
     *
     * @param title    the title.
     * @param icon     the image URL.
     * @param IDMenuid the item position.
     */
    public void updateitem(String title, String icon, int IDMenuid) {
        // getItem throws IndexOutOfBoundsException for a position outside the list. The "url" type
        // makes getView load the image from url, but only while the item's iconRes is above 0.
        this.getItem(IDMenuid).type="url";
        this.getItem(IDMenuid).url = icon;
        this.getItem(IDMenuid).title = title;
        notifyDataSetChanged();
    }
    public void updateitem(String title, int icon, int IDMenuid) {
        // The "ins" type makes getView show iconRes untinted; an iconRes of 0 or less hides the
        // image instead.
        this.getItem(IDMenuid).type="ins";
        this.getItem(IDMenuid).iconRes = icon;
        this.getItem(IDMenuid).title = title;
        notifyDataSetChanged();
    }

    public void addItem(String title, int icon) {
        MenuItemModel item = new MenuItemModel(title, icon,0);
        this.add(item);
    }
    /**
     * Sets type, url, counter, title and idchannel but not iconRes, which getView needs above 0
     * before it draws any icon.
     */
    public void addItemurl(String title, String icon,int counter,String idchannel) {

        MenuItemModel item = new MenuItemModel(title, icon);
        item.type="url";
        item.url=icon;
        item.counter = counter;
        item.title = title;
        item.idchannel = idchannel;
        this.add(item);
    }
    public void addItem(MenuItemModel Item) {

            this.add(Item);
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns isHeader directly, so isHeader must be 0, 1 or 2; any other
        // value falls outside the range ListView accepts for view types.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return this.getItem(position).isHeader;

    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows (isHeader 1) can't be selected or clicked; rows with 0 or 2 stay enabled.
        return (this.getItem(position).isHeader != 1);
    }

    public static class ViewHolder {
        public final TextView textHolder;
        public final ImageView imageHolder;
        public final TextView textCounterHolder;
        public final ImageButton button;
		private View divider;

        public ViewHolder(TextView text1, ImageView image1, TextView textcounter1, ImageButton button, View Div) {
            this.textHolder = text1;
            this.imageHolder = image1;
            this.textCounterHolder = textcounter1;
            this.button = button;
			this.divider = Div;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuItemModel item = this.getItem(position);
        ViewHolder holder = null;

		if (this.getItem(position).State == "Show") {
			// the "Show" item always uses the shared arrow view as is
			convertView = loop;
			return convertView;
		} else {
			// A "Showc" item is switched back to "normal" and its convertView is dropped, so it
			// gets a freshly inflated row instead of reusing whatever view was passed in, such as
			// the shared one.
			if (this.getItem(position).State == "Showc") {
				this.getItem(position).State = "normal";
				convertView = null;
			}
		}
        if (convertView == null) {
            // isHeader 0 keeps the padded row, 1 uses the header layout and 2 the plain row. This
            // is the same value getItemViewType reports, so a recycled convertView always has the
            // matching layout.
            int layout = R.layout.ns_menu_row_padding;
            if(item.isHeader == 1){
                layout = R.layout.ns_menu_row_header;

            }if(item.isHeader == 2){
                layout = R.layout.ns_menu_row;

            }
            convertView = inflater.inflate(layout, parent, false);

            TextView text1 = (TextView) convertView.findViewById(R.id.menurow_title);
			View divider = convertView
					.findViewById(R.id.divider);
            ImageView image1 = (ImageView) convertView.findViewById(R.id.menurow_icon);
            TextView textcounter1 = (TextView) convertView.findViewById(R.id.menurow_counter);

			// Any of these views is null if the layout has no such id, and each use below checks
			// for null. No button is stored.
			convertView.setTag(new ViewHolder(text1,image1,textcounter1,null,divider));

        }

        boolean clickable =false;
        // Binding happens only when the tag is a ViewHolder; a convertView carrying any other tag
        // is returned as it is.
        if (!clickable && convertView != null) {
            Object tag = convertView.getTag();
            if (tag instanceof ViewHolder) {
                holder = (ViewHolder) tag;
            }
        }
        if (item != null && holder != null) {

            if(holder.textHolder!=null){
                holder.textHolder.setText(item.title);
                holder.textHolder.setSingleLine(true);
                holder.textHolder.setTypeface(robotreg);
				holder.textHolder.setGravity(Gravity.CENTER_VERTICAL);
				holder.textHolder.setTextColor(utls.getSlidertexColor(context));
            }
			if (holder.divider != null) {
				int color;
				// Header rows get the header divider colour and all other rows the normal divider
				// colour, both read from utls on every bind.
				if (item.isHeader == 1) {
					color = utls.getHeaderDividerColor(context);
				} else {

					color = utls.getDividerColor(context);
				}

				Drawable bottomDrawable = context.getResources().getDrawable(R.drawable.abs__list_divider_holo_dark);
				// SRC_IN keeps the drawable's shape and alpha but paints it entirely in the chosen
				// colour.
				bottomDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

				// setBackground exists only from API 16 (Jelly Bean), so older devices use
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					holder.divider.setBackgroundDrawable(bottomDrawable);
				} else {
					holder.divider.setBackground(bottomDrawable);
				}
			}
            if(holder.textCounterHolder!=null){
                if(item.counter > 0) {
                    holder.textCounterHolder.setVisibility(View.GONE);
                    holder.textCounterHolder.setText(""+item.counter);
                }else{
                    holder.textCounterHolder.setVisibility(View.GONE);
                }

            }
            if(holder.imageHolder!=null){

                // An iconRes of 0 or less hides the icon. Otherwise type picks the source: "url"
                // loads item.url stretched to fill the view, "in" tints iconRes with the slider
                // image colour, and "ins" shows iconRes as it is.
                if (item.iconRes > 0) {
                    holder.imageHolder.setVisibility(View.VISIBLE);
                    if(item.type=="url")
					{
						holder.imageHolder.setVisibility(View.VISIBLE);
						holder.imageHolder.setScaleType(ImageView.ScaleType.FIT_XY);
						imageloader.DisplayImage(item.url, holder.imageHolder);
					}else
						if(item.type=="in")
					{
						holder.imageHolder.setScaleType(ImageView.ScaleType.CENTER);
						changeColorIcon(utls.getSliderimageColor(context), item.iconRes,holder.imageHolder);
					}else
							if(item.type=="ins")
							{
								holder.imageHolder.setScaleType(ImageView.ScaleType.CENTER);

								holder.imageHolder.setImageResource(item.iconRes);
							}
                } else {
                    holder.imageHolder.setVisibility(View.GONE);
                }
            }
        }

		return convertView;
	}

    /** Returns the status bar height in pixels, or 0 if it is not defined. */
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform defines no such dimen, which leaves the result
        // at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /** Tints the icon resource with the given color and sets it on the image. */
	private void changeColorIcon(int newColor, int iconres, ImageView img) {
		ColorDrawable sd = new ColorDrawable(newColor);
		Drawable bottomDrawable = context.getResources().getDrawable(iconres);
		// The colour filter goes on the drawable returned by Resources, and that drawable is then
		// set on the image view.
		bottomDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
		img.setImageDrawable(bottomDrawable);
	}
}
