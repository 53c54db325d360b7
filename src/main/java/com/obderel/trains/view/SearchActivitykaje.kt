/*
 * Lets the user type a search query, sends it to the Koin-provided SearchViewModel and shows the
 * results in a list. The view model also supplies SearchAdapter's items. Swipe-to-refresh calls
 * retry, and the spinner tracks whether results is Loading. Search states hide the empty text,
 * searchResults opens the detail screen through SearchResultObserver, and foundResources goes to
 * ResultObserver. binding is assigned at the start of onCreate, before any listener or
 * submitSearch can read it.
 */
package com.obderel.trains.view

import android.os.Bundle
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obderel.trains.adskaje.AdsManager
import com.obderel.trains.databinding.ActivitySearchBinding
import com.obderel.trains.view.adapter.SearchAdapter
import com.obderel.trains.viewmodelkaje.SearchViewModel
import org.koin.android.ext.android.get

class SearchActivitykaje : AppCompatActivity() {
    private val searchViewModelLazy by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SearchViewModel>()
    }

    /**
     * Public Lazy field, so code outside this class can reach the same AdsManager instance this
     * activity builds.
     */
    @JvmField
    val adServiceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AdsManager>()
    }

    /**
     * Built the first time onCreate attaches it, which also resolves the view model through
     * viewModel.adapterItems.
     */
    private val adapterLazy by lazy {
        SearchAdapter(
            context = this,
            adService = adServiceLazy.value,
            items = viewModel.adapterItems,
            listener = SearchItemClickListener(this)
        )
    }

    private val adapter get() = adapterLazy
    val viewModel get() = searchViewModelLazy

    lateinit var binding: ActivitySearchBinding

    /**
     * Returns true for every item; only the home arrow acts, by going back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        lifecycleScope.launchWhenStarted { }

        adapter.attachTo(binding.rvItem)

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.retry()
        }

        viewModel.results.observe(this) {
            binding.swipeRefresh.isRefreshing = it is Loading
        }

        lifecycleScope.launchWhenStarted {
            viewModel.watchSearchState(this@SearchActivitykaje) {
                // Any state other than Initial hides the empty text, and nothing in this class
                // shows it again.
                if (it !is Initial) {
                    binding.emptyTextView.visibility = GONE
                }
            }
        }

        binding.searchButton.setOnClickListener {
            submitSearch()
        }

        // An IME search or done action, or a key-down of Enter, submits the query; returning true
        // marks the event as handled.
        binding.searchEditText.setOnEditorActionListener { view, actionId, event ->
            if (actionId == IME_ACTION_SEARCH ||
                actionId == IME_ACTION_DONE ||
                event?.action == ACTION_DOWN &&
                event.keyCode == KEYCODE_ENTER
            ) {
                submitSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        viewModel.searchResults.observe(this, SearchResultObserver(this))
        viewModel.foundResources.observe(this, ResultObserver(this, 1))
    }

    fun submitSearch() {
        // Blank input, for example "   ", becomes null and returns before anything is dispatched.
        val query = binding.searchEditText.text.toString().let {
            if (it.isBlank()) null else it
        } ?: return
        // Submitting the same query as currentQuery does nothing, so the same search is not
        // dispatched twice.
        if (query == viewModel.currentQuery) return
        // Spinner starts at once instead of waiting for results to report Loading, and before the
        // dispatch, whose results may already have arrived (and stopped it) when it returns.
        binding.swipeRefresh.isRefreshing = true
        viewModel.dispatch(SearchViewModel.Action.SearchQueryAction(query))
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            val view = currentFocus ?: View(this@SearchActivitykaje)
            hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    companion object {
        const val initialFlag = 0
    }
}
