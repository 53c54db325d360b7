/*
 * The pager shows as many pages as images holds. Each page is an ImageFragment whose arguments
 * carry that position's URL string under ARG_IMAGE.
 */
package com.obderel.trains.view.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obderel.trains.repository.Api
import com.obderel.trains.view.ImageFragment

/** One ImageFragment a image of the resource. */
class DetailPagerAdapter(val api: Api, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Exposed as a plain field. After changing its contents, notifyDataSetChanged is needed for
     * the pager to pick up the new count.
     */
    @JvmField
    val images = ArrayList<String>()

    override fun getCount() = images.size

    override fun getItem(position: Int) = ImageFragment().apply { arguments = bundleOf(ImageFragment.ARG_IMAGE to images[position]) }
}
