/*
 * Holds the ad slot ID strings, grouped by ad format, for the demo's ad loaders. JavaToJs.yujiazai
 * reads the four interstitial IDs, one for each interstitial object it may preload.
 */
package com.solrivel.union.hnunionsdkdemo;

public class AdConstant {
    // kaiping
    public static final String SPLASH_ID = "YOUR_SPLASH_ID";
    // full
    public static final String FULLVIDEO_ID = "YOUR_FULLVIDEO_ID";
    public static final String FULLVIDEO_ID_2 = "YOUR_FULLVIDEO_ID_2";
    // banner
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String BANNER_ID2 = "";
    // reward
    public static final String REWARDVIDEO_ID = "YOUR_REWARDVIDEO_ID";
    public static final String REWARDVIDEO_ID2 = "YOUR_REWARDVIDEO_ID2";
    // feed
    public static final String FEED_ID = "YOUR_FEED_ID";
    public static final String FEED_ID2 = "YOUR_FEED_ID2";
    public static final String FEED_ID3 = "";
    // inter
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_ID";
    public static final String INTERSTITIAL_ID2 = "YOUR_INTERSTITIAL_ID2";
    public static final String INTERSTITIAL_ID3 = "YOUR_INTERSTITIAL_ID3";
    public static final String INTERSTITIAL_ID4 = "";
    // native
    public static final String INFEED_ID = "";
}
