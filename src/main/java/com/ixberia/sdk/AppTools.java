/*
 * Bridges native Android code to a Unity player reached only through reflection: CallUnity sends
 * string messages to a Unity game object, and ShowLog logs through a sink registered by regLog or,
 * when none is set, through Unity's "AdLog" handler. The log sink and the cached Unity activity
 * are static state shared by all callers.
 */
package com.ixberia.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppTools {
	private static IAndroidLog androidLog;
	private static final String UnityObjectName = "P_SDK/NativeCallBack";
	public static void regLog(IAndroidLog _androidLog)
	{
		androidLog = _androidLog;
	}
	public static boolean CallUnity(String function, String argument)
	{
		return CallUnity(UnityObjectName, function, argument);
	}
	// Sends a message to a Unity game object through UnityPlayer.UnitySendMessage via reflection.
	public static boolean CallUnity(String objectName, String function, String argument)
	{
		try {
			Class<?> ComPlayer = Class.forName("com.unity3d.player.UnityPlayer");
			Method UnitySendMessage = ComPlayer.getMethod("UnitySendMessage", String.class,String.class,String.class);
			// UnitySendMessage is static, so the class object passed as receiver is ignored.
			UnitySendMessage.invoke(ComPlayer, objectName, function, argument);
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
		// Reached after any of the four caught reflection failures, which are printed rather than
		// rethrown.
		return false;
	}
	public static void ShowLog(String TAG, String msg)
	{
		String message = TAG + msg;
		if(androidLog != null)
		{
			androidLog.ShowLog(message);
		} else {
			CallUnity("AdLog", message);
		}
	}
	/**
	 * Captured when this class is first initialized, not at app start.
	 */
	public static long launchTime = System.currentTimeMillis();

	public static void postDelayed(Runnable callBack, long delayMillis)
	{
		new Handler(Looper.getMainLooper()).postDelayed(callBack, delayMillis);
	}
	private static Activity unityActivity;
	// Reads UnityPlayer.currentActivity via reflection and caches it.
	public static Activity GetActivity()
	{
		// A failed lookup leaves null, so later calls retry; once found, the activity is never
		// refreshed.
		if(unityActivity == null)
			try {
				Class<?> ComPlayer = Class.forName("com.unity3d.player.UnityPlayer");
				Field currentActivityField = ComPlayer.getDeclaredField("currentActivity");
				unityActivity = (Activity)currentActivityField.get(ComPlayer);
			} catch (Exception e) {

			}
		return unityActivity;
	}
}
