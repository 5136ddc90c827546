/*
 * Starts Bugly crash reporting for an app id and echoes progress to a Unity scene object.
 * InitWithAppId initializes CrashReport with its third argument false, then sends an AdLog message
 * through CallUnity, which finds UnityPlayer by reflection so no compile-time reference to it is
 * needed.
 */
package com.ixberia.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BuglyAgent {
    private static final String UnityObjectName = "P_SDK/NativeCallBack";
    public static void InitWithAppId(Context context, String appId) {
        CrashReport.initCrashReport(context, appId,false);
        CallUnity("AdLog", "==Bugly=Init"+appId);
    }
    /**
     * 崩溃测试
     */
    public static void testJavaCrash() {
        CrashReport.testJavaCrash();
    }



    /**
     * Returns true only if UnitySendMessage ran; the receiver passed to invoke is ignored because
     * that method is static. Each reflection failure prints its trace and falls through to false.
     */
    public static boolean  CallUnity(String mtdName,String msg)
    {
        Class unity = null;
        try {
            unity = Class.forName("com.unity3d.player.UnityPlayer");
            Method unityMethod = unity.getMethod("UnitySendMessage", String.class, String.class, String.class);
            unityMethod.invoke(unity, UnityObjectName, mtdName, msg);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }
}
