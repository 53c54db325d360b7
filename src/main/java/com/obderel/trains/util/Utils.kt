/*
 * Stateless helpers, exposed to Java as static members.
 */
package com.obderel.trains.util

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.obderel.trains.model.RawResourceDto
import com.obderel.trains.model.Resource

/** App helpers. */
object Utils {
    /** File kinds that the game opens itself. */
    @JvmField
    val gameFileKinds = arrayOf("mcpack", "mcworld", "mcaddon", "mctemplate")

    /**
     * Takes the extension after the last dot and lowercases it to compare with gameFileKinds:
     * "Map.McWorld" gives "mcworld", and a name with no dot gives the whole name.
     */
    @JvmStatic
    fun fileKind(resource: Resource) = resource.file.substringAfterLast('.').lowercase()

    @JvmStatic
    fun visibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    @JvmStatic
    fun toResource(dto: RawResourceDto) = Resource(dto.id, dto.name, dto.type, dto.category, dto.images, dto.file)

    /**
     * GONE also takes the view out of layout; binder runs only when present is true, so it may
     * rely on the value existing.
     */
    @JvmStatic
    fun bindIfPresent(view: View, present: Boolean, binder: () -> Unit) {
        view.visibility = visibility(present)
        if (present) binder()
    }

    @JvmStatic
    fun toast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    /**
     * requireContext throws if the fragment is not attached.
     */
    @JvmStatic
    fun toast(fragment: Fragment, text: String) = toast(fragment.requireContext(), text)
}
