/*
 * Shared set-up for the Robolectric tests. startGame makes a new activity current for UnityPlayer
 * and resets plug-in statics by reflection. unityHeard then returns the messages logged under the
 * tag "Unity" since that call.
 */
package com.ixberia;

import android.app.Activity;

import com.ixberia.qq_beaconaction.BeaconAction;
import com.ixberia.sdk.AppTools;
import com.ixberia.sdk.AppUtils;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Does Unity's part for the tests: a game activity as UnityPlayer.currentActivity, and what Unity
 * hears read back from the stand-in's log.
 */
public class UnityTestSupport {

    /** Builds a resumed activity as the game's and clears the plug-in's cached copies of the last one. */
    public static Activity startGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Nulling these statics stops the plug-in from keeping the previous test's activity or
        // logger.
        clearStatic(AppTools.class, "unityActivity");
        clearStatic(AppUtils.class, "unityActivity");
        clearStatic(BeaconAction.class, "unityActivity");
        clearStatic(AppTools.class, "androidLog");
        // Clearing the log keeps earlier tests' messages out of unityHeard.
        ShadowLog.clear();
        return activity;
    }

    /** Each message Unity heard, as "gameObject method message". */
    public static List<String> unityHeard() {
        List<String> heard = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            heard.add(item.msg);
        }
        return heard;
    }

    public static void clearStatic(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // A boolean field cannot take null, so it is reset to false; every other field is set
            // to null. A missing field fails the test with an AssertionError.
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
