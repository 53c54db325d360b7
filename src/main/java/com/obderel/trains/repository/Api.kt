/*
 * Retrofit service of suspend calls that throw on network or HTTP failure. Repository catches that
 * for ads and the rule but not for resources or search.
 */
package com.obderel.trains.repository

import com.obderel.trains.model.AdModel
import com.obderel.trains.model.AdRule
import com.obderel.trains.model.RawResourceDto
import com.obderel.trains.model.ResourceType
import retrofit2.http.GET
import retrofit2.http.Query

interface Api {
    /**
     * The enum goes out as its name, for example type=Maps.
     */
    @GET("resources")
    suspend fun resources(@Query("type") type: ResourceType, @Query("page") page: Int, @Query("pageSize") pageSize: Int): List<RawResourceDto>

    @GET("search")
    suspend fun search(@Query("query") query: String): List<RawResourceDto>

    @GET("ads")
    suspend fun adModels(): List<AdModel>

    @GET("rule")
    suspend fun adRule(): AdRule
}
