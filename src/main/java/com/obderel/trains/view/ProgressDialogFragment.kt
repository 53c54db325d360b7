/*
 * Shows the progress layout as a dialog that the user cannot dismiss. RewardedAdClickListener
 * shows it while a rewarded ad loads and hands it to the load callback.
 */
package com.obderel.trains.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obderel.trains.databinding.ProgressDialogBinding

class ProgressDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, state: Bundle?
    ): View {
        val binding = ProgressDialogBinding.inflate(inflater)
        val root = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With cancelable off, back presses and outside touches leave the dialog open.
        isCancelable = false
    }
}
