// Stand-in for the HN ad SDK, which no registry serves: only what this project uses.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, FULLVIDEO, REWARDVIDEO, FEED
}
