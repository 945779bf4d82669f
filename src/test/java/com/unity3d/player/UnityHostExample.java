package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;

/**
 * Plays the Unity host's part: an activity, an AdCallBack made through a proxy as Unity makes it,
 * and Adtool's calls. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdCallBack callBack = (AdCallBack) Proxy.newProxyInstance(AdCallBack.class.getClassLoader(),
                new Class<?>[]{AdCallBack.class}, (proxy, method, args) -> {
                    System.out.println("AdCallBack." + method.getName());
                    return null;
                });
        Adtool adtool = new Adtool();
        adtool.initAd(activity);
        idle();
        adtool.showBannerAd(activity);
        idle();
        adtool.showInterstitialAd(activity);
        idle();
        adtool.showRewardedVideoAd(activity, callBack);
        idle();
        adtool.closeBannerAd(activity);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
