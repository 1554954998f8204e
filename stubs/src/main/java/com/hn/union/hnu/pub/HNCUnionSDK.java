// Stand-in for the HN union SDK, which no registry serves: only what this project uses. Login is
// a guest sign-in, billing answers unpaid, custom data comes from the JSON file that the system
// property hn.customData names (a failure is told in plain text), and the rest is logged.
// Callbacks come on the main thread.
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;


import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean testPaid = false;

    /** Only a test sets this: billing answers unpaid otherwise. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    private static void log(String what) {
        Log.i(TAG, what);
    }

    public static void onMainActivityCreate(Activity activity) {
        log("onMainActivityCreate " + activity.getClass().getSimpleName());
    }

    public static void requestCustomData(Activity activity, final IHNCustomListener listener) {
        final String path = System.getProperty("hn.customData");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).trim());
                } catch (IOException | RuntimeException e) {
                    listener.onFail("no custom data: " + e);
                }
            }
        });
    }

    public static void login(Activity activity, final IHNELoginResultListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new UserInfo(UUID.randomUUID().toString(), "Guest"));
            }
        });
    }

    public static void pay(Activity activity, final PayInfo payInfo, final IHNEPayResultListener listener) {
        log("pay " + payInfo.getCpOrderId() + " " + payInfo.getPayCode());
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (testPaid) {
                    listener.onSuccess(new PaymentResultInfo(payInfo.getCpOrderId(), payInfo.getPayCode()));
                } else {
                    listener.onFailure("not paid");
                }
            }
        });
    }

    public static void checkMissingOrders(Activity activity, final IMissingRewardResultListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure("no missing orders");
            }
        });
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        answerNoSubscriptions(listener);
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        answerNoSubscriptions(listener);
    }

    private static void answerNoSubscriptions(final IHNQuerySubsResultListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new ArrayList<EPSubscriptionInfo>());
            }
        });
    }

    public static void quit(Activity activity, final IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public static void jumpSpecialArea(Activity activity) {
        log("jumpSpecialArea");
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        log("reportUserGameInfoData " + data);
    }

    public static void onEvent(Activity activity, String eventId) {
        log("onEvent " + eventId);
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, Object> data) {
        log("onEventObject " + eventId + " " + data);
    }

    public static void onEventValue(Activity activity, String eventId, Map<String, String> data, int value) {
        log("onEventValue " + eventId + " " + data + " " + value);
    }

    public static void onStart(Activity activity) {
        log("onStart");
    }

    public static void onRestart(Activity activity) {
        log("onRestart");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onStop(Activity activity) {
        log("onStop");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged " + newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
