/*
 * Covers the non-ad calls from GameMainActivity into the union SDK: custom data sent to the page's
 * Listener, the quit dialog from three entry points, payment and order queries, reports and
 * events, manifest meta-data lookup and lifecycle forwarding. Results arrive on the main looper,
 * so most tests idle before checking logs or sent. Quit is always cancelled through cancelQuit, so
 * the activity keeps running for the later steps and can be asserted not finishing.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.hn.union.hnu.pub.HNCUnionSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Custom data, quit, billing, reports, meta-data and lifecycle through the HN union SDK. */
public class UnionSdkTest extends AppTestBase {

    /**
     * Presses Cancel, the negative button of the latest AlertDialog, and idles; the dialog must
     * then be closed.
     */
    private static void cancelQuit() {
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(quit.isShowing());
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(quit.isShowing());
    }

    @Test
    public void configSendsCustomDataOrWhyNot() {
        start();
        page("config");
        idle();
        assertEquals("javascript:Listener({\"version\":1,\"adSwitch\":true,\"rewardCoins\":100})", sent.get(0));

        // Pointing hn.customData at a file that doesn't exist makes the read fail; finally
        // restores the property so later tests still read the real file.
        String file = System.getProperty("hn.customData");
        System.setProperty("hn.customData", file + ".missing");
        try {
            page("config");
            idle();
        } finally {
            System.setProperty("hn.customData", file);
        }
        // A failure is expected to reach Listener as a quoted string, unlike the success case,
        // whose JSON is passed bare.
        assertTrue(sent.get(1), sent.get(1).startsWith("javascript:Listener(\"no custom data:") && sent.get(1).endsWith("\")"));
    }

    @Test
    public void exitBackKeyAndBackPressAskToQuitAndCancelKeepsRunning() {
        start();
        page("exit");
        cancelQuit();
        // A Back key down is expected to be consumed (true) and to open the same quit dialog.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        cancelQuit();
        activity.onBackPressed();
        cancelQuit();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withClickBackRewardTwoAndFullVideoAskToQuit() {
        start();
        // With isClickBack set, closing reward slot 2 or full-video slot 1 is expected to lead to
        // the quit dialog.
        GameMainActivity.isClickBack = true;
        page("reward&2");
        closeAd();
        cancelQuit();
        page("full&1");
        closeAd();
        cancelQuit();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payIsUnpaidUnlessTheTestPaysWithA22DigitOrderId() {
        start();
        GameMainActivity.pay();
        idle();
        // testPaid was reset to false, so the payment is answered with onFailure("not paid").
        assertLogged(GameMainActivity.TAG, "pay onFailure errMsg=not paid");

        HNCUnionSDK.setTestPaid(true);
        GameMainActivity.pay();
        idle();
        String paid = assertLogged(GameMainActivity.TAG, "pay onSuccess ");
        // With test payment on, the order id and pay code come back as success; the pattern
        // requires a cpOrderId of exactly 22 digits and payCode test1.
        assertTrue(paid, paid.matches("pay onSuccess PaymentResultInfo\\{cpOrderId=\\d{22}, payCode=test1\\}"));
    }

    @Test
    public void missingOrdersAndSubscriptionQueriesFindNothing() {
        start();
        GameMainActivity.checkMissingOrders();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        idle();
        // Both subscription queries answer with an empty list, which logs nothing to assert, so
        // only the missing-orders failure is checked.
        assertLogged(GameMainActivity.TAG, "checkMissingOrders onFailure errMsg=no missing orders");
    }

    @Test
    public void reportsAndEventsReachTheSdk() {
        start();
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level_start");
        GameMainActivity.onEventObject("shop");
        GameMainActivity.onEventValue("play_time", 42);
        GameMainActivity.jumpSpecialArea();
        String report = assertLogged("HNCUnionSDK", "reportUserGameInfoData {");
        // The report is logged as the map's toString ("{k=v, ...}"), so only each key followed by
        // '=' is checked, not the values or their order.
        for (String key : new String[] {"roleId", "roleName", "roleLevel", "areaId", "areaName", "chapter",
                "combatValue", "pointValue"}) {
            assertTrue(report, report.contains(key + "="));
        }
        assertLogged("HNCUnionSDK", "onEvent level_start");
        // The maps are logged with toString, so {ss=1} and {} are the data maps the activity
        // passed.
        assertLogged("HNCUnionSDK", "onEventObject shop {ss=1}");
        assertLogged("HNCUnionSDK", "onEventValue play_time {} 42");
        assertLogged("HNCUnionSDK", "jumpSpecialArea");
    }

    @Test
    public void metaDataFollowsItsRules() {
        start();
        // Before any meta-data is set, the lookup is expected to give "" even though a default is
        // given. Once the bundle is set, a string value comes back as is and the int 5 as "5"; a
        // missing key or an empty value gives the default, and an empty key or a null context
        // gives "".
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "channel", "none"));
        Bundle meta = new Bundle();
        meta.putString("channel", "store");
        meta.putString("blank", "");
        meta.putInt("version", 5);
        // This edits the package info that the shadow package manager serves, so the lookups below
        // see this bundle.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = meta;

        assertEquals("store", GameMainActivity.getMetaDataFromApplication(activity, "channel", "none"));
        assertEquals("5", GameMainActivity.getMetaDataFromApplication(activity, "version", "none"));
        assertEquals("none", GameMainActivity.getMetaDataFromApplication(activity, "missing", "none"));
        assertEquals("none", GameMainActivity.getMetaDataFromApplication(activity, "blank", "none"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "", "none"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "channel", "none"));
    }

    @Test
    public void lifecycleReachesTheSdkAndDestroyTakesTheAdsAway() {
        start();
        page("banner&1");
        // A full background and foreground cycle plus a new intent, so each forwarded callback is
        // logged; the Intent prints as "Intent { act=game.again ...", which the prefix at 485
        // matches.
        controller.pause().stop().restart().start().resume().newIntent(new Intent("game.again"));
        activity.onConfigurationChanged(new Configuration());
        activity.onActivityResult(7, -1, null);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        controller.saveInstanceState(new Bundle()).pause().stop().destroy();
        for (String call : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent Intent { act=game.again", "onConfigurationChanged", "onActivityResult 7 -1",
                "onRequestPermissionsResult 3 [p] [0]", "onDestroy"}) {
            // assertLogged matches prefixes in any order, so this only proves each call was logged
            // at least once.
            assertLogged("HNCUnionSDK", call);
        }
        // Destroy is expected to take the shown banner off the window, so the tag lookup finds
        // nothing.
        assertNull(placed(activity.bannerAd));
    }
}
