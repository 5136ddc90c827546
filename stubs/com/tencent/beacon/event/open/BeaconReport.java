// Stands in for the Beacon analytics SDK, which no registry serves: only the members the plug-in calls.
// Its server can't be had: a reported event is sent to the log, tag "beacon", and nowhere else.
package com.tencent.beacon.event.open;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.beacon.upload.TunnelInfo;

public class BeaconReport {
    public static final int ERROR_NOT_STARTED = 101;
    public static final int ERROR_EMPTY_CODE = 102;
    private static final BeaconReport instance = new BeaconReport();
    private TunnelInfo tunnel;
    private BeaconConfig config;
    private long lastEventID;

    public static BeaconReport getInstance() {
        return instance;
    }

    public synchronized void start(Context context, TunnelInfo tunnel, BeaconConfig config) {
        this.tunnel = tunnel;
        this.config = config;
    }

    /**
     * A fixed string in this stub; the real SDK reports its own version name.
     */
    public String getSDKVersion() {
        return "stub-1.0";
    }

    public synchronized EventResult report(BeaconEvent event) {
        if (tunnel == null) {
            return new EventResult(-1, ERROR_NOT_STARTED, "BeaconReport has not been started");
        }
        if (TextUtils.isEmpty(event.code)) {
            return new EventResult(-1, ERROR_EMPTY_CODE, "the event code is empty");
        }
        lastEventID++;
        Log.i("beacon", "event " + lastEventID + " code:" + event.code + " params:" + event.params
                + " appKey:" + tunnel.appKey + " channelID:" + tunnel.channelID + " version:" + tunnel.version);
        return new EventResult(lastEventID, 0, "");
    }
}
