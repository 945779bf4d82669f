// Stand-in for the ad mediation SDK, an ad service that is not rebuilt: the banner loader. A load answers
// later on the main thread, with one banner when the config holds its activity and container.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> adList);

        void onBannerAdLoadError(MMAdError error);
    }

    public MMAdBanner(Context context, String posId) {
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.bannerActivity == null || config.bannerContainer == null) {
                MMAdError error = new MMAdError(-1);
                error.errorMessage = "banner activity or container not set";
                listener.onBannerAdLoadError(error);
            } else {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.bannerContainer)));
            }
        });
    }
}
