// Stand-in for the ad SDK's MobileAds (an ad service is not rebuilt): initialize does nothing.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context, appId: String) {}
}
