/*
 * Checks one launcher start end to end. The package's launch intent must resolve to
 * GameMainActivity, and the bundled page must load in the layout WebView with JavaScript and the
 * JavaToJs bridge. The window must be full screen, and the SDK must log creation, the custom data
 * and the guest login while the first ads become ready.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {
    @Test
    public void launcherStartShowsPageFullScreenTellsSdkLoadsAdsAndLogsIn() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.yy.hcryzwd");
        assertEquals(GameMainActivity.class.getName(), launch.getComponent().getClassName());

        start();
        WebView wv = activity.findViewById(com.yy.hcryzwd.R.id.wv);
        assertEquals("file:///android_asset/web/index.html", shadowOf(wv).getLastLoadedUrl());
        assertNotNull(activity.getAssets().open("web/index.html"));
        assertTrue(wv.getSettings().getJavaScriptEnabled());
        assertSame(GameMainActivity.j2j, shadowOf(wv).getJavascriptInterface("JavaToJs"));
        assertSame(activity, GameMainActivity.mGameMainActivity);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        assertLogged("HNCUnionSDK", "onMainActivityCreate GameMainActivity");
        // The logged text must equal the JSON file named by hn.customData, trimmed, since that
        // text is passed through unchanged.
        assertLogged(GameMainActivity.TAG, "custom data str : {\"version\":1,\"adSwitch\":true,\"rewardCoins\":100}");
        // No idle is called before these checks, so they rely on setup having already run the
        // loads posted during start.
        assertTrue(activity.interstitialAd.isReady());
        assertTrue(activity.rewardVideoAd.isReady());
        assertTrue(activity.fullVideoAd2.isReady());
        assertTrue(activity.bannerAd.isReady());
        assertLogged(GameMainActivity.TAG, "login onSuccess ");
    }
}
