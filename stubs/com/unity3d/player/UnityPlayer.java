// Stands in for Unity's player, which the Unity game hands in at run time: only the members the
// plug-in calls. UnitySendMessage writes what Unity would hear to the log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /**
     * Unity sets this when its player starts; here it stays null until a caller assigns it.
     */
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + " " + methodName + " " + message);
    }
}
