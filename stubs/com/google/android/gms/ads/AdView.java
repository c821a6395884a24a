// Stand-in for the mobile ads SDK's banner (an ad service, not rebuilt): loading shows the word Ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
        if (listener != null) {
            // Called at once; the real SDK calls it later, asynchronously.
            listener.onAdLoaded();
        }
    }
}
