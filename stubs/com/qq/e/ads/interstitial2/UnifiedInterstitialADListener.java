// Stands in for the GDT ads SDK, which no registry serves: only the members the plug-in calls, with no network.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onADOpened();

    void onNoAD(AdError error);

    void onVideoCached();
}
