// Stand-in for the HN ad SDK, which no registry serves: only what this project uses. An ad
// arrives at once, on the main thread, as a plain placeholder: a view over the activity's content
// for BANNER and FEED, a full-screen dialog that the user closes for the other types.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean showWhenReady;
    private TextView placed;
    private Dialog dialog;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(final String slotId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (slotId == null || slotId.isEmpty()) {
                    showWhenReady = false;
                    listener.onAdFailed(new HNAdError("no slot id: no ad for " + type));
                } else {
                    arrive();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String slotId) {
        if (ready) {
            show();
        } else {
            showWhenReady = true;
            loadAd(slotId);
        }
    }

    public void setVisibility(boolean visible) {
        if (placed != null) {
            placed.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isPlaced() {
        return type == HNAdType.BANNER || type == HNAdType.FEED;
    }

    private void arrive() {
        ready = true;
        boolean show = showWhenReady;
        showWhenReady = false;
        if (isPlaced()) {
            place();
            if (show) {
                show();
            }
            listener.onAdReady();
        } else {
            listener.onAdReady();
            if (show) {
                show();
            }
        }
    }

    private void place() {
        if (placed == null) {
            placed = new TextView(activity);
            placed.setTag(this);
            placed.setText(type + " ad (tap to close)");
            placed.setTextColor(Color.WHITE);
            placed.setBackgroundColor(type == HNAdType.BANNER ? Color.rgb(0, 90, 160) : Color.rgb(0, 120, 60));
            placed.setGravity(Gravity.CENTER);
            placed.setMinHeight(150);
            placed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePlaced();
                    ready = false;
                    listener.onAdDismissed();
                }
            });
            activity.addContentView(placed, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, type == HNAdType.BANNER ? Gravity.BOTTOM : Gravity.CENTER));
            setVisibility(false);
        }
    }

    private void removePlaced() {
        if (placed != null) {
            ((ViewGroup) placed.getParent()).removeView(placed);
            placed = null;
        }
    }

    private void show() {
        if (isPlaced()) {
            setVisibility(true);
            listener.onAdShow();
            return;
        }
        ready = false;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(activity);
        close.setId(android.R.id.closeButton);
        close.setText(type + " ad: close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog = null;
                if (type == HNAdType.REWARDVIDEO) {
                    listener.onAdReward();
                }
                listener.onAdDismissed();
            }
        });
        dialog.setContentView(close);
        dialog.setCancelable(false);
        dialog.show();
        listener.onAdShow();
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        removePlaced();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        ready = false;
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
