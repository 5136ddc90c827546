/*
 * Robolectric tests of the payment flow. openPayPage calls PaymentActivity.JavaShowPayWebView on a
 * fresh game activity, checks the intent it starts, and builds a WebActivity from that intent. The
 * tests can then inspect the loaded URL and call the page's JavaScript bridge directly. The device
 * ID tests set up the shadow telephony service and compare what getDeviceID returns.
 */
package com.cm.androidforunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixberia.UnityTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private WebActivity openPayPage() {
        Activity game = UnityTestSupport.startGame();
        PaymentActivity.instance().JavaShowPayWebView("https://pay.example/p", "a", "t", "h", "n");
        // The fifth argument travels on the intent as the extra "notifyUrl".
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("n", intent.getStringExtra("notifyUrl"));
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity page) {
        // setContentView put the WebView straight under android.R.id.content, so it is the first
        // child there.
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void payWebViewLoadsUrlWithPaymentValues() {
        WebActivity page = openPayPage();

        assertEquals("https://pay.example/p?authGlobal=a&transactionId=t&hashKey=h",
                shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void pageResultIsToastedSentToUnityAndClosesPage() {
        WebActivity page = openPayPage();
        WebActivity.PayResult result =
                (WebActivity.PayResult) shadowOf(webView(page)).getJavascriptInterface("PaymentActivity");

        // These calls come from the test's main thread, so runOnUiThread runs each forward at once
        // and the results can be checked immediately.
        result.showPaySuccess("ok", "u1");
        // The toast joins status and user info as status + " :" + userInfo.
        assertEquals("ok :u1", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        result.sendMessage("paid");
        // Unity receives the message on the object "IAPUtil" through the method "PurchaseRusult".
        assertTrue(UnityTestSupport.unityHeard().contains("IAPUtil PurchaseRusult paid"));
        assertTrue(page.isFinishing());
    }

    private static ShadowTelephonyManager phone() {
        Activity game = UnityTestSupport.startGame();
        return shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * A GSM phone with a non-zero id returns that id unchanged.
     */
    @Test
    public void deviceIdIsThePhonesWhenItHasOne() {
        ShadowTelephonyManager phone = phone();
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setDeviceId("490154203237518");

        assertEquals("490154203237518", PaymentActivity.instance().getDeviceID());
    }

    /**
     * The fallback is "35" followed by 13 digits, 15 in all, and is the same on every call. It is
     * used when there is no phone radio, no id, an all-zero id, or no READ_PHONE_STATE permission.
     */
    @Test
    public void deviceIdFallsBackToBuildId() {
        ShadowTelephonyManager phone = phone();
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        phone.setDeviceId("490154203237518");
        String fallback = PaymentActivity.instance().getDeviceID();
        assertTrue(fallback, fallback.matches("35\\d{13}"));

        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setDeviceId(null);
        assertEquals(fallback, PaymentActivity.instance().getDeviceID());
        phone.setDeviceId("000000000000000");
        assertEquals(fallback, PaymentActivity.instance().getDeviceID());
        phone.setDeviceId("490154203237518");
        phone.setReadPhoneStatePermission(false);
        assertEquals(fallback, PaymentActivity.instance().getDeviceID());
    }
}
