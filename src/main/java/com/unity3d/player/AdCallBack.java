package com.unity3d.player;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Rewarded video callbacks. Only onAdReward is forwarded to this interface by
 * RewardVideoAdViewModel.
 */
public interface AdCallBack {
    void onAdClicked(MMRewardVideoAd ad);

    void onAdClosed(MMRewardVideoAd ad);

    void onAdError(MMRewardVideoAd ad, MMAdError error);

    void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

    void onAdShown(MMRewardVideoAd ad);

    void onAdVideoComplete(MMRewardVideoAd ad);

    void onAdVideoSkipped(MMRewardVideoAd ad);
}
