/*
 * Bridges the game's web page and native ads. The page calls onMessage with an '&'-separated
 * command, which is dispatched to static methods of GameMainActivity. Answers go back by loading
 * javascript: URLs into GameMainActivity.webview. Every method relies on the static fields
 * mGameMainActivity and webview already being set.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.json.JSONObject;

public class JavaToJs {
    /**
     * 提供给javascript调用
     *
     * @param msg
     */
    @JavascriptInterface
    public void onMessage(String msg) {
        Log.d("[AdManager]", msg);
        // The first field names the ad kind and the second picks the slot or the on/off state, and
        // 'feed' also reads a third, so 'feed&2&0' calls setFeedShow2(false). Only config,
        // yujiazai and exit need no second field.
        String[] adIds = msg.split("&");

        if (adIds[0].equals("banner")) {
            if (adIds[1].equals("1")) {
                GameMainActivity.setBannerShow(true);
            } else {
                // Any second field other than '1', such as 'banner&0', hides the banner.
                GameMainActivity.setBannerShow(false);
            }
        } else if (adIds[0].equals("inter")) {
            // Interstitial requests are dropped while isFull is set, and slot numbers outside 1 to
            // 4 do nothing.
            if (GameMainActivity.isFull) {
                return;
            } else {
                if (adIds[1].equals("1")) {
                    GameMainActivity.showInterstitialAd();
                } else if (adIds[1].equals("2")) {
                    GameMainActivity.showInterstitialAd2();
                } else if (adIds[1].equals("3")) {
                    GameMainActivity.showInterstitialAd3();
                } else if (adIds[1].equals("4")) {
                    GameMainActivity.showInterstitialAd4();
                }
            }
        } else if (adIds[0].equals("full")) {
            if (adIds[1].equals("1")) {
                GameMainActivity.showFullVideoAd();
            } else {
                // Any value other than '1' picks the second ad, here and in the reward branch.
                GameMainActivity.showFullVideoAd2();
            }
        } else if (adIds[0].equals("reward")) {
            if (adIds[1].equals("1")) {
                GameMainActivity.showRewardVideoAd();
            } else {
                GameMainActivity.showRewardVideoAd2();
            }
        } else if (adIds[0].equals("feed")) {
            if (adIds[1].equals("1")) {
                GameMainActivity.setFeedShow1(adIds[2].equals("1"));
            } else if (adIds[1].equals("2")) {
                GameMainActivity.setFeedShow2(adIds[2].equals("1"));
            } else if (adIds[1].equals("3")) {
                ;
            }
        } else if (adIds[0].equals("config")) {
            requestCustomData();
        } else if (adIds[0].equals("yujiazai")) {
            yujiazai();
        } else if (adIds[0].equals("exit")){
            // exit
            GameMainActivity.mGameMainActivity.onExit();
        }
    }

    @JavascriptInterface
    public void send(final int i) {
        // Methods marked @JavascriptInterface run off the UI thread and WebView calls must run on
        // it, so the load is posted there. send(5) runs javascript:onMessage(5) in the page.
        GameMainActivity.mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = "javascript:onMessage(" + i + ")";
                GameMainActivity.webview.loadUrl(url);
            }
        });
    }

    public void requestCustomData() {
        Log.d("AdManager", "requestCustomData");
        HNCUnionSDK.requestCustomData(GameMainActivity.mGameMainActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String info) {
                Log.d("[AdManager]", info);
                // info goes in unquoted, so the page evaluates it as a JavaScript expression, such
                // as an object literal.
                String url = "javascript:Listener(" + info + ")";
                GameMainActivity.webview.loadUrl(url);
            }

            @Override
            public void onFail(String errMsg) {
                Log.d("[AdManager]", errMsg);
                // The error text is JSON-quoted, so Listener receives a string literal.
                String url = "javascript:Listener(" + JSONObject.quote(errMsg) + ")";
                GameMainActivity.webview.loadUrl(url);
            }
        });
    }

    /**
     * Preloads the first interstitial ad that is not ready yet.
     */
    public void yujiazai() {
        // Each call starts at most one load and then returns. With slot 1 ready and slot 2 not,
        // only INTERSTITIAL_ID2 loads, and with all four ready nothing happens.
        if (!GameMainActivity.mGameMainActivity.interstitialAd.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd.loadAd(AdConstant.INTERSTITIAL_ID);
            return;
        }

        if (!GameMainActivity.mGameMainActivity.interstitialAd2.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd2.loadAd(AdConstant.INTERSTITIAL_ID2);
            return;
        }

        if (!GameMainActivity.mGameMainActivity.interstitialAd3.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd3.loadAd(AdConstant.INTERSTITIAL_ID3);
            return;
        }

        if (!GameMainActivity.mGameMainActivity.interstitialAd4.isReady()) {
            GameMainActivity.mGameMainActivity.interstitialAd4.loadAd(AdConstant.INTERSTITIAL_ID4);
            return;
        }
    }


}
