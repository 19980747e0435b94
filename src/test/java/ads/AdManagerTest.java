/*
 * Robolectric tests that start GameApp and check AdManager's ad and billing behaviour through what
 * can be observed: AdProvider log messages, ready flags, dialogs, toasts and the engine's coin
 * count. Each test builds the activity with start and drives AdManager. Before asserting, it
 * drains the main looper with idle, or with idleRenderThread for work sent to the render thread.
 * resetEngine zeroes the coins before each test, and closeApp resets the fake store and destroys
 * any activity still running.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ezjoynetwork.billing.BillingObserver;
import com.ezjoynetwork.billing.BillingService;
import com.ezjoynetwork.billing.Sku;
import com.ezjoynetwork.helper.EzAppUtils;
import com.ezjoynetwork.pocketbasketball.GameApp;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Message of the store-failure dialog that GameApp builds for id 1.
     */
    private static final String DIALOG_1 = "The store could not be reached, or the purchase request failed. Please try again later.";
    /**
     * Toast text expected once coins have been credited.
     */
    private static final String TOAST = "Congratulations, the coins you purchased have been received!";
    private ActivityController<GameApp> controller;

    @Before
    public void resetEngine() {
        // Coins live in a static field, so each test must start from zero or it would see earlier
        // credits.
        EzAppUtils.coins = 0;
    }

    @After
    public void closeApp() {
        // Store settings are static as well and outlive a test. Tests that set none expect the
        // store-failure answer.
        BillingService.setStore(false, false);
        // Some tests destroy the activity themselves; only an activity still alive is torn down
        // here.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private AdManager start() {
        // setup runs the lifecycle through resume, so GameApp.onCreate has already replaced
        // AdManager.instance when it is read.
        controller = Robolectric.buildActivity(GameApp.class).setup();
        return AdManager.instance;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleRenderThread() throws InterruptedException {
        // Waits up to five seconds for a task sent through runOnRenderThread to run, then drains
        // the main looper for whatever that work posted.
        CountDownLatch done = new CountDownLatch(1);
        GameApp.app.runOnRenderThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        idle();
    }

    private static List<String> adLog() {
        // Only the message text of entries under the AdProvider tag, in the order they were
        // logged.
        return ShadowLog.getLogsForTag("AdProvider").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String dialogText() {
        // Reads the message of the most recently created alert dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void appStartMakesAdManagerAndLifecycleDrivesAds() {
        AdManager ads = start();
        // applovin needs no ids, so empty strings are enough to register it.
        ads.loadAdWithIds("applovin", "", "");
        idle();
        controller.pause().resume().pause().stop().destroy();
        // The first "resumed" comes from setup, before the network is registered. After that, each
        // lifecycle call except stop adds one entry, and after destroy no network is ready.
        assertEquals(List.of("resumed", "registered applovin", "paused", "resumed", "paused", "destroyed"), adLog());
        assertFalse(ads.isAdReady("applovin"));
    }

    @Test
    public void loadAdWithIdsRegistersNetworks() {
        AdManager ads = start();
        ads.loadAdWithIds("admob", "unit", "token");
        ads.loadAdWithIds("applovin", "", "");
        idle();
        assertTrue(ads.isAdReady("admob"));
        assertTrue(ads.isAdReady("applovin"));
    }

    @Test
    public void admobWithEmptyUnitOrTokenRegistersNothing() {
        AdManager ads = start();
        // An admob registration needs both a unit and a token; leaving either one empty registers
        // nothing.
        ads.loadAdWithIds("admob", "", "token");
        ads.loadAdWithIds("admob", "unit", "");
        idle();
        assertFalse(ads.isAdReady("admob"));
    }

    @Test
    public void bannerIsLoadedShownAndHidden() {
        AdManager ads = start();
        ads.loadAdWithIds("admob", "unit", "token");
        ads.loadAdmobBanner();
        idle();
        assertTrue(ads.isAdmobReady());
        ads.showAdmobBanner();
        ads.hideAds();
        idle();
        // subList(3, 5) takes the fourth and fifth entries, skipping the three logged while
        // starting and loading.
        assertEquals(List.of("showing admob banner", "banner hidden"), adLog().subList(3, 5));
    }

    @Test
    public void appLovinInterstitialIsShownOnce() {
        AdManager ads = start();
        ads.loadAdWithIds("applovin", "", "");
        ads.loadBanner("applovin");
        idle();
        // Loading the applovin banner makes an interstitial available. Showing it uses it up, so
        // it is no longer ready afterwards.
        assertTrue(ads.canShowInterstitial());
        assertTrue(ads.tryShowAppLovinAd());
        idle();
        assertTrue(adLog().contains("showing applovin interstitial"));
        assertFalse(ads.isInterstitialReady());
    }

    @Test
    public void tryShowAppLovinAdWithoutLoadedAdShowsNothing() {
        AdManager ads = start();
        ads.loadAdWithIds("applovin", "", "");
        idle();
        // Without loadBanner no interstitial is loaded, so the attempt returns false and logs no
        // show message.
        assertFalse(ads.tryShowAppLovinAd());
        idle();
        assertFalse(adLog().contains("showing applovin interstitial"));
    }

    @Test
    public void adTasksQueuedBeforeDestroyRunWithoutAds() throws InterruptedException {
        AdManager ads = start();
        ads.loadAdWithIds("applovin", "", "");
        ads.loadBanner("applovin");
        idle();
        CountDownLatch queued = new CountDownLatch(1);
        // These calls are queued on the render thread before destroy, so the work they post runs
        // only after the activity is gone. "destroyed" staying the last entry shows that this work
        // logged nothing.
        GameApp.app.runOnRenderThread(() -> {
            ads.loadAdWithIds("admob", "unit", "token");
            ads.loadAdmobBanner();
            ads.showAdmobBanner();
            ads.tryShowAppLovinAd();
            ads.hideAds();
            queued.countDown();
        });
        // Waits only for the calls to be made, not for the work they post to the main looper.
        assertTrue(queued.await(5, TimeUnit.SECONDS));
        controller.pause().stop().destroy();
        idle();
        assertEquals("destroyed", adLog().get(adLog().size() - 1));
    }

    @Test
    public void payingStoreTakesPurchaseAndCreditsCoins() throws InterruptedException {
        BillingService.setStore(true, true);
        AdManager ads = start();
        // In these tests index 0 pairs with coin_001 and index 2 with coin_003; here 300 coins are
        // credited.
        ads.handlePurchaseResult(2, 300);
        // Credit and toast are checked only after both the render thread and the main looper have
        // run.
        idleRenderThread();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ads.isPurchased(new Sku("jewels_maze2_coin_003")));
        assertEquals(300, EzAppUtils.coins);
        assertEquals(TOAST, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableStoreAnswersWithDialog1() {
        AdManager ads = start();
        // With no setStore call the store is unreachable, so the request ends in dialog 1 and
        // nothing is recorded as purchased.
        ads.checkBillingSupport();
        ads.handlePurchaseResult(0, 100);
        idle();
        assertEquals(DIALOG_1, dialogText());
        assertFalse(ads.isPurchased(new Sku("jewels_maze2_coin_001")));
    }

    @Test
    public void unsupportedBillingAnswersWithDialog2() {
        start();
        // Reporting billing as unsupported sets state 0, so the next purchase attempt shows dialog
        // 2 instead of dialog 1.
        new BillingObserver(GameApp.app).onBillingSupported(false);
        AdManager.instance.handlePurchaseResult(0, 100);
        idle();
        assertEquals("In-app billing is not supported on this device.", dialogText());
    }

    @Test
    public void refusedRequestAnswersWithDialog1() {
        // A reachable store that refuses the request gets the same dialog as an unreachable one.
        BillingService.setStore(true, false);
        AdManager ads = start();
        ads.handlePurchaseResult(0, 100);
        idle();
        assertEquals(DIALOG_1, dialogText());
    }

    @Test
    public void storeAnswerCreditsKnownProductOnly() throws InterruptedException {
        start();
        BillingObserver store = new BillingObserver(GameApp.app);
        // An unknown product id credits nothing and shows no toast.
        store.onPurchaseStateChange("jewels_maze2_coin_999", "100");
        idleRenderThread();
        assertEquals(0, EzAppUtils.coins);
        assertNull(ShadowToast.getTextOfLatestToast());
        // A known product with payload 1000 credits exactly 1000 coins and shows the toast.
        store.onPurchaseStateChange("jewels_maze2_coin_005", "1000");
        idleRenderThread();
        assertEquals(1000, EzAppUtils.coins);
        assertEquals(TOAST, ShadowToast.getTextOfLatestToast());
    }
}
