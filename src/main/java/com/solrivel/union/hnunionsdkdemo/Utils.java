/*
 * Switches an activity's window in or out of full screen by adding or clearing FLAG_FULLSCREEN;
 * other window flags are left alone, and repeating a call with the same value changes nothing.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.view.WindowManager;

public class Utils {
    /**
     * Puts the activity's window in full screen when isFull is true, and takes it out when false.
     */
    public static void changeFullScreen(Activity activity, boolean isFull) {
        if (isFull) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
