/*
 * Loads an interstitial ad, shows it as a popup on request, and then loads the next one in the
 * background. initAd creates a UnifiedInterstitialAD and starts its load, and the listener marks
 * it ready when it arrives. When the ad closes, CallUnity tells Unity, and reLoad destroys the ad
 * and starts a new load after 10 seconds. A failed load takes the same reLoad path.
 */
package com.ixberia.gdtad;

import android.app.Activity;
import android.os.Handler;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GDT_Interstitial {
    private Activity m_Activity = null;
    private UnifiedInterstitialAD iad = null;
    private String m_AppId = null;
    private String m_CodeId = null;
    /**
     * Set only by onADReceive, and cleared by failures, reloads and each show.
     */
    public boolean isAdReady = false;

    public GDT_Interstitial(String appId,String blockId,Activity activity)
    {
        m_AppId = appId;
        m_CodeId = blockId;
        m_Activity = activity;
        initAd();
    }
    private void initAd(){
        GDT_AD.getInstance().getPermissions();
        // Any earlier ad is closed and destroyed before a new one is made, so at most one instance
        // is live.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        if (iad == null) {
            GDT_AD.ShowLog("加载插页广告:" + m_CodeId);
            iad = new UnifiedInterstitialAD(m_Activity, m_AppId, m_CodeId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    isAdReady = true;
                    GDT_AD.ShowLog("插页加载成功!");
                }
                @Override
                public void onADExposure() {}

                @Override
                public void onADClosed() {
                    // Calls InterstitialClose on the Unity object GDTAdsMgr with an empty
                    // argument, before the reload begins.
                    CallUnity("GDTAdsMgr", "InterstitialClose","");
                    reLoad();
                }
                @Override
                public void onADClicked() {}
                @Override
                public void onADLeftApplication() {}
                @Override
                public void onADOpened() {}

                @Override
                public void onNoAD(AdError error) {
                    isAdReady = false;
                    GDT_AD.ShowLog("插页加载失败!code:"+error.getErrorCode()+" Msg:"+error.getErrorMsg());
                    reLoad();
                }

                @Override
                public void onVideoCached() {

                }
            });
            iad.loadAD();
        }
    }
    boolean isReLoad = false;
    private void reLoad(){
        // Only one retry is pending at a time. The current ad is destroyed at once, and the new
        // one is created 10000 ms later on the thread whose Looper new Handler() uses.
        if(!isReLoad){
            isReLoad = true;
            if(iad != null)
            iad.destroy();
            iad = null;
            isAdReady = false;
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    // Cleared before initAd, so a failure of the new load can schedule the next
                    // retry.
                    isReLoad = false;
                    initAd();
                }
            }, 10000);
        }
    }
    public void ShowInterstitialAD(){
        if (iad != null && isAdReady) {
            iad.showAsPopupWindow();
            // A shown ad is kept for onADClosed's reload to destroy; isAdReady() stays false until
            // the next ad arrives.
            isAdReady = false;
        }
    }

    public boolean isAdReady(){
        // Both conditions must hold, because reLoad nulls iad and each show clears the flag.
        return (iad != null && isAdReady);
    }
    boolean CallUnity(String objectName, String functionName, String args) {
        try {
            // 反射机制
            Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = classtype.getMethod("UnitySendMessage", String.class, String.class, String.class);
            // UnitySendMessage is static, so the receiver argument is ignored. Looking it up by
            // reflection avoids a compile-time UnityPlayer dependency. If the class or method is
            // missing, the stack trace is printed and false is returned.
            method.invoke(classtype, objectName, functionName, args);

            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }
}
