// Stand-in for the Google Mobile Ads entry point (an ad service, not rebuilt here): it starts
// nothing, so the completion listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
