/*
 * Base for the Robolectric tests. start builds GameMainActivity through create, start and resume,
 * then replaces the static webview with one whose loadUrl records each URL in sent instead of
 * loading it, so replies to the page can be asserted. page calls the object the activity
 * registered as JavaToJs on its layout WebView, as the game's script would. SDK work is posted to
 * the main looper, so tests call idle to run it; the other helpers find placed ad views by tag,
 * find the showing dialog and search the logs.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the launcher activity as Android does and plays the game page's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<GameMainActivity> controller;
    protected GameMainActivity activity;
    /** What Java sent to the page after start, in order. */
    protected final List<String> sent = new ArrayList<>();

    /**
     * A new activity does not reset static fields, so each test zeroes the gate times and clears
     * isFull, isClickBack and test payment; otherwise one test's recent show or paid flag could
     * block or change the next.
     */
    @Before
    public void resetStatics() {
        GameMainActivity.mFullVideoTime = 0;
        GameMainActivity.mFullVideoTime2 = 0;
        GameMainActivity.mRewardVideoTime = 0;
        GameMainActivity.mRewardVideoTime2 = 0;
        GameMainActivity.isFull = false;
        GameMainActivity.isClickBack = false;
        HNCUnionSDK.setTestPaid(false);
    }

    protected GameMainActivity start() {
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        activity = controller.get();
        // The swap happens after setup, so sent starts empty and holds only what goes through
        // GameMainActivity.webview from here on.
        GameMainActivity.webview = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                sent.add(url);
            }
        };
        return activity;
    }

    /** The page calls window.JavaToJs.onMessage(msg). */
    protected void page(String msg) {
        // The lookup is on the layout's WebView (R.id.wv), so it returns the interface the
        // activity actually registered, not anything on the replacement webview.
        JavaToJs j2j = (JavaToJs) shadowOf(activity.<WebView>findViewById(com.yy.hcryzwd.R.id.wv))
                .getJavascriptInterface("JavaToJs");
        j2j.onMessage(msg);
    }

    /** Lets what the SDKs posted (ads arriving, callbacks) run on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected View placed(HNAd ad) {
        // Each placed ad view carries its HNAd as its tag, so a tag search from the decor view
        // finds it; null means the ad was never placed or has been removed.
        return activity.getWindow().getDecorView().findViewWithTag(ad);
    }

    protected boolean shown(HNAd ad) {
        View view = placed(ad);
        // A view that is placed but set to GONE counts as not shown.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    protected static Dialog openDialog() {
        // Only the latest dialog is checked, and a dismissed one gives null, so tests can assert
        // that nothing opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static void closeAd() {
        // Throws NullPointerException when no dialog is showing; the close button is found by
        // android.R.id.closeButton, and the work its click posts runs in idle.
        openDialog().findViewById(android.R.id.closeButton).performClick();
        idle();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Returns the first message of the tag that starts with the given text, and fails without one. */
    protected static String assertLogged(String tag, String start) {
        for (String message : logs(tag)) {
            if (message.startsWith(start)) {
                return message;
            }
        }
        throw new AssertionError(tag + " did not log: " + start + " in " + logs(tag));
    }
}
