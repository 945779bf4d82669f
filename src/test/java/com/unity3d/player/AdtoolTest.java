package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Adtool as the Unity host calls it, on the ad mediation SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdtoolTest {
    private final Adtool adtool = new Adtool();
    private final List<String> hostCalls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // Robolectric keeps static fields from one test to the next.
        Adtool.mactivity = null;
        Adtool.fullScreeActivity = null;
        Adtool.rewardVideoActivity = null;
        Adtool.bannerActivity = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The host's AdCallBack, made as Unity's proxy makes it. */
    private AdCallBack host() {
        // The handler returns null for every method, so this proxy serves only AdCallBack methods
        // that return void or an object; a primitive return type would throw NullPointerException.
        return (AdCallBack) Proxy.newProxyInstance(AdCallBack.class.getClassLoader(), new Class<?>[]{AdCallBack.class},
                (proxy, method, args) -> {
                    hostCalls.add(method.getName());
                    return null;
                });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup bannerContainer() {
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        // Relies on initAd adding the banner container after all other decor children.
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void initAdLoadsTheAdsAndDocksTheBannerContainer() {
        adtool.initAd(activity);
        idle();
        // Both values are set only once idle has delivered the stub loaders' answers.
        assertNotNull(Adtool.fullScreeActivity.getAd().getValue());
        assertNotNull(Adtool.rewardVideoActivity.getAd().getValue());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);
        // 90 dp converted by BannerActivity.dp2px and cast to int, as the layout height is.
        assertEquals((int) BannerActivity.dp2px(90), params.height);
    }

    @Test
    public void rewardedVideoRewardReachesTheHost() {
        adtool.initAd(activity);
        idle();
        adtool.showRewardedVideoAd(activity, host());
        idle();
        // Exactly one host call, onAdReward, and no other.
        assertEquals(List.of("onAdReward"), hostCalls);
    }

    @Test
    public void interstitialIsShown() {
        adtool.initAd(activity);
        idle();
        adtool.showInterstitialAd(activity);
        // The stub reports onAdShown before onAdClosed, and the show logs at once, with no idle
        // before the check.
        assertEquals("onAdShown", ShadowLog.getLogsForTag("插屏广告测试===").get(0).msg);
    }

    @Test
    public void bannerShowLoadsFirstThenShowsTheBanner() {
        adtool.initAd(activity);
        // Without an idle after initAd, the banner has not loaded yet, so this show leaves the
        // container empty.
        adtool.showBannerAd(activity);
        idle();
        assertEquals(0, bannerContainer().getChildCount());
        // The load has now been delivered, so this show adds the stub's single view.
        adtool.showBannerAd(activity);
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void closeBannerEmptiesItsContainerAndAShowAfterItLoadsANewBanner() {
        adtool.initAd(activity);
        idle();
        adtool.showBannerAd(activity);
        // The stub's destroy removes its view and refuses later shows, so the banner needs a new
        // load: show, idle, then show again.
        adtool.closeBannerAd(activity);
        assertEquals(0, bannerContainer().getChildCount());
        adtool.showBannerAd(activity);
        idle();
        adtool.showBannerAd(activity);
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void showsBeforeInitAndACloseBeforeALoadDoNothing() {
        int decorChildren = ((ViewGroup) activity.getWindow().getDecorView()).getChildCount();
        // Before initAd none of these calls reaches the host or adds a view to the decor.
        adtool.showRewardedVideoAd(activity, host());
        adtool.showInterstitialAd(activity);
        adtool.showBannerAd(activity);
        adtool.closeBannerAd(activity);
        idle();
        assertTrue(hostCalls.isEmpty());
        assertEquals(decorChildren, ((ViewGroup) activity.getWindow().getDecorView()).getChildCount());

        adtool.initAd(activity);
        // Closing right after initAd, before the banner has loaded, leaves the container empty.
        adtool.closeBannerAd(activity);
        idle();
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void loadsWithoutTheirActivityEndInAnError() {
        // These view models get no activity in their config, and the stub loaders then answer with
        // an error, so ad stays null and adError is set.
        FullScreenInterstitialViewModel interstitial = new FullScreenInterstitialViewModel(activity.getApplication());
        RewardVideoAdViewModel rewardVideo = new RewardVideoAdViewModel(activity.getApplication());
        interstitial.requestAd();
        rewardVideo.requestAd(true);
        idle();
        assertNull(interstitial.getAd().getValue());
        assertNotNull(interstitial.getAdError().getValue());
        assertNull(rewardVideo.getAd().getValue());
        assertNotNull(rewardVideo.getAdError().getValue());
    }
}
