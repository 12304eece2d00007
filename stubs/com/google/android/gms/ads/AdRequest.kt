// Stand-in for the ad SDK's AdRequest (an ad service is not rebuilt): a request with no options.
package com.google.android.gms.ads

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}
