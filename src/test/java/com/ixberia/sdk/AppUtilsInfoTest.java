/*
 * Robolectric tests that check what AppUtils reports about the app and device against values the
 * test plants in the package manager, settings, StatFs, the process shadow and the notification
 * service. They also check the side effects it leaves: a started activity, a permission request
 * and clipboard text. Each test starts its own game first, and calls that take no Context still
 * answer for that game.
 */
package com.ixberia.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Environment;
import android.provider.Settings;

import com.ixberia.UnityTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsInfoTest {

    @Test
    public void appFactsComeFromThePackageManagerManifestAndSettings() {
        Activity game = UnityTestSupport.startGame();
        AppUtils utils = new AppUtils();
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");

        assertEquals("com.ixberia.sdk", utils.packageName(game));
        assertEquals("1.0", utils.appVer(game));
        assertEquals(1, utils.versionCode(game));
        assertEquals(game.getPackageResourcePath(), utils.GetAPKPath());
        assertEquals(game.getFilesDir().getAbsolutePath(), utils.GetInternalPath(game));
        long startTime = utils.getStartTime();
        // Only a range can be checked: the time must be set (nonzero) and not lie in the future.
        assertTrue(startTime != 0 && startTime <= System.currentTimeMillis());
        // Matched exactly: the names are joined by commas without spaces, in this order.
        assertEquals("android.permission.INTERNET,android.permission.ACCESS_NETWORK_STATE,"
                + "android.permission.READ_PHONE_STATE", utils.getPermisions());
        assertEquals(PackageManager.GET_SIGNATURES, utils.GetPMID("GET_SIGNATURES"));
        // A name with no matching PackageManager constant gives -1, not an exception.
        assertEquals(-1, utils.GetPMID("GET_NOTHING"));
        assertTrue(utils.isAppInstalled("com.ixberia.sdk"));
        assertFalse(utils.isAppInstalled("no.such.app"));
        assertEquals("abc123", utils.getAndroidID());
    }

    @Test
    public void signatureIsSha1OfTheFirstCertificateAndNullForUnknownPackages() {
        Activity game = UnityTestSupport.startGame();
        // This is the shadow's stored PackageInfo for the game's package, so these two
        // certificates are what a signature query reads.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo("com.ixberia.sdk").signatures =
                new Signature[] {new Signature("00"), new Signature("0102")};

        assertEquals("5ba93c9db0cff93f52b521d7420e43f6eda2784f", new AppUtils().getSingInfo(game));
        // The static form names the package and the algorithm; a package that is not installed
        // gives null rather than an exception.
        assertNull(AppUtils.getSingInfo(game, "no.such.app", AppUtils.SHA1));
    }

    @Test
    public void storageAndIdsComeFromStatFsBuildAndAndroidId() {
        Activity game = UnityTestSupport.startGame();
        AppUtils utils = new AppUtils();
        // Free and available are both 1000000 blocks of ShadowStatFs's 4096 bytes, which is
        // 4096000000 bytes; divided by 1024 twice that is 3906.25, shown as "3906".
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000000, 1000000, 1000000);
        // A device answers System's ANDROID_ID from Secure; Robolectric keeps them apart.
        Settings.System.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        // Process.myPid() now gives this JVM's real pid, so a lookup by pid finds a process that
        // exists.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());

        assertEquals("3906", utils.getInternalFreeSpace());
        // Only the low 64 bits are pinned: they must equal the id's int hashCode, sign-extended to
        // long.
        assertEquals("abc123".hashCode(), UUID.fromString(utils.GetUUID()).getLeastSignificantBits());
        // The JVM's maps (on Linux) list its own .so files, none under /data/app/.
        assertEquals("", utils.getCurrsoLoaded());
        // Checked before the swap below, because the swap stays in place for the rest of the test.
        assertFalse(utils.checkPMProxy());
        // Robolectric's mPM is a java.lang.reflect.Proxy; the stock binder client passes.
        ReflectionHelpers.setField(game.getPackageManager(), "mPM", IPackageManager.Stub.asInterface(new Binder()));
        assertTrue(utils.checkPMProxy());
    }

    @Test
    public void notificationsAreReadAndTheirSettingsOpened() {
        Activity game = UnityTestSupport.startGame();
        AppUtils utils = new AppUtils();

        // Robolectric starts with notifications enabled.
        assertTrue(utils.IsNotificationOpen(game));
        shadowOf(game.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertFalse(utils.IsNotificationOpen(game));
        utils.OpenNotificationSetting(game);

        // This takes the earliest intent started from this activity, so the settings screen must
        // be opened through the game passed in.
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals("com.ixberia.sdk", opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void requestPermissionsAsksOnlyForThoseNotGranted() {
        Activity game = UnityTestSupport.startGame();
        // Of the two names asked for below, CAMERA is already held.
        shadowOf(game.getApplication()).grantPermissions("android.permission.CAMERA");

        new AppUtils().requestPermissions("android.permission.CAMERA,android.permission.RECORD_AUDIO");
        // Runs whatever requestPermissions posted to the main looper before the recorded request
        // is read.
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertArrayEquals(new String[] {"android.permission.RECORD_AUDIO"}, asked.requestedPermissions);
    }

    @Test
    public void copiedTextIsOnTheClipboard() throws Exception {
        Activity game = UnityTestSupport.startGame();

        // Called from a second thread, not the test's main one; join waits for it to end before
        // the clipboard is read.
        Thread unity = new Thread(() -> new AppUtils().CopyTextToClipboard(game, "hello"));
        unity.start();
        unity.join();

        ClipboardManager clipboard = game.getSystemService(ClipboardManager.class);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
