package com.unity3d.player;

/**
 * Application and slot ids passed to the ad SDK constructors. Each ad type reads its own id.
 */
public class AdConfig {

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";

    public static final String INTERSTIIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";

    public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";

    public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";

    public static final String NATIVE_POS_ID = "YOUR_NATIVE_POS_ID";
}
