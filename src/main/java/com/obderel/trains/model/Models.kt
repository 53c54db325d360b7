/*
 * Data shapes for the API, the local store and the screens.
 */
package com.obderel.trains.model

import java.io.Serializable

/**
 * Placement ids for one ad network by ad kind; a null id means none for that kind, and
 * NativeAdListener skips the MAX fallback then.
 */
data class AdModel(
    val name: String,
    val interstitial: String? = null,
    val rewarded: String? = null,
    val nativeAd: String? = null,
    val appOpen: String? = null
)

data class AdRule(val interval: Int? = null, val interstitialBackup: String? = null, val rewardBackup: String? = null)

enum class ResourceType { Maps, Skins, Textures }

/**
 * Repository forces unlocked to true when LocalStore has the id unlocked.
 */
data class RawResourceDto(
    val id: String,
    val name: String,
    val type: ResourceType,
    val category: String,
    val images: List<String>,
    val file: String,
    val rewarded: Boolean,
    val unlocked: Boolean = false
)

/**
 * Leaves out rewarded and unlocked (see Utils.toResource) and is Serializable, so it can travel
 * with Java serialization.
 */
data class Resource(
    val id: String,
    val name: String,
    val type: ResourceType,
    val category: String,
    val images: List<String>,
    val file: String
) : Serializable

data class ResourceProperties(val downloaded: Boolean)
