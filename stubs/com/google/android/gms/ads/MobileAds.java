// Stand-in for com.google.android.gms.ads.MobileAds (AdMob, an ad service): play-services-ads is not on the
// class path and needs Google's ad servers, so this plain stand-in initialises nothing and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(@NonNull Context context) {
    }
}
