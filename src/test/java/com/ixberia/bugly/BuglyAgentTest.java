/*
 * Checks that BuglyAgent.InitWithAppId reports to Unity with the app id appended, and that
 * testJavaCrash throws a RuntimeException.
 */
package com.ixberia.bugly;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.ixberia.UnityTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuglyAgentTest {

    @Test
    public void initStartsBuglyAndTellsUnityThenTestCrashThrows() {
        Activity game = UnityTestSupport.startGame();

        BuglyAgent.InitWithAppId(game, "a1b2c3");

        // The app id is appended straight after "Init", with no separator.
        assertTrue(UnityTestSupport.unityHeard().contains("P_SDK/NativeCallBack AdLog ==Bugly=Inita1b2c3"));
        try {
            BuglyAgent.testJavaCrash();
            // Reached only if testJavaCrash returned normally; the expected exception skips this
            // line.
            fail("the test crash did not throw");
        } catch (RuntimeException expected) {
        }
    }
}
