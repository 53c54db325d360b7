/*
 * Listens for a video ending and adds nothing to the base class's handling.
 */
package com.obderel.trains.adskaje

import com.google.android.gms.ads.VideoController

class VideoEndCallback : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        super.onVideoEnd()
    }
}
