// Stands in for the GDT ads SDK, which no registry serves: only the members the plug-in calls, with no network.
package com.qq.e.ads.nativ;

public class ADSize {
    // The placeholder takes its size from the slot it is laid out in, so the requested size is not kept.
    public ADSize(int width, int height) {
    }
}
