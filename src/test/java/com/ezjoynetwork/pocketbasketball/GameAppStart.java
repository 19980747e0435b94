/*
 * Prints what each AdManager call leaves behind instead of asserting, so a person reads the
 * result. ShadowLog output is sent to standard output, so AdProvider messages appear between the
 * printed lines. The main looper is drained after each group of calls, before any state is read.
 */
package com.ezjoynetwork.pocketbasketball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ezjoynetwork.billing.Sku;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import ads.AdManager;

/** Starts GameApp and makes one call of each AdManager job, as the game engine would. Not run by mvn test. */
@RunWith(RobolectricTestRunner.class)
public class GameAppStart {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() {
        // Set before setup so that messages logged during startup are printed too.
        ShadowLog.stream = System.out;
        ActivityController<GameApp> controller = Robolectric.buildActivity(GameApp.class).setup();
        AdManager ads = AdManager.instance;
        System.out.println("started: AdManager.instance " + (ads != null ? "made" : "missing"));

        // An empty token should leave admob unregistered; the second admob call below supplies
        // one.
        ads.loadAdWithIds("admob", "ca-app-pub-unit", "");
        idle();
        System.out.println("admob with an empty token: isAdReady(admob) = " + ads.isAdReady("admob"));
        ads.loadAdWithIds("admob", "ca-app-pub-unit", "token");
        ads.loadAdWithIds("applovin", "", "");
        idle();
        System.out.println("isAdReady(admob) = " + ads.isAdReady("admob") + ", isAdReady(applovin) = " + ads.isAdReady("applovin"));

        ads.loadAdmobBanner();
        ads.loadBanner("applovin");
        idle();
        System.out.println("isAdmobReady = " + ads.isAdmobReady() + ", isAdLoaded(applovin) = " + ads.isAdLoaded("applovin"));
        ads.showAdmobBanner();
        ads.hideAds();
        idle();

        System.out.println("canShowInterstitial = " + ads.canShowInterstitial());
        // With the applovin banner loaded this shows the interstitial, so the readiness check that
        // follows should print false.
        System.out.println("tryShowAppLovinAd = " + ads.tryShowAppLovinAd());
        idle();
        System.out.println("isInterstitialReady after showing = " + ads.isInterstitialReady());

        ads.checkBillingSupport();
        // No store was set, so this request should be answered with the store-failure dialog and
        // the product should stay unpurchased.
        ads.handlePurchaseResult(0, 100);
        idle();
        System.out.println("purchase request answered: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        System.out.println("isPurchased(jewels_maze2_coin_001) = " + ads.isPurchased(new Sku("jewels_maze2_coin_001")));

        // Runs the full teardown so the pause, resume and destroy messages are printed as well.
        controller.pause().resume().pause().stop().destroy();
    }
}
