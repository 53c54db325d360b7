/*
 * Shows one tab of a paged item list, with pull-to-refresh and a bottom progress bar driven by the
 * adapter's load states. Tapping an item records the selection in the activity-shared view model.
 * It then either offers a watch dialog for a locked rewarded item or shows an interstitial.
 * binding is set by hand in onCreateView and must exist before onViewCreated reads it. Subclasses
 * only supply a resource type.
 */
package com.obderel.trains.view.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.adskaje.AdsManager
import com.obderel.trains.databinding.FragmentItemTabBinding
import com.obderel.trains.model.ResourceType
import com.obderel.trains.util.Utils
import com.obderel.trains.view.adapter.SearchAdapter
import com.obderel.trains.viewmodelkaje.SearchViewModel
import com.obderel.trains.viewmodelkaje.SearchViewModel.Action
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseTabFragment : Fragment() {

	/**
	 * Koin's sharedViewModel scopes this to the host activity, so every tab in it gets the same
	 * instance.
	 */
	val viewModel: SearchViewModel by sharedViewModel()
	val adService: AdsManager by inject()
	/**
	 * Lazy, so one adapter lives for the whole fragment and is reattached whenever the view is
	 * recreated.
	 */
	val adapter: SearchAdapter by lazy {
		SearchAdapter(
			context,
			adService,
			viewModel.adapterItems
		) { dto ->
			viewModel.viewModelScope.launch { refreshSelection(viewModel) }
			// This action is sent right after refreshSelection is launched, not after it finishes,
			// since launch does not wait.
			viewModel.onAction(Action.ResourceSelected(Utils.toResource(dto)))
			// Only rewarded items not yet unlocked get the dialog. Every other item shows an
			// interstitial, whose callback clears the search when it reports false.
			if (dto.rewarded && !dto.unlocked)
				AlertDialog.Builder(requireContext())
					.setCancelable(true)
					.setTitle(String.format(getString(R.string.item_is_locked), dto.name))
					.setMessage(getString(R.string.please_watch))
					.setPositiveButton(getString(R.string.watch), WatchClickListener(this))
					.show()
			else adService.showInterstitial(requireActivity(), childFragmentManager)
			{ if (!it) viewModel.onAction(Action.ClearSearchAction) }
		}
	}

	private lateinit var binding: FragmentItemTabBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Waits until the fragment is started, then hands the loaded models to the ad manager.
		lifecycleScope.launchWhenStarted { adService.setAdModels(viewModel.models.load()) }
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = layoutInflater.inflate(R.layout.fragment_item_tab, null, false)
		// The id of the first required child view that is missing is reported
		var missingId = R.id.pb_append
		val pbAppend = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.pb_append) as ProgressBar?
		if (pbAppend != null) {
			missingId = R.id.rv_item
			val rvItem = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.rv_item) as RecyclerView?
			if (rvItem != null) {
				// For example, with pb_append and rv_item present but swr_item absent, the
				// exception names swr_item.
				missingId = R.id.swr_item
				val swrItem = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.swr_item) as SwipeRefreshLayout?
				if (swrItem != null) {
					// The layout root must be a LinearLayout, or this cast throws.
					val root = view as LinearLayout
					binding = FragmentItemTabBinding(root, pbAppend, rvItem, swrItem)
					return root
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onResume() {
		super.onResume()
		// Runs in the fragment's own scope on every resume, separate from the view-scoped launch
		// below.
		lifecycleScope.launchWhenStarted { awaitAds(this@BaseTabFragment) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		adapter.attachTo(binding.rvItem)
		binding.swrItem.setOnRefreshListener { adapter.refresh() }
		viewLifecycleOwner.lifecycleScope.launchWhenStarted { awaitAds(this@BaseTabFragment) }
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			// Stops with the view; the swipe spinner follows refresh loading and the bottom bar
			// follows append loading.
			adapter.loadStateFlow.collectLatest { loadStates ->
				binding.swrItem.isRefreshing = loadStates.refresh is LoadState.Loading
				binding.pbAppend.visibility =
					Utils.visibility(loadStates.append is LoadState.Loading)
			}
		}
		// The view is the lifecycle owner, so a recreated view does not add a second observer.
		viewModel.state.observe(viewLifecycleOwner, DetailLaunchObserver(this))
	}

	/**
	 * Each subclass returns its own constant.
	 */
	abstract fun getResourceType(): ResourceType
}
