// Stand-in for the HN union SDK, which no registry serves: only what this project uses.
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
