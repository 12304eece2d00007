// Stand-in for the ad SDK's banner AdView (an ad service is not rebuilt): an empty View that a
// layout inflates; loadAd fetches nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Unlike the SDK, which throws when ad size or unit id is unset, this accepts any call.
     */
    fun loadAd(request: AdRequest) {}
}
