/*
 * Calls the plug-in's entry points in the order a game might: crash reporting, analytics start
 * with one event, a reward video shown only if it has loaded, and a payment page whose intent is
 * printed.
 */
package com.ixberia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cm.androidforunity.PaymentActivity;
import com.ixberia.bugly.BuglyAgent;
import com.ixberia.gdtad.GDT_RewardVideoAD;
import com.ixberia.qq_beaconaction.BeaconAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The start: does Unity's part, as a game would; the log, with each "I/Unity" line that Unity hears,
 * goes to standard output.
 * Run it with `mvn -q test -Dtest=UnityExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void playAsTheGame() {
        Activity game = UnityTestSupport.startGame();
        // From here on, Robolectric's log goes to standard output.
        ShadowLog.stream = System.out;

        BuglyAgent.InitWithAppId(game, "example-app-id");
        BeaconAction.Init("{\"AppKey\":\"example-key\",\"ChannelID\":\"example\",\"Version\":\"1.0\"}");
        // Runs the work that Init posted to the main thread, so the SDK has started before the
        // event is sent.
        ShadowLooper.idleMainLooper();
        BeaconAction.Event("game_start", Collections.singletonMap("level", "1"));

        GDT_RewardVideoAD reward = new GDT_RewardVideoAD("example-app", "example-reward", game);
        // Lets the ad's load finish before isAdReady is asked.
        ShadowLooper.idleMainLooper();
        if (reward.isAdReady()) {
            reward.ShowAD();
        }

        PaymentActivity.instance().JavaShowPayWebView("https://pay.example.com/", "auth", "t-1", "hash", "");
        System.out.println("Paying at: " + shadowOf(game).getNextStartedActivity().toUri(0));
    }
}
