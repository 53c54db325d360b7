package com.obderel.trains

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

/**
 * Koin start-up: declares the Android context, sets the logger, then loads the module list.
 */

class KoinStarter(private val app: App, private val modules: List<Module>) : Function1<KoinApplication, Unit> {
override fun invoke(koinApplication: KoinApplication) {
	// The context is declared before the modules load, so definitions that need the Android
	// context can resolve it.
	koinApplication.androidContext(app)
	koinApplication.logger(org.koin.android.logger.AndroidLogger())
	loadKoinModules(modules)
}
}
