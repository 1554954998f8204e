package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.hn.union.hnu.pub.HNCUnionSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        JavaToJs j2j = (JavaToJs) shadowOf(activity.<WebView>findViewById(com.yy.hcryzwd.R.id.wv))
                .getJavascriptInterface("JavaToJs");
        j2j.onMessage(msg);
    }

    /** Lets what the SDKs posted (ads arriving, callbacks) run on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void assertLogged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return;
            }
        }
        assertTrue(tag + " did not log: " + message + " in " + ShadowLog.getLogsForTag(tag), false);
    }
}
