/*
 * Robolectric tests of the four GDT ad wrappers. Each ad is built on a fresh game activity, and
 * the main looper is run, or its clock advanced, to drive loads and retries. Results are read from
 * the view tree and from the messages Unity heard. assertHappensAfter and assertRetriedAfter pin
 * each delay to within 100 ms.
 */
package com.ixberia.gdtad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixberia.UnityTestSupport;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {

    @Test
    public void bannerLoadsHiddenAtBottomThenShowsAndHides() {
        Activity game = UnityTestSupport.startGame();
        GDT_Banner banner = new GDT_Banner("app", "pos", game);
        // Runs the load work queued on the main thread.
        ShadowLooper.idleMainLooper();

        assertTrue(banner.isBannerReady());
        View view = find(game.getWindow().getDecorView(), UnifiedBannerView.class);
        assertEquals(View.GONE, view.getVisibility());
        FrameLayout.LayoutParams slot = (FrameLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        // Masking with VERTICAL_GRAVITY_MASK ignores any horizontal gravity bits, such as
        // centring.
        assertEquals(Gravity.BOTTOM, slot.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        banner.ShowBannerAd();
        assertEquals(View.VISIBLE, view.getVisibility());
        banner.HideBannerAd();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void bannerLoadedByARetryStillStartsHidden() throws Exception {
        Activity game = UnityTestSupport.startGame();
        GDT_Banner banner = new GDT_Banner("app", "", game);
        ShadowLooper.idleMainLooper();
        assertFalse(banner.isBannerReady());
        // The first load fails on the empty id. m_CodeId is then changed to "pos" so that the
        // retry due after 10000 ms can succeed.
        Field codeId = GDT_Banner.class.getDeclaredField("m_CodeId");
        codeId.setAccessible(true);
        codeId.set(banner, "pos");

        idleFor(10000);
        assertTrue(banner.isBannerReady());
        // A banner loaded by the retry is also kept hidden until ShowBannerAd.
        assertEquals(View.GONE, find(game.getWindow().getDecorView(), UnifiedBannerView.class).getVisibility());
    }

    @Test
    public void feedIsReadyOnlyOnceRenderedAndHideAsksForANewOneAfter5s() {
        Activity game = UnityTestSupport.startGame();
        GDT_ExpressFeed feed = new GDT_ExpressFeed("app", "pos", game);
        // runOneTask runs only the first queued task. After it the load has been logged once, yet
        // the feed is not ready until later tasks render it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, count("原生模板: 1"));
        assertFalse(feed.isBannerReady());
        ShadowLooper.idleMainLooper();
        assertTrue(feed.isBannerReady());

        View view = find(game.getWindow().getDecorView(), NativeExpressADView.class);
        assertEquals(View.GONE, view.getVisibility());
        feed.ShowBannerAd();
        assertEquals(View.VISIBLE, view.getVisibility());
        feed.HideBannerAd();
        assertEquals(View.GONE, view.getVisibility());
        // After HideBannerAd, a new feed view replaces the old one exactly 5000 ms later, not at
        // 4900 ms, and the feed is ready again.
        assertHappensAfter(5000, () -> view != find(game.getWindow().getDecorView(), NativeExpressADView.class));
        assertTrue(feed.isBannerReady());
    }

    @Test
    public void interstitialShowsPopupAndOnCloseTellsUnityAndLoadsAgainAfter10s() {
        Activity game = UnityTestSupport.startGame();
        GDT_Interstitial ad = new GDT_Interstitial("app", "pos", game);
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isAdReady());

        ad.ShowInterstitialAD();
        // The interstitial appears as a Dialog, and showing it uses up the loaded ad.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertFalse(ad.isAdReady());
        popup.dismiss();
        ShadowLooper.idleMainLooper();
        // The close message carries an empty argument, hence the trailing space.
        assertEquals(Arrays.asList("GDTAdsMgr InterstitialClose "), adsMgrHeard());
        // The ad is ready again exactly 10000 ms after the close.
        assertHappensAfter(10000, ad::isAdReady);
    }

    @Test
    public void rewardVideoShowsThenRewardsClosesAndReloads() throws Exception {
        Activity game = UnityTestSupport.startGame();
        GDT_RewardVideoAD ad = new GDT_RewardVideoAD("app", "pos", game);
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isAdReady());
        // The plug-in times its loads by the wall clock, which the looper's clock does not move.
        Thread.sleep(20);

        ad.ShowAD();
        // Both callbacks arrive during ShowAD itself, the reward first.
        assertEquals(Arrays.asList("GDTAdsMgr RewardCallBack true", "GDTAdsMgr RewardClose true"), adsMgrHeard());
        assertFalse(ad.isAdReady());
        assertFalse(ad.isAdReady());
        // The reload completes within 3000 ms of the looper clock.
        idleFor(3000);
        assertTrue(ad.isAdReady());
        // Reward, completion, close and both polls ask for one reload between them.
        assertEquals(1, count("重新加载激励中..."));
    }

    @Test
    public void emptyPosIdIsRequestedAgainOnlyAfterEachAdsOwnDelay() {
        Activity game = UnityTestSupport.startGame();
        new GDT_Banner("app", "", game);
        // Delays are 10000 ms for the banner, 5000 for the feed, 10000 for the interstitial and
        // 5000 for the reward video. Counting only each ad's own failure text keeps messages from
        // the ads built before it out of the later counts.
        assertRetriedAfter(10000, "Banner加载失败");
        new GDT_ExpressFeed("app", "", game);
        assertRetriedAfter(5000, "原生模板广告:error");
        new GDT_Interstitial("app", "", game);
        assertRetriedAfter(10000, "插页加载失败");
        new GDT_RewardVideoAD("app", "", game);
        assertRetriedAfter(5000, "激励加载失败");
    }

    /**
     * Runs the first load and requires exactly one failure message. It then requires the second
     * message to arrive at delay ms, and not 100 ms sooner.
     */
    private static void assertRetriedAfter(long delay, String failure) {
        ShadowLooper.idleMainLooper();
        assertEquals(failure, 1, count(failure));
        assertHappensAfter(delay, () -> count(failure) == 2);
    }

    /**
     * Clock steps are relative to now: for a delay of 5000, the condition must be false after 4900
     * ms and true after 5000 ms.
     */
    private static void assertHappensAfter(long delay, BooleanSupplier happened) {
        idleFor(delay - 100);
        assertFalse(happened.getAsBoolean());
        idleFor(100);
        assertTrue(happened.getAsBoolean());
    }

    private static long count(String text) {
        // Matches by substring, so one message can count toward several texts.
        return UnityTestSupport.unityHeard().stream().filter(s -> s.contains(text)).count();
    }

    private static List<String> adsMgrHeard() {
        return UnityTestSupport.unityHeard().stream().filter(s -> s.startsWith("GDTAdsMgr")).collect(Collectors.toList());
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first search of the view tree that returns the first view of the given type in
     * pre-order, or null if there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
