// Stands in for the Beacon analytics SDK, which no registry serves: only the members the plug-in calls.
package com.tencent.beacon.upload;

public class TunnelInfo {
    public final String appKey;
    public final String channelID;
    public final String version;

    public TunnelInfo(String appKey, String channelID, String version) {
        this.appKey = appKey;
        this.channelID = channelID;
        this.version = version;
    }
}
