// Stands in for the Beacon analytics SDK, which no registry serves: only the members the plug-in calls.
package com.tencent.beacon.event.open;

public class EventResult {
    public final long eventID;
    public final int errorCode;
    public final String errMsg;

    EventResult(long eventID, int errorCode, String errMsg) {
        this.eventID = eventID;
        this.errorCode = errorCode;
        this.errMsg = errMsg;
    }
}
