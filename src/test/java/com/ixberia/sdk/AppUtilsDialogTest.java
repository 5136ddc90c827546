/*
 * Robolectric tests of AppUtils' alert, privacy dialog, web page and loading overlay, each on a
 * fresh game activity. Every test reads its outcome from the live views, the started intent or the
 * messages Unity heard, idling the main looper first where AppUtils posts its work.
 */
package com.ixberia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixberia.UnityTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsDialogTest {

    private static ViewGroup content(Activity activity) {
        // The activity's content frame, where the overlay is added.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void alertButtonsTellUnityOneOrTwoAndClose() {
        Activity game = UnityTestSupport.startGame();
        AppUtils utils = new AppUtils();

        // Each pass opens a new alert and presses one button. The positive button must send 1 and
        // the negative button 2 to "P_SDK" through AlertCallBack, and either must close the alert.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            utils.ShowAlert(game, "Title", "Message", "Yes", "No");
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            alert.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(alert.isShowing());
        }

        assertEquals(Arrays.asList("P_SDK AlertCallBack 1", "P_SDK AlertCallBack 2"),
                UnityTestSupport.unityHeard());
    }

    @Test
    public void privacyButtonTellsBothUnityObjectsAndCloses() {
        UnityTestSupport.startGame();

        new AppUtils().ShowPrivacyDialog("Title", "Body", "Protocol", "OK");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content frame holds one LinearLayout whose children are the title, body,
        // protocol and button, in that order.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        String[] texts = {"Title", "Body", "Protocol", "OK"};
        for (int i = 0; i < 4; i++) {
            // Button is a TextView, so one cast reads all four children.
            assertEquals(texts[i], ((TextView) layout.getChildAt(i)).getText().toString());
        }
        layout.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        // The button sends -1 as PrivacyCall to "P_SDK" and then to "YunBuSDK", in that order.
        assertEquals(Arrays.asList("P_SDK PrivacyCall -1", "YunBuSDK PrivacyCall -1"),
                UnityTestSupport.unityHeard());
    }

    @Test
    public void showWebOpensThePageAndNothingForAnEmptyUrl() {
        Activity game = UnityTestSupport.startGame();
        AppUtils utils = new AppUtils();

        utils.ShowWeb("");
        // An empty URL starts no activity.
        assertNull(shadowOf(game).getNextStartedActivity());
        utils.ShowWeb("https://example.com/p");
        Intent opened = shadowOf(game).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(PPB_WebViewActivity.class, opened).setup().get();

        assertEquals(PPB_WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The URL reaches the WebView unchanged.
        assertEquals("https://example.com/p", shadowOf((WebView) content(web).getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void overlayShowsSpinnerAndTextHidesAndShowsAgainWithNewText() {
        Activity game = UnityTestSupport.startGame();
        AppUtils utils = new AppUtils();

        utils.showProgressDialog("", "Loading");
        ShadowLooper.idleMainLooper();
        ViewGroup overlay = (ViewGroup) content(game).getChildAt(0);
        // Child 0 is the dimmed backdrop at alpha 150 of 255; the box, spinner and text follow it.
        assertEquals(150, overlay.getChildAt(0).getBackground().getAlpha());
        assertTrue(overlay.getChildAt(1) instanceof CornerView);
        assertTrue(overlay.getChildAt(2) instanceof LoadingView);
        // The animation being set shows that the spinner was started.
        assertNotNull(overlay.getChildAt(2).getAnimation());
        TextView text = (TextView) overlay.getChildAt(3);
        assertEquals("Loading", text.getText().toString());

        utils.hideProgressDialog();
        ShadowLooper.idleMainLooper();
        // Hiding only makes the overlay GONE; it stays in the content frame.
        assertEquals(View.GONE, overlay.getVisibility());
        utils.showProgressDialog("", "Again");
        ShadowLooper.idleMainLooper();

        // Showing again reuses the hidden overlay and its TextView instead of adding a second
        // overlay.
        assertEquals(1, content(game).getChildCount());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("Again", text.getText().toString());
    }
}
