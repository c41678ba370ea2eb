package com.android.tabcarousel;

/**
 * Stand-in for the tab carousel library's container: the channel page only declares a field of
 * this type.
 */
public class CarouselContainer {
}
