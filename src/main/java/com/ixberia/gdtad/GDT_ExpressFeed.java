/*
 * Loads one native express (template) ad, renders it, and holds it in a frame at the bottom centre
 * of the screen. The constructor reads the screen size, and InitBannerView picks the ad width from
 * the aspect ratio. InitBannerAD creates a NativeExpressAD once and asks it for one ad. onADLoaded
 * hands the first view to bindAdListener, which puts it in the frame and attaches the frame to the
 * activity; the view is then rendered, and onRenderSuccess marks it ready. Failures, and every
 * HideBannerAd on a ready ad, call ReLoad, which asks the same NativeExpressAD for a new ad after
 * 5 seconds.
 */
package com.ixberia.gdtad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDT_ExpressFeed {
    private Activity m_Activity = null;
    private String m_AppId = null;
    private String m_CodeId = null;

    private FrameLayout.LayoutParams bannerLayout;
    private FrameLayout.LayoutParams bannerLayout2;
    /**
     * Becomes true only in onRenderSuccess. ReLoad clears it so that InitBannerAD's guard lets a
     * new request through.
     */
    public boolean isBannerLoadReady = false;
    private NativeExpressAD nativeExpressAD;

    /**
     * The ad view now in the frame. onADLoaded destroys the previous one before a new one replaces
     * it.
     */
    private NativeExpressADView m_nativeExpressADView;

    public GDT_ExpressFeed(String appId, String blockId, Activity activity)
    {
        m_AppId = appId;
        m_CodeId = blockId;
        m_Activity = activity;
        DisplayMetrics mDisplayMetrics = m_Activity.getResources().getDisplayMetrics();
        // These are pixel sizes taken at construction. InitBannerView uses them only for the
        // aspect ratio, so a later rotation does not change the width.
        ScreenH = mDisplayMetrics.heightPixels;
        ScreenW = mDisplayMetrics.widthPixels;

        InitBannerView();

    }
    private FrameLayout frameBanner;
    int  ScreenH = 0;
    int  ScreenW = 0;
    private void InitBannerView(){
        float minDisplayLength = Math.min(ScreenW, ScreenH);
        float maxDisplayLength = Math.max(ScreenW, ScreenH);
        // Long side over short side, which is the same in portrait or landscape. A 1080 x 2340
        // screen gives 2.17, above 1.8, so adw becomes 300 dp; 1080 x 1920 gives 1.78, so adw
        // keeps 250.
        float displayRatio = maxDisplayLength/minDisplayLength;
        if(displayRatio>1.8f)
            adw = 300;
        // The ad width in pixels. For example, 250 dp at density 3 gives 750 px, which sizes
        // bannerLayout2, the bottom-centred slot.
        int dp_ad_w = dip2px(m_Activity, adw);

        frameBanner = new FrameLayout(m_Activity);
        FrameLayout.LayoutParams bl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bl.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        bl.width = dp_ad_w;
        // Bottom-centred params of the ad's pixel width. They are used both for the ad view inside
        // the frame and for the frame in the activity content.
        bannerLayout2 = bl;

        FrameLayout.LayoutParams bl2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bl2.gravity = Gravity.CENTER_HORIZONTAL;
        // Centred, wrap-content params that bindAdListener sets on the ad view before adding it.
        bannerLayout = bl2;
        InitBannerAD();
    }
    private void InitBannerAD(){
        GDT_AD.getInstance().getPermissions();
        try {

            // Skips the request while a rendered ad is held.
            if(isBannerLoadReady) return;
            // After the first call the same NativeExpressAD is kept and only asked for another ad.
            // The listener and video options set below therefore stay in effect for every later
            // request.
            if(nativeExpressAD != null){
                nativeExpressAD.loadAD(1);
                return;
            }
            GDT_AD.ShowLog("原生信息流广告:" + m_CodeId);
            // The width is adw dp and the height is WRAP_CONTENT, so the height is left to the
            // template.
            nativeExpressAD = new NativeExpressAD(m_Activity,
                    new ADSize((int)adw, ViewGroup.LayoutParams.WRAP_CONTENT),
                    m_AppId,
                    m_CodeId,
                    new NativeExpressAD.NativeExpressADListener() {

                        @Override
                        public void onNoAD(AdError adError) {
                            GDT_AD.ShowLog("原生模板广告:" + String.format("error code: %d, error msg: %s",
                                    adError.getErrorCode(), adError.getErrorMsg()));
                            //请求失败
                            ReLoad();
                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            GDT_AD.ShowLog("原生模板: " + list.size());
                            // Only one ad is held at a time. The previous view is destroyed, and
                            // bindAdListener then puts the first view of the list in its place.
                            if (m_nativeExpressADView!= null) {
                                m_nativeExpressADView.destroy();
                            }
                            NativeExpressADView ad = list.get(0);
                            // bindAdListener attaches the view to the frame before render(), so
                            // the view is already in the layout when onRenderSuccess arrives.
                            bindAdListener(ad);
                            ad.render();
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                            GDT_AD.ShowLog("原生模板: 渲染成功");
                            if(nativeExpressADView !=null) {
                                GDT_AD.ShowLog("原生模板 onRenderSuccess! ");
                                // Readiness comes from rendering, not from loading. A view that
                                // loads but fails to render leads to ReLoad instead.
                                isBannerLoadReady = true;
                                m_nativeExpressADView = nativeExpressADView;
                                //如果有预隐藏，加载成功隐藏广告
                                if (isHidedBannerAD)
                                    nativeExpressADView.setVisibility(View.GONE);
                            }else{
                                ReLoad();
                            }
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {
                            GDT_AD.ShowLog("原生模板: 渲染失败");
                            ReLoad();
                        }

                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                        }
                    });
            //使用前需要调用此方法，注意在初始化NativeExpressAD和调用loadAD之间调用
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI,ALWAYS,NEVER
                    .setAutoPlayMuted(true)
                    .build());
            nativeExpressAD.setVideoPlayPolicy(1); // 设置视频自动播放

            // Asks for one ad per request; onADLoaded uses only the first view in the list.
            nativeExpressAD.loadAD(1);
        }catch (Exception e){
            GDT_AD.ShowLog(e.getMessage());
        }
    }
    private void bindAdListener(NativeExpressADView ad) {

        // Media callbacks are set only for video ads, and every one of them is empty.
        if (ad.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            // 设置广告状态监听
            ad.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public void onVideoInit(NativeExpressADView adView) {

                }

                @Override
                public void onVideoLoading(NativeExpressADView adView) {

                }

                @Override
                public void onVideoReady(NativeExpressADView adView,long curTime) {

                }

                @Override
                public void onVideoStart(NativeExpressADView adView) {

                }

                @Override
                public void onVideoPause(NativeExpressADView adView) {

                }

                @Override
                public void onVideoComplete(NativeExpressADView adView) {

                }

                @Override
                public void onVideoError(NativeExpressADView adView, AdError error) {

                }

                @Override
                public void onVideoPageOpen(NativeExpressADView adView) {

                }

                @Override
                public void onVideoPageClose(NativeExpressADView adView){

                }

                @Override
                public void onVideoCached(NativeExpressADView adView){

                }
            });
        }
        m_nativeExpressADView =ad;

        // Clears any earlier ad first, so the frame holds one ad view.
        frameBanner.removeAllViews();

        m_nativeExpressADView.setLayoutParams(bannerLayout);
        bannerLayout.gravity = Gravity.CENTER_HORIZONTAL;
        frameBanner.addView(m_nativeExpressADView, bannerLayout2);

        // The frame is added to the activity only once; later ads reuse the frame that is already
        // attached.
        if(!isframeBannerAdd) {
            m_Activity.addContentView(frameBanner, bannerLayout2);
            isframeBannerAdd = true;
        }

    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 300 dp at density
        // 2.75 gives 825 + 0.5, which truncates to 825.
        return (int) (dpValue * scale + 0.5f);
    }
    //广点通 Banner:
    //banner尺寸：640*320px
    boolean isReLoad = false;
    /**
     * Ad width in dp. The initializer runs before the constructor body, so adw is 250 when
     * InitBannerView reads it, and it is only raised to 300 for tall screens.
     */
    float adw = 250;
    /**
     * Lets bindAdListener attach the frame on the first ad only.
     */
    boolean isframeBannerAdd = false;
    private void ReLoad(){
        // isReLoad keeps at most one retry pending. The retry runs 5000 ms later on the thread
        // whose Looper new Handler() picked up.
        if(!isReLoad){
            isReLoad = true;
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    frameBanner.removeAllViews();
                    // The NativeExpressAD is not destroyed here, so InitBannerAD only calls
                    // loadAD(1) on it again. Readiness is cleared first, or InitBannerAD's guard
                    // would stop the request.
                    isBannerLoadReady = false;
                    InitBannerAD();
                    isReLoad = false;
                }
            }, 5000);
        }
    }
    public void ShowBannerAd(){
        if(isBannerLoadReady) {
            GDT_AD.ShowLog("显示原生信息流广告");
            if(m_nativeExpressADView !=null)
                m_nativeExpressADView.setVisibility(View.VISIBLE);
            else
            {
                GDT_AD.ShowLog("显示原生信息流广告 isNull 5秒后重新请求");
                ReLoad();
            }
        }
    }
    /**
     * Starts true, so each newly rendered ad stays hidden until ShowBannerAd makes it visible.
     */
    private boolean isHidedBannerAD = true;
    public void HideBannerAd(){
        if(isBannerLoadReady) {

            if(m_nativeExpressADView !=null)
            {
                m_nativeExpressADView.setVisibility(View.GONE);
                // Hiding a ready ad also schedules a fresh request. Within the 5 seconds,
                // ShowBannerAd still shows the current ad. Once the retry clears the frame and
                // readiness, ShowBannerAd does nothing until the new ad renders.
                ReLoad();
            }

            isHidedBannerAD = true;
            GDT_AD.ShowLog("原生信息流广告");
        }
    }
    public boolean isBannerReady(){
        return isBannerLoadReady;
    }

}
