package com.unity3d.player;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Keeps the interstitial loader and the last loaded ad in LiveData. setActivity must be called
 * before requestAd, because the activity goes into the config.
 */
public class FullScreenInterstitialViewModel extends AndroidViewModel {

    private MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    private Activity mActivity;

    /**
     * Field initializers run after super(application), so getApplication() is already available
     * here.
     */
    private MMAdFullScreenInterstitial mAdFullScreenInterstitial = new MMAdFullScreenInterstitial(getApplication(), AdConfig.INTERSTIIAL_POS_ID);
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener
            = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {


            // A null ad is reported as error -100, so observers of mAdError treat it as a failure.
            if (ad == null) {
                mAdError.setValue(new MMAdError(-100));
            } else {
                // LiveData.setValue must run on the main thread, so this listener relies on being
                // called there.
                mAd.setValue(ad);
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(final MMAdError error) {
            //广告加载失败后的处理逻辑
            mAdError.setValue(error);
        }
    };

    public FullScreenInterstitialViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<MMFullScreenInterstitialAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }


    public void requestAd() {
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        // The 1920x1080 landscape size matches ORIENTATION_HORIZONTAL below.
        mmAdConfig.imageWidth = 1920;
        mmAdConfig.imageHeight = 1080;
        mmAdConfig.viewWidth = 1920;
        mmAdConfig.viewHeight = 1080;
        mmAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        mmAdConfig.setInsertActivity(mActivity);

        mAdFullScreenInterstitial.load(mmAdConfig, mFullScreenInterstitialAdListener);
    }

    public void playAd() {
        // Starts a fresh load on every call. The ad shown below is the one stored by an earlier
        // load, so nothing shows until initAd's load has delivered.
        requestAd();
        if(getAd().getValue()!=null){
            getAd().getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    Log.e("插屏广告测试===","onAdShown");
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    Log.e("插屏广告测试===","onAdClicked");
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    Log.e("插屏广告测试===","onAdVideoComplete");
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    Log.e("插屏广告测试===","onAdClosed");

                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Log.e("插屏广告测试===","onAdVideoSkipped");
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg) {
                    //广告渲染失败回调
                    Log.e("插屏广告测试===","onAdRenderFail==="+errorMsg);
                }
            });

            // The listener is attached before showAd, so the shown callback is not missed.
            getAd().getValue().showAd(mActivity);

        }


    }
}
