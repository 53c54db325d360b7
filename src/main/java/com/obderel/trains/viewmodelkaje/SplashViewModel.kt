/*
 * Gives the splash screen its repository and holds no other state.
 */
package com.obderel.trains.viewmodelkaje

import androidx.lifecycle.ViewModel
import com.obderel.trains.repository.Repository

class SplashViewModel(val repository: Repository) : ViewModel()
