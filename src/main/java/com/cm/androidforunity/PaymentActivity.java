/*
 * Bridges a Unity game to Android for payment and device identity. Unity-side code gets one object
 * through instance() and calls it to open WebActivity with the payment parameters, show a status
 * toast, or read a device id. sendMessage passes a purchase result string back to Unity. Every
 * screen action goes through UnityPlayer.currentActivity, not through this object.
 */
package com.cm.androidforunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class PaymentActivity extends Activity {

    /**
     * Set on the first call to instance() and returned by every later call.
     */
    private static volatile PaymentActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static PaymentActivity instance() {
        if (null == instance) {
            instance = new PaymentActivity();
        }
        return instance;
    }
    /**
     * WebActivity gets these extras by these exact keys. The hash goes under "hashKey" with a
     * capital K, unlike the parameter name.
     */
    public void JavaShowPayWebView(String url,String authGlobal,String transactionId ,String hashkey,String notifyUrl)
    {
        // The intent is started from Unity's current activity, so the web view opens on top of the
        // game.
        Intent payIntent = new Intent(UnityPlayer.currentActivity, WebActivity.class);
        payIntent.putExtra("url",url);
        payIntent.putExtra("authGlobal",authGlobal);
        payIntent.putExtra("transactionId",transactionId);
        payIntent.putExtra("hashKey",hashkey);
        payIntent.putExtra("notifyUrl",notifyUrl);
        UnityPlayer.currentActivity.startActivity(payIntent);
    }
    public void showPaySuccess(String status,String userInfo)
    {
        Toast.makeText(UnityPlayer.currentActivity,status+ " :"+userInfo, Toast.LENGTH_LONG).show();
    }
    public static void  sendMessage(String str)
    {
        // Calls the method PurchaseRusult on the Unity game object IAPUtil, with str as its single
        // string argument.
        UnityPlayer.UnitySendMessage("IAPUtil","PurchaseRusult", str);
    }

    public String getDeviceID()
    {
        // Starting value. UUID replaces it when no id is read, which happens when the phone type
        // is none or an exception comes before the read.
        String deviceId ="0000000000000";
        try
        {
            TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            int phoneType = tm.getPhoneType();

            if(phoneType == TelephonyManager.PHONE_TYPE_NONE)
            {

            }
            else{
                // Can return null; UUID treats null and empty the same way as the starting value.
                deviceId = tm.getDeviceId();
            }
            deviceId = UUID(deviceId);
        }
        catch (Exception e)
        {
            // Any exception, such as a SecurityException from getDeviceId, still yields a
            // Build-based id instead of failing.
            deviceId = UUID(deviceId);
        }
        return deviceId;
    }
    // Falls back to an id built from the Build fields when no device id is available
    private String UUID(String deviceId){
        if (deviceId == null || deviceId.isEmpty() || deviceId.contains("0000000000000")) {
            // The result is "35" plus 13 digits, each the length of one Build field mod 10, so 15
            // characters in all. For example, a BRAND of "google" (6 letters) gives 6 as the
            // second added digit. The same device gives the same id on each call.
            deviceId = "35" + ( Build.BOARD.length()%10 )+ ( Build.BRAND.length()%10 ) + ( Build.CPU_ABI.length()%10 ) + ( Build.DEVICE.length()%10 ) + ( Build.DISPLAY.length()%10 ) + ( Build.HOST.length()%10 ) + ( Build.ID.length()%10 ) + ( Build.MANUFACTURER.length()%10 ) + ( Build.MODEL.length()%10 ) + ( Build.PRODUCT.length()%10 ) + ( Build.TAGS.length()%10 ) + ( Build.TYPE.length()%10 ) + ( Build.USER.length()%10 );
            Log.d("unity",deviceId);
        }
        return deviceId;
    }

}
