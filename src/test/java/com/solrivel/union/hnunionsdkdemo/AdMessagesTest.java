/*
 * Drives GameMainActivity's ad slots through the same strings the game page sends (an ad kind, a
 * slot number and, for feeds, a show flag, joined by '&'). Each test then checks the slot's HNAd
 * readiness, the views and dialogs the ads put up, and what Java sent back to the page. Every test
 * starts a fresh activity through AppTestBase, after the static timers and flags are reset. Dialog
 * ads are finished with closeAd, which also idles the main looper, so loads posted during the
 * close have run before the next assertion.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;

import java.util.Arrays;

/** Page messages for the ad slots. */
public class AdMessagesTest extends AppTestBase {

    @Test
    public void bannerShowsAndHides() {
        start();
        page("banner&1");
        assertTrue(shown(activity.bannerAd));
        page("banner&0");
        assertFalse(shown(activity.bannerAd));
    }

    @Test
    public void showOrHideAskedBeforeReadyAppliesOnReady() {
        start();
        // initAd asks for the banner with showAd, then hides it before it is ready.
        assertTrue(activity.bannerAd.isReady());
        assertFalse(shown(activity.bannerAd));
        // Show and then hide both arrive before idle, while the feed is still loading, so the test
        // expects the last request (hide) to hold once the ad arrives.
        page("feed&1&1");
        page("feed&1&0");
        idle();
        assertTrue(activity.feedAd.isReady());
        assertFalse(shown(activity.feedAd));
    }

    @Test
    public void interstitialsShowWhenReadyAndLoadOtherwise() {
        start();
        page("inter&1");
        // The interstitial was readied at start, so inter&1 opens its dialog at once; a dialog ad
        // reports not ready while it shows, because showing clears ready.
        Dialog first = openDialog();
        assertFalse(activity.interstitialAd.isReady());
        // A second inter&1 while the slot is not ready must not stack another dialog: the first
        // one stays on top, and idle lets the load it asked for finish.
        page("inter&1");
        idle();
        assertEquals(first, openDialog());
        assertTrue(activity.interstitialAd.isReady());
        closeAd();

        page("inter&2");
        // Slot 2 is shown at once and so reads not ready until its dialog closes; the close is
        // expected to load it again.
        assertFalse(activity.interstitialAd2.isReady());
        closeAd();
        assertTrue(activity.interstitialAd2.isReady());

        page("inter&3");
        assertFalse(activity.interstitialAd3.isReady());
        closeAd();
        // Slots 3 and 4 are only checked to be showing, which means not ready, right after their
        // message.
        page("inter&4");
        assertFalse(activity.interstitialAd4.isReady());
    }

    @Test
    public void interstitialsIgnoredWhileFullVideoShows() {
        start();
        page("full&1");
        assertTrue(GameMainActivity.isFull);
        Dialog full = openDialog();
        // While isFull is set by a showing full video, inter&1 is expected to leave the video's
        // dialog on top and the interstitial ready and unused; closing the video clears isFull.
        page("inter&1");
        assertEquals(full, openDialog());
        assertTrue(activity.interstitialAd.isReady());
        closeAd();
        assertFalse(GameMainActivity.isFull);
    }

    @Test
    public void fullVideosShowWithThreeSecondGateEach() {
        start();
        page("full&1");
        assertFalse(activity.fullVideoAd.isReady());
        closeAd();
        assertTrue(activity.fullVideoAd.isReady());
        // The slot is ready again, but a second full&1 straight after the first is refused by the
        // three-second gate, so no dialog opens.
        page("full&1");
        assertNull(openDialog());

        // full&2 has its own gate time, so slot 1's recent show doesn't block it; its own repeat
        // at 108 is refused the same way.
        page("full&2");
        assertTrue(GameMainActivity.isFull);
        closeAd();
        page("full&2");
        assertNull(openDialog());

        // Moving mFullVideoTime back 3001 ms makes the last show count as over three seconds ago,
        // so the next full&1 passes the gate.
        GameMainActivity.mFullVideoTime -= 3001;
        page("full&1");
        assertTrue(GameMainActivity.isFull);
    }

    @Test
    public void rewardVideosRewardThenCloseWithThreeSecondGateEach() {
        start();
        page("reward&1");
        closeAd();
        // Closing a reward video sends onMessage(11) and then onMessage(10), in that order.
        assertEquals(Arrays.asList("javascript:onMessage(11)", "javascript:onMessage(10)"), sent);
        page("reward&1");
        assertNull(openDialog());

        page("reward&2");
        closeAd();
        assertEquals(4, sent.size());
        // sent holds everything since start, so slot 2's pair is the third and fourth entry.
        assertEquals(Arrays.asList("javascript:onMessage(11)", "javascript:onMessage(10)"), sent.subList(2, 4));
        page("reward&2");
        assertNull(openDialog());
    }

    @Test
    public void rewardOneNotReadySendsCloseAndLoads() {
        start();
        // This reward dialog is never closed, so it sends nothing and the slot stays not ready;
        // once the gate is wound back, the second request finds no ad, sends only onMessage(10)
        // and starts a load that idle completes.
        page("reward&1");
        GameMainActivity.mRewardVideoTime -= 3001;
        page("reward&1");
        assertEquals(Arrays.asList("javascript:onMessage(10)"), sent);
        idle();
        assertTrue(activity.rewardVideoAd.isReady());
    }

    @Test
    public void feedsFetchOnFirstShowHideAndReloadOnDismissal() {
        start();
        // The feed is not loaded at start: the first show message fetches it, and idle lets it
        // arrive and show.
        assertFalse(activity.feedAd.isReady());
        page("feed&1&1");
        idle();
        assertTrue(shown(activity.feedAd));
        page("feed&1&0");
        assertFalse(shown(activity.feedAd));

        page("feed&2&1");
        idle();
        assertTrue(shown(activity.feedAd2));
        // Tapping the placed feed view dismisses it: the view is removed, ready is cleared and
        // onAdDismissed is called. The activity is expected to clear mFeedIsShow2 and reload, so
        // the feed ends ready but not on screen, and a later hide message is harmless.
        placed(activity.feedAd2).performClick();
        assertFalse(activity.mFeedIsShow2);
        idle();
        assertTrue(activity.feedAd2.isReady());
        assertFalse(shown(activity.feedAd2));
        page("feed&2&0");
        assertFalse(shown(activity.feedAd2));
    }

    @Test
    public void yujiazaiLoadsFirstInterstitialNotReady() {
        start();
        // yujiazai is expected to load only the first interstitial that is not ready: after slots
        // 2 and 3 are shown and left open, the second preload readies slot 2 and leaves slot 3
        // waiting.
        page("yujiazai");
        page("inter&2");
        page("inter&3");
        page("yujiazai");
        idle();
        assertTrue(activity.interstitialAd2.isReady());
        assertFalse(activity.interstitialAd3.isReady());
    }

    @Test
    public void secondBannerAndInfeedSlots() {
        start();
        assertFalse(shown(activity.bannerAd1));
        // The second banner is driven by static setters rather than page messages; setInfeedShow
        // is only checked through its log line.
        GameMainActivity.setBannerShow1(true);
        assertTrue(shown(activity.bannerAd1));
        GameMainActivity.setBannerShow1(false);
        assertFalse(shown(activity.bannerAd1));

        GameMainActivity.setInfeedShow(true);
        assertLogged(GameMainActivity.TAG, "展示贴片广告---->");
    }
}
