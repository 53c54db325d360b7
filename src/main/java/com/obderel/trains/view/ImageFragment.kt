/*
 * Displays one image in a fragment, taking its path from the ARG_IMAGE argument. The view is
 * inflated in onCreateView and stored in binding. onViewCreated then has Glide load the image,
 * center-crop it and put it into the image view, which needs binding to be set first.
 */
package com.obderel.trains.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.obderel.trains.databinding.ResourceImageItemBinding

class ImageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        // The view is inflated without a parent and not attached here, so the fragment manager can
        // attach the returned root to the container itself.
        binding = ResourceImageItemBinding.inflate(inflater, null, false)
        return binding.root
    }
    private lateinit var binding: ResourceImageItemBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imagePath = arguments?.getString(ARG_IMAGE) ?: ""
        Glide.with(this)
            .asDrawable()
            .load(imagePath)
            .centerCrop()
            .into(binding.imageView);
    }

    companion object {
        /**
         * Key under which callers store the image path in the fragment's arguments bundle.
         */
        const val ARG_IMAGE = "ARG_IMAGE"

    }

}
