// Stands in for the GDT ads SDK, which no registry serves: only the members the plug-in calls, with no network.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
