// Stands in for the GDT ads SDK, which no registry serves: only the members the plug-in calls, with no network.
// A loaded banner is a plain blue placeholder.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends View {
    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                AdError error = AdError.ofMissingIds(appId, posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                setBackgroundColor(Color.rgb(30, 90, 200));
                listener.onADReceive();
                if (getVisibility() == View.VISIBLE) listener.onADExposure();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
