/*
 * Forwards to Repository.loadAdModels, which gives an empty list on failure.
 */
package com.obderel.trains.usecase

import com.obderel.trains.repository.Repository

class LoadAdModelsUseCase(private val repository: Repository) {
    suspend fun load() = repository.loadAdModels()
}
