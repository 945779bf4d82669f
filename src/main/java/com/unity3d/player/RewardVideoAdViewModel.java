package com.unity3d.player;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Same pattern as the interstitial. setActivity must precede requestAd because the activity goes
 * into the config.
 */
public class RewardVideoAdViewModel extends AndroidViewModel {

    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    /**
     * Built in a field initializer after super(application), so getApplication() is already set.
     */
    private MMAdRewardVideo mAdRewardVideo = new MMAdRewardVideo(getApplication(), AdConfig.REWARD_VIDEO_POS_ID);
    private Activity mActivity;

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener
            = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {


            // A null ad is reported as error -100 instead of being stored.
            if (ad != null) {
                mAd.setValue(ad);
            } else {
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            //广告加载失败后的处理逻辑
            mAdError.setValue(error);
        }
    };

    public RewardVideoAdViewModel(Application application) {
        super(application);
        // The loader's onCreate runs once here, before any load.
        mAdRewardVideo.onCreate();

    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public void requestAd(Boolean mIsVerticalScreen) {
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true; //是否包含支持deeplink的advanced广告
        mmAdConfig.imageHeight = 1080;
        mmAdConfig.imageWidth = 1920;
            mmAdConfig.viewWidth = 1920;
        mmAdConfig.viewHeight = 1080;

        // Every load sends reward count 5, reward name "金币" and user id "test1234".
        mmAdConfig.rewardCount = 5;
        mmAdConfig.rewardName = "金币";
        mmAdConfig.userId = "test1234";

        mmAdConfig.setRewardVideoActivity(mActivity);

        mAdRewardVideo.load(mmAdConfig, mRewardVideoAdListener);
    }

    @Override
    protected void onCleared() {
        // Releases the ad currently held in mAd when the ViewModel is cleared.
        super.onCleared();
        MMRewardVideoAd value = mAd.getValue();
        if (value != null) {
            value.destroy();
        }
    }

    public void showAd(AdCallBack adCallBack) {
        // Starts a new load each time, but shows the ad stored by the previous load, if one
        // exists.
        requestAd(true);
        if(getAd().getValue()!=null){
            getAd().getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    Log.e("showVideo", "onAdShown >>>>>>>>>>>>>>>>>>>>");
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    Log.e("showVideo", "onAdClicked >>>>>>>>>>>>>>>>>>>>");
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    Log.e("showVideo", "onAdError >>>>>>>>>>>>>>>>>>>>");
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    Log.e("showVideo", "onAdVideoComplete >>>>>>>>>>>>>>>>>>>>");

                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    Log.e("showVideo", "onAdClosed >>>>>>>>>>>>>>>>>>>>");

                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    // Only the reward event reaches adCallBack, so it must be non-null when a
                    // reward arrives. The other events are only logged.
                    adCallBack.onAdReward(ad,reward);

                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    Log.e("showVideo", "onAdVideoSkipped >>>>>>>>>>>>>>>>>>>>");

                }
            });

            // Shown on Adtool.mactivity rather than mActivity. Both are set from the activity
            // passed to initAd.
            getAd().getValue().showAd(Adtool.mactivity);
        }
    }


}
