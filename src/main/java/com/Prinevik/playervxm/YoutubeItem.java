package com.Prinevik.playervxm;

import java.io.Serializable;

/**
 * A playable source: its title and the address it streams from. It travels in intents.
 */
public class YoutubeItem implements Serializable {

	public String VedioTitle;
	public String DownloadUrl;
}
