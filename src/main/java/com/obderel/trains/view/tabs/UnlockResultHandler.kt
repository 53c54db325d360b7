/*
 * Reacts to an unlock attempt: success toasts, launches unlockSelected and refreshes the list;
 * failure toasts only when somethingHappened is true.
 */
package com.obderel.trains.view.tabs

import androidx.lifecycle.viewModelScope
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.util.Utils
import kotlinx.coroutines.launch

internal class UnlockResultHandler(private val fragment: BaseTabFragment) :
	(Boolean, Boolean) -> Unit {

	override fun invoke(unlocked: Boolean, somethingHappened: Boolean) {
		with(fragment) {
			if (unlocked) {
				Utils.toast(this, getString(R.string.unlocked))
				viewModel.viewModelScope.launch {
					unlockSelected(viewModel)
				}
				// Called right after the launch, so it does not wait for unlockSelected to finish.
				adapter.refresh()
			} else if (somethingHappened) {
				Utils.toast(this, getString(R.string.something_happened))
			}
		}
	}
}
