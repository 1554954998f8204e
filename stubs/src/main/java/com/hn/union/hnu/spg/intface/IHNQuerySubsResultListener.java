// Stand-in for the HN union SDK, which no registry serves: only what this project uses.
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.EPSubscriptionInfo;

import java.util.List;

public interface IHNQuerySubsResultListener {
    void onSuccess(List<EPSubscriptionInfo> subsInfoList);

    void onFailure(String msg);
}
