// Stand-in for the ad mediation SDK, an ad service that is not rebuilt: a loaded banner. It shows one plain
// view in the config's container; once destroyed it renders no more.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String errorMsg);
    }

    private final ViewGroup container;
    private TextView view;
    private boolean destroyed;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        if (destroyed) {
            listener.onAdRenderFail(-1, "banner destroyed");
            return;
        }
        container.removeView(view);
        view = new TextView(container.getContext());
        view.setText("Banner ad");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.YELLOW);
        container.addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        destroyed = true;
        if (view != null) {
            container.removeView(view);
            view = null;
        }
    }
}
