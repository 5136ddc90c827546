// Stands in for the GDT ads SDK, which no registry serves: only the members the plug-in calls, with no network.
// What NativeExpressADView.getBoundData() returns: the loaded ad's facts.
package com.qq.e.ads.nativ;

public class AdData {
    private final int adPatternType;

    AdData(int adPatternType) {
        this.adPatternType = adPatternType;
    }

    public int getAdPatternType() {
        return adPatternType;
    }
}
