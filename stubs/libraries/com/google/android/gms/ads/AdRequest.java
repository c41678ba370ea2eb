package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's request (an ad service is not rebuilt here): the activity only
 * declares a field of this type.
 */
public class AdRequest {
}
