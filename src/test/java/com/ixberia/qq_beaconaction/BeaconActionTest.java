/*
 * Tests BeaconAction.Init and Event against BeaconReport by reading the last message Unity heard.
 * setUp resets BeaconAction's m_IsInit flag and BeaconReport's tunnel field by reflection, so
 * every test begins with nothing started.
 */
package com.ixberia.qq_beaconaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixberia.UnityTestSupport;
import com.tencent.beacon.event.open.BeaconReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeaconActionTest {

    private static final String JSON = "{\"AppKey\":\"k1\",\"ChannelID\":\"c1\",\"Version\":\"2.0\"}";
    /**
     * The prefix of every message BeaconAction sends.
     */
    private static final String LOG = "P_SDK/NativeCallBack AdLog ===BeaconAction====";

    @Before
    public void setUp() throws Exception {
        UnityTestSupport.startGame();
        UnityTestSupport.clearStatic(BeaconAction.class, "m_IsInit");
        Field tunnel = BeaconReport.class.getDeclaredField("tunnel");
        tunnel.setAccessible(true);
        tunnel.set(BeaconReport.getInstance(), null);
    }

    private static String last() {
        List<String> heard = UnityTestSupport.unityHeard();
        // Throws IndexOutOfBoundsException if Unity heard nothing.
        return heard.get(heard.size() - 1);
    }

    private static void init(String json) {
        BeaconAction.Init(json);
        // Init's work runs on the main thread, so the looper is idled before anything is checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void initStartsTheSdk() {
        init(JSON);

        assertEquals(LOG + "==腾讯灯塔统计初始成功 appKey:k1  channelID:c1  version:2.0  SdkVer:stub-1.0", last());
    }

    @Test
    public void eventIsReportedAfterInit() {
        init(JSON);

        BeaconAction.Event("login", Collections.singletonMap("lv", "3"));

        // Passes for any positive eventID with error code 0 and an empty message.
        assertTrue(last(), last().matches(".*EventResult\\{ eventID:[1-9]\\d*, errorCode: 0, errorMsg: \\}"));
    }

    @Test
    public void initWithoutVersionLogsTheErrorAndStartsNothing() {
        init("{\"AppKey\":\"k1\",\"ChannelID\":\"c1\"}");

        // The JSONException text is sent as it is. Since nothing started, a valid Init afterwards
        // still succeeds.
        assertEquals(LOG + "org.json.JSONException: No value for Version", last());
        init(JSON);
        assertTrue(last().contains("SdkVer:stub-1.0"));
    }

    @Test
    public void secondInitSaysAlreadyStarted() {
        init(JSON);
        init(JSON);

        // A repeated Init only reports that it was already done.
        assertEquals(LOG + "==腾讯灯塔统计已经初始化过了", last());
    }

    @Test
    public void eventBeforeStartReturnsItsErrorCode() {
        // An Event before any start gets eventID -1 and ERROR_NOT_STARTED; a null parameter map is
        // accepted.
        BeaconAction.Event("login", null);

        assertEquals(LOG + "EventResult{ eventID:-1, errorCode: " + BeaconReport.ERROR_NOT_STARTED
                + ", errorMsg: BeaconReport has not been started}", last());
    }
}
