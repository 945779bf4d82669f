// Stand-in for the ad mediation SDK, an ad service that is not rebuilt: the reward that a watched video
// gives.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
