/*
 * Starts loading a rewarded ad when a button on the detail screen's dialog is clicked. It first
 * shows a non-cancelable progress dialog, then builds a default ad request. RewardedAd.load gets a
 * RewardedLoadCallback that carries the progress dialog, an empty holder for the loaded ad, the
 * activity, the ad manager and a LockedDialogCallback, so whatever follows the load happens inside
 * that callback.
 */
package com.obderel.trains.view

import android.content.DialogInterface
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.obderel.trains.adskaje.RewardedLoadCallback
import kotlin.jvm.internal.Ref

class RewardedAdClickListener(private val activity: DetailActivitykaje) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val adManager = activity.adManager
        val fragmentManager = activity.supportFragmentManager
        val lockedCallback = LockedDialogCallback(activity)
        // Show a progress dialog while the rewarded ad loads
        val resultHolder = Ref.ObjectRef<RewardedAd>()
        val progressDialog = ProgressDialogFragment()
        progressDialog.show(fragmentManager, "")
        val request = AdRequest.Builder().build()
        RewardedAd.load(
            adManager.context,
            adManager.adModel?.rewarded.toString(),
            request,
            RewardedLoadCallback(
                adRef = resultHolder,
                loadingFragment = progressDialog,
                activity = activity,
                callback = lockedCallback,
                manager = adManager
            )
        )
    }
}
