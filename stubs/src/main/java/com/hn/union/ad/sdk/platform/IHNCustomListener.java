// Stand-in for the HN ad SDK, which no registry serves: only what this project uses.
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String info);

    void onFail(String errMsg);
}
