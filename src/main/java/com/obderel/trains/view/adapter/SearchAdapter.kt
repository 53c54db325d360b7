/*
 * Shows search items in a RecyclerView from paged data. attachTo sets the layout manager and
 * adapter, then forwards each PagingData from the items LiveData into submitData, tied to the
 * context's lifecycle. The view type is the layout id itself, so an Empty item inflates item_empty
 * and a Result inflates item_resource. Binding fills the name, the lock label and the first
 * preview image, and a tap hands the row's dto to the listener.
 */
package com.obderel.trains.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.adskaje.AdsManager
import com.obderel.trains.model.RawResourceDto
import com.obderel.trains.view.adapter.viewholder.SearchItem

class SearchAdapter(
    private val context: Context?,
    private val adService: AdsManager,
    private val items: LiveData<PagingData<SearchItem>>,
    private val listener: (RawResourceDto) -> Unit
) : PagingDataAdapter<SearchItem, SearchAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
        /**
         * The context must be a LifecycleOwner, such as an activity; a null or other context makes
         * this cast throw.
         */
        val owner = context as LifecycleOwner
        items.observe(owner) { submitData(owner.lifecycle, it) }
    }

    /**
     * peek reads the item without triggering a page load, unlike getItem.
     */
    override fun getItemViewType(position: Int) = if (peek(position) is SearchItem.Empty) R.layout.item_empty else R.layout.item_resource

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Empty rows and placeholders that are not loaded yet bind nothing and keep item_empty's
        // own content.
        val dto = (getItem(position) as? SearchItem.Result)?.resource ?: return
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_name).text = dto.name
        view.findViewById<TextView>(R.id.tv_locked).setText(if (dto.rewarded && !dto.unlocked) R.string.locked else R.string.free)
        // Only the first image URL is loaded; with no images the preview view is left as it is.
        dto.images.firstOrNull()?.let { Glide.with(view).load(it).centerCrop().into(view.findViewById<ImageView>(R.id.iv_preview)) }
        view.setOnClickListener { listener(dto) }
    }

    object Diff : DiffUtil.ItemCallback<SearchItem>() {
        /**
         * Results with the same id count as the same item. For example, Result(m2, locked) and
         * Result(m2, unlocked) differ only in contents, so the row rebinds in place instead of
         * being removed and added.
         */
        override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem) =
            oldItem == newItem || (oldItem as? SearchItem.Result)?.resource?.id == (newItem as? SearchItem.Result)?.resource?.id

        override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem) = oldItem == newItem
    }
}
