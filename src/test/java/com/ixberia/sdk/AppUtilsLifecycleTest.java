/*
 * Robolectric tests of the AppUtils calls that act on the process: installing xCrash, crashing on
 * the UI thread, exiting, and scheduling a restart. Each test starts its own game and puts back
 * any global it changes, the default exception handler or the security manager, so later tests are
 * not affected.
 */
package com.ixberia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import com.ixberia.UnityTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.security.Permission;

import xcrash.XCrash;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsLifecycleTest {

    @Test
    public void initSelfCrashStartsXCrashAndTestCrashThrowsOnTheUiThread() throws Exception {
        Activity game = UnityTestSupport.startGame();
        AppUtils utils = new AppUtils();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

        utils.InitSelfCrash();
        // xCrash installs its own uncaught-exception handler; the JVM's goes back.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(new File(game.getExternalFilesDir("ixberia"), "CrashLog").getPath(), XCrash.getLogDir());
        // Matches the UnityPlayer stub's format, with the parts joined by spaces: object
        // P_SDK/NativeCallBack, method AdLog, message ==InitSelfCrash==.
        assertTrue(UnityTestSupport.unityHeard().contains("P_SDK/NativeCallBack AdLog ==InitSelfCrash=="));

        Thread unity = new Thread(utils::TestCrash);
        unity.start();
        unity.join();
        // The crash is expected only once the main looper runs. The AssertionError from fail
        // passes through this catch, so a missing throw, or a throw of any type but
        // NullPointerException, fails the test.
        try {
            ShadowLooper.idleMainLooper();
            fail("the test crash did not throw");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void exitGameFinishesAndEndsTheProcess() {
        Activity game = UnityTestSupport.startGame();
        SecurityManager before = System.getSecurityManager();
        // Every check passes except exit, which throws, so System.exit(0) inside exitGame surfaces
        // here as "exit 0" while the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            new AppUtils().exitGame();
            fail("exitGame did not end the JVM");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }

        // These hold only if exitGame finished the activity and killed the process before
        // System.exit, since the throw stops it there.
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void reStartSchedulesTheLaunchIntentHalfASecondAheadAndEndsTheProcess() {
        Activity game = UnityTestSupport.startGame();
        // A launcher activity with MAIN and LAUNCHER is registered so the package's launch intent
        // can resolve.
        ComponentName launcher = new ComponentName(game, "com.ixberia.sdk.Game");
        ShadowPackageManager packages = shadowOf(game.getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, main);
        long before = System.currentTimeMillis();
        new AppUtils().reStart();
        long after = System.currentTimeMillis();

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(game.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // The bounds bracket the call: with before at 1000 and after at 1003, the trigger must
        // fall from 1500 to 1503.
        assertTrue(alarm.getTriggerAtMs() >= before + 500 && alarm.getTriggerAtMs() <= after + 500);
        Intent launch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(launcher, launch.getComponent());
        assertEquals("reboot", launch.getStringExtra("REBOOT"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
