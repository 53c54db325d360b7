/*
 * Tab fragment for the Skins resource type, using the shared tab behaviour.
 */
package com.obderel.trains.view.tabs

import com.obderel.trains.model.ResourceType

class SkinsTabFragment : BaseTabFragment() {

	override fun getResourceType() = ResourceType.Skins
}
