/*
 * Shows a banner ad at the bottom of the screen and reloads it after a failed load. The
 * constructor sizes a full-width slot. InitBannerAD then builds a UnifiedBannerView, starts its
 * load and puts it in a frame added over the activity's content. The listener sets
 * isBannerLoadReady on success; on failure ReLoad waits 10 seconds, destroys the view and calls
 * InitBannerAD again. ShowBannerAd and HideBannerAd only change visibility, and only once a banner
 * has loaded.
 */
package com.ixberia.gdtad;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GDT_Banner {
    private static String TAG = "===============广点通_AD_Banner===============";
    private Activity m_Activity = null;
    private String m_AppId = null;
    private String m_CodeId = null;

    private FrameLayout.LayoutParams bannerLayout;
    /**
     * Set by the listener when an ad arrives, and cleared by failures and reloads. ShowBannerAd
     * and HideBannerAd do nothing while it is false.
     */
    public boolean isBannerLoadReady = false;
    private UnifiedBannerView bannerAD = null;

    public GDT_Banner(String appId, String blockId, Activity activity)
    {
        m_AppId = appId;
        m_CodeId = blockId;
        m_Activity = activity;
        InitBannerView();
    }
    private FrameLayout frameBanner;
    private void InitBannerView(){
        frameBanner = new FrameLayout(m_Activity);
        Point outSize = new Point();
        m_Activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        // The height is width / 6.4, rounded, which fixes the slot at a 6.4:1 ratio. A 1080 px
        // wide screen gives 1080 x 169 (168.75 rounded).
        FrameLayout.LayoutParams bl = new FrameLayout.LayoutParams(outSize.x, Math.round(outSize.x/6.4f));
        bl.gravity = Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM;
        bannerLayout = bl;

        InitBannerAD();
    }
    private void InitBannerAD(){
        // Runs before every load attempt, including each retry from ReLoad.
        GDT_AD.getInstance().getPermissions();
        try {

            // While a banner is loaded or a view still exists, these two guards make the call a
            // no-op. ReLoad clears both before it calls again.
            if(isBannerLoadReady) return;
            if(bannerAD != null) return;

            GDT_AD.ShowLog("加载Banner广告:" + m_CodeId);
            bannerAD = new UnifiedBannerView(m_Activity, m_AppId, m_CodeId, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    GDT_AD.ShowLog(String.format("Banner加载失败 code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg()));
                    isBannerLoadReady = false;
                    ReLoad();
                }

                @Override
                public void onADReceive() {
                    GDT_AD.ShowLog("Banner加载成功");
                    isBannerLoadReady = true;
                }

                @Override
                public void onADExposure() {
                    GDT_AD.ShowLog("onADExposure");
                }

                @Override
                public void onADClicked() {
                    Log.i(TAG,"onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    Log.i(TAG,"onADLeftApplication");
                }

                @Override
                public void onADOpenOverlay() {
                    Log.i(TAG,"onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay() {
                    Log.i(TAG,"onADCloseOverlay");
                }

                @Override
                public void onADClosed() {
                    GDT_AD.ShowLog("Banner onADClosed");
                }
            });
            // The load runs asynchronously. The view goes into the frame straight away, and the
            // listener reports the outcome later.
            bannerAD.loadAD();

            frameBanner.removeAllViews();
            frameBanner.addView(bannerAD, bannerLayout);
            // A retry finds the frame already attached.
            if (frameBanner.getParent() == null)
                m_Activity.addContentView(frameBanner, bannerLayout);
            //如果有预隐藏，隐藏广告
            if(isHidedBannerAD)
                bannerAD.setVisibility(View.GONE);

        }catch (Exception e){
            GDT_AD.ShowLog(e.getMessage());
        }
    }
    /**
     * True while a retry is pending, so several failures within the 10 seconds schedule only one
     * retry.
     */
    boolean isReLoad = false;
    private void ReLoad(){
        if(!isReLoad){
            isReLoad = true;
            // new Handler() binds to the calling thread's Looper, so the retry runs on that thread
            // after 10000 ms. The view is destroyed and nulled first so that InitBannerAD's guards
            // let it build a new one.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    frameBanner.removeAllViews();
                    isBannerLoadReady = false;
                    if(bannerAD != null)
                        bannerAD.destroy();
                    bannerAD = null;
                    InitBannerAD();
                    isReLoad = false;
                }
            }, 10000);
        }
    }
    public void ShowBannerAd(){
        if(isBannerLoadReady) {
            GDT_AD.ShowLog("显示Banner广告");
            if(bannerAD != null)
                bannerAD.setVisibility(View.VISIBLE);
            else
            {
                GDT_AD.ShowLog("显示Banner广告-showbannerView isNull 10秒后重新请求");
                ReLoad();
            }
        }
    }
    /**
     * Starts true, so a banner that InitBannerAD attaches stays hidden until ShowBannerAd makes it
     * visible.
     */
    private boolean isHidedBannerAD = true;
    public void HideBannerAd(){
        if(isBannerLoadReady) {
            if(bannerAD != null)
                bannerAD.setVisibility(View.GONE);
            isHidedBannerAD = true;
            GDT_AD.ShowLog("隐藏Banner广告");
        }
    }
    public boolean isBannerReady(){
        return isBannerLoadReady;
    }

}
