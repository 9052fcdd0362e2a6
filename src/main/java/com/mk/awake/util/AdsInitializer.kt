package com.mk.awake.util

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Starts the ads SDK once per process, on the first screen that shows ads.
 */
object AdsInitializer {
    @Volatile
    private var started = false

    @JvmStatic
    fun start(ctx: Context) {
        if (started) return
        started = true
        MobileAds.initialize(ctx.applicationContext)
    }
}
