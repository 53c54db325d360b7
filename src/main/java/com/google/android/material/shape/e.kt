package com.google.android.material.shape

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.obderel.trains.model.RawResourceDto
import com.obderel.trains.model.Resource

/** App helpers that the shrinker moved into this package. */
object e {
    /** File kinds that the game opens itself. */
    @JvmField
    val i = arrayOf("mcpack", "mcworld", "mcaddon", "mctemplate")

    @JvmStatic
    fun k(resource: Resource) = resource.file.substringAfterLast('.').lowercase()

    @JvmStatic
    fun d(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    @JvmStatic
    fun t(dto: RawResourceDto) = Resource(dto.id, dto.name, dto.type, dto.category, dto.images, dto.file)

    @JvmStatic
    fun q(view: View, present: Boolean, binder: () -> Unit) {
        view.visibility = d(present)
        if (present) binder()
    }

    @JvmStatic
    fun r(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun s(fragment: Fragment, text: String) = r(fragment.requireContext(), text)
}
