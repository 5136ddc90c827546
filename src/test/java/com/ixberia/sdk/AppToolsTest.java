/*
 * Checks how AppTools routes its log and posts delayed work, and that AppTools and AppUtils both
 * return the activity that startGame set.
 */
package com.ixberia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;

import com.ixberia.UnityTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppToolsTest {

    @Test
    public void showLogGoesToUnityUntilALoggerIsRegistered() {
        UnityTestSupport.startGame();
        List<String> logged = new ArrayList<>();

        AppTools.ShowLog("T:", "one");
        // Once a logger is registered, messages go to it as tag plus message and no longer reach
        // Unity. Unity heard only "one", with the prefix "P_SDK/NativeCallBack AdLog ".
        AppTools.regLog(logged::add);
        AppTools.ShowLog("T:", "two");

        assertEquals(Arrays.asList("P_SDK/NativeCallBack AdLog T:one"), UnityTestSupport.unityHeard());
        assertEquals(Arrays.asList("T:two"), logged);
    }

    @Test
    public void postDelayedRunsOnTheMainThreadLaterAndActivityIsUnitys() throws Exception {
        Activity game = UnityTestSupport.startGame();
        Thread[] ranOn = new Thread[1];

        // postDelayed is called from another thread. The task must run on the main looper's thread
        // at 500 ms, and not at 499.
        Thread unity = new Thread(() -> AppTools.postDelayed(() -> ranOn[0] = Thread.currentThread(), 500));
        unity.start();
        unity.join();
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertNull(ranOn[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);

        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
        assertSame(game, AppTools.GetActivity());
        assertSame(game, AppUtils.getActivity());
    }
}
