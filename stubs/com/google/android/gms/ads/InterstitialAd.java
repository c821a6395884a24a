// Stand-in for the mobile ads SDK's interstitial (an ad service, not rebuilt): loads at once and shows
// a full-screen dialog with the word Ad; dismissing it uses up the ad and tells the current listener.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignores the id; the real SDK needs one set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Never calls onAdOpened, unlike the real SDK when an ad opens.
     */
    public void show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(dialog.getContext());
        text.setText("Ad");
        dialog.setContentView(text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                loaded = false;
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        dialog.show();
    }
}
