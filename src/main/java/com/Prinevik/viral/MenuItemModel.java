package com.Prinevik.viral;

/**
 * Modèle des éléments du menu
 */
public class MenuItemModel {
	public String titleprev;
	public String title;
	public String type = "in";
	public String State = "";
	public int id = -1;
	public String idchannel = "";
	public int iconRes;
	public int isHeader;
	public int counter;
	public String url;

	/**
	 * The icon is the picture at url: iconRes is fixed at 1 and type becomes "url". The other
	 * constructors keep type "in" and leave url null.
	 */
	public MenuItemModel(String title, String url) {
		super();
		this.title = title;
		this.url = url;
		this.iconRes = 1;
		type = "url";
		isHeader = 0;
	}

	public MenuItemModel(String title, int iconRes, int header) {
		this(title, iconRes, header, 0);
	}

	public MenuItemModel(String title, int iconRes) {
		this(title, iconRes, 0);
	}

	public MenuItemModel(String title, int iconRes, int header, int c) {
		super();
		this.title = title;
		this.iconRes = iconRes;
		isHeader = header;
		counter = c;
	}
	public MenuItemModel(String title, int iconRes, int header, int c,String State) {
		super();
		this.title = title;
		this.iconRes = iconRes;
		isHeader = header;
		this.counter = c;
		this.State=State;
	}
}
