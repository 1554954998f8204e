/*
 * Runs a game page inside a WebView and connects it to HNCUnionSDK's ad, payment, login, analytics
 * and quit services. onCreate registers the activity with the SDK, requests custom data, creates
 * and preloads the ad slots in initAd, starts a login, switches to full screen, and then loads the
 * bundled page with the JavaToJs bridge stored in j2j. Static helpers reach the one live instance
 * through mGameMainActivity, so they can only be called after onCreate has assigned it. Reward
 * video callbacks send the codes 10 and 11 back through j2j. Android lifecycle callbacks are
 * passed on to the SDK and to the ad slots.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.yy.hcryzwd.R;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one HNAd per ad placement as instance fields. Static throttle timestamps and flags are
 * shared by the static helpers, and per-slot visibility requests are kept so that late-arriving
 * ads honour them.
 */
public class GameMainActivity extends Activity {

    public static final String TAG = GameMainActivity.class.getSimpleName();
    /**
     * Assigned in onCreate and never cleared here. Every static helper dereferences it without a
     * null check, so calling any of them before onCreate throws a NullPointerException.
     */
    public static GameMainActivity mGameMainActivity = null;

    /**
     * Each slot is bound to one HNAdType when it is constructed and to the placement id passed to
     * loadAd or showAd. A null field means initAd has not created that slot yet.
     */
    public HNAd bannerAd = null;
    public HNAd bannerAd1 = null;
    public HNAd interstitialAd = null;
    public HNAd interstitialAd2 = null;
    public HNAd interstitialAd3 = null;
    public HNAd interstitialAd4 = null;
    public HNAd rewardVideoAd = null;
    public HNAd rewardVideoAd2 = null;

    /**
     * Milliseconds of the last accepted showRewardVideoAd call. The initial 0 lets the first call
     * pass the 3-second throttle without comparing times.
     */
    public static long mRewardVideoTime = 0;
    /**
     * Same role as mRewardVideoTime, but for showRewardVideoAd2, so the two reward slots throttle
     * independently.
     */
    public static long mRewardVideoTime2 = 0;
    /**
     * While true, the second reward slot and both full video slots call onExit on failure,
     * dismissal or reward, ending the game after the video.
     */
    public static boolean isClickBack = false;

    /**
     * Timestamps for the full video throttles, with the same 0-means-never rule as the reward
     * timestamps.
     */
    public static long mFullVideoTime = 0;
    public static long mFullVideoTime2 = 0;
    /**
     * Set true by either full video slot's onAdShow and false by its onAdDismissed. onAdFailed
     * leaves it unchanged.
     */
    public static boolean isFull = false;

    public HNAd fullVideoAd = null;
    public HNAd fullVideoAd2 = null;
    public HNAd feedAd = null;
    public HNAd feedAd2 = null;
    public HNAd feedAd3 = null;
    public HNAd infeedAd = null;

    /**
     * Created in webview() and exposed to the page under the name JavaToJs. Reward callbacks and
     * showRewardVideoAd call send on it, so it must be assigned before those run.
     */
    public static JavaToJs j2j = null;
    /**
     * The WebView that hosts the page, published at the end of webview().
     */
    public static WebView webview = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_main);

        // Must be set before initAd and login below, because setBannerShow, setInfeedShow,
        // loadRewardVideoAd and login all read mGameMainActivity.
        mGameMainActivity = this;
        Log.d("[AdManager]", "initSdk");
        // The SDK is given the activity before any other SDK call in this method.
        HNCUnionSDK.onMainActivityCreate(this);
        // Both outcomes arrive as plain strings and are only logged. Nothing else waits on this
        // request.
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "custom data str : " + s);
            }

            @Override
            public void onFail(String s) {
                Log.i(TAG, s);
            }
        });
        // Runs before webview(), so j2j is still null at this point. The reward callbacks that use
        // it depend on webview() having run by the time they fire.
        initAd();
        login();
        Utils.changeFullScreen(this, true);
        // Called last; builds the page and the JavaScript bridge that ad callbacks later report
        // to.
        webview();

    }

    /**
     * Static pass-through, so callers without an instance can hand an activity and listener
     * straight to the SDK.
     */
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    /**
     * Empty handler; any click routed here has no effect.
     */
    public void onTestClick(View view) {
    }

    /**
     * Each slot is created only while its field is null, so a second call leaves existing ads
     * untouched. The interstitial, reward and full video slots start loading at once. Both banners
     * and the in-feed slot are requested but kept hidden. The feed slots are created without a load
     * and fetch content on their first setFeedShow call.
     */
    public void initAd() {
        // First interstitial: preloaded now and reloaded with the same placement id on every
        // dismissal. The next showInterstitialAd therefore finds it ready once that load
        // completes.
        if (interstitialAd == null) {
            interstitialAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    if (interstitialAd != null) {
                        interstitialAd.loadAd("1000009979");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd.loadAd("1000009979");
        }

        // The banner is requested with showAd rather than loadAd and then immediately marked
        // hidden. When it arrives, onAdReady applies mBannerIsShow, so it appears only if
        // setBannerShow(true) has been called in the meantime.
        if (bannerAd == null) {
            bannerAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {

                }

                @Override
                public void onAdReady() {
                    // Visibility follows the last requested state instead of showing on arrival. A
                    // banner hidden by the game stays hidden when a new ad loads.
                    if (!mBannerIsShow) {
                        bannerAd.setVisibility(false);
                    } else {
                        bannerAd.setVisibility(true);
                    }
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdReward() {

                }
            }, HNAdType.BANNER);
            bannerAd.showAd("1000009391");

            // Stores false in mBannerIsShow and calls setVisibility(false) at once. The false
            // branch of setBannerShow does not check isReady.
            setBannerShow(false);
        }

        // Second interstitial, with the same show-then-reload-on-dismiss cycle under its own
        // placement id.
        if (interstitialAd2 == null) {
            interstitialAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    if (interstitialAd2 != null) {
                        interstitialAd2.loadAd("10000010001");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);

            interstitialAd2.loadAd("10000010001");
        }

        // The third and fourth interstitial slots use the same placement id string, each in its
        // own HNAd instance with its own reload on dismissal.
        if (interstitialAd3 == null) {
            interstitialAd3 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    if (interstitialAd3 != null) {
                        interstitialAd3.loadAd("1000005117");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);

            interstitialAd3.loadAd("1000005117");
        }

        if (interstitialAd4 == null) {
            interstitialAd4 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    if (interstitialAd4 != null) {
                        interstitialAd4.loadAd("1000005117");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);

            interstitialAd4.loadAd("1000005117");
        }

        // Second banner: same placement id as bannerAd, but its visibility is driven by
        // mBannerIsShow1 and setBannerShow1.
        if (bannerAd1 == null) {
            bannerAd1 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {

                }

                @Override
                public void onAdReady() {
                    // A one-call form of the if/else in bannerAd's onAdReady: the slot takes
                    // whatever mBannerIsShow1 currently holds.
                    bannerAd1.setVisibility(mBannerIsShow1);
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdReward() {

                }
            }, HNAdType.BANNER);
            bannerAd1.showAd("1000009391");

            setBannerShow1(false);
        }

        // FEED-type slot requested with an empty placement id. Like the banners, it stays hidden
        // until setInfeedShow(true) is called.
        if (infeedAd == null) {
            infeedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {

                }

                @Override
                public void onAdReady() {
                    // Applies the latest request from setInfeedShow when the ad arrives.
                    infeedAd.setVisibility(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdReward() {

                }
            }, HNAdType.FEED);
            infeedAd.showAd("");

            setInfeedShow(false);
        }

        // First reward slot: a dismissal sends 10 through j2j and reloads the slot, and a granted
        // reward sends 11.
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // Sent on every dismissal, whether or not a reward was earned, and before the
                    // reload is requested.
                    GameMainActivity.j2j.send(10);
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd("1000009978");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // Reports the earned reward to the page; the dismissal later sends 10
                    // separately.
                    GameMainActivity.j2j.send(11);
                }
            }, HNAdType.REWARDVIDEO);
            // Goes through the static helper, which reads the slot back via mGameMainActivity.
            // This works because the field was just assigned and mGameMainActivity was set in
            // onCreate.
            loadRewardVideoAd();
        }

        // Second reward slot. It adds the exit path: failure, dismissal and reward each call
        // onExit while isClickBack is true.
        if (rewardVideoAd2 == null) {
            rewardVideoAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    // The exit still starts when no video could be shown, so a flow waiting on
                    // this ad is not left hanging.
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());

                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // Order on dismissal: the page receives 10, then onExit starts the quit flow
                    // if isClickBack is set, then the slot reloads.
                    GameMainActivity.j2j.send(10);
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    if (rewardVideoAd2 != null) {
                        rewardVideoAd2.loadAd("1000005118");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // Here onExit is called before 11 is sent to the page.
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    GameMainActivity.j2j.send(11);
                }
            }, HNAdType.REWARDVIDEO);
            loadRewardVideoAd2();
        }

        // Full video slot: flips isFull on show and dismissal and follows the same isClickBack
        // exit rule as rewardVideoAd2. Its onAdReward only calls onExit and logs; nothing is sent
        // to the page.
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    isFull = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd("1000009973");
                    }
                    // Cleared after the reload is requested.
                    isFull = false;
                }

                @Override
                public void onAdReward() {
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd.loadAd("1000009973");
        }

        // Second full video slot; same behaviour under its own placement id and reload.
        if (fullVideoAd2 == null) {
            fullVideoAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    isFull = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    if (fullVideoAd2 != null) {
                        fullVideoAd2.loadAd("1000009397");
                    }
                    isFull = false;
                }

                @Override
                public void onAdReward() {
                    if (isClickBack) {
                        mGameMainActivity.onExit();
                    }
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd2.loadAd("1000009397");
        }

        // Created without a load. Content is first fetched when setFeedShow1(true) finds the slot
        // not ready and calls loadFeedAd, which uses showAd.
        if (feedAd == null) {
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Re-applies the stored request when the ad arrives: if mFeedIsShow is still
                    // true and the slot reports ready it becomes visible; if it is false the slot
                    // is hidden.
                    setFeedShow1(mGameMainActivity.mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Clearing the flag before the reload means the next onAdReady passes false to
                    // setFeedShow1, so the fresh ad stays hidden until asked for again.
                    mGameMainActivity.mFeedIsShow = false;
                    feedAd.loadAd("1000009974");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

        // Second feed slot: same cycle driven by mFeedIsShow2, setFeedShow2 and loadFeedAd2.
        if (feedAd2 == null) {
            feedAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    setFeedShow2(mGameMainActivity.mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mGameMainActivity.mFeedIsShow2 = false;
                    feedAd2.loadAd("1000009977");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

    }

    /**
     * Requests the feed ad through showAd, not loadAd, with the feedAd placement id. It does
     * nothing while feedAd is null.
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("1000009974");
        }
    }

    public static void loadFeedAd2() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd2 != null) {
            mGameMainActivity.feedAd2.showAd("1000009977");
        }
    }

    /**
     * Requested visibility per feed slot. The slots' onAdReady reads these flags, so an ad that
     * arrives later honours the last request.
     */
    public boolean mFeedIsShow = false;
    public boolean mFeedIsShow2 = false;
    public boolean mFeedIsShow3 = false;

    /**
     * Stores the request before acting, even when feedAd is null. True shows the ad at once if it
     * is ready; otherwise it calls loadFeedAd and relies on onAdReady calling back here. False
     * hides immediately.
     */
    public static void setFeedShow1(boolean flag) {
        mGameMainActivity.mFeedIsShow = flag;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + flag);
            if (flag) {
                if (mGameMainActivity.feedAd.isReady()) {
                    mGameMainActivity.feedAd.setVisibility(flag);
                } else {
                    loadFeedAd();
                }
            } else {
                mGameMainActivity.feedAd.setVisibility(flag);
            }
        }
    }

    /**
     * Same rules as setFeedShow1, applied to feedAd2 and mFeedIsShow2.
     */
    public static void setFeedShow2(boolean flag) {
        mGameMainActivity.mFeedIsShow2 = flag;
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed广告Visibility：" + flag);
            if (flag) {
                if (mGameMainActivity.feedAd2.isReady()) {
                    mGameMainActivity.feedAd2.setVisibility(flag);
                } else {
                    loadFeedAd2();
                }
            } else {
                mGameMainActivity.feedAd2.setVisibility(flag);
            }
        }
    }

    /**
     * Plain preload of the first full video slot. It is not throttled and does not touch
     * mFullVideoTime.
     */
    public static void loadFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("1000009973");
        }
    }

    /**
     * Shows the first full video if ready, otherwise starts a load. Calls closer than 3 seconds to
     * the last accepted one are dropped silently.
     */
    public static void showFullVideoAd() {
        long curTime = System.currentTimeMillis();
        // Example: with mFullVideoTime = 10000, a call at 12500 gives 2500, which is not > 3000,
        // so it returns. A call at 13001 passes, and exactly 13000 is still dropped.
        boolean isLoad = ((0 == mFullVideoTime) || (curTime - mFullVideoTime) > 3*1000);
        if (!isLoad) {
            return;
        }

        // The timestamp is updated before the ready check, so a call that only starts a load also
        // opens a new 3-second window.
        mFullVideoTime = curTime;
        if (mGameMainActivity.fullVideoAd != null) {
            if (mGameMainActivity.fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                mGameMainActivity.fullVideoAd.showAd("1000009973");
            } else {
                Log.i(TAG, "full video ad is not ready");
                // When the ad is not ready, the call starts a load instead of showing. The caller
                // has to ask again after the load completes.
                mGameMainActivity.fullVideoAd.loadAd("1000009973");
            }
        }
    }

    /**
     * Same throttle with its own timestamp, so a recent call on one full video slot never blocks
     * the other.
     */
    public static void showFullVideoAd2() {
        long curTime = System.currentTimeMillis();
        boolean isLoad = ((0 == mFullVideoTime2) || (curTime - mFullVideoTime2) > 3*1000);
        if (!isLoad) {
            return;
        }

        mFullVideoTime2 = curTime;
        if (mGameMainActivity.fullVideoAd2 != null) {
            if (mGameMainActivity.fullVideoAd2.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                mGameMainActivity.fullVideoAd2.showAd("1000009397");
            } else {
                Log.i(TAG, "full video ad is not ready");
                mGameMainActivity.fullVideoAd2.loadAd("1000009397");
            }
        }
    }

    /**
     * Plain reward preload, also used by initAd right after the slot is created.
     */
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000009978");
        }
    }

    public static void loadRewardVideoAd2() {
        if (mGameMainActivity.rewardVideoAd2 != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd2.loadAd("1000005118");
        }
    }

    /**
     * Shows the first reward video behind the same 3-second throttle as the full video helpers.
     */
    public static void showRewardVideoAd() {
        long curTime = System.currentTimeMillis();
        boolean isLoad = ((0 == mRewardVideoTime) || (curTime - mRewardVideoTime) > 3*1000);
        if (!isLoad) {
            return;
        }

        mRewardVideoTime = curTime;
        if (mGameMainActivity.rewardVideoAd != null) {
            if (mGameMainActivity.rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                mGameMainActivity.rewardVideoAd.showAd("1000009978");
            } else {
                Log.i(TAG, "reward video ad is not ready");
                // When nothing could be shown, the page still gets 10, the same code a dismissal
                // sends, and a load is started for the next attempt.
                GameMainActivity.j2j.send(10);
                mGameMainActivity.rewardVideoAd.loadAd("1000009978");
            }
        }
    }

    /**
     * Same throttle using mRewardVideoTime2. When the ad is not ready, it only reloads and sends
     * nothing to the page.
     */
    public static void showRewardVideoAd2() {
        long curTime = System.currentTimeMillis();
        boolean isLoad = ((0 == mRewardVideoTime2) || (curTime - mRewardVideoTime2) > 3*1000);
        if (!isLoad) {
            return;
        }

        mRewardVideoTime2 = curTime;
        if (mGameMainActivity.rewardVideoAd2 != null) {
            if (mGameMainActivity.rewardVideoAd2.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                mGameMainActivity.rewardVideoAd2.showAd("1000005118");
            } else {
                Log.i(TAG, "reward video ad is not ready");
                mGameMainActivity.rewardVideoAd2.loadAd("1000005118");
            }
        }
    }


    /**
     * No throttle here: every call either shows a ready ad or starts a load.
     */
    public static void showInterstitialAd() {
        if (mGameMainActivity.interstitialAd != null) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("1000009979");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd("1000009979");
            }
        }
    }

    /**
     * Logs under both TAG and the [AdManager] tag before the null check, so the call is traced
     * even when the slot is missing.
     */
    public static void showInterstitialAd2() {
        Log.i(TAG, "展示插屏---->");
        Log.d("[AdManager]", "展示插屏---->");
        if (mGameMainActivity.interstitialAd2 != null) {
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd2.showAd("10000010001");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd2.loadAd("10000010001");
            }
        }
    }

    public static void showInterstitialAd3() {
        if (mGameMainActivity.interstitialAd3 != null) {
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd3.showAd("1000005117");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd3.loadAd("1000005117");
            }
        }
    }

    public static void showInterstitialAd4() {
        if (mGameMainActivity.interstitialAd4 != null) {
            if (mGameMainActivity.interstitialAd4.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd4.showAd("1000005117");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd4.loadAd("1000005117");
            }
        }
    }

    /**
     * Requests the banner through showAd, the same way initAd first requested it.
     */
    public static void loadBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000009391");
        }
    }

    /**
     * Last requested banner visibility, read by bannerAd's onAdReady.
     */
    public boolean mBannerIsShow = false;

    /**
     * Stores the request first. True shows a ready banner or calls loadBanner so onAdReady can
     * show it later; false hides it at once.
     */
    public static void setBannerShow(boolean flag) {
        mGameMainActivity.mBannerIsShow = flag;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + flag);
            if (flag) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    mGameMainActivity.bannerAd.setVisibility(true);
                } else {
                    loadBanner();
                }
            } else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    /**
     * Requested visibility for bannerAd1, read by its onAdReady.
     */
    public boolean mBannerIsShow1 = false;

    public static void loadBanner1() {
        if (mGameMainActivity.bannerAd1 != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd1.showAd("1000009391");
        }
    }

    /**
     * Same show/load/hide rules as setBannerShow, applied to bannerAd1 and mBannerIsShow1.
     */
    public static void setBannerShow1(boolean flag) {
        mGameMainActivity.mBannerIsShow1 = flag;
        if (mGameMainActivity.bannerAd1 != null) {
            Log.i(TAG, "设置banner广告Visibility：" + flag);
            if (flag) {
                if (mGameMainActivity.bannerAd1.isReady()) {
                    mGameMainActivity.bannerAd1.setVisibility(true);
                } else {
                    loadBanner1();
                }
            } else {
                mGameMainActivity.bannerAd1.setVisibility(false);
            }
        }
    }

    /**
     * Uses showAd with an empty placement id, matching the request in initAd.
     */
    public static void loadInfeedAd() {
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd("");
        }
    }

    /**
     * Requested in-feed visibility, read by infeedAd's onAdReady.
     */
    public boolean mInfeedIsShow = false;

    /**
     * Same rules as setBannerShow, for the in-feed slot.
     */
    public static void setInfeedShow(boolean flag) {
        mGameMainActivity.mInfeedIsShow = flag;
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + flag);
            if (flag) {
                if (mGameMainActivity.infeedAd.isReady()) {
                    mGameMainActivity.infeedAd.setVisibility(true);
                } else {
                    loadInfeedAd();
                }
            } else {
                mGameMainActivity.infeedAd.setVisibility(false);
            }
        }
    }

    /**
     * 支付
     */
    public static void pay() {
        // Each payment gets a new time-based order id from getOrderIdByTime.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());
        // String concatenation gives the pay code "test1".
        payInfo.setPayCode("test" + 1);
        // Success and failure are only logged, and a cancel is ignored, so the caller gets no
        // result back from this method.
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 按时间生成订单号
     */
    public static String getOrderIdByTime() {
        // hh is SimpleDateFormat's 12-hour field (01 to 12), and the pattern has no AM/PM marker.
        // The formatted time is 4+2+2+2+2+2+3 = 17 characters.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        SecureRandom rnd = new SecureRandom();
        // Java's % keeps the sign of the dividend. For example, nextInt() = -1234567 gives -34567,
        // which the next step flips to 34567, so rand always ends in 0..99999.
        int rand = rnd.nextInt() % 100000;
        if (rand < 0) {
            rand = -rand;
        }
        String curTimeStr = df.format(new Date());
        // %05d pads the random part to five digits, so rand 42 becomes "00042" and the id is
        // always 22 characters.
        return String.format("%s%05d", curTimeStr, rand);
    }

    /**
     * 掉单查询
     */
    public static void checkMissingOrders() {
        // Asks the SDK for undelivered purchases; each result or error is only logged.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 账号登录
     */
    public static void login() {
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");

                // A success can carry a null userInfo, in which case only the first log line is
                // written.
                if (null != userInfo) {
                    Log.i(TAG, userInfo.toString());

                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String userId = userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String userName = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 跳转专区
     */
    public static void jumpSpecialArea() {
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 角色数据上报
     */
    public static void reportUserGameInfoData() {
        // All eight role fields are sent with empty values under fixed key names.
        Map<String, String> map = new HashMap<>();
        map.put("roleId", "");
        map.put("roleName", "");
        map.put("roleLevel", "");
        map.put("areaId", "");
        map.put("areaName", "");
        map.put("chapter", "");
        map.put("combatValue", "");
        map.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, map);
    }

    /**
     * 打点事件上传
     */
    public static void onEvent(String eventId) {
        HNCUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /**
     * Attaches one fixed entry, "ss" mapped to "1", to whatever event id is passed.
     */
    public static void onEventObject(String eventId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, map);
    }

    /**
     * Sends an empty attribute map, with du as the event's numeric value.
     */
    public static void onEventValue(String eventId, int du) {
        Map<String, String> map = new HashMap<>();
        HNCUnionSDK.onEventValue(mGameMainActivity, eventId, map, du);
    }

    /**
     * 获取当前用户的订阅状态
     */
    public static void querySubscriptionStatus() {
        // A null list is skipped. Otherwise each entry's pay code, validity flag, purchase time
        // and expiration time are read into loop locals.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subsInfoList) {
                if (subsInfoList != null) {
                    EPSubscriptionInfo ePSubscriptionInfo;
                    for (int i = 0; i < subsInfoList.size(); i++) {
                        ePSubscriptionInfo = subsInfoList.get(i);
                        String payCode = ePSubscriptionInfo.getPayCode();          //订阅的产品ID
                        boolean isValid = ePSubscriptionInfo.isSubsValid();  //订阅是否有效
                        long orderStartTime = ePSubscriptionInfo.getPurchaseTime();        //订阅开始时间
                        long orderEndTime = ePSubscriptionInfo.getExpirationDate();        //订阅过期时间
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    /**
     * 历史订阅记录
     */
    public static void querySubscriptionRecords() {
        // Same loop as querySubscriptionStatus, reading every field except the validity flag.
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subsInfoList) {
                if (subsInfoList != null) {
                    EPSubscriptionInfo ePSubscriptionInfo;
                    for (int i = 0; i < subsInfoList.size(); i++) {
                        ePSubscriptionInfo = subsInfoList.get(i);
                        String payCode = ePSubscriptionInfo.getPayCode();          //订阅的产品ID
                        long orderStartTime = ePSubscriptionInfo.getPurchaseTime();        //订阅开始时间
                        long orderEndTime = ePSubscriptionInfo.getExpirationDate();        //订阅过期时间
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    /**
     * 返回键按下时调用HNCUnionSDK.quit进行退出
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of the back key is intercepted. Returning true keeps it from
        // default handling, so the SDK's quit flow decides whether the app closes, while ACTION_UP
        // and every other key fall through to super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            Log.i(TAG, "调用退出接口---->");

            HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                @Override
                public void onQuit() {
                    // On quit, the activity is finished and then the process is killed and the VM
                    // exited. Later lifecycle callbacks such as onDestroy are therefore not
                    // guaranteed to run.
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            });

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The same quit flow as the back key, used by ad callbacks and onBackPressed. Cancelling it
     * leaves the game running.
     */
    public void onExit(){
        Log.d(TAG, "onExit");
        HNCUnionSDK.quit(this, new IHNQuitResultListener() {
            @Override
            public void onQuit() {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Forwards to the SDK first, then to bannerAd, interstitialAd, rewardVideoAd, fullVideoAd,
     * fullVideoAd2, feedAd and infeedAd. onRestart, onResume, onPause, onStop, onNewIntent and
     * onConfigurationChanged use this same list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        HNCUnionSDK.onStart(this);

        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onStart();
        }
        if (feedAd != null) {
            feedAd.onStart();
        }
        if (infeedAd != null) {
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);

        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onRestart();
        }
        if (feedAd != null) {
            feedAd.onRestart();
        }
        if (infeedAd != null) {
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onResume() {
        // super.onResume runs before the SDK and slots are resumed, while onDestroy below reverses
        // that order.
        super.onResume();
        HNCUnionSDK.onResume(this);

        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onResume();
        }
        if (feedAd != null) {
            feedAd.onResume();
        }
        if (infeedAd != null) {
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(this);

        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onPause();
        }
        if (feedAd != null) {
            feedAd.onPause();
        }
        if (infeedAd != null) {
            infeedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);

        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onStop();
        }
        if (feedAd != null) {
            feedAd.onStop();
        }
        if (infeedAd != null) {
            infeedAd.onStop();
        }
    }

    /**
     * Releases the SDK and every slot that initAd creates, including the second banner, extra
     * interstitials and second reward and feed slots, before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        HNCUnionSDK.onDestroy(this);

        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (bannerAd1 != null) {
            bannerAd1.onDestroy();
        }
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onDestroy();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onDestroy();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onDestroy();
        }
        if (feedAd != null) {
            feedAd.onDestroy();
        }
        if (feedAd2 != null) {
            feedAd2.onDestroy();
        }
        if (infeedAd != null) {
            infeedAd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);

        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
        if (interstitialAd != null) {
            interstitialAd.onNewIntent(intent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onNewIntent(intent);
        }
        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
        if (infeedAd != null) {
            infeedAd.onNewIntent(intent);
        }
    }

    /**
     * Each listed slot writes into the same outState Bundle after super has filled it. The SDK
     * itself is not called here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onSaveInstanceState(outState);
        }
        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
        if (infeedAd != null) {
            infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);

        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd2 != null) {
            fullVideoAd2.onConfigurationChanged(newConfig);
        }
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (infeedAd != null) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Results are passed only to the SDK; this activity handles no request codes itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Permission results are likewise only passed on to the SDK after super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public static String getMetaDataFromApplication(Context context, String key, String defalutValue) {
        String rlt = "";
        // A null context or empty key returns the initial empty rlt without touching the
        // PackageManager; defalutValue is not used in that case.
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    // metaData is read directly. If the manifest defines no meta-data, the
                    // NullPointerException is caught below and the initial empty rlt is returned.
                    Object metaDataObject = appInfo.metaData.get(key);
                    if (null == metaDataObject) {
                        rlt = defalutValue;
                    } else {
                        // A missing key and an empty string both give defalutValue. Any other
                        // value, such as an Integer 5, is converted with String.valueOf to "5".
                        if (metaDataObject instanceof String && ((String) metaDataObject).isEmpty()) {
                            rlt = defalutValue;
                        } else {
                            rlt = String.valueOf(metaDataObject);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including an unknown package name, is printed and leaves rlt at its
                // initial empty value.
                e.printStackTrace();
            }
        }

        return rlt;
    }

    /**
     * Sets up the WebView from the layout, loads the bundled page, and registers the JavaToJs
     * bridge that the ad callbacks report through.
     */
    public void webview() {
        WebView wv = findViewById(R.id.wv);
        WebSettings webSettings = wv.getSettings();
        // JavaScript must be on for the page and for the JavaToJs interface added below. DOM
        // storage gives the page localStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Lets page script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        try {
            // 打开file协议
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = wv.getSettings().getClass();
                Method method = clazz.getMethod(
                        "setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(wv.getSettings(), true);
                }

            } else {
                // Below API 16 only a long toast is shown; execution continues to loadUrl.
                Toast.makeText(mGameMainActivity, "sdk版本太低", Toast.LENGTH_LONG).show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // The page is read from the APK's assets/web folder.
        wv.loadUrl("file:///android_asset/web/index.html");
        // Having a WebViewClient keeps navigations inside this WebView. The override defers to the
        // default, which lets the WebView load each URL itself.
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

        });

        // A new bridge object is created on each call and registered under the JavaScript name
        // JavaToJs. The reward callbacks send through this same object via the static j2j.
        j2j = new JavaToJs();
        Log.d("[AdManager]", "initJavatoJS");
        wv.addJavascriptInterface(j2j, "JavaToJs");
        // Published only after the page and bridge are set up.
        webview = wv;

    }
    /**
     * Routes the back action to the SDK quit flow instead of finishing the activity directly.
     */
    @Override
    public void onBackPressed() {
        Log.d("[AdManager]", "onBackPressed");
        onExit();
    }


}
