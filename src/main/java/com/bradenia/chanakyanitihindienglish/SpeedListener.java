/*
 * Receives banner ad events from MainActivity and reacts to none of them: every callback body is
 * empty.
 */
package com.bradenia.chanakyanitihindienglish;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SpeedListener extends AdListener{
    private Context mContext;

    public SpeedListener(Context context){
        mContext = context;
    }

    @Override public void onAdLoaded() {
    }

    @Override public void onAdFailedToLoad(int errorCode) {
        // Each listed error code, and any other value, ends in a bare break, so a failed load has
        // no effect here.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                break;
            default:
                break;
        }
    }

    @Override public void onAdOpened() {
    }

    @Override public void onAdLeftApplication() {

    }

    @Override public void onAdClosed() {
    }
}
