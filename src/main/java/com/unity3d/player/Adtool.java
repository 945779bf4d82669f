package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * The ad objects are held in static fields. initAd must run first; until then every show method
 * does nothing because the fields are null.
 */
public class Adtool {
    private static Adtool instance;
    public static Activity mactivity;
    public static FullScreenInterstitialViewModel fullScreeActivity;
    public static RewardVideoAdViewModel rewardVideoActivity;

    public static BannerActivity bannerActivity;

    // 初始化广告
    public void initAd(final Activity activity) {
        // This is set before bannerActivity.init(), because BannerActivity reads Adtool.mactivity.
        mactivity = activity;
        fullScreeActivity = new FullScreenInterstitialViewModel(activity.getApplication());
        fullScreeActivity.setActivity(activity);
        fullScreeActivity.requestAd();
        rewardVideoActivity = new RewardVideoAdViewModel(activity.getApplication());
        rewardVideoActivity.setActivity(activity);

        // Starts a load at init, so a later show can find an ad already stored.
        rewardVideoActivity.requestAd(true);

       bannerActivity= new BannerActivity();
        bannerActivity.init();

    }

    public void showRewardedVideoAd(final Activity activity, final AdCallBack adCallBack) {
        if (rewardVideoActivity != null) {
            // SDK show calls are posted to the UI thread, so callers may invoke this from any
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardVideoActivity.showAd(adCallBack);
                }
            });

        }
    }

    public void showInterstitialAd(final Activity activity) {
        if (fullScreeActivity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fullScreeActivity.playAd();
                }
            });

        }
    }

    public void showBannerAd(final Activity activity) {
        if (bannerActivity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerActivity.palyAd(true);
                }
            });

        }
    }

        public void closeBannerAd(final Activity activity) {
            Log.d("主线程测试==","关闭banner广告");

            if (bannerActivity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("主线程测试==","销毁banner广告");
                        bannerActivity.destroyBanner();
                    }

                });
            }


    }

    /**
     * Only destroys the banner. The other ad objects are left as they are.
     */
    private void onAdDestory() {
        if (bannerActivity != null) {
            bannerActivity.onDestroy();
        }
    }

}
