/*
 * Tab fragment for the Textures resource type, using the shared tab behaviour.
 */
package com.obderel.trains.view.tabs

import com.obderel.trains.model.ResourceType

class TexturesTabFragment : BaseTabFragment() {

	override fun getResourceType() = ResourceType.Textures
}
