/*
 * Drives SearchActivitykaje's query box against the served catalogue. The tests cover matching
 * results and the Empty row when nothing matches. They also cover blank and repeated queries being
 * ignored, and a tapped result opening its detail screen.
 */
package com.obderel.trains

import android.view.View
import com.obderel.trains.model.Resource
import com.obderel.trains.view.DetailActivitykaje
import com.obderel.trains.view.Initial
import com.obderel.trains.view.SearchActivitykaje
import com.obderel.trains.view.adapter.SearchAdapter
import com.obderel.trains.view.adapter.viewholder.SearchItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SearchTest : AppTest() {
    private val search by lazy { Robolectric.buildActivity(SearchActivitykaje::class.java).setup().get() }

    private fun query(text: String) {
        search.binding.searchEditText.setText(text)
        search.binding.searchButton.performClick()
    }

    /**
     * Waits for a non-empty snapshot with the refresh spinner stopped, which means the search has
     * finished.
     */
    private fun rows() = AppHarness.await {
        (search.binding.rvItem.adapter as SearchAdapter).snapshot().items.takeIf { it.isNotEmpty() && !search.binding.swipeRefresh.isRefreshing }
    }

    @Test
    fun queryShowsTheMatchingServedItems() {
        query("pack")
        assertEquals(View.GONE, search.binding.emptyTextView.visibility)
        assertEquals(listOf("Soft Pack", "Retro Pack", "Bright Pack"), rows().map { (it as SearchItem.Result).resource.name })
    }

    @Test
    fun queryWithoutMatchShowsTheEmptyRow() {
        query("zeppelin")
        assertEquals(listOf(SearchItem.Empty), rows())
    }

    @Test
    fun blankAndRepeatedQueriesAreIgnored() {
        // Blank text must never reach dispatch: no query is stored, no spinner appears, and
        // results stays Initial.
        query("   ")
        assertNull(search.viewModel.currentQuery)
        assertFalse(search.binding.swipeRefresh.isRefreshing)
        assertEquals(Initial, search.viewModel.results.value)
        query("castle")
        rows()
        // Repeating the same query must not start a new search, so the spinner stays off.
        query("castle")
        assertFalse(search.binding.swipeRefresh.isRefreshing)
    }

    @Test
    fun clickingAResultOpensItsDetailScreen() {
        // Sends the keyboard search action while the box is still empty, before the real query.
        search.binding.searchEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        query("castle")
        rows()
        // Position 0 must be Castle Keep, and tapping it has to end in its detail screen.
        search.binding.rvItem.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = AppHarness.await { shadowOf(search).nextStartedActivity }
        assertEquals(DetailActivitykaje::class.java.name, intent.component!!.className)
        assertEquals("Castle Keep", (intent.getSerializableExtra("RESOURCE") as Resource).name)
    }
}
