/*
 * Holds what the GDT ad classes share: a lazily created single instance, a request for
 * READ_PHONE_STATE on the activity that AppTools returns, and a log that prefixes every message
 * with TAG.
 */
package com.ixberia.gdtad;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.ixberia.sdk.AppTools;

/**
 * What every GDT ad class shares: the permission the SDK wants and the ads' log.
 */
public class GDT_AD {
    private static String TAG = "===============广点通_AD===============";
    private static final int REQUEST_PERMISSIONS_CODE = 1024;
    private static GDT_AD instance;

    public static GDT_AD getInstance() {
        if (null == instance) {
            instance = new GDT_AD();
        }
        return instance;
    }

    // 获取读取手机状态和身份权限
    public void getPermissions() {
        Activity activity = AppTools.GetActivity();
        // Asks only when the permission is missing; the answer comes back to the activity's
        // onRequestPermissionsResult under code 1024.
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSIONS_CODE);
        }
    }

    public static void ShowLog(String msg) {
        AppTools.ShowLog(TAG, msg);
    }
}
