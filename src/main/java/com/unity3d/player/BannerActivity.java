package com.unity3d.player;

import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * Not an Android Activity. It places a banner container over Adtool.mactivity, which must be set
 * before init().
 */
public class BannerActivity {

    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    private ViewGroup mContainer;

    public void init() {
        mAdBanner = new MMAdBanner(Adtool.mactivity, AdConfig.BANNER_POS_ID);
        mAdBanner.onCreate();
        loadAd();
    }

     public void loadAd() {

        // The container is created and attached to the decor view once. Later loads only empty it,
        // so repeated loads do not stack containers.
        if (mContainer == null) {
            mContainer = new RelativeLayout(Adtool.mactivity);
            //把Banner广告容器添加到Activity最外层布局中
            FrameLayout mDecorView = (FrameLayout) Adtool.mactivity.getWindow().getDecorView().getRootView();
            mDecorView.addView(mContainer);
            //设置好Container的大小和位置
            mContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 90 dp tall, docked bottom centre, with 200 dp margins on the left and right.
            mContainer.getLayoutParams().height = (int) dp2px(90);
            ((FrameLayout.LayoutParams) mContainer.getLayoutParams()).gravity = (Gravity.BOTTOM | Gravity.CENTER);
            ((FrameLayout.LayoutParams) mContainer.getLayoutParams()).leftMargin = (int) dp2px(200);
            ((FrameLayout.LayoutParams) mContainer.getLayoutParams()).rightMargin = (int) dp2px(200);

        } else {
            mContainer.removeAllViews();
        }

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; //是否包含支持deeplink的advanced广告
        adConfig.imageWidth = 320;
        adConfig.imageHeight = 60;
        adConfig.viewWidth = 360;

        adConfig.viewHeight = 45;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(Adtool.mactivity);
        // Keeps the banner above other views already added to the decor view.
        mContainer.bringToFront();
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> adList) {

                if (adList != null && adList.size() > 0) {
                    //只用到adList中第一条数据
                    mBannerAd = adList.get(0);
                }
                Log.d("banner广告测试", "onBannerAdLoaded");

            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                //广告加载失败后的处理逻辑
                Log.d("banner广告测试", "onBannerAdLoadError:  " + error.errorMessage);
            }
        });




    }

    /**
     * dp转px
     */
    public static float dp2px(float dp) {
        // Uses the system display metrics, not the activity's. For example, density 2.0 turns 90
        // dp into 180 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    /**
     * px转dp
     */
    public static float px2dp(float px) {
        // Needs Adtool.mactivity set. For example, 181 px at density 2.0 gives (int)(90.5 + 0.5) =
        // 91.
        final float scale = Adtool.mactivity.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f); // +0.5 是为了后面 (int) 取整时四舍五入
    }

    /**
     * Shows the last loaded banner. With none loaded it only starts a load, so a later call is
     * needed to show it.
     */
    public void palyAd(Boolean load) {
        if(mBannerAd!=null){
            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                @Override
        public void onAdShow() {
            Log.d("banner广告测试","onAdShow");
        }

        @Override
        public void onAdClicked() {
            Log.d("banner广告测试","onAdClicked");
        }

        @Override
        public void onAdDismissed() {
            Log.d("banner广告测试","onAdDismissed");
        }

        @Override
        public void onAdRenderFail(int errorCode, String errorMsg) {
            Log.d("banner广告测试","onAdRenderFail"+errorMsg);
        }
    });
        }else{
           loadAd();
        }

    }

    public void onDestroy() {
        destroyBanner();
    }

    public void destroyBanner()  {
        // The container is cleared only when a banner had been loaded. The destroyed banner is
        // dropped, so the next show loads a new one.
        if(mBannerAd!=null){
           mBannerAd.destroy();
           mBannerAd = null;
           mContainer.removeAllViews();
        }
    }

}
