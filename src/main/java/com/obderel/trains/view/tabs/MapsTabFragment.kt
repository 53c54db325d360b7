/*
 * Tab fragment for the Maps resource type, using the shared tab behaviour.
 */
package com.obderel.trains.view.tabs

import com.obderel.trains.model.ResourceType

class MapsTabFragment : BaseTabFragment() {

	override fun getResourceType() = ResourceType.Maps
}
