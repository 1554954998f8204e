// Stand-in for the HN union SDK, which no registry serves: only what this project uses.
package com.hn.union.hnu.spg.model;

/** A subscription; the stand-in never has any, so nothing makes one. */
public class EPSubscriptionInfo {
    private String payCode;
    private boolean subsValid;
    private long purchaseTime;
    private long expirationDate;

    public String getPayCode() {
        return payCode;
    }

    public boolean isSubsValid() {
        return subsValid;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public long getExpirationDate() {
        return expirationDate;
    }
}
