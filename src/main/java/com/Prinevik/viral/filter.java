/*
 * Constants only: each parameter name is followed by the values offered for it, and each value's
 * name starts with its parameter's name.
 */
package com.Prinevik.viral;

/**
 * The video service's search parameters and the values the search screen's filters give them.
 */
public class filter {

	public static final String videoDuration = "videoDuration";
	public static final String videoDuration_short = "short";
	public static final String videoDuration_medium = "medium";
	public static final String videoDuration_Long = "long";

	public static final String order = "order";
	public static final String order_relevance = "relevance";
	public static final String order_date = "date";
	public static final String order_viewCount = "viewCount";
	public static final String order_rating = "rating";

	/**
	 * videoDefinition, videoCaption and videoDimension each offer a single value here, while order
	 * offers four and videoDuration three.
	 */
	public static final String videoDefinition = "videoDefinition";
	public static final String videoDefinition_high = "high";

	public static final String videoCaption = "videoCaption";
	public static final String videoCaption_closedCaption = "closedCaption";

	public static final String videoDimension = "videoDimension";
	public static final String videoDimension_3d = "3d";
}
